/*
 * Room converter that stores a Locale as Gson JSON text and parses it back.
 */
package com.ma.common.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

class LocaleConverter {
	@TypeConverter
	fun fromLocale(arr: Locale?): String {
		// A null Locale is written as the JSON text null, not as SQL NULL.
		return Gson().toJson(arr)
	}

	@TypeConverter
	fun toLocale(data: String?): Locale? {
		val type = object : TypeToken<Locale>() {}.type
		// A null column value makes Gson return null.
		return Gson().fromJson(data, type)
	}
}
