/*
 * Declares the app, build, account and locale values that callers supply through one read-only
 * interface.
 */
package com.ma.common.network

import java.util.Locale

interface ApplicationCallback {
    val projectName: String
    val applicationId: String
    val applicationVersionName: String
    val applicationVersionCode: Int
    val apiCode: String
    val token: String
    val locale: Locale
    val accountId: Int
    val language: String
}
