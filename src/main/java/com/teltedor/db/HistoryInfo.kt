/*
 * Room row for history_info, keyed by phone, so each phone is stored once.
 */
package com.teltedor.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_info")
class HistoryInfo(
    @PrimaryKey var phone: String,
    var name: String?
) {

}
