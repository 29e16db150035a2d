/*
 * Pairs each lowercase status name with the string resource for its display text, so a lookup by
 * name must match that case.
 */
package com.ma.common.core.models.transaction

import com.ma.common.core.R

enum class TransactionStatus(val statusRes: Int){
    created   (R.string.transaction_status_created),
    completed (R.string.transaction_status_completed),
    rejected  (R.string.transaction_status_rejected),
    warning   (R.string.transaction_status_warning),
    support   (R.string.transaction_status_support),
    success   (R.string.transaction_status_success),
}
