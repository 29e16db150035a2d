/*
 * Shows a message in a short platform toast from any context.
 */
package com.pa.aurum.activity.flow

import android.content.Context
import android.widget.Toast

object CustomToastView {
    fun showToast(message: String, context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
