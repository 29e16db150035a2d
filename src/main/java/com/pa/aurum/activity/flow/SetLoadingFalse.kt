/*
 * Sets the model's loading flag to false through a StateFlow update.
 */
package com.pa.aurum.activity.flow

import kotlinx.coroutines.flow.update

internal suspend fun setLoadingFalse(model: FlowViewModel) {
    model._isLoading.update {
        false
    }
}
