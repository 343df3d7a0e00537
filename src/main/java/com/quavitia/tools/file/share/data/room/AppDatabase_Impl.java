/*
 * Creates and opens the SQLite schema behind AppDatabase and hands out one DAO object of each
 * kind. createOpenHelper gives Room a delegate for schema version 3. The delegate creates the nine
 * tables, drops them all on a destructive migration, and passes onCreate, onOpen and
 * onDestructiveMigration on to the registered callbacks. Seven item tables get the shared
 * BASE_COLUMNS and a record_id index through createItemTable, while user and record are written
 * out in full. TABLES drives dropping, clearing and change tracking, so a new table must be added
 * there as well as in createAllTables.
 */
package com.quavitia.tools.file.share.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.data.dao.AudioDao;
import app.data.dao.AudioDaoImpl;
import app.data.dao.ContactDao;
import app.data.dao.ContactDaoImpl;
import app.data.dao.DocumentDao;
import app.data.dao.DocumentDaoImpl;
import app.data.dao.FolderDao;
import app.data.dao.FolderDaoImpl;
import app.data.dao.ImageDao;
import app.data.dao.ImageDaoImpl;
import app.data.dao.RecordDao;
import app.data.dao.RecordDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;
import app.data.dao.VideoDao;
import app.data.dao.VideoDaoImpl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room's compiler writes for AppDatabase (version 3): the tables the DAO classes read and
 * write, and one DAO of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Every item table ends with these columns. record_id refers to the record table by value only,
  // with no declared foreign key, and each item table gets an index on it.
  private static final String BASE_COLUMNS = "`mime_type` TEXT, `display_name` TEXT, `size` INTEGER, `path` TEXT, "
      + "`hash` INTEGER, `media_id` INTEGER, `last_modified` INTEGER, `record_id` INTEGER, "
      + "`fileUri` TEXT, `mediaUri` TEXT, `is_temporary` INTEGER, `origin` INTEGER, `status` INTEGER, "
      + "`transfer_size` INTEGER";

  // Nine names, one for each CREATE statement in createAllTables; drop, delete and invalidation
  // tracking all walk this array.
  private static final String[] TABLES = {"user", "contact", "document", "audio", "image", "video", "apk", "folder", "record"};

  // volatile, so a DAO built inside the lock is seen fully formed by the unlocked null check on
  // other threads.
  private volatile UserDao _userDao;
  private volatile AudioDao _audioDao;
  private volatile ContactDao _contactDao;
  private volatile DocumentDao _documentDao;
  private volatile FolderDao _folderDao;
  private volatile ImageDao _imageDao;
  private volatile RecordDao _recordDao;
  private volatile VideoDao _videoDao;

  // The table's own columns come first, then the shared ones. For image, for example, this runs
  // CREATE TABLE IF NOT EXISTS `image` (`image_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
  // `mime_type` TEXT, ...) and then creates index_image_record_id. IF NOT EXISTS leaves existing
  // tables and indexes untouched.
  private static void createItemTable(SupportSQLiteDatabase db, String table, String ownColumns) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (" + ownColumns + ", " + BASE_COLUMNS + ")");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_" + table + "_record_id` ON `" + table + "` (`record_id`)");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Room compares the version 3 with the stored version to choose between opening and migrating;
    // the two hash strings are checked against room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`name` TEXT, `icon` TEXT, `user_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        createItemTable(_db, "contact", "`contact_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `addresses` TEXT, `phoneNumbers` TEXT, `emails` TEXT, "
            + "`event` TEXT, `websites` TEXT, `photoUri` TEXT, `givenName` TEXT, `familyName` TEXT, `companyName` TEXT, `companyTitle` TEXT, "
            + "`note` TEXT, `ringtoneUri` TEXT, `contact_audio_name` TEXT, `contact_audio_type` TEXT");
        createItemTable(_db, "document", "`document_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `summary` TEXT, `iconId` INTEGER");
        createItemTable(_db, "audio", "`albumName` TEXT, `albumId` INTEGER, `artist` TEXT, `duration` INTEGER, "
            + "`audio_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        createItemTable(_db, "image", "`image_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        createItemTable(_db, "video", "`duration` INTEGER, `video_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        createItemTable(_db, "apk", "`packageName` TEXT, `apk_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        createItemTable(_db, "folder", "`folder_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` INTEGER, `folder_ids` TEXT, "
            + "`image_ids` TEXT, `video_ids` TEXT, `audio_ids` TEXT, `document_ids` TEXT, `apk_ids` TEXT");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record` (`transfer_date` INTEGER, `action` INTEGER, "
            + "`record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `icon` TEXT, `user_id` INTEGER)");
        // room_master_table keeps the identity hash under the fixed id 42, and INSERT OR REPLACE
        // keeps a single row there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c6f1c1d3a4b84f0c9e0a2b7d5e3f9a13')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Every table in TABLES is dropped first, then each callback is told of the destructive
        // migration.
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0; _i < AppDatabase_Impl.this.mCallbacks.size(); _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0; _i < AppDatabase_Impl.this.mCallbacks.size(); _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database and the invalidation tracker are set up before the callbacks run, so a
        // callback that queries already gets a working database.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0; _i < AppDatabase_Impl.this.mCallbacks.size(); _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers left by the old schema after a migration.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c6f1c1d3a4b84f0c9e0a2b7d5e3f9a13", "0b1e7a4c2d9f8e6a5b3c1d0f9e8a7b6c");
    // The file name comes from the configuration, and the RoomOpenHelper wrapping the delegate is
    // the callback that creates, migrates and opens the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so only the tables in TABLES are tracked for change
    // notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Room throws here if called on the main thread, because deleting every row blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletions share one transaction: either every table is emptied or, if any DELETE
      // throws, none is.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file
      // and VACUUM shrinks it. VACUUM cannot run inside a transaction, so it is skipped while an
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations, no required migration specs and no type converters.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  public UserDao userDao() {
    // Double-checked creation: the first caller builds the DAO under this database's lock, and
    // later calls return the cached object without locking.
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) _userDao = new UserDaoImpl(this);
      }
    }
    return _userDao;
  }

  @Override
  public AudioDao contactDao() {
    // Every remaining getter follows the same pattern with its own field, so no two getters share
    // an object.
    if (_audioDao == null) {
      synchronized (this) {
        if (_audioDao == null) _audioDao = new AudioDaoImpl(this);
      }
    }
    return _audioDao;
  }

  @Override
  public ContactDao folderDao() {
    if (_contactDao == null) {
      synchronized (this) {
        if (_contactDao == null) _contactDao = new ContactDaoImpl(this);
      }
    }
    return _contactDao;
  }

  @Override
  public DocumentDao recordDao() {
    if (_documentDao == null) {
      synchronized (this) {
        if (_documentDao == null) _documentDao = new DocumentDaoImpl(this);
      }
    }
    return _documentDao;
  }

  @Override
  public FolderDao transferDao() {
    if (_folderDao == null) {
      synchronized (this) {
        if (_folderDao == null) _folderDao = new FolderDaoImpl(this);
      }
    }
    return _folderDao;
  }

  @Override
  public ImageDao settingDao() {
    if (_imageDao == null) {
      synchronized (this) {
        if (_imageDao == null) _imageDao = new ImageDaoImpl(this);
      }
    }
    return _imageDao;
  }

  @Override
  public RecordDao cacheDao() {
    if (_recordDao == null) {
      synchronized (this) {
        if (_recordDao == null) _recordDao = new RecordDaoImpl(this);
      }
    }
    return _recordDao;
  }

  @Override
  public VideoDao syncDao() {
    if (_videoDao == null) {
      synchronized (this) {
        if (_videoDao == null) _videoDao = new VideoDaoImpl(this);
      }
    }
    return _videoDao;
  }
}
