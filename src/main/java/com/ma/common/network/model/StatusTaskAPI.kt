/*
 * Lists the four states a task can have, from unactive to failed.
 */
package com.ma.common.network.model

import androidx.annotation.Keep

@Keep
enum class StatusTaskAPI {
    UNACTIVE, ACTIVE, COMPLETED, FAILED
}
