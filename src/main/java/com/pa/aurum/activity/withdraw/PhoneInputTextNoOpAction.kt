/*
 * Invoking this action does nothing and returns Unit each time it runs.
 */
package com.pa.aurum.activity.withdraw

internal object PhoneInputTextNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
