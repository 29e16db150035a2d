/*
 * Holds one wallet string as an immutable value with data-class equality.
 */
package com.ma.common.withdraw

data class CachedPhone(val wallet: String)
