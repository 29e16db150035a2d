/*
 * Builds the coin count bubble for the withdrawal form's info icon. The three factory functions
 * wrap caller-owned MutableState holders in callbacks: one stores the icon's centre, one the
 * popup's transform origin, and one closes the bubble. TonBalancePopupContent reads the stored
 * offset on each recomposition, so the arrow sits under the icon only after the coordinates
 * callback has run.
 */
package com.pa.aurum.activity.withdraw.create.ton

import android.text.method.LinkMovementMethod
import android.widget.TextView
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.ma.common.spannable_text.getSpannable
import com.pa.aurum.R

/**
 * Records the centre of an info icon in xOffset, where its bubble's arrow points.
 */
internal fun TonToggleCoordinates(
    density: Density,
    xOffset: MutableState<Offset>
): (LayoutCoordinates) -> Unit = ArrowOffsetListener(density, xOffset)

/**
 * Passes transformOrigin to TransformOriginUpdater and returns its callback, which takes two
 * integer rectangles; that class decides what origin is written.
 */
internal fun TonPopupPosition(
    transformOrigin: MutableState<TransformOrigin>
): (IntRect, IntRect) -> Unit = TransformOriginUpdater(transformOrigin)

/**
 * Closes the open balance bubble when its popup asks to be dismissed.
 */
internal fun TonBalanceDismiss(balanceBubble: MutableState<Boolean>): () -> Unit =
    WalletBubbleToggleAlt(balanceBubble)

/**
 * The coin count bubble: an arrow under the icon, then the text in a rounded box.
 */
@Composable
internal fun TonBalancePopupContent(xOffset: MutableState<Offset>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The stored x is read as dp and moved 7 dp left, so x = 100 puts the arrow's left edge 93
        // dp from the Column's start edge, which the Start alignment fixes in place.
        Image(
            painter = painterResource(R.drawable.arrow_up),
            contentDescription = null,
            modifier = Modifier.offset(x = xOffset.value.x.dp - 7.dp)
        )
        // A TextView is used so link spans in the text respond to taps, and its text is set once
        // in factory. The box is pulled up 1 dp onto the arrow, and clip comes before background
        // so the fill follows the rounded shape with the padding inside it.
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    text = context.getString(R.string.coin_count_buble_description_ton)
                        .getSpannable(emptyArray())
                    // TextView reads this float as sp, so 12.sp.value gives 12 sp.
                    textSize = 12.sp.value
                    movementMethod = LinkMovementMethod.getInstance()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-1).dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(R.color.popup_bg))
                .padding(12.dp)
        )
    }
}
