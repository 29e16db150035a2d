package com.ma.common.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ma.common.database.model.FlowDB
import com.ma.common.database.model.StatusTaskDB

@Dao
interface FlowDao {

    /**
     * REPLACE deletes any row with the same key and inserts this one. The result is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(task: FlowDB): Long

    @Update
    suspend fun update(task: FlowDB): Int

    @Delete
    suspend fun delete(task: FlowDB)

    @Query("SELECT EXISTS (SELECT 1 FROM Flow WHERE url = :id)")
    suspend fun isAdded(id: Int): Boolean

    @Query("SELECT * FROM Flow")
    suspend fun getAll(): List<FlowDB>

    @Query("SELECT * FROM Flow WHERE url = :id")
    suspend fun getById(id: Int): FlowDB

    /**
     * statusTask is bound through SubtaskStatusConverter, so it matches the stored JSON text.
     */
    @Query("SELECT * FROM Flow WHERE status = :statusTask")
    suspend fun getByStatus(statusTask: StatusTaskDB): List<FlowDB>

    /**
     * COUNT(*) gives 0, not null, when nothing matches.
     */
    @Query("SELECT COUNT(*) FROM Flow WHERE status = :statusTask")
    suspend fun getCountByStatus(statusTask: StatusTaskDB): Int

    @Query("DELETE FROM Flow WHERE url = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM Flow")
    suspend fun drop()
}
