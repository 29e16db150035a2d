/*
 * Loads the bank-code JSON raw resource and parses it with Gson into a list of BankCodeListItem.
 */
package com.ma.common.withdraw

import android.content.res.Resources
import androidx.annotation.RawRes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ma.common.core.models.withdraw.pix.BankCodeListItem
import java.io.IOException
import java.lang.reflect.Type

class BankCodeFileReader {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun readBankCodeList(
            resources: Resources,
            @RawRes fileId: Int = R.raw.bank_code
        ): List<BankCodeListItem> {
            val inputStream = resources.openRawResource(fileId)

            // use closes the stream. The buffer is sized by available() and filled by a single
            // read, and Kotlin's String decodes those bytes as UTF-8.
            val fileContent = inputStream.use {
                ByteArray(it.available()).also { bytes -> it.read(bytes) }
            }

            // The anonymous TypeToken subclass keeps the list's element type, which type erasure
            // would otherwise lose.
            val listType: Type = object : TypeToken<List<BankCodeListItem>>() {}.type
            val gson = Gson()
            return gson.fromJson(String(fileContent), listType)
        }
    }
}
