/*
 * Zero-argument callback whose invocation does nothing at all, returning at once.
 */
package com.pa.aurum.activity.flow.ui

private object NoOpAction: () -> Unit {
    override fun invoke() {

    }
}
