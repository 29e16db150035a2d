/*
 * Turns Base64 text back into plain bytes with AES in CBC mode with PKCS5 padding. The key is the
 * SHA-256 digest of a fixed string and the IV has 16 bytes, both built as in EncryptionUseCase, so
 * its output decrypts here.
 */
package com.ma.common.core.decrypt.base

import android.util.Base64
import com.ma.common.core.decrypt.utilit.getDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class DecryptionUseCase {
    companion object {
        fun execute(data: String): ByteArray {

            val secretKeySpec = SecretKeySpec(getKey(), "AES")
            val ivParameterSpec = IvParameterSpec(getInitVector())

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

            // Base64.decode throws on malformed input, and doFinal throws if the padding check
            // fails, for example when the key differs.
            return cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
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
