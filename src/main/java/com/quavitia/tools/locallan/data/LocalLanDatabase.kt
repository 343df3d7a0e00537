/*
 * Room database holding only the ConnectInfo table, using Converters for Calendar fields and
 * exposing its DAO. getDatabase lazily builds one shared instance per process, backed by the file
 * "local_lan-db".
 */
package com.quavitia.tools.locallan.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * The Room database for this app
 */
@Database(entities = [ConnectInfo::class], exportSchema = false, version = 1)
@TypeConverters(Converters::class)
abstract class LocalLanDatabase : RoomDatabase() {

    abstract fun getLocalLanDao(): ConnectInfoDao

    companion object {
        // For Singleton instantiation
        @Volatile private var instance: LocalLanDatabase? = null

        fun getDatabase(context: Context): LocalLanDatabase {
            // The volatile read skips the lock once the database is built. The second check inside
            // synchronized stops two threads that both saw null from each building a database.
            return instance ?: synchronized(this) {
                instance
                    ?: buildDatabase(context.applicationContext).also { instance = it }
            }
        }

        /**
         * Builds with the application context, so the singleton keeps no reference to a
         * shorter-lived context.
         */
        private fun buildDatabase(context: Context): LocalLanDatabase {
            return Room.databaseBuilder(context.applicationContext, LocalLanDatabase::class.java,
                    "local_lan-db")
                    .addCallback(object : Callback() {
                    })
                    .build()
        }
    }
}
