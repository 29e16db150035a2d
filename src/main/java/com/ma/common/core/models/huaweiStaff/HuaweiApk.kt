/*
 * Immutable holder pairing an integer return code and its description with a URL.
 */
package com.ma.common.core.models.huaweiStaff

data class HuaweiApk(
    val rtnCode: Int,
    val rtnDesc: String,
    val url: String
)
