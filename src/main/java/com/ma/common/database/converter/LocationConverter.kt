/*
 * Room converter that stores a Location as Gson JSON text and parses it back.
 */
package com.ma.common.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ma.common.core.models.map.Location

class LocationConverter {
	@TypeConverter
	fun fromLocation(arr: Location?): String {
		// A null Location becomes the JSON text null, and reading that text back also yields null.
		return Gson().toJson(arr)
	}

	@TypeConverter
	fun toLocation(data: String?): Location? {
		val type = object : TypeToken<Location>() {}.type
		return Gson().fromJson(data, type)
	}
}
