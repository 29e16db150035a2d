/*
 * Exception carrying a message, the raw body and its underlying cause.
 */
package com.ma.common.network.network

class DecryptIllegalException(override var message: String, var body: String, var throwable: Throwable) : IllegalArgumentException()
