package com.ma.common.core.models.appVersion

/**
 * Информация об успешном выполнении запроса для проверки версии
 * @param status - статус версии
 * @param description - описание статуса версии
 */
data class VersionSuccess(val status: String, val description: String)
