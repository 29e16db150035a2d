/*
 * Room converter that stores a subtask list as one Gson JSON string and rebuilds it on read.
 */
package com.ma.common.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ma.common.database.model.SubtasksDB

class ArrayListSubtaskConverter {
	@TypeConverter
	fun fromList(arr: List<SubtasksDB>): String {
		return Gson().toJson(arr)
	}

	@TypeConverter
	fun toList(data: String): List<SubtasksDB> {
		// The TypeToken keeps the element type, so Gson builds SubtasksDB objects instead of
		// generic maps.
		val type = object : TypeToken<ArrayList<SubtasksDB>>() {}.type
		return Gson().fromJson(data, type)
	}
}
