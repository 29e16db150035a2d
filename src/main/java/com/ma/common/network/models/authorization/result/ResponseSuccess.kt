/*
 * Authorization success payload with token, account id and bonus data; bonus days and percent are
 * kept as strings.
 */
package com.ma.common.network.models.authorization.result

data class ResponseSuccess(
        val account_id: Int,
        val bonus_days: String,
        val bonus_days_in_row: Int,
        val bonus_percent: String,
        val new_user: Int,
        val referal_code: String,
        val refresh_interval: Int,
        val token: String
)
