/*
 * Room migrations that move the flow tables from schema 1 up to 6. Each migration adds one column.
 * Steps 2→3, 3→4 and 5→6 catch an SQLiteException from their ALTER, for example when the column
 * already exists. In that case they empty the table instead of failing the upgrade.
 */
@file:JvmName("AppDatabaseKt")

package com.ma.common.database

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The new column is nullable and has no default, so existing rows get NULL.
        database.execSQL("ALTER TABLE Flow ADD COLUMN location TEXT")
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE Flow ADD COLUMN countryCode TEXT")
        } catch (s: SQLiteException) {
            // The exception is swallowed and every Flow row is deleted. The column is not added on
            // this path.
            database.execSQL("DELETE FROM Flow")
        }
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // SQLite rejects adding a NOT NULL column without a non-null default, so DEFAULT 0
            // fills existing rows.
            database.execSQL("ALTER TABLE Flow ADD COLUMN useHelper INTEGER DEFAULT 0 NOT NULL")
        } catch (s: SQLiteException) {
            database.execSQL("DELETE FROM Flow")
        }
    }
}

val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // This step targets FlowDB, not Flow. SQLite matches table names case-insensitively, but
        // FlowDB and Flow are different names.
        try {
            database.execSQL("ALTER TABLE FlowDB ADD COLUMN locale TEXT DEFAULT NULL")
        } catch (s: SQLiteException) {
            database.execSQL("DELETE FROM FlowDB")
        }
    }
}
