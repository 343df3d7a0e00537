/*
 * Defines the app's Room database: seven entity classes at version 6, plus a chain of five
 * hand-written migrations that bring an existing database file from any version 1 through 5 up to
 * 6. Each migration either adds columns with ALTER TABLE or creates tables with CREATE TABLE IF
 * NOT EXISTS. Later steps alter tables that earlier steps create, so the steps must run in order.
 * getInstance lazily builds one shared database with every migration registered, and callers reach
 * the data through mediaDao.
 */
package com.fenvaro.photos.gallery.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenvaro.photos.gallery.data.bean.CacheImageItem
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.media.dao.MediaDao
import app.gallery.model.MediaEntity

/**
 * The version here must equal the end version of the last registered migration. A file already at
 * 6 opens without migrating, while a file at 2 runs 2→3, 3→4, 4→5 and 5→6 in turn. Room checks the
 * migrated tables against the tables it derives from these entity classes.
 */
@Database(
    entities = [ImageItem::class, VideoItem::class,FeaturedImageItem::class,FeaturedVideoItem::class, CacheImageItem::class, CacheVideoItem::class,MediaEntity::class],
    version = 6,
    exportSchema = true
)
abstract class AppMediaDatabase : RoomDatabase() {

    /**
     * Room generates the body of this accessor, and the DAO it returns works on the same database
     * instance that produced it.
     */
    abstract fun mediaDao(): MediaDao

    companion object {
        /**
         * Adds location text fields and a clickTimes counter to the two base tables, then creates
         * the Featured tables. The new tables already carry the location and click columns but not
         * label or the media date columns, which 2→3 and 4→5 add later. Room compares the final
         * tables with the entity classes, so the names, types and NOT NULL flags here have to line
         * up with those classes.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN address TEXT")
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN admin TEXT")
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN locality TEXT")
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN thoroughfare TEXT")
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN countryName TEXT")
                // SQLite refuses to add a NOT NULL column without a non-null default, so DEFAULT 0
                // is required, and every existing row reads 0 afterwards.
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN clickTimes INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN address TEXT")
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN admin TEXT")
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN locality TEXT")
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN thoroughfare TEXT")
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN countryName TEXT")
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN clickTimes INTEGER NOT NULL DEFAULT 0")

                // IF NOT EXISTS keeps this statement from failing when the table is already
                // present. In that case the existing table is left as it is, and its columns are
                // not checked here.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'FeaturedImageItem' " +
                        "('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "'datetaken' INTEGER NOT NULL," +
                        "'date_added' INTEGER NOT NULL," +
                        "'date_modified' INTEGER NOT NULL," +
                        "'title' TEXT," +
                        "'_display_name' TEXT," +
                        "'mime_type' TEXT," +
                        "'width' INTEGER NOT NULL," +
                        "'height' INTEGER NOT NULL," +
                        "'_size' INTEGER NOT NULL," +
                        "'_data' TEXT," +
                        "'bucket_id' INTEGER NOT NULL," +
                        "'bucket_display_name' TEXT," +
                        "'latitude' REAL NOT NULL," +
                        "'longitude' REAL NOT NULL," +
                        "'favorite' INTEGER NOT NULL," +
                        "'private' INTEGER NOT NULL," +
                        "'privatePath' TEXT," +
                        "'recycled' INTEGER NOT NULL," +
                        "'recycledDate' INTEGER NOT NULL," +
                        "'recycleBinPath' TEXT," +
                        "'address' TEXT," +
                        "'admin' TEXT," +
                        "'locality' TEXT," +
                        "'thoroughfare' TEXT," +
                        "'countryName' TEXT," +
                        "'clickTimes' INTEGER NOT NULL," +
                        "'orientation' INTEGER NOT NULL," +
                        "'featuredYear' TEXT)")

                // Uses the same layout as FeaturedImageItem, except that orientation is replaced
                // by duration and resolution.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'FeaturedVideoItem' (" +
                        "'_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "'datetaken' INTEGER NOT NULL," +
                        "'date_added' INTEGER NOT NULL," +
                        "'date_modified' INTEGER NOT NULL," +
                        "'title' TEXT," +
                        "'_display_name' TEXT," +
                        "'mime_type' TEXT," +
                        "'width' INTEGER NOT NULL," +
                        "'height' INTEGER NOT NULL," +
                        "'_size' INTEGER NOT NULL," +
                        "'_data' TEXT," +
                        "'bucket_id' INTEGER NOT NULL," +
                        "'bucket_display_name' TEXT," +
                        "'latitude' REAL NOT NULL," +
                        "'longitude' REAL NOT NULL," +
                        "'favorite' INTEGER NOT NULL," +
                        "'private' INTEGER NOT NULL," +
                        "'privatePath' TEXT," +
                        "'recycled' INTEGER NOT NULL," +
                        "'recycledDate' INTEGER NOT NULL," +
                        "'recycleBinPath' TEXT," +
                        "'address' TEXT," +
                        "'admin' TEXT," +
                        "'locality' TEXT," +
                        "'thoroughfare' TEXT," +
                        "'countryName' TEXT," +
                        "'clickTimes' INTEGER NOT NULL," +
                        "'duration' INTEGER NOT NULL," +
                        "'resolution' TEXT," +
                        "'featuredYear' TEXT)")
            }
        }

        /**
         * Adds a nullable label column to four tables, and existing rows get NULL. The two
         * Featured tables only exist after 1→2, so this step cannot run before that one.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN label TEXT")
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN label TEXT")
                database.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN label TEXT")
                database.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN label TEXT")
            }
        }

        /**
         * Creates the Cache tables with label already included, because they are created after 2→3
         * and no later step adds label to them. Their other columns mirror the Featured tables,
         * minus featuredYear.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS 'CacheImageItem' " +
                        "('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "'datetaken' INTEGER NOT NULL," +
                        "'date_added' INTEGER NOT NULL," +
                        "'date_modified' INTEGER NOT NULL," +
                        "'title' TEXT," +
                        "'_display_name' TEXT," +
                        "'mime_type' TEXT," +
                        "'width' INTEGER NOT NULL," +
                        "'height' INTEGER NOT NULL," +
                        "'_size' INTEGER NOT NULL," +
                        "'_data' TEXT," +
                        "'bucket_id' INTEGER NOT NULL," +
                        "'bucket_display_name' TEXT," +
                        "'latitude' REAL NOT NULL," +
                        "'longitude' REAL NOT NULL," +
                        "'favorite' INTEGER NOT NULL," +
                        "'private' INTEGER NOT NULL," +
                        "'privatePath' TEXT," +
                        "'recycled' INTEGER NOT NULL," +
                        "'recycledDate' INTEGER NOT NULL," +
                        "'recycleBinPath' TEXT," +
                        "'address' TEXT," +
                        "'admin' TEXT," +
                        "'locality' TEXT," +
                        "'thoroughfare' TEXT," +
                        "'countryName' TEXT," +
                        "'clickTimes' INTEGER NOT NULL," +
                        "'orientation' INTEGER NOT NULL," +
                        "'label' TEXT)")

                // This is the video counterpart, with duration and resolution in place of
                // orientation.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'CacheVideoItem' (" +
                        "'_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "'datetaken' INTEGER NOT NULL," +
                        "'date_added' INTEGER NOT NULL," +
                        "'date_modified' INTEGER NOT NULL," +
                        "'title' TEXT," +
                        "'_display_name' TEXT," +
                        "'mime_type' TEXT," +
                        "'width' INTEGER NOT NULL," +
                        "'height' INTEGER NOT NULL," +
                        "'_size' INTEGER NOT NULL," +
                        "'_data' TEXT," +
                        "'bucket_id' INTEGER NOT NULL," +
                        "'bucket_display_name' TEXT," +
                        "'latitude' REAL NOT NULL," +
                        "'longitude' REAL NOT NULL," +
                        "'favorite' INTEGER NOT NULL," +
                        "'private' INTEGER NOT NULL," +
                        "'privatePath' TEXT," +
                        "'recycled' INTEGER NOT NULL," +
                        "'recycledDate' INTEGER NOT NULL," +
                        "'recycleBinPath' TEXT," +
                        "'address' TEXT," +
                        "'admin' TEXT," +
                        "'locality' TEXT," +
                        "'thoroughfare' TEXT," +
                        "'countryName' TEXT," +
                        "'clickTimes' INTEGER NOT NULL," +
                        "'duration' INTEGER NOT NULL," +
                        "'resolution' TEXT," +
                        "'label' TEXT)")

            }
        }

        /**
         * Adds four nullable date-part text columns to all six media tables. The Cache tables must
         * already exist from 3→4; otherwise ALTER TABLE fails with no such table and the upgrade
         * fails.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaYear TEXT")
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaMonth TEXT")
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaDay TEXT")
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaTimelineMonth TEXT")
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaYear TEXT")
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaMonth TEXT")
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaDay TEXT")
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaTimelineMonth TEXT")

                database.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaYear TEXT")
                database.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaMonth TEXT")
                database.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaDay TEXT")
                database.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaTimelineMonth TEXT")
                database.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaYear TEXT")
                database.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaMonth TEXT")
                database.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaDay TEXT")
                database.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaTimelineMonth TEXT")

                database.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaYear TEXT")
                database.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaMonth TEXT")
                database.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaDay TEXT")
                database.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaTimelineMonth TEXT")
                database.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaYear TEXT")
                database.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaMonth TEXT")
                database.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaDay TEXT")
                database.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaTimelineMonth TEXT")
            }
        }

        /**
         * Creates TopAlbum keyed by bucket_id, so it holds at most one row per bucket. Without
         * AUTOINCREMENT the key is whatever value the insert supplies, and both bucket_id and
         * add_time fall back to 0 when omitted.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS 'TopAlbum' " +
                        "('bucket_id' INTEGER PRIMARY KEY NOT NULL DEFAULT 0," +
                        "'_data' TEXT," +
                        "'add_time' INTEGER NOT NULL DEFAULT 0)")
            }
        }

        /*
        * Shared instance, built once under the class lock
        */
        @Volatile
        private var instance: AppMediaDatabase? = null
        /**
         * Returns the one shared database, built on the first call. Room is built with the context
         * given on that first call; contexts passed later are ignored because the cached instance
         * is returned.
         */
        fun getInstance(context: Context): AppMediaDatabase {
            // Reading the volatile field once into a local lets the fast path return without
            // taking the lock and without a second read that could see a different value.
            val tempInstance = instance
            if (null != tempInstance) {
                return tempInstance
            } else synchronized(AppMediaDatabase::class.java) {
                // The field is checked again inside the lock because two threads may both see null
                // above. Only the first thread to enter builds the database, and the second
                // returns that same object.
                if (instance == null) {
                    // The file name stays the same across versions, which is what lets Room find
                    // the old file and run the migrations on it. No fallback is set, so a file
                    // whose version has no path to 6 makes Room throw instead of wiping data.
                    // Migrations run when the database is first opened, not during build.
                    instance = Room.databaseBuilder(
                        context,
                        AppMediaDatabase::class.java,
                        "cgallery-db"
                    )
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .addMigrations(MIGRATION_5_6)
                        .build()
                }
                // The non-null assertion holds because the block above either found or assigned a
                // value while holding the lock.
                return instance!!
            }
        }
    }
}
