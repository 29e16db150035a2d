/*
 * Hashes the UTF-8 bytes of a string with the named MessageDigest algorithm. With SHA-256 the
 * result is 32 bytes, used as an AES-256 key.
 */
package com.ma.common.core.decrypt.utilit

import java.security.MessageDigest

public fun getDigest(data: String, algorithm: String): ByteArray {

    val messageDigest = MessageDigest.getInstance(algorithm)
    val keyBytes = data.toByteArray()
    messageDigest.update(keyBytes, 0, keyBytes.size)

    return messageDigest.digest()
}
