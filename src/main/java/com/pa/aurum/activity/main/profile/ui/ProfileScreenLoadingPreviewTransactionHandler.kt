/*
 * Provides a private singleton Transaction callback whose invoke does nothing with its argument.
 */
package com.pa.aurum.activity.main.profile.ui

import com.ma.common.core.models.transaction.Transaction

private object ProfileScreenLoadingPreviewTransactionHandler : (Transaction) -> Unit {
    override fun invoke(it: Transaction) {

    }
}
