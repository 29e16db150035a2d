/*
 * Sets the model's loading flag to true through a StateFlow update.
 */
package com.pa.aurum.activity.flow

import kotlinx.coroutines.flow.update

internal suspend fun setLoadingTrue(model: FlowViewModel) {
    model._isLoading.update {
        true
    }
}
