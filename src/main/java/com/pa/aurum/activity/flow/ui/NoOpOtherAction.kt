/*
 * Zero-argument callback with an empty body, so calling it has no effect.
 */
package com.pa.aurum.activity.flow.ui

private object NoOpOtherAction: () -> Unit {
    override fun invoke() {

    }
}
