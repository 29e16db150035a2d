/*
 * Reverses EncryptionUseCase by decoding Base64 text and AES/CBC-decrypting it with the same
 * derived key and IV, returning the raw plaintext bytes.
 */
package com.ma.common.domain.base

import android.util.Base64
import com.ma.common.domain.utilit.getDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class DecryptionUseCase {
    companion object {
        fun execute(data: String) : ByteArray {
            val secretKeySpec = SecretKeySpec(key, "AES")
            val iv = IvParameterSpec(initVector)
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv)
            // If the key or IV differs from the encrypting side, or the input is corrupted,
            // doFinal throws on bad padding.
            return cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
        }

        private val initVector: ByteArray get() = ByteArray(16) { 0 }
        private val key: ByteArray get() = getDigest("aabbccdd", "SHA-256")

    }

}
