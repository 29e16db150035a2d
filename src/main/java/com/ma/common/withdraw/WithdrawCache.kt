package com.ma.common.withdraw

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

/**
 * The last phone and QIWI numbers sent, kept under the keys ISharedStorage.saveWallet uses for the
 * "phone" and "qiwi" methods.
 */
class WithdrawCache @Inject constructor(
    private val sp: SharedPreferences
) {
    /**
     * Null until a phone number has been saved.
     */
    val phone: CachedPhone?
        get() = sp.getString(PHONE_KEY, null)?.let { CachedPhone(it) }

    fun getQiwi(): CachedPhone? = sp.getString(QIWI_KEY, null)?.let { CachedPhone(it) }

    fun savePhoneNumber(number: String) = sp.edit { putString(PHONE_KEY, number) }

    fun saveQiwiNumber(number: String) = sp.edit { putString(QIWI_KEY, number) }

    companion object {
        private const val PHONE_KEY = "phone:1.6.1"
        private const val QIWI_KEY = "qiwi:1.6.1"
    }
}
