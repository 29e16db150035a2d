/*
 * Contract for key-value app settings backed by SharedPreferences. It exposes typed properties for
 * session and onboarding flags, wallet entries stored per payment method in current and old key
 * forms, and raw key checks and removal.
 */
package com.ma.common.database

import android.content.SharedPreferences

abstract class ISharedStorage {
	/**
	 * Implementations supply the preferences that every property and method reads and writes.
	 */
	protected abstract val shared: SharedPreferences
	abstract var isFirstRun: Boolean
	abstract var isAuthorized: Boolean
	abstract var policyAccepted: Boolean
	abstract var referrer: String
	abstract var token: String
	abstract var account_id: Int

	abstract var bonus_days_in_row: Int

	abstract var lastVersion: Int

	abstract fun saveWallet(method: String, wallet: String)

	abstract fun getWallet(method: String): String?

	abstract fun saveOldWallet(method: String, wallet: String)

	abstract fun getOldWallet(method: String): String?

	abstract fun containsField(fieldName: String): Boolean

	abstract fun clearField(fieldName: String)

	abstract fun clear()
}
