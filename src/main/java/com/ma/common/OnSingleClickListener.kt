/*
 * Wraps a click listener so that rapid repeated taps run it only once. Extension functions install
 * the wrapper on a View from either a listener or a lambda.
 */
package com.ma.common

import android.view.View

// Drops clicks that arrive within DELAY ms of the last accepted click (shared by all instances).
class OnSingleClickListener : View.OnClickListener {

    private val onClickListener: View.OnClickListener

    constructor(listener: View.OnClickListener) {
        onClickListener = listener
    }

    constructor(listener: (view: View) -> Unit) {
        onClickListener = View.OnClickListener { listener(it) }
    }

    companion object {
        /**
         * Held in the companion object, so an accepted click on one view also blocks clicks on
         * every other wrapped view for DELAY ms.
         */
        private var previousClickTime: Long = 0L
        private const val DELAY: Long = 200
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With DELAY = 200, after a click accepted at 1000, clicks at 1150 are dropped and clicks
        // at 1200 pass. Dropped clicks do not restart the window.
        if (currentTime >= previousClickTime + DELAY) {
            previousClickTime = currentTime
            onClickListener.onClick(v)
        }
    }

}

fun View.setOnSingleClickListener(l: View.OnClickListener) {
    setOnClickListener(OnSingleClickListener(l))
}

fun View.setOnSingleClickListener(l: (view: View) -> Unit) {
    setOnClickListener(OnSingleClickListener(l))
}
