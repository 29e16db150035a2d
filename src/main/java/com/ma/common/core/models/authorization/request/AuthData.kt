package com.ma.common.core.models.authorization.request

/**
 * Параметры авторизации
 * @property email - почта пользователя
 * @property pass - пароль
 */
data class AuthData(
    val email: String,
    val pass: String
)
