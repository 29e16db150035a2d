/*
 * Defines a private Transaction callback singleton that accepts any transaction and does nothing.
 */
package com.pa.aurum.activity.main.profile.ui

import com.ma.common.core.models.transaction.Transaction

private object ProfileScreenPayoutsPreviewTransactionHandler : (Transaction) -> Unit {
    override fun invoke(it: Transaction) {

    }
}
