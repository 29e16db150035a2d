/*
 * Draws a bubble: an up-pointing arrow image stacked above a rounded, padded panel that holds a
 * TextView with a clickable link. The arrow's horizontal place comes from the shared xOffset
 * state, so whatever writes that state moves the arrow. The class is itself the composable lambda,
 * so an instance fits any @Composable () -> Unit slot.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.ma.common.spannable_text.getSpannable
import com.pa.aurum.R

internal class QiwiWalletBubbleContent(
    private val openQiwiSignIn: () -> Unit,
    private val xOffset: MutableState<Offset>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            // xOffset.value.x is used as a dp count and shifted left by a fixed 7 dp. Reading
            // .value here makes the bubble recompose when the offset changes.
            Image(
                painter = painterResource(com.ma.common.custom_views.R.drawable.arrow_up),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = xOffset.value.x.dp - 7.dp)
                    ,
            )
            // clip comes before background so the fill gets rounded corners, and padding comes
            // last so it sits inside the fill. The -1 dp y offset pulls the panel up by one dp
            // toward the arrow.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = -1.dp)
                    .clip(
                        shape = RoundedCornerShape(12.dp)
                    )
                    .background(colorResource(id = com.ma.common.custom_views.R.color.popup_bg))
                    .padding(12.dp),
                factory = { context ->
                    // get the color resource
                    val color = context.resources.getColor(R.color.colorAccent)
                    // spannable text with the qiwi sign in link
                    val wallBubbleDescription = context.getString(R.string.qiwi_wallet_bubble_description)
                        .getSpannable(arrayOf(openQiwiSignIn), color)
                    // create the view
                    TextView(context).apply {
                        // The factory runs only when the view is first created and there is no
                        // update block, so the text, color and link action stay fixed afterwards.
                        text = wallBubbleDescription
                        // set the respective text size
                        textSize = 12.sp.value
                        // make the link clickable
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
                )
        }
    }
}
