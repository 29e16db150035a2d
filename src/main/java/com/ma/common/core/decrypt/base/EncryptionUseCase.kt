/*
 * Encrypts a value into Base64 text with AES/CBC/PKCS5Padding. The key is the SHA-256 digest of a
 * fixed string and the IV has 16 bytes, matching DecryptionUseCase.
 */
package com.ma.common.core.decrypt.base

import android.util.Base64
import com.google.gson.Gson
import com.ma.common.core.decrypt.utilit.getDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptionUseCase {
    companion object {
        fun <T> execute(data: T): String {

            val secretKeySpec = SecretKeySpec(getKey(), "AES")
            val ivParameterSpec = IvParameterSpec(getInitVector())

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)

            // A String is encrypted as its own UTF-8 bytes, and any other value is first turned
            // into JSON by Gson, so "a" encrypts the one byte a, not the quoted "\"a\"".
            val json: ByteArray = if (data is String) {
                cipher.doFinal(data.toByteArray())
            } else {
                val changedData = Gson().toJson(data)
                cipher.doFinal(changedData.toByteArray())
            }

            // Base64.DEFAULT wraps lines with newlines, and Base64.decode with DEFAULT in
            // DecryptionUseCase accepts that.
            return Base64.encodeToString(json, Base64.DEFAULT)
        }

        private fun getInitVector(): ByteArray {
            val initVector = ByteArray(16)
            repeat(initVector.size) {
                initVector[it] = 0
            }
            return initVector
        }

        private fun getKey(): ByteArray {
            return getDigest("YOUR_ENCRYPTION_KEY", "SHA-256")
        }
    }
}
