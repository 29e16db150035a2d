/*
 * Copies a value's string form to the Android clipboard as plain text, then confirms it with a
 * long toast.
 */
package com.pa.aurum.usecases

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.pa.aurum.R

class ClipboardImpl : Clipboard {
    override fun copyText(dataRaw: Any, context: Context) {
        // The copied text and the toast show the same toString result.
        val data = dataRaw.toString()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Text", data)
        clipboard.setPrimaryClip(clip)
        // The message is the prefix resource, a space, then the data in quotes. For 42, the data
        // part is "42".
        Toast.makeText(
            context,
            "${context.getString(R.string.text_copied_prefix)} \"$data\"",
            Toast.LENGTH_LONG
        ).show()
    }
}
