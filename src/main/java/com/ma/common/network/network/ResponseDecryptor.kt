/*
 * Turns a response body, given as an okio Buffer or a String, into plain text. A body whose text
 * contains "status" is passed through unchanged. Any other body is cleaned of quotes and escaped
 * newlines, decoded as Base64 and passed to DecryptionUseCase, and the bytes it returns become the
 * result.
 */
package com.ma.common.network.network

import com.ma.common.core.decrypt.base.DecryptionUseCase

import android.util.Log

import java.nio.charset.Charset

import okio.Buffer

class ResponseDecryptor {

    companion object {
        /**
         * Reading takes the whole buffer, so the same buffer cannot be read again afterwards.
         */
        fun decryptResponse(tag: String, body: Buffer): String {
            val bodyString = this.readFromBuffer(body)
            Log.i(tag, "original body length = ${bodyString.length}")
            return decrypt(bodyString)
        }

        private fun readFromBuffer(body: Buffer): StringBuilder {
            val result = StringBuilder()
            // Reads the whole buffer in one piece, so multi-byte characters stay whole and the
            // buffer is empty afterwards.
            result.append(body.readString(Charset.defaultCharset()))
            return result
        }

        fun decryptResponse(tag: String, source: String): String {
            val body = StringBuilder(source)
            Log.i(tag, "original body length = ${body.length}")
            return decrypt(body)
        }

        fun decrypt(source: String): String {
            return decrypt(StringBuilder(source))
        }

        private fun decrypt(body: StringBuilder): String {
            // This is a plain substring test on the whole body text.
            return if (body.toString().contains("status")) {
                body.toString()
            } else {
                try {
                    // Strips literal backslash-n pairs and all double quotes, so a JSON-quoted
                    // Base64 string becomes bare Base64.
                    val body64 = body.toString().replace("\\n", "").replace("\"", "")
                    val result: ByteArray =
                        DecryptionUseCase.execute(android.util.Base64.encodeToString(android.util.Base64.decode(body64, 0), 0))
                    return String(result)
                } catch (ex: IllegalArgumentException) {
                    // Only IllegalArgumentException is wrapped, and both the message and the body
                    // field carry the full body text.
                    throw DecryptIllegalException("Bad Base-64\n$body", body.toString(), ex)
                }
            }
        }
    }
}
