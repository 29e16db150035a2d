/*
 * Defines a private Int callback singleton whose invoke returns without acting.
 */
package com.pa.aurum.activity.main.profile.ui

private object ProfileScreenTransactionPreviewIntHandler : (Int) -> Unit {
    override fun invoke(it: Int) {

    }
}
