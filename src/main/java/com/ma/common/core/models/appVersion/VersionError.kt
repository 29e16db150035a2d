package com.ma.common.core.models.appVersion

/**
 * Информация об ошибках при выполнении запроса версии
 * @param message - сообщение об ошибке
 */
data class VersionError(val message: String)
