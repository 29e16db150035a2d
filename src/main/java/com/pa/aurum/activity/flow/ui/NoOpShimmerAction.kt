/*
 * Another zero-argument callback that returns immediately without doing anything.
 */
package com.pa.aurum.activity.flow.ui

private object NoOpShimmerAction: () -> Unit {
    override fun invoke() {
    }
}
