/*
 * Room access to the history table: it inserts or overwrites by phone key, deletes given rows and
 * reads every row.
 */
package com.teltedor.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HistoryDao {
    /**
     * REPLACE makes inserting an existing phone overwrite that row's name.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetHistory(info: HistoryInfo)

    @Delete
    fun deleteHistory(users: List<HistoryInfo>)

    @Query("SELECT * FROM history_info")
    fun getAll(): MutableList<HistoryInfo>
}
