/*
 * Possible overall states of a flow, as derived from its subtasks.
 */
package com.ma.common.core.dto

enum class StatusTaskDTO {
    UNACTIVE,
    ACTIVE,
    COMPLETED,
    FAILED
}
