/*
 * Declares one operation that copies a value's text using a Context.
 */
package com.pa.aurum.usecases

import android.content.Context

interface Clipboard {
    fun copyText(data: Any, context: Context)
}
