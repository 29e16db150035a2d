/*
 * Holds a transaction shaped for display, with the date already a string. @Parcelize generates its
 * Parcel code, unlike the hand-written Transaction.
 */
package com.ma.common.core.models.transaction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionUI(
    val id                  : String,
    val type                : String,
    val coinCount           : Int,
    val date                : String,
    val message             : String,
    val info                : TransactionInfo?,
):Parcelable
