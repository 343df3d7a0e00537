/*
 * Declares the Room database: nine entity tables at schema version 3, with Converters for column
 * types. getDatabase hands out one shared instance per process. The companion builds that instance
 * lazily under double-checked locking on a volatile field, so the first caller's context is the
 * one used to build it. Upgrades from versions 1 and 2 drop and recreate the tables instead of
 * migrating them. The creation callback only logs.
 */
package com.quavitia.tools.file.share.data.room

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.AudioDao
import app.data.dao.ContactDao
import app.data.dao.DocumentDao
import app.data.dao.FolderDao
import app.data.dao.ImageDao
import app.data.dao.RecordDao
import app.data.dao.UserDao
import app.data.dao.VideoDao
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.ContactInfo
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.TransferRecord
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.util.log.logInfo

@Database(
    entities = [
        User::class, ContactInfo::class, DocumentInfo::class, AudioInfo::class,
        ImageInfo::class, VideoInfo::class, ApkInfo::class,
        FolderInfo::class, TransferRecord::class
    ],
    version = 3,
    exportSchema = false,
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun contactDao(): AudioDao
    abstract fun folderDao(): ContactDao
    abstract fun recordDao(): DocumentDao
    abstract fun transferDao(): FolderDao
    abstract fun settingDao(): ImageDao

    abstract fun cacheDao(): RecordDao

    abstract fun syncDao(): VideoDao

    companion object {
        /**
         * Volatile makes an instance assigned on one thread visible to the unlocked read in
         * getDatabase on every other thread.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null
        /**
         * File name Room opens, so changing it starts a fresh, empty database rather than reusing
         * the old file.
         */
        const val DATABASE_NAME = "share-ma-db"


        private fun buildDatabase(context: Context): AppDatabase {
            // Opening a version 1 or 2 file deletes all its tables and recreates them at version
            // 3, losing stored rows. A missing migration from any other version makes Room throw
            // instead.
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                DATABASE_NAME
            )
                .fallbackToDestructiveMigrationFrom(1, 2)
                .addCallback(OnCreateCallback(context))
                .build()
        }

        fun getDatabase(context: Context): AppDatabase {
            // The first null check skips the lock once built; the second, inside the lock, stops
            // two racing first callers from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        class OnCreateCallback(private val context: Context) : RoomDatabase.Callback() {
            @SuppressLint("Recycle")
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // The flag is fixed false, so this callback only logs on first creation and
                // inserts nothing.
                val loadMedia = false
                logInfo("AppDatabase onCreate $loadMedia")
            }
        }


    }
}
