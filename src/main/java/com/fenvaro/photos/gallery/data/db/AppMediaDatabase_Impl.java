/*
 * Defines the media database for Room: it builds the SQLite open helper whose delegate creates,
 * drops, validates and opens seven tables, and it hands out one lazily built MediaDao. Six tables
 * hold media items and share a common column set, and the seventh is TopAlbum. On a new file,
 * RoomOpenHelper calls createAllTables. On every open it runs onValidateSchema and then onOpen,
 * which records the live connection and starts the invalidation tracker before user callbacks run.
 * clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema
 * each name the same seven tables, so a table change must touch all of them and the identity hash
 * together.
 */
package com.fenvaro.photos.gallery.data.db;

import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.media.dao.MediaDao;
import app.media.dao.MediaDaoImpl;

import sqlutil.SqlExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete RoomDatabase subclass that answers the framework's requests for the open helper,
 * invalidation tracker, DAO and migration metadata; all schema knowledge lives in the strings and
 * column maps below.
 */
public final class AppMediaDatabase_Impl extends AppMediaDatabase {
    /**
     * Holds the DAO once built. It is volatile so a thread taking the unlocked fast path in
     * mediaDao() sees a fully constructed object that another thread published from inside the
     * synchronized block.
     */
    public volatile MediaDao mediaDao;

    /**
     * Double-checked lazy creation: the first caller builds one MediaDaoImpl bound to this
     * database, and later callers get that same object without locking. For example, if threads A
     * and B both see null, A enters the lock and builds the DAO. B then enters, finds it set and
     * returns A's instance, so only one DAO ever exists per database.
     */
    @Override
    public MediaDao mediaDao() {
        MediaDao mediaDao;
        // Fast path with no lock. Nothing in this class resets the field, so once it is non-null
        // it stays valid.
        if (this.mediaDao != null) {
            return this.mediaDao;
        }
        synchronized (this) {
            // Re-check under the lock, because another thread may have stored a DAO between the
            // unlocked check and entering synchronized. Without this second check, two DAO
            // instances could be created and one of them overwritten.
            if (this.mediaDao == null) {
                this.mediaDao = new MediaDaoImpl(this);
            }
            // Copied into the local while still holding the lock, so the value returned is exactly
            // the one this block saw or set.
            mediaDao = this.mediaDao;
        }
        return mediaDao;
    }

    /**
     * Deletes every row from all seven tables but keeps the schema, then checkpoints and compacts
     * the file so the freed space is returned to the file system.
     */
    @Override
    public void clearAllTables() {
        // Room's guard against running this blocking work on the main thread; it throws there
        // unless the database was configured to allow main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase supportDatabaseWritableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // One transaction makes the seven deletes all-or-nothing. If, say, the CacheImageItem
            // delete throws, setTransactionSuccessful is skipped and the earlier deletes from
            // ImageItem through FeaturedVideoItem are rolled back in the finally block.
            beginTransaction();
            // Delete order is free, because no table declares foreign keys; every TableInfo in
            // onValidateSchema has an empty foreign-key set.
            supportDatabaseWritableDatabase.execSQL("DELETE FROM `ImageItem`");
            supportDatabaseWritableDatabase.execSQL("DELETE FROM `VideoItem`");
            supportDatabaseWritableDatabase.execSQL("DELETE FROM `FeaturedImageItem`");
            supportDatabaseWritableDatabase.execSQL("DELETE FROM `FeaturedVideoItem`");
            supportDatabaseWritableDatabase.execSQL("DELETE FROM `CacheImageItem`");
            supportDatabaseWritableDatabase.execSQL("DELETE FROM `CacheVideoItem`");
            supportDatabaseWritableDatabase.execSQL("DELETE FROM `TopAlbum`");
            setTransactionSuccessful();
        } finally {
            // Runs even when a delete fails, so the transaction is never left open; without
            // setTransactionSuccessful it rolls back.
            endTransaction();
            // A full WAL checkpoint copies the committed deletes from the write-ahead log into the
            // main file before VACUUM rebuilds it. The cursor is closed at once, because only the
            // side effect is wanted.
            supportDatabaseWritableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When this method runs within a caller's
            // outer transaction, the connection is still in one after endTransaction, so
            // compaction is skipped and only the deletes and checkpoint take effect.
            if (!supportDatabaseWritableDatabase.inTransaction()) {
                supportDatabaseWritableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Registers the seven tables whose changes observers can watch. The first empty map means no
     * shadow tables and the second means no views, so each name maps only to itself.
     */
    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem", "CacheImageItem", "CacheVideoItem", "TopAlbum");
    }

    /**
     * Builds the platform open helper through the configured factory, using the file name from
     * config. It installs a RoomOpenHelper whose delegate creates, migrates, validates and opens
     * the schema. The two trailing strings are the identity hashes RoomOpenHelper compares with
     * the value stored in room_master_table when the file is opened.
     */
    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Delegate(6) declares schema version 6. A file stored at a lower version is brought up
        // through migrations before validation runs.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
            // Called for a brand-new file: all seven tables plus room_master_table are created
            // from fixed statements handed to SqlExecutor.execAll. IF NOT EXISTS lets a repeated
            // call pass over tables already present. Each column list here must match the matching
            // map in onValidateSchema exactly, or the next open fails validation.
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase supportDatabase) {
                // Image tables add orientation, video tables add duration and resolution, and the
                // two Featured tables also add featuredYear. Every other column is shared, and _id
                // is the only primary key in each table.
                SqlExecutor.execAll(supportDatabase, "CREATE TABLE IF NOT EXISTS `ImageItem` (`orientation` INTEGER NOT NULL, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))", "CREATE TABLE IF NOT EXISTS `VideoItem` (`duration` INTEGER NOT NULL, `resolution` TEXT, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))", "CREATE TABLE IF NOT EXISTS `FeaturedImageItem` (`featuredYear` TEXT, `orientation` INTEGER NOT NULL, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))", "CREATE TABLE IF NOT EXISTS `FeaturedVideoItem` (`featuredYear` TEXT, `duration` INTEGER NOT NULL, `resolution` TEXT, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))");
                // TopAlbum is keyed by bucket_id, so each bucket has at most one row there.
                // room_master_table holds the schema identity that RoomOpenHelper checks on open.
                SqlExecutor.execAll(supportDatabase, "CREATE TABLE IF NOT EXISTS `CacheImageItem` (`orientation` INTEGER NOT NULL, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))", "CREATE TABLE IF NOT EXISTS `CacheVideoItem` (`duration` INTEGER NOT NULL, `resolution` TEXT, `_id` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `label` TEXT, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT, PRIMARY KEY(`_id`))", "CREATE TABLE IF NOT EXISTS `TopAlbum` (`bucket_id` INTEGER NOT NULL, `_data` TEXT, `add_time` INTEGER NOT NULL, PRIMARY KEY(`bucket_id`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity into one row with a fixed id; INSERT OR REPLACE overwrites
                // that row rather than adding a second. The hash must equal the first hash passed
                // to RoomOpenHelper, or opening the file later fails the identity check.
                supportDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16b32a00c6b6d37bed576c82285cd8d5')");
            }

            // Drops the seven data tables, leaving room_master_table, whose single row
            // createAllTables later overwrites. Then it tells each registered callback about the
            // destructive migration.
            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase supportDatabase) {
                // The first four drops go through SqlExecutor.execAll and the last three through
                // execSQL. Together they must cover every table in createAllTables, so that no
                // stale table survives a destructive rebuild.
                SqlExecutor.execAll(supportDatabase, "DROP TABLE IF EXISTS `ImageItem`", "DROP TABLE IF EXISTS `VideoItem`", "DROP TABLE IF EXISTS `FeaturedImageItem`", "DROP TABLE IF EXISTS `FeaturedVideoItem`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `CacheImageItem`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `CacheVideoItem`");
                supportDatabase.execSQL("DROP TABLE IF EXISTS `TopAlbum`");
                // mCallbacks is null when no callbacks were registered, hence the null check
                // before iterating.
                List<? extends RoomDatabase.Callback> list = AppMediaDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        // Callbacks hear of the loss only after all tables are gone, in list
                        // order.
                        it.next().onDestructiveMigration(supportDatabase);
                    }
                }
            }

            // Only forwards the creation event to registered callbacks, in list order. The tables
            // themselves are built earlier in createAllTables.
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase supportDatabase) {
                List<? extends RoomDatabase.Callback> list = AppMediaDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onCreate(supportDatabase);
                    }
                }
            }

            // Runs on every open once validation has passed. It wires the connection into the
            // database object, then notifies callbacks.
            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase supportDatabase) {
                // Records the live connection first, so RoomDatabase operations used by the
                // tracker and the callbacks act on this connection.
                AppMediaDatabase_Impl.this.mDatabase = supportDatabase;
                // Sets up change tracking on this connection before any callback runs, so the
                // tracker is ready by the time callbacks touch the tables.
                AppMediaDatabase_Impl.this.internalInitInvalidationTracker(supportDatabase);
                List<? extends RoomDatabase.Callback> list = AppMediaDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        // Each callback receives the same opened connection, in registration
                        // order.
                        it.next().onOpen(supportDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase supportDatabase) {
            }

            // Before migrations run, removes any full-text-search sync triggers so they cannot
            // fire while tables are being altered.
            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase supportDatabase) {
                DBUtil.dropFtsSyncTriggers(supportDatabase);
            }

            // Checks each table's real layout, read from SQLite by TableInfo.read, against an
            // expected layout built here, in the order ImageItem, VideoItem, FeaturedImageItem,
            // FeaturedVideoItem, CacheImageItem, CacheVideoItem, TopAlbum. It returns a failed
            // result at the first mismatch, so later tables are not checked. For example, if a
            // stored ImageItem lacks mediaTimelineMonth, it has 32 columns against 33 expected,
            // equals fails, and the result carries both listings.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportDatabase) {
                // Expected ImageItem columns; the capacity of 33 equals its column count. Each
                // Column gives the name, SQL type, NOT NULL flag and primary-key position, where 0
                // means the column is not part of the key, followed by no default value.
                HashMap hashMap = new HashMap(33);
                hashMap.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                // Key position 1 marks _id as the first and only key column, matching PRIMARY
                // KEY(`_id`) in createAllTables.
                hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                // These MediaStore constants resolve to _display_name, date_added and
                // date_modified, the same names used in the CREATE statements. Any other key here
                // would not match and validation would fail.
                hashMap.put(MediaStore.MediaColumns.DISPLAY_NAME, new TableInfo.Column(MediaStore.MediaColumns.DISPLAY_NAME, "TEXT", false, 0, null, 1));
                hashMap.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
                hashMap.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap.put("_size", new TableInfo.Column("_size", "INTEGER", true, 0, null, 1));
                hashMap.put("_data", new TableInfo.Column("_data", "TEXT", false, 0, null, 1));
                hashMap.put("bucket_id", new TableInfo.Column("bucket_id", "INTEGER", true, 0, null, 1));
                hashMap.put("bucket_display_name", new TableInfo.Column("bucket_display_name", "TEXT", false, 0, null, 1));
                // REAL NOT NULL must match the stored affinity; storing latitude and longitude as
                // TEXT in the file would fail this comparison.
                hashMap.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                hashMap.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                hashMap.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                hashMap.put("private", new TableInfo.Column("private", "INTEGER", true, 0, null, 1));
                hashMap.put("privatePath", new TableInfo.Column("privatePath", "TEXT", false, 0, null, 1));
                hashMap.put("recycled", new TableInfo.Column("recycled", "INTEGER", true, 0, null, 1));
                hashMap.put("recycledDate", new TableInfo.Column("recycledDate", "INTEGER", true, 0, null, 1));
                hashMap.put("recycleBinPath", new TableInfo.Column("recycleBinPath", "TEXT", false, 0, null, 1));
                hashMap.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap.put("admin", new TableInfo.Column("admin", "TEXT", false, 0, null, 1));
                hashMap.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, 1));
                hashMap.put("thoroughfare", new TableInfo.Column("thoroughfare", "TEXT", false, 0, null, 1));
                hashMap.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                hashMap.put("clickTimes", new TableInfo.Column("clickTimes", "INTEGER", true, 0, null, 1));
                hashMap.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                hashMap.put("datetaken", new TableInfo.Column("datetaken", "INTEGER", true, 0, null, 1));
                hashMap.put(MediaStore.MediaColumns.DATE_ADDED, new TableInfo.Column(MediaStore.MediaColumns.DATE_ADDED, "INTEGER", true, 0, null, 1));
                hashMap.put(MediaStore.MediaColumns.DATE_MODIFIED, new TableInfo.Column(MediaStore.MediaColumns.DATE_MODIFIED, "INTEGER", true, 0, null, 1));
                hashMap.put("mediaYear", new TableInfo.Column("mediaYear", "TEXT", false, 0, null, 1));
                hashMap.put("mediaMonth", new TableInfo.Column("mediaMonth", "TEXT", false, 0, null, 1));
                hashMap.put("mediaDay", new TableInfo.Column("mediaDay", "TEXT", false, 0, null, 1));
                hashMap.put("mediaTimelineMonth", new TableInfo.Column("mediaTimelineMonth", "TEXT", false, 0, null, 1));
                // Empty index and foreign-key sets, because the CREATE statements declare neither.
                // An index added to the file by other SQL would make equals fail.
                TableInfo tableInfo = new TableInfo("ImageItem", hashMap, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(supportDatabase, "ImageItem");
                // TableInfo equality compares the name, columns, foreign keys and indices. A false
                // result here returns at once, and RoomOpenHelper reports the message instead of
                // opening.
                if (!tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImageItem(com.fenvaro.photos.gallery.data.bean.ImageItem).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                // VideoItem swaps orientation for duration and resolution, giving 34 columns; the
                // rest mirror ImageItem.
                HashMap hashMap2 = new HashMap(34);
                hashMap2.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap2.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
                hashMap2.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap2.put(MediaStore.MediaColumns.DISPLAY_NAME, new TableInfo.Column(MediaStore.MediaColumns.DISPLAY_NAME, "TEXT", false, 0, null, 1));
                hashMap2.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
                hashMap2.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap2.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap2.put("_size", new TableInfo.Column("_size", "INTEGER", true, 0, null, 1));
                hashMap2.put("_data", new TableInfo.Column("_data", "TEXT", false, 0, null, 1));
                hashMap2.put("bucket_id", new TableInfo.Column("bucket_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("bucket_display_name", new TableInfo.Column("bucket_display_name", "TEXT", false, 0, null, 1));
                hashMap2.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                hashMap2.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                hashMap2.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                hashMap2.put("private", new TableInfo.Column("private", "INTEGER", true, 0, null, 1));
                hashMap2.put("privatePath", new TableInfo.Column("privatePath", "TEXT", false, 0, null, 1));
                hashMap2.put("recycled", new TableInfo.Column("recycled", "INTEGER", true, 0, null, 1));
                hashMap2.put("recycledDate", new TableInfo.Column("recycledDate", "INTEGER", true, 0, null, 1));
                hashMap2.put("recycleBinPath", new TableInfo.Column("recycleBinPath", "TEXT", false, 0, null, 1));
                hashMap2.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap2.put("admin", new TableInfo.Column("admin", "TEXT", false, 0, null, 1));
                hashMap2.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, 1));
                hashMap2.put("thoroughfare", new TableInfo.Column("thoroughfare", "TEXT", false, 0, null, 1));
                hashMap2.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                hashMap2.put("clickTimes", new TableInfo.Column("clickTimes", "INTEGER", true, 0, null, 1));
                hashMap2.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                hashMap2.put("datetaken", new TableInfo.Column("datetaken", "INTEGER", true, 0, null, 1));
                hashMap2.put(MediaStore.MediaColumns.DATE_ADDED, new TableInfo.Column(MediaStore.MediaColumns.DATE_ADDED, "INTEGER", true, 0, null, 1));
                hashMap2.put(MediaStore.MediaColumns.DATE_MODIFIED, new TableInfo.Column(MediaStore.MediaColumns.DATE_MODIFIED, "INTEGER", true, 0, null, 1));
                hashMap2.put("mediaYear", new TableInfo.Column("mediaYear", "TEXT", false, 0, null, 1));
                hashMap2.put("mediaMonth", new TableInfo.Column("mediaMonth", "TEXT", false, 0, null, 1));
                hashMap2.put("mediaDay", new TableInfo.Column("mediaDay", "TEXT", false, 0, null, 1));
                hashMap2.put("mediaTimelineMonth", new TableInfo.Column("mediaTimelineMonth", "TEXT", false, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("VideoItem", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead2 = TableInfo.read(supportDatabase, "VideoItem");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(false, "VideoItem(com.fenvaro.photos.gallery.data.bean.VideoItem).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                // FeaturedImageItem is the ImageItem layout plus featuredYear: 33 + 1 = 34
                // columns.
                HashMap hashMap3 = new HashMap(34);
                hashMap3.put("featuredYear", new TableInfo.Column("featuredYear", "TEXT", false, 0, null, 1));
                hashMap3.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                hashMap3.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap3.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap3.put(MediaStore.MediaColumns.DISPLAY_NAME, new TableInfo.Column(MediaStore.MediaColumns.DISPLAY_NAME, "TEXT", false, 0, null, 1));
                hashMap3.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
                hashMap3.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap3.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap3.put("_size", new TableInfo.Column("_size", "INTEGER", true, 0, null, 1));
                hashMap3.put("_data", new TableInfo.Column("_data", "TEXT", false, 0, null, 1));
                hashMap3.put("bucket_id", new TableInfo.Column("bucket_id", "INTEGER", true, 0, null, 1));
                hashMap3.put("bucket_display_name", new TableInfo.Column("bucket_display_name", "TEXT", false, 0, null, 1));
                hashMap3.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                hashMap3.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                hashMap3.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                hashMap3.put("private", new TableInfo.Column("private", "INTEGER", true, 0, null, 1));
                hashMap3.put("privatePath", new TableInfo.Column("privatePath", "TEXT", false, 0, null, 1));
                hashMap3.put("recycled", new TableInfo.Column("recycled", "INTEGER", true, 0, null, 1));
                hashMap3.put("recycledDate", new TableInfo.Column("recycledDate", "INTEGER", true, 0, null, 1));
                hashMap3.put("recycleBinPath", new TableInfo.Column("recycleBinPath", "TEXT", false, 0, null, 1));
                hashMap3.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap3.put("admin", new TableInfo.Column("admin", "TEXT", false, 0, null, 1));
                hashMap3.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, 1));
                hashMap3.put("thoroughfare", new TableInfo.Column("thoroughfare", "TEXT", false, 0, null, 1));
                hashMap3.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                hashMap3.put("clickTimes", new TableInfo.Column("clickTimes", "INTEGER", true, 0, null, 1));
                hashMap3.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                hashMap3.put("datetaken", new TableInfo.Column("datetaken", "INTEGER", true, 0, null, 1));
                hashMap3.put(MediaStore.MediaColumns.DATE_ADDED, new TableInfo.Column(MediaStore.MediaColumns.DATE_ADDED, "INTEGER", true, 0, null, 1));
                hashMap3.put(MediaStore.MediaColumns.DATE_MODIFIED, new TableInfo.Column(MediaStore.MediaColumns.DATE_MODIFIED, "INTEGER", true, 0, null, 1));
                hashMap3.put("mediaYear", new TableInfo.Column("mediaYear", "TEXT", false, 0, null, 1));
                hashMap3.put("mediaMonth", new TableInfo.Column("mediaMonth", "TEXT", false, 0, null, 1));
                hashMap3.put("mediaDay", new TableInfo.Column("mediaDay", "TEXT", false, 0, null, 1));
                hashMap3.put("mediaTimelineMonth", new TableInfo.Column("mediaTimelineMonth", "TEXT", false, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("FeaturedImageItem", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead3 = TableInfo.read(supportDatabase, "FeaturedImageItem");
                if (!tableInfo3.equals(tableInfoRead3)) {
                    return new RoomOpenHelper.ValidationResult(false, "FeaturedImageItem(com.fenvaro.photos.gallery.data.bean.FeaturedImageItem).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
                }
                // FeaturedVideoItem is the VideoItem layout plus featuredYear: 34 + 1 = 35
                // columns.
                HashMap hashMap4 = new HashMap(35);
                hashMap4.put("featuredYear", new TableInfo.Column("featuredYear", "TEXT", false, 0, null, 1));
                hashMap4.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap4.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
                hashMap4.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap4.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap4.put(MediaStore.MediaColumns.DISPLAY_NAME, new TableInfo.Column(MediaStore.MediaColumns.DISPLAY_NAME, "TEXT", false, 0, null, 1));
                hashMap4.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
                hashMap4.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap4.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap4.put("_size", new TableInfo.Column("_size", "INTEGER", true, 0, null, 1));
                hashMap4.put("_data", new TableInfo.Column("_data", "TEXT", false, 0, null, 1));
                hashMap4.put("bucket_id", new TableInfo.Column("bucket_id", "INTEGER", true, 0, null, 1));
                hashMap4.put("bucket_display_name", new TableInfo.Column("bucket_display_name", "TEXT", false, 0, null, 1));
                hashMap4.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                hashMap4.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                hashMap4.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                hashMap4.put("private", new TableInfo.Column("private", "INTEGER", true, 0, null, 1));
                hashMap4.put("privatePath", new TableInfo.Column("privatePath", "TEXT", false, 0, null, 1));
                hashMap4.put("recycled", new TableInfo.Column("recycled", "INTEGER", true, 0, null, 1));
                hashMap4.put("recycledDate", new TableInfo.Column("recycledDate", "INTEGER", true, 0, null, 1));
                hashMap4.put("recycleBinPath", new TableInfo.Column("recycleBinPath", "TEXT", false, 0, null, 1));
                hashMap4.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap4.put("admin", new TableInfo.Column("admin", "TEXT", false, 0, null, 1));
                hashMap4.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, 1));
                hashMap4.put("thoroughfare", new TableInfo.Column("thoroughfare", "TEXT", false, 0, null, 1));
                hashMap4.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                hashMap4.put("clickTimes", new TableInfo.Column("clickTimes", "INTEGER", true, 0, null, 1));
                hashMap4.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                hashMap4.put("datetaken", new TableInfo.Column("datetaken", "INTEGER", true, 0, null, 1));
                hashMap4.put(MediaStore.MediaColumns.DATE_ADDED, new TableInfo.Column(MediaStore.MediaColumns.DATE_ADDED, "INTEGER", true, 0, null, 1));
                hashMap4.put(MediaStore.MediaColumns.DATE_MODIFIED, new TableInfo.Column(MediaStore.MediaColumns.DATE_MODIFIED, "INTEGER", true, 0, null, 1));
                hashMap4.put("mediaYear", new TableInfo.Column("mediaYear", "TEXT", false, 0, null, 1));
                hashMap4.put("mediaMonth", new TableInfo.Column("mediaMonth", "TEXT", false, 0, null, 1));
                hashMap4.put("mediaDay", new TableInfo.Column("mediaDay", "TEXT", false, 0, null, 1));
                hashMap4.put("mediaTimelineMonth", new TableInfo.Column("mediaTimelineMonth", "TEXT", false, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("FeaturedVideoItem", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead4 = TableInfo.read(supportDatabase, "FeaturedVideoItem");
                if (!tableInfo4.equals(tableInfoRead4)) {
                    return new RoomOpenHelper.ValidationResult(false, "FeaturedVideoItem(com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
                }
                // CacheImageItem repeats ImageItem's 33 columns exactly; only the table name
                // differs.
                HashMap hashMap5 = new HashMap(33);
                hashMap5.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0, null, 1));
                hashMap5.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap5.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap5.put(MediaStore.MediaColumns.DISPLAY_NAME, new TableInfo.Column(MediaStore.MediaColumns.DISPLAY_NAME, "TEXT", false, 0, null, 1));
                hashMap5.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
                hashMap5.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap5.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap5.put("_size", new TableInfo.Column("_size", "INTEGER", true, 0, null, 1));
                hashMap5.put("_data", new TableInfo.Column("_data", "TEXT", false, 0, null, 1));
                hashMap5.put("bucket_id", new TableInfo.Column("bucket_id", "INTEGER", true, 0, null, 1));
                hashMap5.put("bucket_display_name", new TableInfo.Column("bucket_display_name", "TEXT", false, 0, null, 1));
                hashMap5.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                hashMap5.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                hashMap5.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                hashMap5.put("private", new TableInfo.Column("private", "INTEGER", true, 0, null, 1));
                hashMap5.put("privatePath", new TableInfo.Column("privatePath", "TEXT", false, 0, null, 1));
                hashMap5.put("recycled", new TableInfo.Column("recycled", "INTEGER", true, 0, null, 1));
                hashMap5.put("recycledDate", new TableInfo.Column("recycledDate", "INTEGER", true, 0, null, 1));
                hashMap5.put("recycleBinPath", new TableInfo.Column("recycleBinPath", "TEXT", false, 0, null, 1));
                hashMap5.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap5.put("admin", new TableInfo.Column("admin", "TEXT", false, 0, null, 1));
                hashMap5.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, 1));
                hashMap5.put("thoroughfare", new TableInfo.Column("thoroughfare", "TEXT", false, 0, null, 1));
                hashMap5.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                hashMap5.put("clickTimes", new TableInfo.Column("clickTimes", "INTEGER", true, 0, null, 1));
                hashMap5.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                hashMap5.put("datetaken", new TableInfo.Column("datetaken", "INTEGER", true, 0, null, 1));
                hashMap5.put(MediaStore.MediaColumns.DATE_ADDED, new TableInfo.Column(MediaStore.MediaColumns.DATE_ADDED, "INTEGER", true, 0, null, 1));
                hashMap5.put(MediaStore.MediaColumns.DATE_MODIFIED, new TableInfo.Column(MediaStore.MediaColumns.DATE_MODIFIED, "INTEGER", true, 0, null, 1));
                hashMap5.put("mediaYear", new TableInfo.Column("mediaYear", "TEXT", false, 0, null, 1));
                hashMap5.put("mediaMonth", new TableInfo.Column("mediaMonth", "TEXT", false, 0, null, 1));
                hashMap5.put("mediaDay", new TableInfo.Column("mediaDay", "TEXT", false, 0, null, 1));
                hashMap5.put("mediaTimelineMonth", new TableInfo.Column("mediaTimelineMonth", "TEXT", false, 0, null, 1));
                TableInfo tableInfo5 = new TableInfo("CacheImageItem", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead5 = TableInfo.read(supportDatabase, "CacheImageItem");
                if (!tableInfo5.equals(tableInfoRead5)) {
                    return new RoomOpenHelper.ValidationResult(false, "CacheImageItem(com.fenvaro.photos.gallery.data.bean.CacheImageItem).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
                }
                // CacheVideoItem repeats VideoItem's 34 columns exactly.
                HashMap hashMap6 = new HashMap(34);
                hashMap6.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap6.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
                hashMap6.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap6.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap6.put(MediaStore.MediaColumns.DISPLAY_NAME, new TableInfo.Column(MediaStore.MediaColumns.DISPLAY_NAME, "TEXT", false, 0, null, 1));
                hashMap6.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
                hashMap6.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap6.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap6.put("_size", new TableInfo.Column("_size", "INTEGER", true, 0, null, 1));
                hashMap6.put("_data", new TableInfo.Column("_data", "TEXT", false, 0, null, 1));
                hashMap6.put("bucket_id", new TableInfo.Column("bucket_id", "INTEGER", true, 0, null, 1));
                hashMap6.put("bucket_display_name", new TableInfo.Column("bucket_display_name", "TEXT", false, 0, null, 1));
                hashMap6.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                hashMap6.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                hashMap6.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                hashMap6.put("private", new TableInfo.Column("private", "INTEGER", true, 0, null, 1));
                hashMap6.put("privatePath", new TableInfo.Column("privatePath", "TEXT", false, 0, null, 1));
                hashMap6.put("recycled", new TableInfo.Column("recycled", "INTEGER", true, 0, null, 1));
                hashMap6.put("recycledDate", new TableInfo.Column("recycledDate", "INTEGER", true, 0, null, 1));
                hashMap6.put("recycleBinPath", new TableInfo.Column("recycleBinPath", "TEXT", false, 0, null, 1));
                hashMap6.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap6.put("admin", new TableInfo.Column("admin", "TEXT", false, 0, null, 1));
                hashMap6.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, 1));
                hashMap6.put("thoroughfare", new TableInfo.Column("thoroughfare", "TEXT", false, 0, null, 1));
                hashMap6.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                hashMap6.put("clickTimes", new TableInfo.Column("clickTimes", "INTEGER", true, 0, null, 1));
                hashMap6.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                hashMap6.put("datetaken", new TableInfo.Column("datetaken", "INTEGER", true, 0, null, 1));
                hashMap6.put(MediaStore.MediaColumns.DATE_ADDED, new TableInfo.Column(MediaStore.MediaColumns.DATE_ADDED, "INTEGER", true, 0, null, 1));
                hashMap6.put(MediaStore.MediaColumns.DATE_MODIFIED, new TableInfo.Column(MediaStore.MediaColumns.DATE_MODIFIED, "INTEGER", true, 0, null, 1));
                hashMap6.put("mediaYear", new TableInfo.Column("mediaYear", "TEXT", false, 0, null, 1));
                hashMap6.put("mediaMonth", new TableInfo.Column("mediaMonth", "TEXT", false, 0, null, 1));
                hashMap6.put("mediaDay", new TableInfo.Column("mediaDay", "TEXT", false, 0, null, 1));
                hashMap6.put("mediaTimelineMonth", new TableInfo.Column("mediaTimelineMonth", "TEXT", false, 0, null, 1));
                TableInfo tableInfo6 = new TableInfo("CacheVideoItem", hashMap6, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead6 = TableInfo.read(supportDatabase, "CacheVideoItem");
                if (!tableInfo6.equals(tableInfoRead6)) {
                    return new RoomOpenHelper.ValidationResult(false, "CacheVideoItem(com.fenvaro.photos.gallery.data.bean.CacheVideoItem).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6);
                }
                // TopAlbum's three columns: bucket_id as key position 1, a nullable _data and a
                // required add_time.
                HashMap hashMap7 = new HashMap(3);
                hashMap7.put("bucket_id", new TableInfo.Column("bucket_id", "INTEGER", true, 1, null, 1));
                hashMap7.put("_data", new TableInfo.Column("_data", "TEXT", false, 0, null, 1));
                hashMap7.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo7 = new TableInfo("TopAlbum", hashMap7, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead7 = TableInfo.read(supportDatabase, "TopAlbum");
                // TopAlbum is checked last, so equality here means all seven tables passed and the
                // open can proceed.
                if (tableInfo7.equals(tableInfoRead7)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "TopAlbum(com.fenvaro.photos.gallery.data.bean.TopAlbum).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7);
            }
        }, "16b32a00c6b6d37bed576c82285cd8d5", "5a7b280988eeebfe8950ef763453c4b6")).build());
    }

    /**
     * Ignores the spec map and returns a new empty list on each call, so this schema offers no
     * automatic migration steps.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList();
    }

    /**
     * Returns an empty set, so the builder does not need any AutoMigrationSpec instances.
     */
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Tells Room which type converters each DAO needs. MediaDao maps to an empty list, so building
     * the database requires no converter instances for it.
     */
    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(MediaDao.class, Collections.emptyList());
        return map;
    }
}
