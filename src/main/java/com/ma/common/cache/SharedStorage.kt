/*
 * Stores the app's settings in one private SharedPreferences file: first-run and authorization
 * flags, a referrer, a token, account counters and wallet strings keyed by method. Each property
 * reads from the file or writes to it on every access, so values survive restarts and no in-memory
 * copy needs syncing.
 */
package com.ma.common.cache

import android.app.Activity
import android.app.Application

class SharedStorage(val application: Application) {
    /**
     * A getter, so every access fetches the preferences again from the application instead of
     * holding a reference.
     */
    private val shared get() = application.getSharedPreferences(SHARED_NAME, Activity.MODE_PRIVATE)

    var isFirstRun : Boolean
        get() = shared.getBoolean(FIRST_RUN, false)
        set(value) { shared.edit().putBoolean(FIRST_RUN, value).apply() }


    var isAuthorized : Boolean
        get() = shared.getBoolean(IS_AUTHORIZED, false)
        set(value) { shared.edit().putBoolean(IS_AUTHORIZED, value).apply() }

    var referrer : String
        get() = shared.getString(REFERRER, "") ?: ""
        set(value) { shared.edit().putString(REFERRER, value).apply() }

    var token : String
        get() = shared.getString(TOKEN, "") ?: ""
        set(value) { shared.edit().putString(TOKEN, value).apply() }

    var account_id : Int
        get() = shared.getInt(ACC_ID, 0)
        set(value) { shared.edit().putInt(ACC_ID, value).apply() }

    var bonus_days_in_row : Int
        get() = shared.getInt(BONUS_DAY, 0)
        set(value) { shared.edit().putInt(BONUS_DAY, value).apply() }

    var new_user : Int
        get() = shared.getInt(NEW_USER, 0)
        set(value) { shared.edit().putInt(NEW_USER, value).apply() }

    /**
     * The method string is the preference key itself, so it shares one key space with the named
     * settings in the companion.
     */
    fun saveWallet (method: String, wallet: String)
    {
        val editor = shared.edit()
        editor.putString(method,wallet)
        editor.apply()
    }

    fun getWallet(method: String): String? {

        // Returns null for any method that was never saved.
        return shared.getString(method, null)
    }



    companion object {
        private const val SHARED_NAME = "local"
        private const val FIRST_RUN = "firstRun"
        private const val IS_AUTHORIZED = "isAuthorized"
        private const val REFERRER = "referrer"
        private const val TOKEN = "token"
        private const val ACC_ID = "account_id"
        private const val BONUS_DAY = "bonus_days_in_row"
        private const val NEW_USER = "new_user"
        private const val PHONE = "phone"

    }
}
