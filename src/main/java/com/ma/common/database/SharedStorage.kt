/*
 * Singleton SharedPreferences store behind ISharedStorage. Each property reads its key with a
 * fixed default and writes through an editor. Wallets live under keys built from the method name.
 * Raw field methods and clear() act on that same preferences file.
 */
package com.ma.common.database

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedStorage @Inject constructor(
	val application: Context,
) : ISharedStorage() {

	companion object {
		private const val SHARED_NAME = "local"
		private const val IS_AUTHORIZED = "isAuthorized"
		private const val POLICY_STATUS_TAG = "policyStatus"
		private const val REFERRER = "referrer"
		private const val TOKEN = "token"
		private const val ACC_ID = "account_id"
		private const val PHONE = "phone"
		private const val BONUS_DAY = "bonus_days_in_row"
		private const val IN_APP_UPDATE_TAG = "lastDateIAU"
		private const val FIRST_RUN = "firstRun"
	}

	/**
	 * This getter runs on every access, and Android returns the same cached instance for a given
	 * file name within a process.
	 */
	override val shared: SharedPreferences
		get() {
			return application.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
		}

	override var isFirstRun: Boolean
		get() = shared.getBoolean(FIRST_RUN, false)
		set(value) = shared.edit().putBoolean(FIRST_RUN, value).apply()
	override var isAuthorized: Boolean
		get() = shared.getBoolean(IS_AUTHORIZED, false)
		set(value) = shared.edit().putBoolean(IS_AUTHORIZED, value).apply()
	override var policyAccepted: Boolean
		get() {
			return shared.getBoolean(POLICY_STATUS_TAG, false)
		}
		set(value) = shared.edit().putBoolean(POLICY_STATUS_TAG, value).apply()
	override var referrer: String
		get() {
			// If the key is absent, the getter returns an empty string.
			return shared.getString(REFERRER, "") ?: ""
		}
		set(value) = shared.edit().putString(REFERRER, value).apply()
	override var token: String
		get() {
			return shared.getString(TOKEN, "") ?: ""
		}
		set(value) = shared.edit().putString(TOKEN, value).apply()
	/**
	 * An absent key reads as 0.
	 */
	override var account_id: Int
		get() = shared.getInt(ACC_ID, 0)
		set(value) = shared.edit().putInt(ACC_ID, value).apply()

	override var bonus_days_in_row: Int
		get() = shared.getInt(BONUS_DAY, 0)
		set(value) = shared.edit().putInt(BONUS_DAY, value).apply()

	/**
	 * This value is stored under the IN_APP_UPDATE_TAG key, not a key named after the property.
	 */
	override var lastVersion: Int
		get() = shared.getInt(IN_APP_UPDATE_TAG, 0)
		set(value) = shared.edit().putInt(IN_APP_UPDATE_TAG, value).apply()

	/**
	 * The key is the method name plus a fixed suffix, so it never overwrites the bare-name entry
	 * used by saveOldWallet. The edit block applies asynchronously.
	 */
	override fun saveWallet(method: String, wallet: String) {
		shared.edit {
			putString("$method:1.6.1", wallet)
		}
	}

	/**
	 * Returns null when nothing was saved for this method.
	 */
	override fun getWallet(method: String): String? = shared.getString("$method:1.6.1", null)
	override fun saveOldWallet(method: String, wallet: String) {
		shared.edit {
			putString(method, wallet)
		}
	}

	/**
	 * This uses the bare method name as the key, in the same namespace as the fixed keys above.
	 */
	override fun getOldWallet(method: String) = shared.getString(method, null)

	/**
	 * The argument is a raw preference key, so wallet entries must be passed with their full key.
	 */
	override fun containsField(fieldName: String): Boolean = shared.contains(fieldName)

	override fun clearField(fieldName: String) {
		shared.edit {
			remove(fieldName)
		}
	}

	/**
	 * Inside the edit lambda the receiver is the Editor, so clear() resolves to Editor.clear() and
	 * does not recurse. This wipes every key in the file, including wallets.
	 */
	override fun clear() {
		shared.edit {
			clear()
		}
	}

}
