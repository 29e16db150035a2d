/*
 * Forwards a click to the wrapped listener only if 500 ms have passed since the last click; the
 * extensions install it on a view.
 */
package com.ma.common.core

import android.view.View

class OnSingleClickListener(listener: View.OnClickListener) : View.OnClickListener {
    private val onClickListener: View.OnClickListener = listener

    constructor(listener: (View) -> Unit) : this(View.OnClickListener { listener(it) })

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime >= previousClickTime + DELAY) {
            onClickListener.onClick(v)
        }
        // The time is stored even for dropped taps, and it lives in a companion shared by all
        // wrapped views: taps at 0, 400 and 800 ms run only the first.
        previousClickTime = currentClickTime
    }

    companion object {
        private const val DELAY = 500L
        private var previousClickTime: Long = 0
    }
}

fun View.setOnSingleClickListener(l: View.OnClickListener) {
    setOnClickListener(OnSingleClickListener(l))
}

fun View.setOnSingleClickListener(l: (view: View) -> Unit) {
    setOnClickListener(OnSingleClickListener(l))
}
