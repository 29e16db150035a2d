/*
 * Invoking it clears the text by passing an empty string to onTextChanged.
 */
package com.pa.aurum.activity.withdraw

internal class PhoneInputTextClearAction(
  private val onTextChanged: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onTextChanged("")
    }
}
