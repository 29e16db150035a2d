/*
 * A callback with no parameters that does nothing when invoked.
 */
package com.pa.aurum.activity.flow

internal object OnResumeNoOpThird : (() -> Unit) {
    override fun invoke() {
    }
}
