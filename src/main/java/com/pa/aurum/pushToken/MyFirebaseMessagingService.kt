package com.pa.aurum.pushToken

/**
 * Key name for the deeplink entry; a payload using another key will not match.
 */
const val DEEPLINK_DATA_TAG = "deeplink"
