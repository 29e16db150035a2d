/*
 * Contract through which the common module obtains the session token, API code, app version,
 * account, application id, project name and language.
 */
package com.ma.common

interface ApplicationCallback {
    fun getToken(): String
    fun getApiCode(): String
    fun getApplicationVersionCode(): Int
    fun getApplicationVersionName(): String
    fun getAccountId(): Int
    fun getApplicationId(): String
    fun getProjectName(): String
    fun getLanguage(): String
}
