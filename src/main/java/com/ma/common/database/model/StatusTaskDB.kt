/*
 * Lists the four states a stored flow can be in. Parcels save them by constant name.
 */
package com.ma.common.database.model

enum class StatusTaskDB {
    UNACTIVE,
    ACTIVE,
    COMPLETED,
    FAILED
}
