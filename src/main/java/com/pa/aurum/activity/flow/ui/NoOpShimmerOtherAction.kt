/*
 * Zero-argument callback whose invoke returns at once and produces no effect.
 */
package com.pa.aurum.activity.flow.ui

private object NoOpShimmerOtherAction: () -> Unit {
    override fun invoke() {
    }
}
