/*
 * Holds a private String callback singleton that drops each string it gets.
 */
package com.pa.aurum.activity.main.profile.ui

private object ProfileScreenTransactionPreviewStringHandler : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
