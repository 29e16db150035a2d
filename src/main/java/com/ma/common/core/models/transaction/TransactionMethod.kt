/*
 * Enumerates payment method names, spelled as lowercase constants.
 */
package com.ma.common.core.models.transaction

enum class TransactionMethod {
    phone, webmoney , qiwi, pix,ton
}
