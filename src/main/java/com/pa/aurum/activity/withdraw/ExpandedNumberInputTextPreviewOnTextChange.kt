/*
 * Discards every text change passed to it and returns Unit each time.
 */
package com.pa.aurum.activity.withdraw

internal object ExpandedNumberInputTextPreviewOnTextChange : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
