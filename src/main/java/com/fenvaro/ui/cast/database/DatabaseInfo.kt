/*
 * Declares a Room database at schema version 1 that holds only MediaEntity rows and is reached
 * through mediaDao.
 */
package com.fenvaro.ui.cast.database

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.MediaDao
import entity.MediaEntity

@Database(entities = [MediaEntity::class], version = 1, exportSchema = false)
abstract class DatabaseInfo : RoomDatabase() {

    abstract fun mediaDao(): MediaDao

}
