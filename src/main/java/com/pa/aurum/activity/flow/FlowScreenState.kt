package com.pa.aurum.activity.flow

import com.ma.flow_feature.ui.FlowUI

/**
 * isStarted is true while the start request of an UNACTIVE flow is loading, which is when the
 * start button shows its progress animation.
 */
data class FlowScreenState(
    val isLoading: Boolean = false,
    val isStarted: Boolean = false,
    val isServerError: Boolean = false,
    val isUnauthorized: Boolean = false,
    val data: FlowUI? = null,
    val errorMessage: String? = null,
)
