/*
 * Holds a private Transaction callback singleton, and calling it changes nothing and returns Unit.
 */
package com.pa.aurum.activity.main.profile.ui

import com.ma.common.core.models.transaction.Transaction

private object ProfileScreenTransactionPreviewTransactionHandler : (Transaction) -> Unit {
    override fun invoke(it: Transaction) {

    }
}
