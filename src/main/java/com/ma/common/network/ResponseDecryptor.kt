package com.ma.common.network

import android.util.Base64
import android.util.Log
import com.ma.common.domain.base.DecryptionUseCase
import okio.Buffer
import java.nio.charset.Charset

class ResponseDecryptor {

    companion object {

        /**
         * This logs the undecrypted body's length at info level before decrypting it.
         */
        fun decryptResponse(tag: String, buffer: Buffer): String {
            return readFromBuffer(buffer).apply {
                Log.i(tag, "original body length = ${this.length}")
            }.run {
                decrypt(this)
            }
        }

        private fun readFromBuffer(buffer: Buffer): StringBuilder {
            val body = StringBuilder()
            // It reads everything in one piece so multi-byte characters stay whole, leaving the
            // buffer drained.
            body.append(buffer.readString(Charset.defaultCharset()))
            return body
        }

        fun decryptResponse(tag: String, response: String): String {
            return StringBuilder(response).apply {
                Log.i(tag, "original body length = ${this.length}")
            }.run {
                decrypt(this)
            }
        }

        // Bodies containing "status" are returned as they are; others are Base64-encoded ciphertext
        private fun decrypt(sb: CharSequence): String {
            return if (sb.toString().contains("status")) {
                sb.toString()
            } else try {
                // It strips literal "\n" sequences and quotes, then decodes and re-encodes, and
                // malformed Base64 throws IllegalArgumentException, which is caught below.
                DecryptionUseCase.execute(
                    Base64.encodeToString(Base64.decode(sb.toString().replace("\\n", "").replace("\"", ""), Base64.DEFAULT), Base64.DEFAULT)
                ).toString(Charsets.UTF_8)
            } catch (tr: IllegalArgumentException) {
                throw DecryptIllegalException(
                    "Bad Base-64\n$sb", sb.toString(), tr
                )
            }
        }
    }

}
