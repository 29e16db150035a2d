/*
 * Pairs an email with a pass string; AuthRequest nests it as authData.
 */
package com.ma.common.network.models.authorization.request

data class AuthData(
    val email: String,
    val pass: String
)
