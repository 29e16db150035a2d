/*
 * Success payload of an authorization result, holding account, bonus, referral, refresh-interval
 * and token fields.
 */
package com.ma.common.core.models.authorization.result

data class ResponseSuccess (
    val account_id: Int,
    val bonus_days: String,
    val bonus_days_in_row: Int,
    val bonus_percent: String,
    val new_user: Int,
    val referal_code: String,
    val myRefcode: String,
    val refresh_interval: Int,
    val token: String
)
