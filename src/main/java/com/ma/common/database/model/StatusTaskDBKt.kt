/*
 * Converts a status name to StatusTaskDB by exact, case-sensitive match and throws
 * IllegalArgumentException for any other string, such as "active".
 */
@file:JvmName("StatusTaskDBKt")

package com.ma.common.database.model

fun parseStatusDB(status: String): StatusTaskDB {
    return when(status) {
        "UNACTIVE" -> StatusTaskDB.UNACTIVE
        "COMPLETED" -> StatusTaskDB.COMPLETED
        "ACTIVE" -> StatusTaskDB.ACTIVE
        "FAILED" -> StatusTaskDB.FAILED
        else -> throw IllegalArgumentException("Невозможно распарсить статус для базы данных")
    }
}
