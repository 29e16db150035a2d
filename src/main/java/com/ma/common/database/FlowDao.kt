/*
 * Room data-access interface for FlowDB rows. It offers suspend insert, update and delete by
 * entity, lookups by id or status, status counts, and bulk deletion. Rows are matched by the id
 * column.
 */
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
     * Replaces any row with the same primary key and returns the row id written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(task: FlowDB): Long

    /**
     * Returns how many rows matched the entity's primary key and were updated, which is 0 if none.
     */
    @Update
    suspend fun update(task: FlowDB): Int

    @Delete
    suspend fun delete(task: FlowDB)

    /**
     * Room maps the count to Boolean: any non-zero count is true.
     */
    @Query("SELECT COUNT(1) FROM flowdb WHERE id = :id")
    suspend fun isAdded(id: Int): Boolean

    /**
     * This is a substring match on the stored status text, so any status whose stored form
     * contains UNACTIVE is excluded.
     */
    @Query("SELECT * FROM flowdb WHERE statusTask NOT LIKE '%UNACTIVE%'")
    suspend fun getAll(): List<FlowDB>

    @Query("SELECT * FROM flowdb WHERE id = :id")
    suspend fun getById(id: Int): FlowDB?

    @Query("SELECT * FROM flowdb WHERE statusTask = :statusTask")
    suspend fun getByStatus(statusTask: StatusTaskDB): List<FlowDB>

    @Query("SELECT COUNT(*) FROM flowdb WHERE statusTask = :statusTask")
    suspend fun getCountByStatus(statusTask: StatusTaskDB): Int

    /**
     * Deleting an id that does not exist does nothing.
     */
    @Query("DELETE FROM FlowDB WHERE id = :id")
    suspend fun deleteById(id: Int)

    /**
     * Removes every row but keeps the table.
     */
    @Query("DELETE FROM FlowDB")
    suspend fun drop()
}
