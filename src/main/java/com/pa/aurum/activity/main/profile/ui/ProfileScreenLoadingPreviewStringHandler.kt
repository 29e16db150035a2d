/*
 * Provides a private singleton String callback that discards whatever it receives.
 */
package com.pa.aurum.activity.main.profile.ui

private object ProfileScreenLoadingPreviewStringHandler : (String) -> Unit {
    override fun invoke(it: String) {}
}
