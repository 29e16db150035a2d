/*
 * State of the transaction screen; data stays null until a transaction arrives.
 */
package com.pa.aurum.activity.main.profile.transaction

import com.ma.common.core.models.transaction.TransactionUI

data class TransactionData(
    val isLoading: Boolean = false,
    val data: TransactionUI? = null
)
