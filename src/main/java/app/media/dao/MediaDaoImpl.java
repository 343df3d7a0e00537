package app.media.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.fenvaro.photos.gallery.data.bean.CacheImageItem;
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import e.n0_2;

import sqlite.SQLiteStatementBase;

import app.gallery.model.MediaEntity;

/**
 * Room DAO implementation: insertion, deletion, update and upsert adapters plus
 * shared statements for the media tables.
 */
public final class MediaDaoImpl implements MediaDao {
  /**
   * Every adapter and shared statement below holds this one database and nothing else from the
   * class. All fields are final and set once in the constructor, so they never change after
   * construction.
   */
  public final RoomDatabase __db;

  /**
   * The four main media tables and TopAlbum insert with OR REPLACE. The two cache tables insert
   * with OR ABORT, so the same entity data behaves differently on a conflict depending on which
   * adapter is used.
   */
  public final EntityInsertionAdapter<ImageItem> __insertionAdapterOfImageItem;

  public final EntityInsertionAdapter<VideoItem> __insertionAdapterOfVideoItem;

  public final EntityInsertionAdapter<FeaturedImageItem> __insertionAdapterOfFeaturedImageItem;

  public final EntityInsertionAdapter<FeaturedVideoItem> __insertionAdapterOfFeaturedVideoItem;

  public final EntityInsertionAdapter<MediaEntity> __insertionAdapterOfMediaEntity;

  public final EntityInsertionAdapter<CacheImageItem> __insertionAdapterOfCacheImageItem;

  public final EntityInsertionAdapter<CacheVideoItem> __insertionAdapterOfCacheVideoItem;

  /**
   * Deletion adapters bind only the key column. Every other field on the entity passed in is
   * ignored, so a stale or partly filled entity still deletes the right row as long as its key is
   * correct.
   */
  public final EntityDeletionOrUpdateAdapter<ImageItem> __deletionAdapterOfImageItem;

  public final EntityDeletionOrUpdateAdapter<VideoItem> __deletionAdapterOfVideoItem;

  public final EntityDeletionOrUpdateAdapter<FeaturedImageItem> __deletionAdapterOfFeaturedImageItem;

  public final EntityDeletionOrUpdateAdapter<FeaturedVideoItem> __deletionAdapterOfFeaturedVideoItem;

  public final EntityDeletionOrUpdateAdapter<MediaEntity> __deletionAdapterOfMediaEntity;

  public final EntityDeletionOrUpdateAdapter<CacheImageItem> __deletionAdapterOfCacheImageItem;

  public final EntityDeletionOrUpdateAdapter<CacheVideoItem> __deletionAdapterOfCacheVideoItem;

  /**
   * Update adapters rewrite every listed column of the matched row, not just the changed ones. An
   * entity loaded before another writer changed the row will overwrite that change.
   */
  public final EntityDeletionOrUpdateAdapter<ImageItem> __updateAdapterOfImageItem;

  public final EntityDeletionOrUpdateAdapter<VideoItem> __updateAdapterOfVideoItem;

  public final EntityDeletionOrUpdateAdapter<FeaturedImageItem> __updateAdapterOfFeaturedImageItem;

  public final EntityDeletionOrUpdateAdapter<FeaturedVideoItem> __updateAdapterOfFeaturedVideoItem;

  /**
   * Each shared statement wraps one fixed SQL string. The favorite statements take an _id at
   * parameter 1. The click-count statements take no parameters.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearClickTimesImageStatement;

  public final SharedSQLiteStatement __preparedStmtOfClearClickTimesVideoStatement;

  public final SharedSQLiteStatement __preparedStmtOfSetImageFavoriteStatement;

  public final SharedSQLiteStatement __preparedStmtOfClearImageFavoriteStatement;

  public final SharedSQLiteStatement __preparedStmtOfSetVideoFavoriteStatement;

  public final SharedSQLiteStatement __preparedStmtOfClearVideoFavoriteStatement;

  /**
   * Upsert pairs an insert that has no conflict clause with an update keyed by _id. Only ImageItem
   * and VideoItem have one.
   */
  public final EntityUpsertionAdapter<ImageItem> __upsertionAdapterOfImageItem;

  public final EntityUpsertionAdapter<VideoItem> __upsertionAdapterOfVideoItem;

  /**
   * Nothing below reads another field of this class. Each adapter only captures __db, so the order
   * of these assignments carries no dependency and any adapter can be added or removed alone.
   */
  public MediaDaoImpl(@n0_2 final RoomDatabase __db) {
    this.__db = __db;
    // ImageItem insert: 33 columns, with _id at position 2 after orientation.
    this.__insertionAdapterOfImageItem = new EntityInsertionAdapter<ImageItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // With OR REPLACE, when the new row breaks a uniqueness constraint, SQLite deletes the
        // conflicting row and inserts this one. The old row is replaced whole, not merged. The
        // column list here must keep the same order as the bind indexes 1 to 33 below.
        return "INSERT OR REPLACE INTO `ImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are bound by 1-based position, matching the column list in createQuery. If a
      // column is moved in the SQL without renumbering here, values land in the wrong column.
      // SQLite's loose typing usually accepts that without an error.
      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final ImageItem entity) {
        // orientation is bound as an integer with no null branch, so its getter must always return
        // a value.
        statement.bindLong(1, entity.getOrientation());
        statement.bindLong(2, entity.getId());
        // Nullable strings are bound as SQL NULL explicitly rather than as an empty string. If a
        // column is declared NOT NULL, a null here makes the insert fail instead of storing a
        // blank.
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMimeType());
        }
        // width, height and _size go in as integers with no null branch. A missing dimension has
        // to be represented by the entity as a number, not as null.
        statement.bindLong(6, entity.getWidth());
        statement.bindLong(7, entity.getHeight());
        statement.bindLong(8, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getData());
        }
        statement.bindLong(10, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBucketDisplayName());
        }
        // latitude and longitude are bound as REAL. There is no null branch, so a photo without a
        // location still stores whatever number the getters return.
        statement.bindDouble(12, entity.getLatitude());
        statement.bindDouble(13, entity.getLongitude());
        // SQLite has no boolean type, so favorite, private and recycled become 1 or 0. For
        // example, a favorite item binds 1, which is the same value the favorite statements write.
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(14, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(17, (long) (_tmp_2));
        // recycledDate is bound even when recycled is 0, so a non-recycled row still carries
        // whatever date value the entity holds.
        statement.bindLong(18, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCountryName());
        }
        statement.bindLong(25, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLabel());
        }
        // datetaken, date_added and date_modified are three separate integers. Each is copied as
        // is, with no conversion between units here.
        statement.bindLong(27, entity.getDatetaken());
        statement.bindLong(28, entity.getDateAdded());
        statement.bindLong(29, entity.getDateModified());
        // mediaYear, mediaMonth, mediaDay and mediaTimelineMonth are stored as strings and may be
        // NULL. They are written from the entity, not computed from datetaken in this class.
        if (entity.getMediaYear() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaTimelineMonth());
        }
      }
    };
    // VideoItem insert: 34 columns. duration and resolution come first and there is no
    // orientation, so _id sits at position 3 rather than 2 as in ImageItem.
    this.__insertionAdapterOfVideoItem = new EntityInsertionAdapter<VideoItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // Same OR REPLACE rule as ImageItem: a conflicting row is deleted and this one inserted
        // whole. There are 34 placeholders, one per column name.
        return "INSERT OR REPLACE INTO `VideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final VideoItem entity) {
        // duration is bound as an integer at position 1, with no null branch.
        statement.bindLong(1, entity.getDuration());
        // resolution is a nullable string at position 2, bound as SQL NULL when absent.
        if (entity.getResolution() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResolution());
        }
        // _id is at index 3 here. Copying binding code from the ImageItem adapter without shifting
        // every index by one would misplace all later columns.
        statement.bindLong(3, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMimeType());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        statement.bindLong(9, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getData());
        }
        statement.bindLong(11, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBucketDisplayName());
        }
        statement.bindDouble(13, entity.getLatitude());
        statement.bindDouble(14, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(16, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(18, (long) (_tmp_2));
        statement.bindLong(19, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getCountryName());
        }
        statement.bindLong(26, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getLabel());
        }
        statement.bindLong(28, entity.getDatetaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getMediaTimelineMonth());
        }
      }
    };
    // FeaturedImageItem insert: featuredYear first, then the ImageItem columns in the same order,
    // each shifted up by one. That gives 34 placeholders, with _id at 3.
    this.__insertionAdapterOfFeaturedImageItem = new EntityInsertionAdapter<FeaturedImageItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // OR REPLACE, as for ImageItem. Rows in this table are independent of ImageItem, so
        // replacing one here leaves the ImageItem row with the same _id untouched.
        return "INSERT OR REPLACE INTO `FeaturedImageItem` (`featuredYear`,`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final FeaturedImageItem entity) {
        // featuredYear is a nullable string at index 1. It is stored as text, not as an integer.
        if (entity.getFeaturedYear() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFeaturedYear());
        }
        statement.bindLong(2, entity.getOrientation());
        // _id is at index 3 because featuredYear and orientation precede it.
        statement.bindLong(3, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMimeType());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        statement.bindLong(9, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getData());
        }
        statement.bindLong(11, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBucketDisplayName());
        }
        statement.bindDouble(13, entity.getLatitude());
        statement.bindDouble(14, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(16, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(18, (long) (_tmp_2));
        statement.bindLong(19, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getCountryName());
        }
        statement.bindLong(26, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getLabel());
        }
        statement.bindLong(28, entity.getDatetaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getMediaTimelineMonth());
        }
      }
    };
    // FeaturedVideoItem insert: featuredYear, then the VideoItem columns shifted up by one. That
    // gives 35 placeholders, with _id at 4.
    this.__insertionAdapterOfFeaturedVideoItem = new EntityInsertionAdapter<FeaturedVideoItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // OR REPLACE again. This is the widest statement here, with 35 placeholders, and the count
        // must equal the number of column names.
        return "INSERT OR REPLACE INTO `FeaturedVideoItem` (`featuredYear`,`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final FeaturedVideoItem entity) {
        // featuredYear is bound as a nullable string at index 1, before duration.
        if (entity.getFeaturedYear() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFeaturedYear());
        }
        statement.bindLong(2, entity.getDuration());
        if (entity.getResolution() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getResolution());
        }
        // _id is at index 4, after featuredYear, duration and resolution.
        statement.bindLong(4, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMimeType());
        }
        statement.bindLong(8, entity.getWidth());
        statement.bindLong(9, entity.getHeight());
        statement.bindLong(10, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getData());
        }
        statement.bindLong(12, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBucketDisplayName());
        }
        statement.bindDouble(14, entity.getLatitude());
        statement.bindDouble(15, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(16, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(17, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(19, (long) (_tmp_2));
        statement.bindLong(20, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getCountryName());
        }
        statement.bindLong(27, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getLabel());
        }
        statement.bindLong(29, entity.getDatetaken());
        statement.bindLong(30, entity.getDateAdded());
        statement.bindLong(31, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getMediaTimelineMonth());
        }
      }
    };
    // TopAlbum rows come from MediaEntity. Its public fields are read directly, not through
    // getters.
    this.__insertionAdapterOfMediaEntity = new EntityInsertionAdapter<MediaEntity>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // With OR REPLACE, inserting a row that conflicts on a unique column of TopAlbum replaces
        // the stored _data and add_time. It does not add a second entry.
        return "INSERT OR REPLACE INTO `TopAlbum` (`bucket_id`,`_data`,`add_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final MediaEntity entity) {
        // bucketId is bound first. It is also the only key the TopAlbum delete uses.
        statement.bindLong(1, entity.bucketId);
        // path goes into the _data column and may be NULL.
        if (entity.path == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.path);
        }
        // addTime is bound as an integer with no null branch.
        statement.bindLong(3, entity.addTime);
      }
    };
    // CacheImageItem insert: the same 33 columns in the same order as ImageItem, but with a
    // different conflict rule.
    this.__insertionAdapterOfCacheImageItem = new EntityInsertionAdapter<CacheImageItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // With OR ABORT, a row that conflicts on a unique column is not replaced. The statement
        // fails with a constraint error and its own changes are undone. Earlier statements in the
        // same transaction stay applied.
        return "INSERT OR ABORT INTO `CacheImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final CacheImageItem entity) {
        // The bind order is the same as ImageItem, with _id at index 2.
        statement.bindLong(1, entity.getOrientation());
        statement.bindLong(2, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMimeType());
        }
        statement.bindLong(6, entity.getWidth());
        statement.bindLong(7, entity.getHeight());
        statement.bindLong(8, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getData());
        }
        statement.bindLong(10, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBucketDisplayName());
        }
        statement.bindDouble(12, entity.getLatitude());
        statement.bindDouble(13, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(14, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(17, (long) (_tmp_2));
        statement.bindLong(18, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCountryName());
        }
        statement.bindLong(25, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLabel());
        }
        statement.bindLong(27, entity.getDatetaken());
        statement.bindLong(28, entity.getDateAdded());
        statement.bindLong(29, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaTimelineMonth());
        }
      }
    };
    // CacheVideoItem insert: the same 34 columns as VideoItem, with _id at index 3.
    this.__insertionAdapterOfCacheVideoItem = new EntityInsertionAdapter<CacheVideoItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // OR ABORT, as for CacheImageItem. A duplicate raises a constraint error instead of
        // overwriting the cached row.
        return "INSERT OR ABORT INTO `CacheVideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final CacheVideoItem entity) {
        // duration is at index 1 and resolution at index 2, matching VideoItem.
        statement.bindLong(1, entity.getDuration());
        if (entity.getResolution() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResolution());
        }
        // _id is at index 3.
        statement.bindLong(3, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMimeType());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        statement.bindLong(9, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getData());
        }
        statement.bindLong(11, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBucketDisplayName());
        }
        statement.bindDouble(13, entity.getLatitude());
        statement.bindDouble(14, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(16, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(18, (long) (_tmp_2));
        statement.bindLong(19, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getCountryName());
        }
        statement.bindLong(26, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getLabel());
        }
        statement.bindLong(28, entity.getDatetaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getMediaTimelineMonth());
        }
      }
    };
    // Deletes one ImageItem row by _id.
    this.__deletionAdapterOfImageItem = new EntityDeletionOrUpdateAdapter<ImageItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // An _id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `ImageItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final ImageItem entity) {
        // Only the id is read from the entity. The rest of the entity may be stale or unset.
        statement.bindLong(1, entity.getId());
      }
    };
    // Deletes a VideoItem row by _id. An unknown id affects zero rows.
    this.__deletionAdapterOfVideoItem = new EntityDeletionOrUpdateAdapter<VideoItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        return "DELETE FROM `VideoItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final VideoItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Deletes from FeaturedImageItem only. The ImageItem row with the same _id is left in place.
    this.__deletionAdapterOfFeaturedImageItem = new EntityDeletionOrUpdateAdapter<FeaturedImageItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        return "DELETE FROM `FeaturedImageItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final FeaturedImageItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Deletes from FeaturedVideoItem only. The VideoItem row with the same _id is left in place.
    this.__deletionAdapterOfFeaturedVideoItem = new EntityDeletionOrUpdateAdapter<FeaturedVideoItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        return "DELETE FROM `FeaturedVideoItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final FeaturedVideoItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // TopAlbum rows are deleted by bucket_id, not by _data or add_time.
    this.__deletionAdapterOfMediaEntity = new EntityDeletionOrUpdateAdapter<MediaEntity>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // Every TopAlbum row whose bucket_id matches is removed, whatever its _data.
        return "DELETE FROM `TopAlbum` WHERE `bucket_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final MediaEntity entity) {
        // Only bucketId is read from the entity. path and addTime are ignored.
        statement.bindLong(1, entity.bucketId);
      }
    };
    // Deletes a CacheImageItem row by _id without touching ImageItem.
    this.__deletionAdapterOfCacheImageItem = new EntityDeletionOrUpdateAdapter<CacheImageItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        return "DELETE FROM `CacheImageItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final CacheImageItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Deletes a CacheVideoItem row by _id without touching VideoItem.
    this.__deletionAdapterOfCacheVideoItem = new EntityDeletionOrUpdateAdapter<CacheVideoItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        return "DELETE FROM `CacheVideoItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final CacheVideoItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // ImageItem update: all 33 columns are set, with one more placeholder for the WHERE key.
    this.__updateAdapterOfImageItem = new EntityDeletionOrUpdateAdapter<ImageItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // _id appears both in SET and in WHERE. Both are bound from the same getter, so this
        // statement rewrites the key with its own value. With OR ABORT, a uniqueness conflict
        // fails the statement instead of replacing another row.
        return "UPDATE OR ABORT `ImageItem` SET `orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final ImageItem entity) {
        statement.bindLong(1, entity.getOrientation());
        // This is the SET value for _id. It comes from the same getId() as index 34 below, so the
        // row keeps its key.
        statement.bindLong(2, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMimeType());
        }
        statement.bindLong(6, entity.getWidth());
        statement.bindLong(7, entity.getHeight());
        statement.bindLong(8, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getData());
        }
        statement.bindLong(10, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBucketDisplayName());
        }
        statement.bindDouble(12, entity.getLatitude());
        statement.bindDouble(13, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(14, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(17, (long) (_tmp_2));
        statement.bindLong(18, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCountryName());
        }
        statement.bindLong(25, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLabel());
        }
        statement.bindLong(27, entity.getDatetaken());
        statement.bindLong(28, entity.getDateAdded());
        statement.bindLong(29, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaTimelineMonth());
        }
        // The WHERE key is bound last at index 34, which is 33 SET columns plus 1. If no row has
        // this _id, nothing is updated and no row is inserted.
        statement.bindLong(34, entity.getId());
      }
    };
    // VideoItem update: 34 SET columns plus the key, so 35 placeholders.
    this.__updateAdapterOfVideoItem = new EntityDeletionOrUpdateAdapter<VideoItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // As with ImageItem, _id is set to its own value and matched in WHERE. A missing row means
        // zero rows changed.
        return "UPDATE OR ABORT `VideoItem` SET `duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final VideoItem entity) {
        statement.bindLong(1, entity.getDuration());
        if (entity.getResolution() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResolution());
        }
        // The SET value for _id is at index 3, matching the column order of the insert.
        statement.bindLong(3, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMimeType());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        statement.bindLong(9, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getData());
        }
        statement.bindLong(11, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBucketDisplayName());
        }
        statement.bindDouble(13, entity.getLatitude());
        statement.bindDouble(14, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(16, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(18, (long) (_tmp_2));
        statement.bindLong(19, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getCountryName());
        }
        statement.bindLong(26, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getLabel());
        }
        statement.bindLong(28, entity.getDatetaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getMediaTimelineMonth());
        }
        // The WHERE key is at index 35, which is 34 SET columns plus 1.
        statement.bindLong(35, entity.getId());
      }
    };
    // FeaturedImageItem update: 34 SET columns plus the key, so 35 placeholders.
    this.__updateAdapterOfFeaturedImageItem = new EntityDeletionOrUpdateAdapter<FeaturedImageItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // OR ABORT. Only FeaturedImageItem is changed. ImageItem is not updated alongside it.
        return "UPDATE OR ABORT `FeaturedImageItem` SET `featuredYear` = ?,`orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final FeaturedImageItem entity) {
        if (entity.getFeaturedYear() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFeaturedYear());
        }
        statement.bindLong(2, entity.getOrientation());
        // The SET value for _id is at index 3, after featuredYear and orientation.
        statement.bindLong(3, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMimeType());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        statement.bindLong(9, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getData());
        }
        statement.bindLong(11, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBucketDisplayName());
        }
        statement.bindDouble(13, entity.getLatitude());
        statement.bindDouble(14, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(16, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(18, (long) (_tmp_2));
        statement.bindLong(19, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getCountryName());
        }
        statement.bindLong(26, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getLabel());
        }
        statement.bindLong(28, entity.getDatetaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getMediaTimelineMonth());
        }
        // The WHERE key is at index 35.
        statement.bindLong(35, entity.getId());
      }
    };
    // FeaturedVideoItem update: 35 SET columns plus the key, so 36 placeholders.
    this.__updateAdapterOfFeaturedVideoItem = new EntityDeletionOrUpdateAdapter<FeaturedVideoItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // OR ABORT. The WHERE key is the final placeholder.
        return "UPDATE OR ABORT `FeaturedVideoItem` SET `featuredYear` = ?,`duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final FeaturedVideoItem entity) {
        if (entity.getFeaturedYear() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFeaturedYear());
        }
        statement.bindLong(2, entity.getDuration());
        if (entity.getResolution() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getResolution());
        }
        // The SET value for _id is at index 4.
        statement.bindLong(4, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMimeType());
        }
        statement.bindLong(8, entity.getWidth());
        statement.bindLong(9, entity.getHeight());
        statement.bindLong(10, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getData());
        }
        statement.bindLong(12, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBucketDisplayName());
        }
        statement.bindDouble(14, entity.getLatitude());
        statement.bindDouble(15, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(16, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(17, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(19, (long) (_tmp_2));
        statement.bindLong(20, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getCountryName());
        }
        statement.bindLong(27, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getLabel());
        }
        statement.bindLong(29, entity.getDatetaken());
        statement.bindLong(30, entity.getDateAdded());
        statement.bindLong(31, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getMediaTimelineMonth());
        }
        // The WHERE key is at index 36, which is 35 SET columns plus 1.
        statement.bindLong(36, entity.getId());
      }
    };
    // Resets the click count of every ImageItem row.
    this.__preparedStmtOfClearClickTimesImageStatement = new SharedSQLiteStatement(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // There is no WHERE clause, so recycled and private rows are reset too. FeaturedImageItem
        // and CacheImageItem keep their own clickTimes.
        final String _query = "UPDATE ImageItem SET clickTimes = 0";
        return _query;
      }
    };
    // Resets the click count of every VideoItem row.
    this.__preparedStmtOfClearClickTimesVideoStatement = new SharedSQLiteStatement(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // There is no WHERE clause and no parameters. Only the VideoItem table is affected.
        final String _query = "UPDATE VideoItem SET clickTimes = 0";
        return _query;
      }
    };
    // Marks one ImageItem as favorite.
    this.__preparedStmtOfSetImageFavoriteStatement = new SharedSQLiteStatement(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // The single parameter at index 1 is the _id. The missing space in "=?" makes no
        // difference to SQLite. An unknown id changes zero rows.
        final String _query = "UPDATE ImageItem SET favorite = 1 WHERE _id =?";
        return _query;
      }
    };
    // Clears the favorite flag of one ImageItem.
    this.__preparedStmtOfClearImageFavoriteStatement = new SharedSQLiteStatement(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // The trailing space in the SQL is harmless. The _id is bound at index 1. Featured and
        // cache copies of the item keep their favorite value.
        final String _query = "UPDATE ImageItem SET favorite = 0 WHERE _id=? ";
        return _query;
      }
    };
    // Marks one VideoItem as favorite by _id at index 1.
    this.__preparedStmtOfSetVideoFavoriteStatement = new SharedSQLiteStatement(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // Writes 1, the same value the insert adapters bind for a true isFavorite().
        final String _query = "UPDATE VideoItem SET favorite = 1 WHERE _id =?";
        return _query;
      }
    };
    // Clears the favorite flag of one VideoItem by _id at index 1.
    this.__preparedStmtOfClearVideoFavoriteStatement = new SharedSQLiteStatement(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // Writes 0. Rows in FeaturedVideoItem and CacheVideoItem are not touched.
        final String _query = "UPDATE VideoItem SET favorite = 0 WHERE _id=?";
        return _query;
      }
    };
    // Upsert for ImageItem. Room's EntityUpsertionAdapter runs the insert first and, if it fails
    // on a unique constraint, runs the update with the same entity.
    this.__upsertionAdapterOfImageItem = new EntityUpsertionAdapter<ImageItem>(new EntityInsertionAdapter<ImageItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // This is a plain INSERT with no conflict clause, so a duplicate raises the constraint
        // error the upsert relies on. With OR REPLACE the update branch below would never run.
        return "INSERT INTO `ImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final ImageItem entity) {
        // The bind order is the same as the ImageItem insert adapter, with _id at index 2.
        statement.bindLong(1, entity.getOrientation());
        statement.bindLong(2, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMimeType());
        }
        statement.bindLong(6, entity.getWidth());
        statement.bindLong(7, entity.getHeight());
        statement.bindLong(8, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getData());
        }
        statement.bindLong(10, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBucketDisplayName());
        }
        statement.bindDouble(12, entity.getLatitude());
        statement.bindDouble(13, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(14, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(17, (long) (_tmp_2));
        statement.bindLong(18, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCountryName());
        }
        statement.bindLong(25, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLabel());
        }
        statement.bindLong(27, entity.getDatetaken());
        statement.bindLong(28, entity.getDateAdded());
        statement.bindLong(29, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaTimelineMonth());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<ImageItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // The update half of the upsert is a plain UPDATE with the default ABORT behaviour. It
        // sets all 33 columns, including _id, and matches on _id.
        return "UPDATE `ImageItem` SET `orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final ImageItem entity) {
        statement.bindLong(1, entity.getOrientation());
        // The SET value for _id comes from getId(), the same source as the WHERE key at index 34.
        statement.bindLong(2, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMimeType());
        }
        statement.bindLong(6, entity.getWidth());
        statement.bindLong(7, entity.getHeight());
        statement.bindLong(8, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getData());
        }
        statement.bindLong(10, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBucketDisplayName());
        }
        statement.bindDouble(12, entity.getLatitude());
        statement.bindDouble(13, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(14, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(17, (long) (_tmp_2));
        statement.bindLong(18, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCountryName());
        }
        statement.bindLong(25, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLabel());
        }
        statement.bindLong(27, entity.getDatetaken());
        statement.bindLong(28, entity.getDateAdded());
        statement.bindLong(29, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaTimelineMonth());
        }
        // The WHERE key is at index 34, which is 33 SET columns plus 1.
        statement.bindLong(34, entity.getId());
      }
    });
    // Upsert for VideoItem, built the same way: insert first, then update on a unique-constraint
    // failure.
    this.__upsertionAdapterOfVideoItem = new EntityUpsertionAdapter<VideoItem>(new EntityInsertionAdapter<VideoItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // This is a plain INSERT so that a duplicate _id surfaces as an error and triggers the
        // update.
        return "INSERT INTO `VideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final VideoItem entity) {
        statement.bindLong(1, entity.getDuration());
        if (entity.getResolution() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResolution());
        }
        // _id is at index 3, after duration and resolution.
        statement.bindLong(3, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMimeType());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        statement.bindLong(9, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getData());
        }
        statement.bindLong(11, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBucketDisplayName());
        }
        statement.bindDouble(13, entity.getLatitude());
        statement.bindDouble(14, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(16, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(18, (long) (_tmp_2));
        statement.bindLong(19, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getCountryName());
        }
        statement.bindLong(26, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getLabel());
        }
        statement.bindLong(28, entity.getDatetaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getMediaTimelineMonth());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<VideoItem>(__db) {
      @Override
      @n0_2
      public String createQuery() {
        // This is a plain UPDATE of all 34 columns, matched on _id.
        return "UPDATE `VideoItem` SET `duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@n0_2 final SQLiteStatementBase statement,
          @n0_2 final VideoItem entity) {
        statement.bindLong(1, entity.getDuration());
        if (entity.getResolution() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResolution());
        }
        statement.bindLong(3, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMimeType());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        statement.bindLong(9, entity.getSize());
        if (entity.getData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getData());
        }
        statement.bindLong(11, entity.getBucketId());
        if (entity.getBucketDisplayName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBucketDisplayName());
        }
        statement.bindDouble(13, entity.getLatitude());
        statement.bindDouble(14, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(15, (long) (_tmp));
        final int _tmp_1 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(16, (long) (_tmp_1));
        if (entity.getPrivatePath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPrivatePath());
        }
        final int _tmp_2 = entity.isRecycled() ? 1 : 0;
        statement.bindLong(18, (long) (_tmp_2));
        statement.bindLong(19, entity.getRecycledDate());
        if (entity.getRecycleBinPath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecycleBinPath());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAddress());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAdmin());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLocality());
        }
        if (entity.getThoroughfare() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getThoroughfare());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getCountryName());
        }
        statement.bindLong(26, entity.getClickTimes());
        if (entity.getLabel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getLabel());
        }
        statement.bindLong(28, entity.getDatetaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getMediaYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMediaYear());
        }
        if (entity.getMediaMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMediaMonth());
        }
        if (entity.getMediaDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMediaDay());
        }
        if (entity.getMediaTimelineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getMediaTimelineMonth());
        }
        // The WHERE key is at index 35, which is 34 SET columns plus 1.
        statement.bindLong(35, entity.getId());
      }
    });
  }

}
