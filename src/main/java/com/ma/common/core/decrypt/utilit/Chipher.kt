package com.ma.common.core.decrypt.utilit

import java.math.BigInteger
import java.security.MessageDigest

public fun getDigest(data: String, algorithm: String): ByteArray {

    val messageDigest = MessageDigest.getInstance(algorithm)
    val keyBytes = data.toByteArray()
    messageDigest.update(keyBytes, 0, keyBytes.size)

    val bytesOfMessageDigest = messageDigest.digest()
    return BigInteger(1, bytesOfMessageDigest).toByteArray()
}
