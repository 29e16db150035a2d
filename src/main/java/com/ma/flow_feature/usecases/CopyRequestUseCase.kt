/*
 * Copies a search request to the system clipboard under the label App Request. It confirms the
 * copy with a long toast showing a localized prefix and the quoted text. Each call is logged under
 * the tag USE_CASE with the class name.
 */
package com.ma.flow_feature.usecases

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.ma.flow_feature.R

class CopyRequestUseCase {
    /**
     * Puts the search request on the clipboard and shows it in a toast.
     */
    fun action(context: Context, text: String) {
        Log.i("USE_CASE", this.javaClass.name)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("App Request", text))
        Toast.makeText(
            context,
            "${context.getString(R.string.text_copied_prefix)} \"$text\"",
            Toast.LENGTH_LONG
        ).show()
    }
}
