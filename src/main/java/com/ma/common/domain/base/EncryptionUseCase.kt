/*
 * Encrypts a String as its own bytes, or any other value as its Gson JSON, with
 * AES/CBC/PKCS5Padding. It returns Base64 text that DecryptionUseCase turns back into bytes.
 */
package com.ma.common.domain.base

import android.util.Base64
import com.google.gson.Gson
import com.ma.common.domain.utilit.getDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptionUseCase {
    companion object {
        fun <T> execute(data: T): String {
            val secretKeySpec = SecretKeySpec(key, "AES")
            val iv = IvParameterSpec(initVector)
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv)
            return Base64.encodeToString(
                when (data) {
                    is String -> {
                        // Strings bypass Gson so they are not wrapped in JSON quotes; toByteArray
                        // encodes as UTF-8.
                        cipher.doFinal(data.toByteArray())
                    }
                    else -> {
                        cipher.doFinal(Gson().toJson(data).toByteArray())
                    }
                }, Base64.DEFAULT
            )
        }

        private val initVector: ByteArray get() = ByteArray(16) { 0 }
        /**
         * SHA-256 yields 32 bytes, so this is AES-256; key and IV must match DecryptionUseCase.
         */
        private val key: ByteArray get() = getDigest("aabbccdd", "SHA-256")

    }
}
