package com.ma.common.core.models.authorization.request

/**
 * Тело запроса для авторизации
 * @param type - тип запроса
 * @param authData - данные авторизации
 * @param refCode - реферальный код для регистрации
 * @param deviceInfo - информация об устройстве пользователя
 * @param sign - промежуточные данные для авторизации
 */
data class AuthRequest(
    val type: String,
    val authData: AuthData,
    val refCode: String,
    val deviceInfo: DeviceInfo,
    val sign: String,
)
