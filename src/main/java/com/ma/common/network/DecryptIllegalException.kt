/*
 * An IllegalArgumentException that keeps the rejected body and the underlying throwable.
 */
package com.ma.common.network

class DecryptIllegalException(override var message: String, var body: String, var throwable: Throwable) : IllegalArgumentException()
