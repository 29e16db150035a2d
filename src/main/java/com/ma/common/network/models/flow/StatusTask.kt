/*
 * Enumerates four task states: unactive, active, completed and failed.
 */
package com.ma.common.network.models.flow

enum class StatusTask {
    UNACTIVE,
    ACTIVE,
    COMPLETED,
    FAILED
}
