/*
 * Immutable holder for an IP address string with country and cc strings.
 */
package com.ma.common.core.models.myipStaff

data class MyIpModel(
    val ip: String,
    val country: String,
    val cc: String
)
