/*
 * Room converter that stores a status as its Gson JSON text. FlowDao's status filters compare
 * against this stored form.
 */
package com.ma.common.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ma.common.database.model.StatusTaskDB

class SubtaskStatusConverter {
	@TypeConverter
	fun fromStatusTask(arr: StatusTaskDB): String {
		return Gson().toJson(arr)
	}

	@TypeConverter
	fun toStatusTask(data: String): StatusTaskDB {
		val type = object : TypeToken<StatusTaskDB>() {}.type
		return Gson().fromJson(data, type)
	}
}
