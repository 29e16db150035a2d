/*
 * Builds the TextView shown inside the coin-count bubble, filled with a spannable made from a
 * string resource with an empty array of click actions.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.ui.unit.sp

import com.ma.common.spannable_text.getSpannable
import com.pa.aurum.R

object CoinCountBubbleFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        val description = context.getString(R.string.coin_count_bubble_description)
        val spannable = description.getSpannable(
            emptyArray<() -> Unit>()
        )

        // 12.sp.value is 12f, which setTextSize reads as sp. LinkMovementMethod lets link spans in
        // the text respond to taps.
        return TextView(context).apply {
            text = spannable
            textSize = 12.sp.value
            setMovementMethod(LinkMovementMethod.getInstance())
        }
    }
}
