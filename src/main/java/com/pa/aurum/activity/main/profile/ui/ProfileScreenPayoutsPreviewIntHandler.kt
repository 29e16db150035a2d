/*
 * Provides a private singleton Int callback that ignores every value passed in.
 */
package com.pa.aurum.activity.main.profile.ui

private object ProfileScreenPayoutsPreviewIntHandler : (Int) -> Unit {
    override fun invoke(it: Int) {}
}
