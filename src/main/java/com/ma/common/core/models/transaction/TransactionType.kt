/*
 * Pairs each transaction type name with the string resource that describes it.
 */
package com.ma.common.core.models.transaction

import com.ma.common.core.R

/**
 * descriptionRes holds an Android string resource id, which is resolved to text through Resources.
 * The constant names use camelCase, and valueOf matches names exactly.
 */
enum class TransactionType (val descriptionRes: Int) {
    withdraw             (R.string.transaction_description_withdraw),
    refund               (R.string.transaction_description_refund),
    jobCompleted         (R.string.transaction_description_jobCompleted),
    partnerRegister      (R.string.transaction_description_partnerRegister),
    partnerCompleteJob   (R.string.transaction_description_partnerCompleteJob),
    partnerCompleteOther (R.string.transaction_description_partnerCompleteOther),
    contest              (R.string.transaction_description_contest),
    manual               (R.string.transaction_description_manual)
}
