/*
 * Draws a wallet info bubble as a column with an up-arrow image on top and a rounded panel below
 * it. The panel hosts a classic TextView built by WalletBubbleTextFactory. The arrow's horizontal
 * position comes from xOffset, whose x is used as a dp count, matching what ArrowOffsetListener
 * stores. Because xOffset is read during composition, a new value recomposes the bubble and moves
 * the arrow.
 */
package com.pa.aurum.activity.withdraw.create.ton

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.ma.common.custom_views.R

class WalletBubbleContent(
    private val openCryptoBot: () -> Unit,
    private val xOffset: MutableState<Offset>
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading the state here subscribes this composition to it.
            val widthAttrValue = xOffset.value
            // Subtracting 7dp shifts the arrow left of the stored x; e.g. x 65 places it at 58dp.
            Image(
                painter = painterResource(R.drawable.arrow_up),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = (widthAttrValue.x).dp.minus(7.dp))
            )

            // Moving the panel up 1dp makes it overlap the bottom edge of the arrow above it.
            val modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-1).dp)

            val colorResource = colorResource(R.color.popup_bg)
            // Clip comes before background so the fill follows the rounded corners. Padding comes
            // last, so it insets the text inside the filled area.
            val padding = modifier
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource)
                .padding(12.dp)

            // Keyed on openCryptoBot, so a new factory is made only when the callback changes;
            // AndroidView calls the factory when it creates its view.
            val factory = remember(openCryptoBot) { WalletBubbleTextFactory(openCryptoBot) }
            AndroidView(
                factory = factory,
                modifier = padding
            )
        }
    }
}
