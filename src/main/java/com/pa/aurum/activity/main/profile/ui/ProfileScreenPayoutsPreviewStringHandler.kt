/*
 * Defines a private String callback object, and invoking it has no effect.
 */
package com.pa.aurum.activity.main.profile.ui

private object ProfileScreenPayoutsPreviewStringHandler : (String) -> Unit {
    override fun invoke(it: String) {}
}
