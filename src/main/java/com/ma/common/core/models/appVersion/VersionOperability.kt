package com.ma.common.core.models.appVersion

/**
 * Результат запроса версии
 */
sealed class VersionOperability {

    /** Запрос версии успешно завершен */
    data class Success(val response: VersionSuccess, val status: Int): VersionOperability()

    /** При выполнении запроса версии произошла ошибка */
    data class Fail(val response: VersionError, val status: Int): VersionOperability()
}
