/*
 * Builds the TextView for the wallet bubble. The description string goes to getSpannable with
 * openCryptoBot as its action and the accent colour for bold spans.
 */
package com.pa.aurum.activity.withdraw.create.ton

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.compose.ui.unit.sp

import com.ma.common.spannable_text.getSpannable

import com.pa.aurum.R

class WalletBubbleTextFactory(
    private val openCryptoBot: () -> Unit
) : Function1<Context, TextView> {

    override fun invoke(ctx: Context) = TextView(ctx).apply {
        val resourceInt = ctx.resources.getColor(R.color.colorAccent)
        text =
            ctx.getString(R.string.wallet_buble_description_ton).getSpannable(
                action = arrayOf(openCryptoBot),
                boldSpanColor = resourceInt
            )
        textSize = 12.sp.value
        // Without LinkMovementMethod, clickable spans would not react to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
