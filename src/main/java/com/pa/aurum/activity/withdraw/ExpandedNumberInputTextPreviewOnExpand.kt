/*
 * Does nothing when the expanded state changes and keeps no state.
 */
package com.pa.aurum.activity.withdraw

internal object ExpandedNumberInputTextPreviewOnExpand : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) = Unit
}
