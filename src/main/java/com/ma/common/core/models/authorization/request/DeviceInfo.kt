package com.ma.common.core.models.authorization.request

/**
 * Информация об устройстве пользователя
 * @property deviceId - id устройства
 * @property androidVersion - версия android
 * @property countryCode - код страны
 * @property platform - платформа
 * @property timeZone - Информация о часовом поясе устройства пользователя
 * @property display - внутренняя версия устройства
 * @property deviceName - название устройства
 * @property isRooted - устройство рутировано или нет
 * @property model - модель устройства
 * @property appPath - путь к apk
 * @property probablyEmulator - эмулятор или нет
 */
data class DeviceInfo(
    val deviceId: String,
    val androidVersion: String,
    val countryCode: String,
    val platform: String,
    val timeZone: String,
    val display: String,
    val deviceName: String,
    val isRooted: String,
    val model: String,
    val appPath: String,
    val probablyEmulator: Boolean
)
