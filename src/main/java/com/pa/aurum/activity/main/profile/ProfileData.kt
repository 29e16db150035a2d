/*
 * Holds profile payout entries and transactions; either list may be null.
 */
package com.pa.aurum.activity.main.profile

import com.ma.common.core.models.transaction.Transaction

data class ProfileData (

    val payouts: List<String>? = null,
    val transactions: List<Transaction>? = null

)
