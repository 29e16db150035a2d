package com.pa.aurum.activity.withdraw.create

val WEBMONEY_MASK = "WMR [0000000000000]"
val PHONE_MASK = "+[000000000000000]"
/**
 * Equals the count of digit slots in PHONE_MASK, not counting the plus.
 */
val MAX_PHONE_NUMBER_LENTH = 15
