package com.pa.aurum.activity.withdraw.create.ton

/**
 * A single shared instance, so repeated use never creates a new lambda.
 */
object TonCreatePreviewEmptyAction6 : (() -> Unit) {
    override fun invoke() {
        // No-op callback for the preview
    }
}
