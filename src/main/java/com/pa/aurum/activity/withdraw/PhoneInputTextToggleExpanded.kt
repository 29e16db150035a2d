/*
 * Reports the opposite of the captured isExpanded to onExpand, so false is sent as true.
 */
package com.pa.aurum.activity.withdraw

internal class PhoneInputTextToggleExpanded(
  private val onExpand: (Boolean) -> Unit,
  private val isExpanded: Boolean
) : () -> Unit {
    override fun invoke() {
        onExpand(!isExpanded)
    }
}
