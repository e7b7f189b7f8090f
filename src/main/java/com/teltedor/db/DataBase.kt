/*
 * Room database for the history table, served as one lazily built shared instance that allows
 * queries on the main thread.
 */
package com.teltedor.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import java.lang.ref.WeakReference

@Database(entities = [HistoryInfo::class], version = 1, exportSchema = false)
abstract class DataBase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao

    companion object {
        lateinit var context: WeakReference<Context>

        // Built on first access from the context handed to the latest getInstance call
        private val INSTANCE by lazy {
            Room.databaseBuilder(
                context.get()!!.applicationContext,
                DataBase::class.java, "history.db"
            ).allowMainThreadQueries().build()
        }

        fun getInstance(context: Context): DataBase {
            // This must be set before INSTANCE is first read, because the lazy builder
            // dereferences it with !!; later calls replace it but never rebuild the database.
            this.context = WeakReference(context)
            return INSTANCE
        }
    }
}
