/*
 * Referral and coin counts plus a referral code, all strings, made Parcelable by the Parcelize
 * plugin.
 */
package com.ma.common.core.models.refferer

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Referer(
    val todayCoins: String,
    val totalCoins: String,
    val todayReferrals: String,
    val totalReferrals: String,
    val referralCode: String
) : Parcelable
