/*
 * Builds the TextView shown inside the popup bubble from a string resource, turned into a
 * spannable with no extra arguments and sized at 12 sp.
 */
package com.pa.aurum.activity.withdraw.create.phone

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.ui.unit.sp
import com.ma.common.spannable_text.getSpannable
import com.pa.aurum.R

// Extracted lambda at file scope — instantiated once.
internal object PhoneCreateSpannableBubble : (Context) -> TextView {
    override fun invoke(ctx: Context): TextView {
        val bubbleText = ctx.getString(R.string.coin_count_bubble_description)
        val spannable = bubbleText.getSpannable(emptyArray())
        return TextView(ctx).apply {
            text = spannable
            textSize = 12.sp.value
            // Without this movement method, clickable spans in the text would show but not respond
            // to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
