/*
 * Holds the single message text carried by a failed authorization result.
 */
package com.ma.common.core.models.authorization.result

data class ResponseError(val message: String)
