/*
 * Zero-argument callback that forwards each call to the view model's openStoreForReview method.
 */
package com.pa.aurum.activity.flow.ui

import com.pa.aurum.activity.flow.FlowViewModel

private class OpenStoreForReviewAction(
    private val viewModel: FlowViewModel,
): () -> Unit {
    override fun invoke() {
        viewModel.openStoreForReview()
    }
}
