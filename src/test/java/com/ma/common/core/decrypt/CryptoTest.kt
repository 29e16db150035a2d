/*
 * Round-trips a small map through the encryption and decryption use cases.
 */
package com.ma.common.core.decrypt

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ma.common.core.decrypt.base.DecryptionUseCase
import com.ma.common.core.decrypt.base.EncryptionUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CryptoTest {
    @Test
    fun encryptedBodyDecryptsBackToItsJson() {
        val encrypted = EncryptionUseCase.execute(mapOf("token" to "abc"))
        // The map must come back as compact JSON with no spaces. Decryption returns bytes, so they
        // are turned back into a String before comparing.
        assertEquals("{\"token\":\"abc\"}", String(DecryptionUseCase.execute(encrypted)))
    }
}
