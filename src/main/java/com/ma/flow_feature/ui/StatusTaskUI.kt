/*
 * Lists the four display states a task can be in.
 */
package com.ma.flow_feature.ui

enum class StatusTaskUI {
    UNACTIVE,
    ACTIVE,
    COMPLETED,
    FAILED,
}
