package app.media.dao;

import android.database.Cursor;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.gallery.model.MediaEntity;
import com.fenvaro.photos.gallery.data.bean.CacheImageItem;
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation: insertion, deletion, update and upsert adapters plus
 * shared statements for the media tables.
 */
public final class MediaDaoImpl implements MediaDao {
  /**
   * Every adapter and shared statement below holds this one __db and nothing else from the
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
  public MediaDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // ImageItem insert: 33 columns, with _id at position 2 after orientation.
    this.__insertionAdapterOfImageItem = new EntityInsertionAdapter<ImageItem>(__db) {
      @Override
      @NonNull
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
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ImageItem entity) {
        // orientation is bound as an integer with no null branch, so its getter must always return
        // a value.
        statement.bindLong(1, entity.getMOrientation());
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
        if (entity.getPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRecyclePath());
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
        statement.bindLong(27, entity.getDateTaken());
        statement.bindLong(28, entity.getDateAdded());
        statement.bindLong(29, entity.getDateModified());
        // mediaYear, mediaMonth, mediaDay and mediaTimelineMonth are stored as strings and may be
        // NULL. They are written from the entity, not computed from datetaken in this class.
        if (entity.getYear() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getTimeLineMonth());
        }
      }
    };
    // VideoItem insert: 34 columns. duration and resolution come first and there is no
    // orientation, so _id sits at position 3 rather than 2 as in ImageItem.
    this.__insertionAdapterOfVideoItem = new EntityInsertionAdapter<VideoItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same OR REPLACE rule as ImageItem: a conflicting row is deleted and this one inserted
        // whole. There are 34 placeholders, one per column name.
        return "INSERT OR REPLACE INTO `VideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoItem entity) {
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
        if (entity.getPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecyclePath());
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
        statement.bindLong(28, entity.getDateTaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getTimeLineMonth());
        }
      }
    };
    // FeaturedImageItem insert: featuredYear first, then the ImageItem columns in the same order,
    // each shifted up by one. That gives 34 placeholders, with _id at 3.
    this.__insertionAdapterOfFeaturedImageItem = new EntityInsertionAdapter<FeaturedImageItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE, as for ImageItem. Rows in this table are independent of ImageItem, so
        // replacing one here leaves the ImageItem row with the same _id untouched.
        return "INSERT OR REPLACE INTO `FeaturedImageItem` (`featuredYear`,`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeaturedImageItem entity) {
        // featuredYear is a nullable string at index 1. It is stored as text, not as an integer.
        if (entity.getFeaturedYear() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFeaturedYear());
        }
        statement.bindLong(2, entity.getMOrientation());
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
        if (entity.getPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecyclePath());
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
        statement.bindLong(28, entity.getDateTaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getTimeLineMonth());
        }
      }
    };
    // FeaturedVideoItem insert: featuredYear, then the VideoItem columns shifted up by one. That
    // gives 35 placeholders, with _id at 4.
    this.__insertionAdapterOfFeaturedVideoItem = new EntityInsertionAdapter<FeaturedVideoItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE again. This is the widest statement here, with 35 placeholders, and the count
        // must equal the number of column names.
        return "INSERT OR REPLACE INTO `FeaturedVideoItem` (`featuredYear`,`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeaturedVideoItem entity) {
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
        if (entity.getPath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getRecyclePath());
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
        statement.bindLong(29, entity.getDateTaken());
        statement.bindLong(30, entity.getDateAdded());
        statement.bindLong(31, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getTimeLineMonth());
        }
      }
    };
    // TopAlbum rows come from MediaEntity. Its public fields are read directly, not through
    // getters.
    this.__insertionAdapterOfMediaEntity = new EntityInsertionAdapter<MediaEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, inserting a row that conflicts on a unique column of TopAlbum replaces
        // the stored _data and add_time. It does not add a second entry.
        return "INSERT OR REPLACE INTO `TopAlbum` (`bucket_id`,`_data`,`add_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MediaEntity entity) {
        // bucketId is bound first. It is also the only key the TopAlbum delete uses.
        statement.bindLong(1, entity.getBucketId());
        // path goes into the _data column and may be NULL.
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        // addTime is bound as an integer with no null branch.
        statement.bindLong(3, entity.getAddTime());
      }
    };
    // CacheImageItem insert: the same 33 columns in the same order as ImageItem, but with a
    // different conflict rule.
    this.__insertionAdapterOfCacheImageItem = new EntityInsertionAdapter<CacheImageItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a row that conflicts on a unique column is not replaced. The statement
        // fails with a constraint error and its own changes are undone. Earlier statements in the
        // same transaction stay applied.
        return "INSERT OR ABORT INTO `CacheImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheImageItem entity) {
        // The bind order is the same as ImageItem, with _id at index 2.
        statement.bindLong(1, entity.getMOrientation());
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
        if (entity.getPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRecyclePath());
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
        statement.bindLong(27, entity.getDateTaken());
        statement.bindLong(28, entity.getDateAdded());
        statement.bindLong(29, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getTimeLineMonth());
        }
      }
    };
    // CacheVideoItem insert: the same 34 columns as VideoItem, with _id at index 3.
    this.__insertionAdapterOfCacheVideoItem = new EntityInsertionAdapter<CacheVideoItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT, as for CacheImageItem. A duplicate raises a constraint error instead of
        // overwriting the cached row.
        return "INSERT OR ABORT INTO `CacheVideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheVideoItem entity) {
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
        if (entity.getPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecyclePath());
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
        statement.bindLong(28, entity.getDateTaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getTimeLineMonth());
        }
      }
    };
    // Deletes one ImageItem row by _id.
    this.__deletionAdapterOfImageItem = new EntityDeletionOrUpdateAdapter<ImageItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An _id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `ImageItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ImageItem entity) {
        // Only the id is read from the entity. The rest of the entity may be stale or unset.
        statement.bindLong(1, entity.getId());
      }
    };
    // Deletes a VideoItem row by _id. An unknown id affects zero rows.
    this.__deletionAdapterOfVideoItem = new EntityDeletionOrUpdateAdapter<VideoItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `VideoItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Deletes from FeaturedImageItem only. The ImageItem row with the same _id is left in place.
    this.__deletionAdapterOfFeaturedImageItem = new EntityDeletionOrUpdateAdapter<FeaturedImageItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `FeaturedImageItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeaturedImageItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Deletes from FeaturedVideoItem only. The VideoItem row with the same _id is left in place.
    this.__deletionAdapterOfFeaturedVideoItem = new EntityDeletionOrUpdateAdapter<FeaturedVideoItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `FeaturedVideoItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeaturedVideoItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // TopAlbum rows are deleted by bucket_id, not by _data or add_time.
    this.__deletionAdapterOfMediaEntity = new EntityDeletionOrUpdateAdapter<MediaEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every TopAlbum row whose bucket_id matches is removed, whatever its _data.
        return "DELETE FROM `TopAlbum` WHERE `bucket_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MediaEntity entity) {
        // Only bucketId is read from the entity. path and addTime are ignored.
        statement.bindLong(1, entity.getBucketId());
      }
    };
    // Deletes a CacheImageItem row by _id without touching ImageItem.
    this.__deletionAdapterOfCacheImageItem = new EntityDeletionOrUpdateAdapter<CacheImageItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `CacheImageItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheImageItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Deletes a CacheVideoItem row by _id without touching VideoItem.
    this.__deletionAdapterOfCacheVideoItem = new EntityDeletionOrUpdateAdapter<CacheVideoItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `CacheVideoItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheVideoItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // ImageItem update: all 33 columns are set, with one more placeholder for the WHERE key.
    this.__updateAdapterOfImageItem = new EntityDeletionOrUpdateAdapter<ImageItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // _id appears both in SET and in WHERE. Both are bound from the same getter, so this
        // statement rewrites the key with its own value. With OR ABORT, a uniqueness conflict
        // fails the statement instead of replacing another row.
        return "UPDATE OR ABORT `ImageItem` SET `orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ImageItem entity) {
        statement.bindLong(1, entity.getMOrientation());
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
        if (entity.getPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRecyclePath());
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
        statement.bindLong(27, entity.getDateTaken());
        statement.bindLong(28, entity.getDateAdded());
        statement.bindLong(29, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getTimeLineMonth());
        }
        // The WHERE key is bound last at index 34, which is 33 SET columns plus 1. If no row has
        // this _id, nothing is updated and no row is inserted.
        statement.bindLong(34, entity.getId());
      }
    };
    // VideoItem update: 34 SET columns plus the key, so 35 placeholders.
    this.__updateAdapterOfVideoItem = new EntityDeletionOrUpdateAdapter<VideoItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // As with ImageItem, _id is set to its own value and matched in WHERE. A missing row means
        // zero rows changed.
        return "UPDATE OR ABORT `VideoItem` SET `duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoItem entity) {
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
        if (entity.getPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecyclePath());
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
        statement.bindLong(28, entity.getDateTaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getTimeLineMonth());
        }
        // The WHERE key is at index 35, which is 34 SET columns plus 1.
        statement.bindLong(35, entity.getId());
      }
    };
    // FeaturedImageItem update: 34 SET columns plus the key, so 35 placeholders.
    this.__updateAdapterOfFeaturedImageItem = new EntityDeletionOrUpdateAdapter<FeaturedImageItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT. Only FeaturedImageItem is changed. ImageItem is not updated alongside it.
        return "UPDATE OR ABORT `FeaturedImageItem` SET `featuredYear` = ?,`orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeaturedImageItem entity) {
        if (entity.getFeaturedYear() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFeaturedYear());
        }
        statement.bindLong(2, entity.getMOrientation());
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
        if (entity.getPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecyclePath());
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
        statement.bindLong(28, entity.getDateTaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getTimeLineMonth());
        }
        // The WHERE key is at index 35.
        statement.bindLong(35, entity.getId());
      }
    };
    // FeaturedVideoItem update: 35 SET columns plus the key, so 36 placeholders.
    this.__updateAdapterOfFeaturedVideoItem = new EntityDeletionOrUpdateAdapter<FeaturedVideoItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT. The WHERE key is the final placeholder.
        return "UPDATE OR ABORT `FeaturedVideoItem` SET `featuredYear` = ?,`duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FeaturedVideoItem entity) {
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
        if (entity.getPath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getRecyclePath());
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
        statement.bindLong(29, entity.getDateTaken());
        statement.bindLong(30, entity.getDateAdded());
        statement.bindLong(31, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getTimeLineMonth());
        }
        // The WHERE key is at index 36, which is 35 SET columns plus 1.
        statement.bindLong(36, entity.getId());
      }
    };
    // Resets the click count of every ImageItem row.
    this.__preparedStmtOfClearClickTimesImageStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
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
      @NonNull
      public String createQuery() {
        // There is no WHERE clause and no parameters. Only the VideoItem table is affected.
        final String _query = "UPDATE VideoItem SET clickTimes = 0";
        return _query;
      }
    };
    // Marks one ImageItem as favorite.
    this.__preparedStmtOfSetImageFavoriteStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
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
      @NonNull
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
      @NonNull
      public String createQuery() {
        // Writes 1, the same value the insert adapters bind for a true isFavorite().
        final String _query = "UPDATE VideoItem SET favorite = 1 WHERE _id =?";
        return _query;
      }
    };
    // Clears the favorite flag of one VideoItem by _id at index 1.
    this.__preparedStmtOfClearVideoFavoriteStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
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
      @NonNull
      public String createQuery() {
        // This is a plain INSERT with no conflict clause, so a duplicate raises the constraint
        // error the upsert relies on. With OR REPLACE the update branch below would never run.
        return "INSERT INTO `ImageItem` (`orientation`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ImageItem entity) {
        // The bind order is the same as the ImageItem insert adapter, with _id at index 2.
        statement.bindLong(1, entity.getMOrientation());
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
        if (entity.getPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRecyclePath());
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
        statement.bindLong(27, entity.getDateTaken());
        statement.bindLong(28, entity.getDateAdded());
        statement.bindLong(29, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getTimeLineMonth());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<ImageItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The update half of the upsert is a plain UPDATE with the default ABORT behaviour. It
        // sets all 33 columns, including _id, and matches on _id.
        return "UPDATE `ImageItem` SET `orientation` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ImageItem entity) {
        statement.bindLong(1, entity.getMOrientation());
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
        if (entity.getPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getRecyclePath());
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
        statement.bindLong(27, entity.getDateTaken());
        statement.bindLong(28, entity.getDateAdded());
        statement.bindLong(29, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getTimeLineMonth());
        }
        // The WHERE key is at index 34, which is 33 SET columns plus 1.
        statement.bindLong(34, entity.getId());
      }
    });
    // Upsert for VideoItem, built the same way: insert first, then update on a unique-constraint
    // failure.
    this.__upsertionAdapterOfVideoItem = new EntityUpsertionAdapter<VideoItem>(new EntityInsertionAdapter<VideoItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This is a plain INSERT so that a duplicate _id surfaces as an error and triggers the
        // update.
        return "INSERT INTO `VideoItem` (`duration`,`resolution`,`_id`,`title`,`_display_name`,`mime_type`,`width`,`height`,`_size`,`_data`,`bucket_id`,`bucket_display_name`,`latitude`,`longitude`,`favorite`,`private`,`privatePath`,`recycled`,`recycledDate`,`recycleBinPath`,`address`,`admin`,`locality`,`thoroughfare`,`countryName`,`clickTimes`,`label`,`datetaken`,`date_added`,`date_modified`,`mediaYear`,`mediaMonth`,`mediaDay`,`mediaTimelineMonth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoItem entity) {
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
        if (entity.getPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecyclePath());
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
        statement.bindLong(28, entity.getDateTaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getTimeLineMonth());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<VideoItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This is a plain UPDATE of all 34 columns, matched on _id.
        return "UPDATE `VideoItem` SET `duration` = ?,`resolution` = ?,`_id` = ?,`title` = ?,`_display_name` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`_size` = ?,`_data` = ?,`bucket_id` = ?,`bucket_display_name` = ?,`latitude` = ?,`longitude` = ?,`favorite` = ?,`private` = ?,`privatePath` = ?,`recycled` = ?,`recycledDate` = ?,`recycleBinPath` = ?,`address` = ?,`admin` = ?,`locality` = ?,`thoroughfare` = ?,`countryName` = ?,`clickTimes` = ?,`label` = ?,`datetaken` = ?,`date_added` = ?,`date_modified` = ?,`mediaYear` = ?,`mediaMonth` = ?,`mediaDay` = ?,`mediaTimelineMonth` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoItem entity) {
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
        if (entity.getPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPath());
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
        if (entity.getRecyclePath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecyclePath());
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
        statement.bindLong(28, entity.getDateTaken());
        statement.bindLong(29, entity.getDateAdded());
        statement.bindLong(30, entity.getDateModified());
        if (entity.getYear() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getYear());
        }
        if (entity.getMonth() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getMonth());
        }
        if (entity.getDay() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getDay());
        }
        if (entity.getTimeLineMonth() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getTimeLineMonth());
        }
        // The WHERE key is at index 35, which is 34 SET columns plus 1.
        statement.bindLong(35, entity.getId());
      }
    });
  }



    /**
     * Static accessor for the __db behind a given DAO instance, so callers can reach it
     * without touching the field. The dao argument must not be null, because the field is read
     * from it directly.
     */
    public static RoomDatabase databaseOf(MediaDaoImpl dao) {
        return dao.__db;
    }

    /**
     * Returns Collections.emptyList(), which cannot be changed. A caller that tries to add a
     * converter to it gets UnsupportedOperationException.
     */
    public static @NonNull List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Removes the given videos through the VideoItem deletion adapter, with one adapter call for
     * the whole list.
     */
    @Override
    public void deleteVideos(final List<? extends VideoItem> videoItems) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // The calls inside this try run in a fixed order. setTransactionSuccessful() comes after the adapter call, so it
        // is reached only when that call returns without throwing. endTransaction() sits in finally, so it runs
        // on both the normal and the exception path. Any new write added to this method belongs
        // between the adapter call and setTransactionSuccessful(), so it shares that path.
        try {
            __deletionAdapterOfVideoItem.handleMultiple(videoItems);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Looks up the TopAlbum row for one bucket. Returns null when no row matches. If several rows
     * share the bucket_id, only the first row the cursor returns is used.
     */
    @Override
    public MediaEntity getTopAlbum(final int bucketId) {
        final String _sql = "SELECT * FROM TopAlbum WHERE bucket_id = ? ";
        // The count passed with _sql matches its number of '?' placeholders. It is 1 here and in
        // getFeaturedVideoById, and 0 for the two list queries, which take no arguments. Adding a
        // placeholder to any query means changing this count and the argument indexes that follow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Placeholder positions count from 1, so index 1 is the first and only '?' in _sql.
        _statement.bindLong(_argIndex, bucketId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read. Renaming a
            // column in TopAlbum means changing the matching string here.
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
            final MediaEntity _result;
            // moveToFirst is false on an empty result, which sends control to the null branch
            // below instead of reading column values.
            if (_cursor.moveToFirst()) {
                final long _tmpBucketId;
                _tmpBucketId = _cursor.getLong(_cursorIndexOfBucketId);
                final String _tmpData;
                // A NULL _data stays null in the entity instead of being read as a string.
                // bucket_id and add_time have no such check and are read straight as longs.
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final long _tmpAddTime;
                _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
                _result = new MediaEntity(_tmpBucketId,_tmpData,_tmpAddTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the return path and the exception path, so the cursor is closed and the
            // statement released even when mapping a row throws. The cursor is closed before the
            // statement is released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes one TopAlbum entity through its deletion adapter.
     */
    @Override
    public void deleteTopAlbum(final MediaEntity mediaEntity) {
        __db.assertNotSuspendingTransaction();
        // Same shape as deleteVideos: the adapter call, then setTransactionSuccessful() only on success, and endTransaction() in
        // finally on every path. Keep new work inside the try and ahead of setTransactionSuccessful().
        __db.beginTransaction();
        try {
            __deletionAdapterOfMediaEntity.handle(mediaEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns public, non-recycled videos that have both coordinates set and a stored address. The
     * result is an empty list, never null, when nothing matches.
     */
    @Override
    public List<VideoItem> getGeotaggedVideosWithAddress() {
        // Both coordinates must be non-zero, so a point with latitude exactly 0.0 and any
        // longitude is left out, and so is one with longitude 0.0. A row whose latitude or
        // longitude is SQL NULL also drops out, because comparing NULL with != gives NULL, not
        // true. Rows without an address are left out too, even when their coordinates are set.
        final String _sql = "SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NOT NULL AND private == 0 AND recycled == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column name here must match a VideoItem table column. The lookups run once, so
            // the loop below reuses the same positions for every row.
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDataTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // The list is sized up front from the cursor's row count, since the loop below adds
            // exactly one item per row.
            final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
            // moveToNext starts before the first row, so the first call moves to row one. An empty
            // cursor skips the loop entirely.
            while (_cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The item is built from _id and the literal 0, and every other field is filled in
                // afterwards through setters. A new column needs its own lookup above and its own
                // setter call here, or it stays at whatever the constructor leaves.
                _item = new VideoItem(_tmpId);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                // A NULL text column is kept as null in the item instead of being read through
                // getString. The same null check is repeated for every string field below.
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketName;
                if (_cursor.isNull(_cursorIndexOfBucketName)) {
                    _tmpBucketName = null;
                } else {
                    _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                }
                _item.setBucketDisplayName(_tmpBucketName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                // favorite, private and recycled are stored as integers. Any non-zero value maps
                // to true, so 2 reads as true just as 1 does.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDataTaken;
                _tmpDataTaken = _cursor.getLong(_cursorIndexOfDataTaken);
                // The datetaken column feeds setDateTaken. Its name differs from the date_added
                // and date_modified columns read just below.
                _item.setDateTaken(_tmpDataTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the statement on every exit, including when a setter
            // throws partway through a row.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns public, non-recycled images opened at least five times. The result is an empty list,
     * never null, when nothing matches.
     */
    @Override
    public List<ImageItem> getFrequentImages() {
        // The click threshold includes its bound: an image with clickTimes 5 is returned and one
        // with 4 is not. Private and recycled images are always filtered out here, whatever their
        // click count.
        final String _sql = "SELECT * FROM ImageItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // orientation is the only column here that the video queries do not read. The rest of
            // the column list matches the VideoItem query.
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDataTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // Sized from the row count, with one ImageItem added per row.
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Built from _id and the literal 0. orientation and all the shared media fields
                // are then set one by one from the row.
                _item = new ImageItem(_tmpId);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                _item.setMOrientation(_tmpOrientation);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketName;
                if (_cursor.isNull(_cursorIndexOfBucketName)) {
                    _tmpBucketName = null;
                } else {
                    _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                }
                _item.setBucketDisplayName(_tmpBucketName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                // Any non-zero stored integer counts as true for favorite, private and recycled.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDataTaken;
                _tmpDataTaken = _cursor.getLong(_cursorIndexOfDataTaken);
                _item.setDateTaken(_tmpDataTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and releases the statement on every path, including exceptions
            // thrown while mapping a row.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes one ImageItem through its insertion adapter, with no read of the current row first.
     */
    @Override
    public void replaceImage(final ImageItem imageItem) {
        __db.assertNotSuspendingTransaction();
        // Same order as the delete methods: the adapter call, then setTransactionSuccessful() only if it returns
        // normally, and endTransaction() in finally on every path.
        __db.beginTransaction();
        try {
            __insertionAdapterOfImageItem.insert(imageItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Looks up one featured video by _id. Returns null when no row has that id. If several rows
     * matched, only the first would be mapped.
     */
    @Override
    public FeaturedVideoItem getFeaturedVideoById(final int id) {
        final String _sql = "SELECT * FROM FeaturedVideoItem WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Placeholder positions count from 1, so id fills the only '?' in the query.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // featuredYear is the one column this query reads that the VideoItem query does not.
            // The rest of the list mirrors VideoItem.
            final int _cursorIndexOfFeaturedYear = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredYear");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDataTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            final FeaturedVideoItem _result;
            // Only the first row is read. The cursor is never advanced past it.
            if (_cursor.moveToFirst()) {
                final FeaturedVideoItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Built from _id and the literal 0, like the other media items, with every
                // remaining field set afterwards from the same row.
                _item = new FeaturedVideoItem(_tmpId);
                final String _tmpFeaturedYear;
                // A NULL featuredYear stays null in the item, the same as the other text fields.
                if (_cursor.isNull(_cursorIndexOfFeaturedYear)) {
                    _tmpFeaturedYear = null;
                } else {
                    _tmpFeaturedYear = _cursor.getString(_cursorIndexOfFeaturedYear);
                }
                _item.setFeaturedYear(_tmpFeaturedYear);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketName;
                if (_cursor.isNull(_cursorIndexOfBucketName)) {
                    _tmpBucketName = null;
                } else {
                    _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
                }
                _item.setBucketDisplayName(_tmpBucketName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                // Non-zero integers become true for the three flag columns.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDataTaken;
                _tmpDataTaken = _cursor.getLong(_cursorIndexOfDataTaken);
                _item.setDateTaken(_tmpDataTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result = _item;
            } else {
                // No matching id gives null rather than an empty item, so callers have to check
                // for null.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and releases the statement whether the method returns an item,
            // returns null, or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VideoItem> getFrequentVideos() {
        // The click threshold is inclusive: a video clicked 5 times is listed and one clicked 4
        // times is not. Private and recycled rows are excluded by their stored 0/1 flags, and the
        // mapping below reads those flags as != 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0", 0);
        // This is a blocking read. Room rejects it when the current thread is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        ArrayList<VideoItem> list;
        try {
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int bucketNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int privateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int privatePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int recycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int recycledDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int adminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int localityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int clickTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int mediaYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int mediaDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // The list is presized to the row count. An empty result yields an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // _id is read first because it is a constructor argument. Every other field is set
                // afterwards through setters.
                int id = cursor.getInt(idIndex);
                VideoItem item = new VideoItem(id);
                item.setDuration(cursor.getLong(durationIndex));
                item.setResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                item.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                item.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                item.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                item.setWidth(cursor.getInt(widthIndex));
                item.setHeight(cursor.getInt(heightIndex));
                item.setSize(cursor.getInt(sizeIndex));
                item.setPath(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                item.setBucketId(cursor.getInt(bucketIdIndex));
                item.setBucketDisplayName(cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex));
                item.setLatitude(cursor.getDouble(latitudeIndex));
                item.setLongitude(cursor.getDouble(longitudeIndex));
                // Any nonzero stored value counts as true, so a stored 2 reads the same as 1.
                item.setFavorite(cursor.getInt(favoriteIndex) != 0);
                boolean isPrivate;
                // This is the same nonzero-is-true mapping as favorite, written out as a branch.
                // Keep it consistent with the private == 0 filter in the query.
                if (cursor.getInt(privateIndex) != 0) {
                    isPrivate = true;
                } else {
                    isPrivate = false;
                }
                item.setPrivate(isPrivate);
                String privatePath;
                // A SQL NULL stays null instead of becoming an empty string. Callers must handle
                // null for every text column read this way.
                if (cursor.isNull(privatePathIndex)) {
                    privatePath = null;
                } else {
                    privatePath = cursor.getString(privatePathIndex);
                }
                item.setPrivatePath(privatePath);
                item.setRecycled(cursor.getInt(recycledIndex) != 0);
                item.setRecycledDate(cursor.getLong(recycledDateIndex));
                item.setRecyclePath(cursor.isNull(recycleBinPathIndex) ? null : cursor.getString(recycleBinPathIndex));
                String address;
                if (cursor.isNull(addressIndex)) {
                    address = null;
                } else {
                    address = cursor.getString(addressIndex);
                }
                item.setAddress(address);
                String admin;
                if (cursor.isNull(adminIndex)) {
                    admin = null;
                } else {
                    admin = cursor.getString(adminIndex);
                }
                item.setAdmin(admin);
                String locality;
                if (cursor.isNull(localityIndex)) {
                    locality = null;
                } else {
                    locality = cursor.getString(localityIndex);
                }
                item.setLocality(locality);
                String thoroughfare;
                if (cursor.isNull(thoroughfareIndex)) {
                    thoroughfare = null;
                } else {
                    thoroughfare = cursor.getString(thoroughfareIndex);
                }
                item.setThoroughfare(thoroughfare);
                String countryName;
                if (cursor.isNull(countryNameIndex)) {
                    countryName = null;
                } else {
                    countryName = cursor.getString(countryNameIndex);
                }
                item.setCountryName(countryName);
                // The stored count is copied through unchanged, so each returned item shows the
                // value that passed the >= 5 filter.
                item.setClickTimes(cursor.getInt(clickTimesIndex));
                String label;
                if (cursor.isNull(labelIndex)) {
                    label = null;
                } else {
                    label = cursor.getString(labelIndex);
                }
                item.setLabel(label);
                item.setDateTaken(cursor.getLong(dateTakenIndex));
                item.setDateAdded(cursor.getLong(dateAddedIndex));
                item.setDateModified(cursor.getLong(dateModifiedIndex));
                item.setYear(cursor.isNull(mediaYearIndex) ? null : cursor.getString(mediaYearIndex));
                String mediaMonth;
                if (cursor.isNull(mediaMonthIndex)) {
                    mediaMonth = null;
                } else {
                    mediaMonth = cursor.getString(mediaMonthIndex);
                }
                item.setMonth(mediaMonth);
                String mediaDay;
                if (cursor.isNull(mediaDayIndex)) {
                    mediaDay = null;
                } else {
                    mediaDay = cursor.getString(mediaDayIndex);
                }
                item.setDay(mediaDay);
                String mediaTimelineMonth;
                if (cursor.isNull(mediaTimelineMonthIndex)) {
                    mediaTimelineMonth = null;
                } else {
                    mediaTimelineMonth = cursor.getString(mediaTimelineMonthIndex);
                }
                item.setTimeLineMonth(mediaTimelineMonth);
                list.add(item);
            }
        } finally {
            // The finally block runs even if mapping a row throws. The cursor is closed before the
            // query goes back to the pool, because a pooled query may be handed to another caller.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public FeaturedVideoItem getFeaturedVideoByLongId(final long id) {
        // The placeholder is bound at index 1, since SQLite parameter indices start at 1, not 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FeaturedVideoItem WHERE _id = ?", 1);
        query.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        FeaturedVideoItem item;
        try {
            int featuredYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "featuredYear");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int bucketNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int privateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int privatePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int recycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int recycledDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int adminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int localityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int clickTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int mediaYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int mediaDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // Only the first row is mapped. Any further rows with the same _id are ignored.
            if (cursor.moveToFirst()) {
                int itemId = cursor.getInt(idIndex);
                item = new FeaturedVideoItem(itemId);
                // featuredYear is the one column that FeaturedVideoItem adds on top of the
                // VideoItem columns. It is nullable like the other text fields.
                item.setFeaturedYear(cursor.isNull(featuredYearIndex) ? null : cursor.getString(featuredYearIndex));
                item.setDuration(cursor.getLong(durationIndex));
                item.setResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                item.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                item.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                item.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                item.setWidth(cursor.getInt(widthIndex));
                item.setHeight(cursor.getInt(heightIndex));
                item.setSize(cursor.getInt(sizeIndex));
                item.setPath(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                item.setBucketId(cursor.getInt(bucketIdIndex));
                item.setBucketDisplayName(cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex));
                item.setLatitude(cursor.getDouble(latitudeIndex));
                item.setLongitude(cursor.getDouble(longitudeIndex));
                item.setFavorite(cursor.getInt(favoriteIndex) != 0);
                item.setPrivate(cursor.getInt(privateIndex) != 0);
                item.setPrivatePath(cursor.isNull(privatePathIndex) ? null : cursor.getString(privatePathIndex));
                item.setRecycled(cursor.getInt(recycledIndex) != 0);
                item.setRecycledDate(cursor.getLong(recycledDateIndex));
                item.setRecyclePath(cursor.isNull(recycleBinPathIndex) ? null : cursor.getString(recycleBinPathIndex));
                item.setAddress(cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex));
                item.setAdmin(cursor.isNull(adminIndex) ? null : cursor.getString(adminIndex));
                item.setLocality(cursor.isNull(localityIndex) ? null : cursor.getString(localityIndex));
                item.setThoroughfare(cursor.isNull(thoroughfareIndex) ? null : cursor.getString(thoroughfareIndex));
                item.setCountryName(cursor.isNull(countryNameIndex) ? null : cursor.getString(countryNameIndex));
                item.setClickTimes(cursor.getInt(clickTimesIndex));
                item.setLabel(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex));
                item.setDateTaken(cursor.getLong(dateTakenIndex));
                item.setDateAdded(cursor.getLong(dateAddedIndex));
                item.setDateModified(cursor.getLong(dateModifiedIndex));
                item.setYear(cursor.isNull(mediaYearIndex) ? null : cursor.getString(mediaYearIndex));
                item.setMonth(cursor.isNull(mediaMonthIndex) ? null : cursor.getString(mediaMonthIndex));
                item.setDay(cursor.isNull(mediaDayIndex) ? null : cursor.getString(mediaDayIndex));
                item.setTimeLineMonth(cursor.isNull(mediaTimelineMonthIndex) ? null : cursor.getString(mediaTimelineMonthIndex));
            } else {
                // When no row matches the id, the result is null rather than an exception, so
                // callers must check for it.
                item = null;
            }
        } finally {
            // The cursor is closed and the query released even when the mapping throws.
            cursor.close();
            query.release();
        }
        return item;
    }

    @Override
    public void insertTopAlbum(final MediaEntity album) {
        // This is a blocking write, rejected inside a suspending transaction like the reads.
        __db.assertNotSuspendingTransaction();
        // The delete runs inside an explicit transaction. If it throws, setTransactionSuccessful
        // is skipped and endTransaction rolls it back.
        __db.beginTransaction();
        try {
            __deletionAdapterOfMediaEntity.handle(album);
            // This must come before endTransaction. Without it the delete is rolled back, even
            // though no exception was raised.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<ImageItem>> getAllImagesLive() {
        // _id DESC breaks ties between rows with the same datetaken, so items taken in the same
        // instant keep a stable order between emissions.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem ORDER BY datetaken DESC, _id DESC", 0);
        // Re-runs the query whenever the ImageItem table changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"ImageItem"}, false, new Callable<List<ImageItem>>() {
            @Override
            @Nullable
            public List<ImageItem> call() throws Exception {
                // Only the cursor is closed in this method. The query object stays bound for the
                // next re-run and is released in finalize().
                Cursor cursor = DBUtil.query(__db, query, false, null);
                ArrayList<ImageItem> list;
                try {
                    int orientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
                    int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
                    int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
                    int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
                    int bucketNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    int privateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private");
                    int privatePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
                    int recycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
                    int recycledDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
                    int recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int adminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
                    int localityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
                    int thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
                    int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
                    int clickTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
                    int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
                    int mediaYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
                    int mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
                    int mediaDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
                    int mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
                    // The list is presized to the row count. An empty ImageItem table emits an
                    // empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        ImageItem item = new ImageItem(id);
                        // orientation is the only column mapped here that VideoItem does not have.
                        // The remaining columns match the video mapping.
                        item.setMOrientation(cursor.getInt(orientationIndex));
                        item.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                        item.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                        item.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                        item.setWidth(cursor.getInt(widthIndex));
                        item.setHeight(cursor.getInt(heightIndex));
                        item.setSize(cursor.getInt(sizeIndex));
                        item.setPath(cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
                        item.setBucketId(cursor.getInt(bucketIdIndex));
                        item.setBucketDisplayName(cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex));
                        item.setLatitude(cursor.getDouble(latitudeIndex));
                        item.setLongitude(cursor.getDouble(longitudeIndex));
                        item.setFavorite(cursor.getInt(favoriteIndex) != 0);
                        // Nonzero means private, the same rule countPrivateImages uses with
                        // private != 0.
                        boolean isPrivate;
                        if (cursor.getInt(privateIndex) != 0) {
                            isPrivate = true;
                        } else {
                            isPrivate = false;
                        }
                        item.setPrivate(isPrivate);
                        String privatePath;
                        if (cursor.isNull(privatePathIndex)) {
                            privatePath = null;
                        } else {
                            privatePath = cursor.getString(privatePathIndex);
                        }
                        item.setPrivatePath(privatePath);
                        item.setRecycled(cursor.getInt(recycledIndex) != 0);
                        item.setRecycledDate(cursor.getLong(recycledDateIndex));
                        item.setRecyclePath(cursor.isNull(recycleBinPathIndex) ? null : cursor.getString(recycleBinPathIndex));
                        String address;
                        if (cursor.isNull(addressIndex)) {
                            address = null;
                        } else {
                            address = cursor.getString(addressIndex);
                        }
                        item.setAddress(address);
                        String admin;
                        if (cursor.isNull(adminIndex)) {
                            admin = null;
                        } else {
                            admin = cursor.getString(adminIndex);
                        }
                        item.setAdmin(admin);
                        String locality;
                        if (cursor.isNull(localityIndex)) {
                            locality = null;
                        } else {
                            locality = cursor.getString(localityIndex);
                        }
                        item.setLocality(locality);
                        String thoroughfare;
                        if (cursor.isNull(thoroughfareIndex)) {
                            thoroughfare = null;
                        } else {
                            thoroughfare = cursor.getString(thoroughfareIndex);
                        }
                        item.setThoroughfare(thoroughfare);
                        String countryName;
                        if (cursor.isNull(countryNameIndex)) {
                            countryName = null;
                        } else {
                            countryName = cursor.getString(countryNameIndex);
                        }
                        item.setCountryName(countryName);
                        item.setClickTimes(cursor.getInt(clickTimesIndex));
                        String label;
                        if (cursor.isNull(labelIndex)) {
                            label = null;
                        } else {
                            label = cursor.getString(labelIndex);
                        }
                        item.setLabel(label);
                        item.setDateTaken(cursor.getLong(dateTakenIndex));
                        item.setDateAdded(cursor.getLong(dateAddedIndex));
                        item.setDateModified(cursor.getLong(dateModifiedIndex));
                        item.setYear(cursor.isNull(mediaYearIndex) ? null : cursor.getString(mediaYearIndex));
                        String mediaMonth;
                        if (cursor.isNull(mediaMonthIndex)) {
                            mediaMonth = null;
                        } else {
                            mediaMonth = cursor.getString(mediaMonthIndex);
                        }
                        item.setMonth(mediaMonth);
                        String mediaDay;
                        if (cursor.isNull(mediaDayIndex)) {
                            mediaDay = null;
                        } else {
                            mediaDay = cursor.getString(mediaDayIndex);
                        }
                        item.setDay(mediaDay);
                        String mediaTimelineMonth;
                        if (cursor.isNull(mediaTimelineMonthIndex)) {
                            mediaTimelineMonth = null;
                        } else {
                            mediaTimelineMonth = cursor.getString(mediaTimelineMonthIndex);
                        }
                        item.setTimeLineMonth(mediaTimelineMonth);
                        list.add(item);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // call() runs again on every invalidation, so the pooled query cannot be released
            // after a single run. It goes back to the pool only when this Callable is finalized,
            // and no other path releases it.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public int countPrivateImages() {
        int defaultCount = 0;
        // COUNT(*) always returns exactly one row, even for an empty table. For example, no
        // private images gives a single row holding 0. private != 0 counts every nonzero flag,
        // matching how the readers map it to true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT  COUNT(*) FROM ImageItem WHERE private != 0", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // The result has a single column, so index 0 is used directly. The 0 fallback only
            // applies if no row comes back at all.
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultCount;
        } finally {
            // The cursor is closed and the query released on both the normal path and the
            // exception path.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void replaceFeaturedImages(final List<FeaturedImageItem> items) {
        __db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction, so either every item is stored or none is.
        // An empty list commits a transaction that writes nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFeaturedImageItem.insert(items);
            // This must precede endTransaction, or the batch is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

  // Videos that carry a location: both coordinates must be non-zero.
  @Override
  public List<VideoItem> getGeotaggedVideos() {
    // A row with a NULL coordinate is left out too, because NULL != 0.0 is not true in SQL. A
    // point that really lies on the equator or on the prime meridian has one zero coordinate and
    // is also excluded.
    final String sql = "SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude !=0.0";
    // The second argument is the number of '?' placeholders in the SQL. It is 0 here, so nothing
    // is bound.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
    // These reads block the calling thread. Room throws if this method is called while a
    // suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      // Each column position is taken once, before any row is read, and reused for every row. A
      // column added to the table needs its own position here and a matching read in the loop.
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
      final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "private");
      final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
      final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
      final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
      final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
      final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
      final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
      final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
      // The list is sized to the row count up front. When no row matches, the method returns an
      // empty list, never null.
      final ArrayList<VideoItem> result = new ArrayList<VideoItem>(cursor.getCount());
      while (cursor.moveToNext()) {
        final VideoItem _item;
        final int _tmpId;
        // The id is read before any other column because it is a constructor argument. Every other
        // field is filled through setters after the object exists.
        _tmpId = cursor.getInt(_cursorIndexOfId);
        _item = new VideoItem(_tmpId);
        final long _tmpDuration;
        _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpResolution;
        // Text columns are tested for SQL NULL before reading, so a missing value always reaches
        // the bean as null. Numeric columns below are read with no such test.
        if (cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = cursor.getString(_cursorIndexOfResolution);
        }
        _item.setResolution(_tmpResolution);
        final String _tmpTitle;
        if (cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpSize;
        // The size is read as an int, so the bean can hold at most 2147483647 bytes, which is just
        // under 2 GiB.
        _tmpSize = cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpData;
        if (cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = cursor.getString(_cursorIndexOfData);
        }
        _item.setPath(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = cursor.getInt(_cursorIndexOfBucketId);
        _item.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        // The WHERE clause guarantees that latitude and longitude are both non-zero for every item
        // in this list.
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfFavorite);
        // The flag is stored as an integer. Any non-zero value counts as true, so 1 and 2 both
        // give true and only 0 gives false.
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _item.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = cursor.getString(_cursorIndexOfPrivatePath);
        }
        _item.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _item.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = cursor.getLong(_cursorIndexOfRecycledDate);
        _item.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _item.setRecyclePath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = cursor.getString(_cursorIndexOfAdmin);
        }
        _item.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = cursor.getString(_cursorIndexOfThoroughfare);
        }
        _item.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = cursor.getInt(_cursorIndexOfClickTimes);
        _item.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final long _tmpDateTaken;
        _tmpDateTaken = cursor.getLong(_cursorIndexOfDatetaken);
        // The three date columns are read as long values and passed through unchanged. No unit
        // conversion happens here.
        _item.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = cursor.getLong(_cursorIndexOfDateAdded);
        _item.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = cursor.getLong(_cursorIndexOfDateModified);
        _item.setDateModified(_tmpDateModified);
        final String _tmpMediaYear;
        if (cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = cursor.getString(_cursorIndexOfMediaYear);
        }
        _item.setYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = cursor.getString(_cursorIndexOfMediaMonth);
        }
        _item.setMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = cursor.getString(_cursorIndexOfMediaDay);
        }
        _item.setDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _item.setTimeLineMonth(_tmpMediaTimelineMonth);
        result.add(_item);
      }
      return result;
    } finally {
      // This runs on success and when mapping a row throws. The cursor is closed before the
      // statement is released. Once released, the statement goes back to Room's pool and must not
      // be bound or read again, and the returned beans hold no reference to it.
      cursor.close();
      statement.release();
    }
  }

  /**
   * Looks up one featured image by its _id. Returns null when no row has that id.
   */
  @Override
  public FeaturedImageItem getFeaturedImageById(final long id) {
    final String sql = "SELECT * FROM FeaturedImageItem WHERE _id = ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // SQLite bind positions start at 1, not 0. This value fills the single '?' in the SQL.
    statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      final int _cursorIndexOfFeaturedYear = CursorUtil.getColumnIndexOrThrow(cursor, "featuredYear");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
      final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "private");
      final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
      final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
      final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
      final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
      final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
      final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
      final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
      final FeaturedImageItem _result;
      // Only the first row is mapped. Any further rows with the same _id would be ignored, and an
      // empty cursor falls through to null.
      if (cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = cursor.getInt(_cursorIndexOfId);
        _result = new FeaturedImageItem(_tmpId);
        final String _tmpFeaturedYear;
        if (cursor.isNull(_cursorIndexOfFeaturedYear)) {
          _tmpFeaturedYear = null;
        } else {
          _tmpFeaturedYear = cursor.getString(_cursorIndexOfFeaturedYear);
        }
        _result.setFeaturedYear(_tmpFeaturedYear);
        final int _tmpOrientation;
        _tmpOrientation = cursor.getInt(_cursorIndexOfOrientation);
        _result.setMOrientation(_tmpOrientation);
        final String _tmpTitle;
        if (cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = cursor.getInt(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpData;
        if (cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = cursor.getString(_cursorIndexOfData);
        }
        _result.setPath(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = cursor.getInt(_cursorIndexOfBucketId);
        _result.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _result.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _result.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = cursor.getString(_cursorIndexOfPrivatePath);
        }
        _result.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _result.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = cursor.getLong(_cursorIndexOfRecycledDate);
        _result.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _result.setRecyclePath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = cursor.getString(_cursorIndexOfLocality);
        }
        _result.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = cursor.getString(_cursorIndexOfThoroughfare);
        }
        _result.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = cursor.getInt(_cursorIndexOfClickTimes);
        _result.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final long _tmpDateTaken;
        _tmpDateTaken = cursor.getLong(_cursorIndexOfDatetaken);
        _result.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = cursor.getLong(_cursorIndexOfDateAdded);
        _result.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = cursor.getLong(_cursorIndexOfDateModified);
        _result.setDateModified(_tmpDateModified);
        final String _tmpMediaYear;
        if (cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = cursor.getString(_cursorIndexOfMediaYear);
        }
        _result.setYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = cursor.getString(_cursorIndexOfMediaMonth);
        }
        _result.setMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = cursor.getString(_cursorIndexOfMediaDay);
        }
        _result.setDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _result.setTimeLineMonth(_tmpMediaTimelineMonth);
      } else {
        // With no matching row the caller gets null rather than an exception, so callers must
        // check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps also run when
      // mapping throws.
      cursor.close();
      statement.release();
    }
  }

  /**
   * Returns the visible cached videos of one bucket. The list is empty, not null, when the bucket
   * has none.
   */
  @Override
  public List<CacheVideoItem> getCacheVideosByBucket(final int bucketId) {
    // Private items and items in the recycle bin are left out even when they belong to the
    // requested bucket. A row whose private or recycled column is NULL is also left out, because
    // NULL == 0 is not true in SQL.
    final String sql = "SELECT * FROM CacheVideoItem WHERE bucket_id = ? AND private == 0 AND recycled == 0";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // The int bucket id is widened to long for binding, so every int value, negative ones
    // included, binds unchanged.
    statement.bindLong(_argIndex, bucketId);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
      final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "private");
      final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
      final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
      final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
      final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
      final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
      final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
      final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
      // The list is sized to the row count, so an empty bucket gives an empty list.
      final List<CacheVideoItem> _result = new ArrayList<CacheVideoItem>(cursor.getCount());
      while (cursor.moveToNext()) {
        final CacheVideoItem _item;
        final int _tmpId;
        _tmpId = cursor.getInt(_cursorIndexOfId);
        _item = new CacheVideoItem(_tmpId);
        final long _tmpDuration;
        _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpResolution;
        if (cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = cursor.getString(_cursorIndexOfResolution);
        }
        _item.setResolution(_tmpResolution);
        final String _tmpTitle;
        if (cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpData;
        if (cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = cursor.getString(_cursorIndexOfData);
        }
        _item.setPath(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = cursor.getInt(_cursorIndexOfBucketId);
        _item.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfPrivate);
        // The WHERE clause only passes rows with private == 0, so this is always false for items
        // returned here.
        _tmpPrivate = _tmp_1 != 0;
        _item.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = cursor.getString(_cursorIndexOfPrivatePath);
        }
        _item.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(_cursorIndexOfRecycled);
        // The WHERE clause only passes rows with recycled == 0, so this is always false for items
        // returned here.
        _tmpRecycled = _tmp_2 != 0;
        _item.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = cursor.getLong(_cursorIndexOfRecycledDate);
        _item.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _item.setRecyclePath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = cursor.getString(_cursorIndexOfAdmin);
        }
        _item.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = cursor.getString(_cursorIndexOfThoroughfare);
        }
        _item.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = cursor.getInt(_cursorIndexOfClickTimes);
        _item.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final long _tmpDateTaken;
        _tmpDateTaken = cursor.getLong(_cursorIndexOfDatetaken);
        _item.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = cursor.getLong(_cursorIndexOfDateAdded);
        _item.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = cursor.getLong(_cursorIndexOfDateModified);
        _item.setDateModified(_tmpDateModified);
        final String _tmpMediaYear;
        if (cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = cursor.getString(_cursorIndexOfMediaYear);
        }
        _item.setYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = cursor.getString(_cursorIndexOfMediaMonth);
        }
        _item.setMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = cursor.getString(_cursorIndexOfMediaDay);
        }
        _item.setDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _item.setTimeLineMonth(_tmpMediaTimelineMonth);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps also run when
      // mapping throws.
      cursor.close();
      statement.release();
    }
  }

  /**
   * Same query and mapping as getFeaturedImageById, but the id comes in as an int. It is widened
   * to long when bound, so both methods match the same row for any int id.
   */
  @Override
  public FeaturedImageItem getFeaturedImageByIntId(final int id) {
    final String sql = "SELECT * FROM FeaturedImageItem WHERE _id = ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // The int id is widened to long here. Bind position 1 fills the only '?'.
    statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      final int _cursorIndexOfFeaturedYear = CursorUtil.getColumnIndexOrThrow(cursor, "featuredYear");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
      final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "private");
      final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
      final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
      final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
      final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
      final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
      final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
      final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
      final FeaturedImageItem _result;
      // Only the first row is mapped. An empty cursor leaves the result null.
      if (cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = cursor.getInt(_cursorIndexOfId);
        _result = new FeaturedImageItem(_tmpId);
        final String _tmpFeaturedYear;
        if (cursor.isNull(_cursorIndexOfFeaturedYear)) {
          _tmpFeaturedYear = null;
        } else {
          _tmpFeaturedYear = cursor.getString(_cursorIndexOfFeaturedYear);
        }
        _result.setFeaturedYear(_tmpFeaturedYear);
        final int _tmpOrientation;
        _tmpOrientation = cursor.getInt(_cursorIndexOfOrientation);
        _result.setMOrientation(_tmpOrientation);
        final String _tmpTitle;
        if (cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = cursor.getInt(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpData;
        if (cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = cursor.getString(_cursorIndexOfData);
        }
        _result.setPath(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = cursor.getInt(_cursorIndexOfBucketId);
        _result.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _result.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _result.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = cursor.getString(_cursorIndexOfPrivatePath);
        }
        _result.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _result.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = cursor.getLong(_cursorIndexOfRecycledDate);
        _result.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _result.setRecyclePath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = cursor.getString(_cursorIndexOfLocality);
        }
        _result.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = cursor.getString(_cursorIndexOfThoroughfare);
        }
        _result.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = cursor.getInt(_cursorIndexOfClickTimes);
        _result.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final long _tmpDateTaken;
        _tmpDateTaken = cursor.getLong(_cursorIndexOfDatetaken);
        _result.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = cursor.getLong(_cursorIndexOfDateAdded);
        _result.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = cursor.getLong(_cursorIndexOfDateModified);
        _result.setDateModified(_tmpDateModified);
        final String _tmpMediaYear;
        if (cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = cursor.getString(_cursorIndexOfMediaYear);
        }
        _result.setYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = cursor.getString(_cursorIndexOfMediaMonth);
        }
        _result.setMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = cursor.getString(_cursorIndexOfMediaDay);
        }
        _result.setDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _result.setTimeLineMonth(_tmpMediaTimelineMonth);
      } else {
        // No row with this id gives null, matching the long-id lookup.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps also run when
      // mapping throws.
      cursor.close();
      statement.release();
    }
  }

  @Override
  public void updateVideo(final VideoItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // assertNotSuspendingTransaction() and beginTransaction() run before the try, so if either of them throws, endTransaction() is not called. Once inside
    // the try, setTransactionSuccessful() is reached only if handle() returns without throwing. endTransaction() runs on every path, and
    // any exception still reaches the caller.
    try {
      __updateAdapterOfVideoItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns favorite images that are neither private nor recycled, newest taken first. The result
   * is recomputed whenever the ImageItem table changes.
   */
  @Override
  public LiveData<List<ImageItem>> getFavoriteImagesLive() {
    // Any nonzero favorite counts as a favorite, but private and recycled must be exactly 0 for a
    // row to show. _id DESC breaks ties on datetaken so the order is stable. For example, two
    // photos with the same datetaken and ids 5 and 9 come out as 9, then 5.
    final String _sql = "SELECT * FROM ImageItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to the ImageItem table make the Callable run again. If the query ever reads
    // another table, that table must be added to this array or its changes will not refresh the
    // result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ImageItem"}, false, new Callable<List<ImageItem>>() {
      @Override
      @Nullable
      public List<ImageItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, not once per row. Because of this,
          // the column order of SELECT * does not matter. Renaming a column means changing the
          // name here and in the other two readers.
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
          final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
          final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
          final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
          final int _cursorIndexOfIsRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
          final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
          final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
          final int _cursorIndexOfTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
          // The list is presized to the row count so that adding items does not grow it mid-loop.
          // An empty result gives an empty list, never null.
          final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageItem _item;
            final int _tmpId;
            // _id is the only column passed to the constructor. Every other column is applied
            // through a setter afterwards.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new ImageItem(_tmpId);
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            _item.setMOrientation(_tmpOrientation);
            final String _tmpTitle;
            // Text columns go through isNull so that an SQL NULL reaches the bean as Java null.
            // Every string field of the item may therefore be null.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item.setDisplayName(_tmpDisplayName);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            _item.setMimeType(_tmpMimeType);
            final int _tmpWidth;
            // Numeric columns are read without an isNull check. A NULL in width, height, dates or
            // coordinates is not told apart from the number the cursor returns for it.
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _item.setPath(_tmpData);
            final int _tmpBucketId;
            _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
            _item.setBucketId(_tmpBucketId);
            final String _tmpBucketDisplayName;
            if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
              _tmpBucketDisplayName = null;
            } else {
              _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
            }
            _item.setBucketDisplayName(_tmpBucketDisplayName);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final boolean _tmpFavorite;
            final int _tmp;
            // Flags are stored as integers, and any nonzero value reads as true. This is the same
            // test the WHERE clauses use on favorite and recycled.
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            final boolean _tmpIsPrivate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp_1 != 0;
            _item.setPrivate(_tmpIsPrivate);
            final String _tmpPrivatePath;
            if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
              _tmpPrivatePath = null;
            } else {
              _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
            }
            _item.setPrivatePath(_tmpPrivatePath);
            final boolean _tmpIsRecycled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecycled);
            _tmpIsRecycled = _tmp_2 != 0;
            _item.setRecycled(_tmpIsRecycled);
            final long _tmpRecycledDate;
            _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
            _item.setRecycledDate(_tmpRecycledDate);
            final String _tmpRecycleBinPath;
            if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
              _tmpRecycleBinPath = null;
            } else {
              _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
            }
            _item.setRecyclePath(_tmpRecycleBinPath);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpAdmin;
            if (_cursor.isNull(_cursorIndexOfAdmin)) {
              _tmpAdmin = null;
            } else {
              _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
            }
            _item.setAdmin(_tmpAdmin);
            final String _tmpLocality;
            if (_cursor.isNull(_cursorIndexOfLocality)) {
              _tmpLocality = null;
            } else {
              _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
            }
            _item.setLocality(_tmpLocality);
            final String _tmpThoroughfare;
            if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
              _tmpThoroughfare = null;
            } else {
              _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
            }
            _item.setThoroughfare(_tmpThoroughfare);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final int _tmpClickTimes;
            _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
            _item.setClickTimes(_tmpClickTimes);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item.setLabel(_tmpLabel);
            final long _tmpDateTaken;
            _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
            _item.setDateTaken(_tmpDateTaken);
            final long _tmpDateAdded;
            _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
            _item.setDateAdded(_tmpDateAdded);
            final long _tmpDateModified;
            _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
            _item.setDateModified(_tmpDateModified);
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            _item.setYear(_tmpYear);
            final String _tmpMonth;
            if (_cursor.isNull(_cursorIndexOfMonth)) {
              _tmpMonth = null;
            } else {
              _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
            }
            _item.setMonth(_tmpMonth);
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            _item.setDay(_tmpDay);
            final String _tmpTimelineMonth;
            if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
              _tmpTimelineMonth = null;
            } else {
              _tmpTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
            }
            _item.setTimeLineMonth(_tmpTimelineMonth);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The cursor is closed after every run of call(), but _statement is released only here,
        // when this Callable is finalized, because each re-run of call() executes the same
        // _statement again.
        _statement.release();
      }
    });
  }

  /**
   * Counts favorite videos that are neither private nor recycled. It reads once on the calling
   * thread and returns 0 when none match.
   */
  @Override
  public int countFavoriteVideos() {
    // This applies the same favorite, private and recycled filter as getFavoriteImagesLive, but to
    // the VideoItem table. If either filter is changed, check the other.
    final String _sql = "SELECT  COUNT(*) FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when no video matches, so the else branch is only a guard.
      // An empty match gives 0 either way.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are released on success and on failure, since this
      // statement serves a single query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns recycled images whose recycledDate is at or before the given date, newest taken first.
   */
  @Override
  public List<ImageItem> getRecycledImagesBefore(final long date) {
    // The bound date is inclusive. With date = 1000, a row with recycledDate 1000 is returned and
    // one with 1001 is not. The argument must use the same unit as the stored recycledDate values.
    // Private rows are not excluded here, unlike the favorites queries.
    final String _sql = "SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indices start at 1. Index 1 fills the only ? in the query.
    int _argIndex = 1;
    // The statement was created with an argument count of 1 to match this single bind.
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
      final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
      final int _cursorIndexOfIsRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
      final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
      final int _cursorIndexOfTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
      // The row mapping below matches getFavoriteImagesLive column for column. A change to the
      // ImageItem columns has to be made in all three readers.
      final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageItem _item;
        final int _tmpId;
        // As in the other readers, the item is built from _id first, and then each column is set
        // in turn.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new ImageItem(_tmpId);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _item.setMOrientation(_tmpOrientation);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setPath(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
        _item.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpIsPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_1 != 0;
        _item.setPrivate(_tmpIsPrivate);
        final String _tmpPrivatePath;
        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
        }
        _item.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpIsRecycled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecycled);
        _tmpIsRecycled = _tmp_2 != 0;
        _item.setRecycled(_tmpIsRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
        _item.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _item.setRecyclePath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _item.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
        }
        _item.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
        _item.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        _item.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
        _item.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        _item.setDateModified(_tmpDateModified);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        _item.setMonth(_tmpMonth);
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmpDay);
        final String _tmpTimelineMonth;
        if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
          _tmpTimelineMonth = null;
        } else {
          _tmpTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
        }
        _item.setTimeLineMonth(_tmpTimelineMonth);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same sequence as updateVideo, but with the featured-image update adapter. Keep handle(), setTransactionSuccessful() and
   * endTransaction() in this order in both methods.
   */
  @Override
  public void updateFeaturedImage(final FeaturedImageItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFeaturedImageItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every image with both coordinates nonzero, whatever its private or recycled state.
   */
  @Override
  public List<ImageItem> getGeotaggedImages() {
    // A row is kept only when neither coordinate is exactly 0.0. For example, a photo at latitude
    // 0.0 and longitude 30.5 is dropped, and so is one at latitude 48.2 and longitude 0.0. Private
    // and recycled rows are not filtered out here. With no ORDER BY, the order of the list is
    // whatever SQLite returns.
    final String _sql = "SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude !=0.0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
      final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
      final int _cursorIndexOfIsRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
      final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
      final int _cursorIndexOfTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
      // The mapping is the same as in the other ImageItem readers. Only the WHERE clause and the
      // missing ORDER BY differ.
      final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageItem _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new ImageItem(_tmpId);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _item.setMOrientation(_tmpOrientation);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setPath(_tmpData);
        final int _tmpBucketId;
        _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
        _item.setBucketId(_tmpBucketId);
        final String _tmpBucketDisplayName;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucketDisplayName = null;
        } else {
          _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.setBucketDisplayName(_tmpBucketDisplayName);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpIsPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_1 != 0;
        _item.setPrivate(_tmpIsPrivate);
        final String _tmpPrivatePath;
        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
        }
        _item.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpIsRecycled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecycled);
        _tmpIsRecycled = _tmp_2 != 0;
        _item.setRecycled(_tmpIsRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
        _item.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _item.setRecyclePath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _item.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
        }
        _item.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
        _item.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        _item.setDateTaken(_tmpDateTaken);
        final long _tmpDateAdded;
        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
        _item.setDateAdded(_tmpDateAdded);
        final long _tmpDateModified;
        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
        _item.setDateModified(_tmpDateModified);
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        _item.setYear(_tmpYear);
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        _item.setMonth(_tmpMonth);
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        _item.setDay(_tmpDay);
        final String _tmpTimelineMonth;
        if (_cursor.isNull(_cursorIndexOfTimelineMonth)) {
          _tmpTimelineMonth = null;
        } else {
          _tmpTimelineMonth = _cursor.getString(_cursorIndexOfTimelineMonth);
        }
        _item.setTimeLineMonth(_tmpTimelineMonth);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public List<FeaturedImageItem> getVisibleFeaturedImages() {
        // Both flags must be exactly 0, so any nonzero private or recycled value excludes the row.
        // There is no ORDER BY, so callers must not rely on the order of the list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FeaturedImageItem WHERE private == 0 AND recycled == 0", 0);
        // This is a Room check that the blocking call is not made from inside a suspending
        // transaction. It runs before the cursor is opened.
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Column indices are resolved by name once, before any row is read. A missing column
            // throws here, so a mismatch between the table and the bean fails before the list is
            // built. Changing the column order in the table does not affect this mapping.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "featuredYear");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // The row count is only a capacity hint. An empty result gives an empty list, never
            // null.
            ArrayList<FeaturedImageItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The _id is passed through the constructor, and every other field is set
                // afterwards from its own column.
                FeaturedImageItem featuredImageItem = new FeaturedImageItem(cursor.getInt(columnIndexOrThrow3));
                // Text columns are checked with isNull so that SQL NULL becomes Java null. Numeric
                // and flag columns are read directly with no null check.
                featuredImageItem.setFeaturedYear(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow));
                featuredImageItem.setMOrientation(cursor.getInt(columnIndexOrThrow2));
                featuredImageItem.setTitle(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                featuredImageItem.setDisplayName(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                featuredImageItem.setMimeType(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                featuredImageItem.setWidth(cursor.getInt(columnIndexOrThrow7));
                featuredImageItem.setHeight(cursor.getInt(columnIndexOrThrow8));
                featuredImageItem.setSize(cursor.getInt(columnIndexOrThrow9));
                featuredImageItem.setPath(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
                featuredImageItem.setBucketId(cursor.getInt(columnIndexOrThrow11));
                featuredImageItem.setBucketDisplayName(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12));
                featuredImageItem.setLatitude(cursor.getDouble(columnIndexOrThrow13));
                featuredImageItem.setLongitude(cursor.getDouble(columnIndexOrThrow14));
                // Flags are stored as integers. Any nonzero value maps to true, and only 0 maps to
                // false.
                featuredImageItem.setFavorite(cursor.getInt(columnIndexOrThrow15) != 0);
                // The WHERE clause only lets rows with private == 0 through, so this flag stays
                // false for every item this query returns.
                boolean isPrivate = false;
                if (cursor.getInt(columnIndexOrThrow16) != 0) {
                    isPrivate = true;
                }
                featuredImageItem.setPrivate(isPrivate);
                featuredImageItem.setPrivatePath(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                featuredImageItem.setRecycled(cursor.getInt(columnIndexOrThrow18) != 0);
                featuredImageItem.setRecycledDate(cursor.getLong(columnIndexOrThrow19));
                featuredImageItem.setRecyclePath(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                featuredImageItem.setAddress(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
                featuredImageItem.setAdmin(cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22));
                featuredImageItem.setLocality(cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23));
                featuredImageItem.setThoroughfare(cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24));
                featuredImageItem.setCountryName(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25));
                featuredImageItem.setClickTimes(cursor.getInt(columnIndexOrThrow26));
                featuredImageItem.setLabel(cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27));
                featuredImageItem.setDateTaken(cursor.getLong(columnIndexOrThrow28));
                featuredImageItem.setDateAdded(cursor.getLong(columnIndexOrThrow29));
                featuredImageItem.setDateModified(cursor.getLong(columnIndexOrThrow30));
                featuredImageItem.setYear(cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31));
                featuredImageItem.setMonth(cursor.isNull(columnIndexOrThrow32) ? null : cursor.getString(columnIndexOrThrow32));
                featuredImageItem.setDay(cursor.isNull(columnIndexOrThrow33) ? null : cursor.getString(columnIndexOrThrow33));
                featuredImageItem.setTimeLineMonth(cursor.isNull(columnIndexOrThrow34) ? null : cursor.getString(columnIndexOrThrow34));
                arrayList.add(featuredImageItem);
            }
            return arrayList;
        } finally {
            // This runs on success and on any exception thrown while mapping rows, so the cursor
            // is closed on every path.
            cursor.close();
            // release hands the query object back to Room's shared pool, so it must not be used
            // after this line.
            query.release();
        }
    }

    @Override
    public int markVideosFavorite(final List<Integer> itemIds) {
        // The same Room check runs before the statement is compiled, so a misplaced call fails
        // before any SQL is built.
        __db.assertNotSuspendingTransaction();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("UPDATE VideoItem SET favorite = 1 WHERE _id IN (");
        // This writes one "?" per id, so the bind loop below must fill exactly itemIds.size()
        // indices. For ids [4, 9, 12] the SQL becomes "UPDATE VideoItem SET favorite = 1 WHERE _id
        // IN (?,?,?)". A very long list can exceed SQLite's limit on bound parameters and fail
        // when the statement is compiled.
        StringUtil.appendPlaceholders(sb, itemIds.size());
        sb.append(")");
        // The statement is built from the joined SQL text, so the number of placeholders is fixed
        // at this point. The bindings below must match it.
        SupportSQLiteStatement statement = __db.compileStatement(sb.toString());
        int index = 1;
        // SQLite bind indices start at 1, not 0. A null element throws NullPointerException at
        // intValue(). That happens before the transaction begins, so nothing is written.
        for (Integer element : itemIds) {
            statement.bindLong(index, element.intValue());
            index++;
        }
        // The statement is compiled and bound outside the transaction. Only its execution runs
        // inside it.
        __db.beginTransaction();
        try {
            // The result counts rows changed, not ids passed in. A duplicate id hits its row once,
            // and an id with no row adds nothing, so [3, 3, 7] with only row 3 present returns 1.
            // Rows that were already favorite still count as changed.
            int affected = statement.executeUpdateDelete();
            // This marks the transaction successful only after the update returned, so that
            // endTransaction commits instead of rolling back.
            __db.setTransactionSuccessful();
            return affected;
        } finally {
            // If executeUpdateDelete throws, setTransactionSuccessful is never reached, and ending
            // the transaction rolls the update back.
            __db.endTransaction();
        }
    }

    @Override
    public VideoItem getVideoByName(final String displayName) {
        // Only the first row is used. When several videos share a display name, the one with the
        // latest datetaken wins, and equal dates go to the highest _id. No match gives a null
        // result.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE _display_name = ? ORDER BY datetaken DESC, _id DESC", 1);
        // Binding NULL keeps the placeholder count at one. In SQL, "_display_name = NULL" never
        // matches any row, so a null name always ends with a null result.
        if (displayName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, displayName);
        }
        // The check comes after binding but before the cursor opens. A failure here still leaves
        // the acquired query unreleased, because the try block has not been entered yet.
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Same lookup by name as in the list queries. A missing column throws before the first
            // row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // null is what callers get when no video has the given display name.
            VideoItem result = null;
            // moveToFirst returns false on an empty cursor, which leaves result null. Any rows
            // after the first are ignored.
            if (cursor.moveToFirst()) {
                // The _id is passed through the constructor, and the remaining fields are copied
                // from the same row.
                VideoItem videoItem = new VideoItem(cursor.getInt(columnIndexOrThrow3));
                videoItem.setDuration(cursor.getLong(columnIndexOrThrow));
                videoItem.setResolution(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                videoItem.setTitle(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                videoItem.setDisplayName(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                videoItem.setMimeType(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                videoItem.setWidth(cursor.getInt(columnIndexOrThrow7));
                videoItem.setHeight(cursor.getInt(columnIndexOrThrow8));
                videoItem.setSize(cursor.getInt(columnIndexOrThrow9));
                videoItem.setPath(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
                videoItem.setBucketId(cursor.getInt(columnIndexOrThrow11));
                videoItem.setBucketDisplayName(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12));
                videoItem.setLatitude(cursor.getDouble(columnIndexOrThrow13));
                videoItem.setLongitude(cursor.getDouble(columnIndexOrThrow14));
                videoItem.setFavorite(cursor.getInt(columnIndexOrThrow15) != 0);
                videoItem.setPrivate(cursor.getInt(columnIndexOrThrow16) != 0);
                videoItem.setPrivatePath(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                videoItem.setRecycled(cursor.getInt(columnIndexOrThrow18) != 0);
                videoItem.setRecycledDate(cursor.getLong(columnIndexOrThrow19));
                videoItem.setRecyclePath(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                videoItem.setAddress(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
                videoItem.setAdmin(cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22));
                videoItem.setLocality(cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23));
                videoItem.setThoroughfare(cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24));
                videoItem.setCountryName(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25));
                videoItem.setClickTimes(cursor.getInt(columnIndexOrThrow26));
                videoItem.setLabel(cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27));
                videoItem.setDateTaken(cursor.getLong(columnIndexOrThrow28));
                videoItem.setDateAdded(cursor.getLong(columnIndexOrThrow29));
                videoItem.setDateModified(cursor.getLong(columnIndexOrThrow30));
                videoItem.setYear(cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31));
                videoItem.setMonth(cursor.isNull(columnIndexOrThrow32) ? null : cursor.getString(columnIndexOrThrow32));
                videoItem.setDay(cursor.isNull(columnIndexOrThrow33) ? null : cursor.getString(columnIndexOrThrow33));
                videoItem.setTimeLineMonth(cursor.isNull(columnIndexOrThrow34) ? null : cursor.getString(columnIndexOrThrow34));
                result = videoItem;
            }
            return result;
        } finally {
            // Closed on both the found and not-found paths, and also when mapping throws.
            cursor.close();
            // The query goes back to Room's pool here and must not be touched afterwards.
            query.release();
        }
    }

    @Override
    public List<VideoItem> getPrivateVideos() {
        // Any nonzero private value counts, which matches the "!= 0" test used when mapping the
        // flag. Recycled videos are not filtered out here, unlike in the featured image query. The
        // sort puts the newest datetaken first and breaks ties by highest _id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // The row count is only a capacity hint. With no private videos the method returns an
            // empty list, never null.
            ArrayList<VideoItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                VideoItem videoItem = new VideoItem(cursor.getInt(columnIndexOrThrow3));
                videoItem.setDuration(cursor.getLong(columnIndexOrThrow));
                videoItem.setResolution(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                videoItem.setTitle(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                videoItem.setDisplayName(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                videoItem.setMimeType(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                videoItem.setWidth(cursor.getInt(columnIndexOrThrow7));
                videoItem.setHeight(cursor.getInt(columnIndexOrThrow8));
                videoItem.setSize(cursor.getInt(columnIndexOrThrow9));
                videoItem.setPath(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
                videoItem.setBucketId(cursor.getInt(columnIndexOrThrow11));
                videoItem.setBucketDisplayName(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12));
                videoItem.setLatitude(cursor.getDouble(columnIndexOrThrow13));
                videoItem.setLongitude(cursor.getDouble(columnIndexOrThrow14));
                videoItem.setFavorite(cursor.getInt(columnIndexOrThrow15) != 0);
                boolean isPrivate = false;
                if (cursor.getInt(columnIndexOrThrow16) != 0) {
                    isPrivate = true;
                }
                videoItem.setPrivate(isPrivate);
                videoItem.setPrivatePath(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                videoItem.setRecycled(cursor.getInt(columnIndexOrThrow18) != 0);
                videoItem.setRecycledDate(cursor.getLong(columnIndexOrThrow19));
                videoItem.setRecyclePath(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                videoItem.setAddress(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
                videoItem.setAdmin(cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22));
                videoItem.setLocality(cursor.isNull(columnIndexOrThrow23) ? null : cursor.getString(columnIndexOrThrow23));
                videoItem.setThoroughfare(cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24));
                videoItem.setCountryName(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25));
                videoItem.setClickTimes(cursor.getInt(columnIndexOrThrow26));
                videoItem.setLabel(cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27));
                videoItem.setDateTaken(cursor.getLong(columnIndexOrThrow28));
                videoItem.setDateAdded(cursor.getLong(columnIndexOrThrow29));
                videoItem.setDateModified(cursor.getLong(columnIndexOrThrow30));
                videoItem.setYear(cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31));
                videoItem.setMonth(cursor.isNull(columnIndexOrThrow32) ? null : cursor.getString(columnIndexOrThrow32));
                videoItem.setDay(cursor.isNull(columnIndexOrThrow33) ? null : cursor.getString(columnIndexOrThrow33));
                videoItem.setTimeLineMonth(cursor.isNull(columnIndexOrThrow34) ? null : cursor.getString(columnIndexOrThrow34));
                arrayList.add(videoItem);
            }
            return arrayList;
        } finally {
            // Closed even if mapping a row throws partway through the list.
            cursor.close();
            // After release the query belongs to Room's pool again.
            query.release();
        }
    }

    @Override
    public List<FeaturedVideoItem> getVisibleFeaturedVideos() {
        // Rows are kept only when both the private and recycled columns hold exactly 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FeaturedVideoItem  WHERE private == 0 AND recycled == 0", 0);
        __db.assertNotSuspendingTransaction();
        // Column indexes are resolved once, before the loop, so the per-row reads below use plain
        // ints. A column name missing from the result makes the lookup fail before any row is
        // mapped.
        Cursor c = DBUtil.query(__db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(c, "featuredYear");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(c, "duration");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(c, "resolution");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(c, "_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(c, "title");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(c, "_display_name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(c, "mime_type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(c, "width");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(c, "height");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(c, "_size");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(c, "_data");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(c, "bucket_id");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(c, "bucket_display_name");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(c, "latitude");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(c, "longitude");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(c, "favorite");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(c, "private");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(c, "privatePath");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(c, "recycled");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(c, "recycledDate");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(c, "recycleBinPath");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(c, "address");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(c, "admin");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(c, "locality");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(c, "thoroughfare");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(c, "countryName");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(c, "clickTimes");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(c, "label");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(c, "datetaken");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(c, "date_added");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(c, "date_modified");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(c, "mediaYear");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(c, "mediaMonth");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(c, "mediaDay");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(c, "mediaTimelineMonth");
            // The list is presized to the cursor's row count. When nothing matches, the method
            // returns an empty list, not null.
            ArrayList<FeaturedVideoItem> arrayList = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                int i = c.getInt(columnIndexOrThrow4);
                // The item is built from the _id column and the literal 0; every other field comes
                // from a setter below.
                FeaturedVideoItem featuredVideoItem = new FeaturedVideoItem(i);
                // Text columns map SQL NULL to a Java null. Numeric columns are read directly
                // without an isNull check.
                featuredVideoItem.setFeaturedYear(c.isNull(columnIndexOrThrow) ? null : c.getString(columnIndexOrThrow));
                featuredVideoItem.setDuration(c.getLong(columnIndexOrThrow2));
                featuredVideoItem.setResolution(c.isNull(columnIndexOrThrow3) ? null : c.getString(columnIndexOrThrow3));
                featuredVideoItem.setTitle(c.isNull(columnIndexOrThrow5) ? null : c.getString(columnIndexOrThrow5));
                featuredVideoItem.setDisplayName(c.isNull(columnIndexOrThrow6) ? null : c.getString(columnIndexOrThrow6));
                featuredVideoItem.setMimeType(c.isNull(columnIndexOrThrow7) ? null : c.getString(columnIndexOrThrow7));
                featuredVideoItem.setWidth(c.getInt(columnIndexOrThrow8));
                featuredVideoItem.setHeight(c.getInt(columnIndexOrThrow9));
                // _size is read with getInt, so the setter receives an int.
                featuredVideoItem.setSize(c.getInt(columnIndexOrThrow10));
                featuredVideoItem.setPath(c.isNull(columnIndexOrThrow11) ? null : c.getString(columnIndexOrThrow11));
                featuredVideoItem.setBucketId(c.getInt(columnIndexOrThrow12));
                featuredVideoItem.setBucketDisplayName(c.isNull(columnIndexOrThrow13) ? null : c.getString(columnIndexOrThrow13));
                featuredVideoItem.setLatitude(c.getDouble(columnIndexOrThrow14));
                featuredVideoItem.setLongitude(c.getDouble(columnIndexOrThrow15));
                // Flag columns are stored as integers, and any non-zero value becomes true.
                featuredVideoItem.setFavorite(c.getInt(columnIndexOrThrow16) != 0);
                featuredVideoItem.setPrivate(c.getInt(columnIndexOrThrow17) != 0);
                featuredVideoItem.setPrivatePath(c.isNull(columnIndexOrThrow18) ? null : c.getString(columnIndexOrThrow18));
                featuredVideoItem.setRecycled(c.getInt(columnIndexOrThrow19) != 0);
                featuredVideoItem.setRecycledDate(c.getLong(columnIndexOrThrow20));
                featuredVideoItem.setRecyclePath(c.isNull(columnIndexOrThrow21) ? null : c.getString(columnIndexOrThrow21));
                featuredVideoItem.setAddress(c.isNull(columnIndexOrThrow22) ? null : c.getString(columnIndexOrThrow22));
                featuredVideoItem.setAdmin(c.isNull(columnIndexOrThrow23) ? null : c.getString(columnIndexOrThrow23));
                featuredVideoItem.setLocality(c.isNull(columnIndexOrThrow24) ? null : c.getString(columnIndexOrThrow24));
                featuredVideoItem.setThoroughfare(c.isNull(columnIndexOrThrow25) ? null : c.getString(columnIndexOrThrow25));
                featuredVideoItem.setCountryName(c.isNull(columnIndexOrThrow26) ? null : c.getString(columnIndexOrThrow26));
                featuredVideoItem.setClickTimes(c.getInt(columnIndexOrThrow27));
                featuredVideoItem.setLabel(c.isNull(columnIndexOrThrow28) ? null : c.getString(columnIndexOrThrow28));
                featuredVideoItem.setDateTaken(c.getLong(columnIndexOrThrow29));
                featuredVideoItem.setDateAdded(c.getLong(columnIndexOrThrow30));
                featuredVideoItem.setDateModified(c.getLong(columnIndexOrThrow31));
                featuredVideoItem.setYear(c.isNull(columnIndexOrThrow32) ? null : c.getString(columnIndexOrThrow32));
                featuredVideoItem.setMonth(c.isNull(columnIndexOrThrow33) ? null : c.getString(columnIndexOrThrow33));
                featuredVideoItem.setDay(c.isNull(columnIndexOrThrow34) ? null : c.getString(columnIndexOrThrow34));
                featuredVideoItem.setTimeLineMonth(c.isNull(columnIndexOrThrow35) ? null : c.getString(columnIndexOrThrow35));
                arrayList.add(featuredVideoItem);
            }
            return arrayList;
        } finally {
            c.close();
            query.release();
        }
    }

    /**
     * Clears the favorite column for every ImageItem row whose _id appears in itemIds. The SQL
     * text is built per call because the placeholder count depends on the list length.
     */
    @Override
    public int unmarkImagesFavorite(List<Integer> itemIds) {
        __db.assertNotSuspendingTransaction();
        StringBuilder b = StringUtil.newStringBuilder();
        b.append("UPDATE ImageItem SET favorite = 0 WHERE _id IN (");
        // The number of placeholders written here must equal itemIds.size(), because the loop
        // below binds exactly one value per element.
        StringUtil.appendPlaceholders(b, itemIds.size());
        b.append(")");
        // The statement is compiled and fully bound before beginTransaction() is called.
        SupportSQLiteStatement compileStatement = __db.compileStatement(b.toString());
        int i = 1;
        // Placeholders are 1-based, so the n-th id in the list is bound at index n. For example,
        // [4, 9, 12] binds 4→1, 9→2 and 12→3. A null element throws NullPointerException on
        // intValue() while binding, before beginTransaction() or executeUpdateDelete() is reached.
        for (Integer num : itemIds) {
            compileStatement.bindLong(i, num.intValue());
            i++;
        }
        __db.beginTransaction();
        // The result of executeUpdateDelete() is returned only after setTransactionSuccessful() has run. If executeUpdateDelete() throws, setTransactionSuccessful() is skipped,
        // endTransaction() still runs, and the exception propagates.
        try {
            int affectedRows = compileStatement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return affectedRows;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Counts recycled ImageItem rows whose recycledDate is later than someDay, with someDay bound
     * as a long at index 1.
     */
    @Override
    public int countRecycledImagesAfter(long someDay) {
        // The comparison is strict, so a row whose recycledDate equals someDay is not counted.
        // Only rows with a non-zero recycled flag are counted.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ImageItem WHERE recycled != 0 AND recycledDate > ?", 1);
        query.bindLong(1, someDay);
        __db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(__db, query, false, null);
        try {
            int i = 0;
            // COUNT(*) yields one row, so the 0 default applies only if the cursor has no first
            // row.
            if (c.moveToFirst()) {
                i = c.getInt(0);
            }
            return i;
        } finally {
            c.close();
            query.release();
        }
    }

    /**
     * Binds id as the single parameter of the statement held by __preparedStmtOfDelete and
     * executes it once.
     */
    @Override
    public void unmarkImageFavorite(int id) {
        __db.assertNotSuspendingTransaction();
        // The statement taken from __preparedStmtOfDelete is handed back through release() in the outer
        // finally. That happens whether binding, executeUpdateDelete() or the inner block throws, so keep every use
        // of the statement inside that outer try.
        SupportSQLiteStatement statement = this.__preparedStmtOfClearImageFavoriteStatement.acquire();
        statement.bindLong(1, id);
        try {
            __db.beginTransaction();
            // The inner finally runs endTransaction() before the outer finally returns the statement. setTransactionSuccessful() is
            // reached only if executeUpdateDelete() returns normally, and endTransaction() runs on both paths.
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfClearImageFavoriteStatement.release(statement);
        }
    }

    /**
     * Looks up one VideoItem row by _id.
     */
    @Override
    public VideoItem getVideoById(int id) {
        VideoItem videoItem;
        // Only the first row is read. The ORDER BY decides which row that is only when several
        // rows share the same _id. With DESC on both keys, the latest datetaken wins, and ties go
        // to the higher _id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC", 1);
        query.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(__db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(c, "duration");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(c, "resolution");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(c, "_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(c, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(c, "_display_name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(c, "mime_type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(c, "width");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(c, "height");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(c, "_size");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(c, "_data");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(c, "bucket_id");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(c, "bucket_display_name");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(c, "latitude");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(c, "longitude");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(c, "favorite");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(c, "private");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(c, "privatePath");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(c, "recycled");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(c, "recycledDate");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(c, "recycleBinPath");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(c, "address");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(c, "admin");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(c, "locality");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(c, "thoroughfare");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(c, "countryName");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(c, "clickTimes");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(c, "label");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(c, "datetaken");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(c, "date_added");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(c, "date_modified");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(c, "mediaYear");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(c, "mediaMonth");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(c, "mediaDay");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(c, "mediaTimelineMonth");
            // With no matching row the method returns null, never an empty item, so callers must
            // check for null.
            if (c.moveToFirst()) {
                // The item is constructed from the _id column and 0, as in the other mappers.
                VideoItem item = new VideoItem(c.getInt(columnIndexOrThrow3));
                item.setDuration(c.getLong(columnIndexOrThrow));
                item.setResolution(c.isNull(columnIndexOrThrow2) ? null : c.getString(columnIndexOrThrow2));
                item.setTitle(c.isNull(columnIndexOrThrow4) ? null : c.getString(columnIndexOrThrow4));
                item.setDisplayName(c.isNull(columnIndexOrThrow5) ? null : c.getString(columnIndexOrThrow5));
                item.setMimeType(c.isNull(columnIndexOrThrow6) ? null : c.getString(columnIndexOrThrow6));
                item.setWidth(c.getInt(columnIndexOrThrow7));
                item.setHeight(c.getInt(columnIndexOrThrow8));
                item.setSize(c.getInt(columnIndexOrThrow9));
                item.setPath(c.isNull(columnIndexOrThrow10) ? null : c.getString(columnIndexOrThrow10));
                item.setBucketId(c.getInt(columnIndexOrThrow11));
                item.setBucketDisplayName(c.isNull(columnIndexOrThrow12) ? null : c.getString(columnIndexOrThrow12));
                item.setLatitude(c.getDouble(columnIndexOrThrow13));
                item.setLongitude(c.getDouble(columnIndexOrThrow14));
                item.setFavorite(c.getInt(columnIndexOrThrow15) != 0);
                item.setPrivate(c.getInt(columnIndexOrThrow16) != 0);
                item.setPrivatePath(c.isNull(columnIndexOrThrow17) ? null : c.getString(columnIndexOrThrow17));
                item.setRecycled(c.getInt(columnIndexOrThrow18) != 0);
                item.setRecycledDate(c.getLong(columnIndexOrThrow19));
                item.setRecyclePath(c.isNull(columnIndexOrThrow20) ? null : c.getString(columnIndexOrThrow20));
                item.setAddress(c.isNull(columnIndexOrThrow21) ? null : c.getString(columnIndexOrThrow21));
                item.setAdmin(c.isNull(columnIndexOrThrow22) ? null : c.getString(columnIndexOrThrow22));
                item.setLocality(c.isNull(columnIndexOrThrow23) ? null : c.getString(columnIndexOrThrow23));
                item.setThoroughfare(c.isNull(columnIndexOrThrow24) ? null : c.getString(columnIndexOrThrow24));
                item.setCountryName(c.isNull(columnIndexOrThrow25) ? null : c.getString(columnIndexOrThrow25));
                item.setClickTimes(c.getInt(columnIndexOrThrow26));
                item.setLabel(c.isNull(columnIndexOrThrow27) ? null : c.getString(columnIndexOrThrow27));
                item.setDateTaken(c.getLong(columnIndexOrThrow28));
                item.setDateAdded(c.getLong(columnIndexOrThrow29));
                item.setDateModified(c.getLong(columnIndexOrThrow30));
                item.setYear(c.isNull(columnIndexOrThrow31) ? null : c.getString(columnIndexOrThrow31));
                item.setMonth(c.isNull(columnIndexOrThrow32) ? null : c.getString(columnIndexOrThrow32));
                item.setDay(c.isNull(columnIndexOrThrow33) ? null : c.getString(columnIndexOrThrow33));
                item.setTimeLineMonth(c.isNull(columnIndexOrThrow34) ? null : c.getString(columnIndexOrThrow34));
                videoItem = item;
            } else {
                videoItem = null;
            }
            return videoItem;
        } finally {
            c.close();
            query.release();
        }
    }

    /**
     * Returns ImageItem rows that have coordinates but no address. An empty list means no row
     * matched.
     */
    @Override
    public List<ImageItem> getImagesWithoutAddress() {
        // Both coordinates must be non-zero. A row with exactly 0.0 in either latitude or
        // longitude is left out even when its address is NULL. Only a NULL address matches; rows
        // with any stored address value are skipped.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NULL", 0);
        __db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(__db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(c, "orientation");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(c, "_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(c, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(c, "_display_name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(c, "mime_type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(c, "width");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(c, "height");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(c, "_size");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(c, "_data");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(c, "bucket_id");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(c, "bucket_display_name");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(c, "latitude");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(c, "longitude");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(c, "favorite");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(c, "private");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(c, "privatePath");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(c, "recycled");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(c, "recycledDate");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(c, "recycleBinPath");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(c, "address");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(c, "admin");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(c, "locality");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(c, "thoroughfare");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(c, "countryName");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(c, "clickTimes");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(c, "label");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(c, "datetaken");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(c, "date_added");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(c, "date_modified");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(c, "mediaYear");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(c, "mediaMonth");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(c, "mediaDay");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(c, "mediaTimelineMonth");
            ArrayList<ImageItem> arrayList = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // Orientation exists only on ImageItem, so this mapper reads one column that the
                // video mappers do not.
                ImageItem imageItem = new ImageItem(c.getInt(columnIndexOrThrow2));
                imageItem.setMOrientation(c.getInt(columnIndexOrThrow));
                imageItem.setTitle(c.isNull(columnIndexOrThrow3) ? null : c.getString(columnIndexOrThrow3));
                imageItem.setDisplayName(c.isNull(columnIndexOrThrow4) ? null : c.getString(columnIndexOrThrow4));
                imageItem.setMimeType(c.isNull(columnIndexOrThrow5) ? null : c.getString(columnIndexOrThrow5));
                imageItem.setWidth(c.getInt(columnIndexOrThrow6));
                imageItem.setHeight(c.getInt(columnIndexOrThrow7));
                imageItem.setSize(c.getInt(columnIndexOrThrow8));
                imageItem.setPath(c.isNull(columnIndexOrThrow9) ? null : c.getString(columnIndexOrThrow9));
                imageItem.setBucketId(c.getInt(columnIndexOrThrow10));
                imageItem.setBucketDisplayName(c.isNull(columnIndexOrThrow11) ? null : c.getString(columnIndexOrThrow11));
                imageItem.setLatitude(c.getDouble(columnIndexOrThrow12));
                imageItem.setLongitude(c.getDouble(columnIndexOrThrow13));
                imageItem.setFavorite(c.getInt(columnIndexOrThrow14) != 0);
                imageItem.setPrivate(c.getInt(columnIndexOrThrow15) != 0);
                imageItem.setPrivatePath(c.isNull(columnIndexOrThrow16) ? null : c.getString(columnIndexOrThrow16));
                imageItem.setRecycled(c.getInt(columnIndexOrThrow17) != 0);
                imageItem.setRecycledDate(c.getLong(columnIndexOrThrow18));
                imageItem.setRecyclePath(c.isNull(columnIndexOrThrow19) ? null : c.getString(columnIndexOrThrow19));
                imageItem.setAddress(c.isNull(columnIndexOrThrow20) ? null : c.getString(columnIndexOrThrow20));
                imageItem.setAdmin(c.isNull(columnIndexOrThrow21) ? null : c.getString(columnIndexOrThrow21));
                imageItem.setLocality(c.isNull(columnIndexOrThrow22) ? null : c.getString(columnIndexOrThrow22));
                imageItem.setThoroughfare(c.isNull(columnIndexOrThrow23) ? null : c.getString(columnIndexOrThrow23));
                imageItem.setCountryName(c.isNull(columnIndexOrThrow24) ? null : c.getString(columnIndexOrThrow24));
                imageItem.setClickTimes(c.getInt(columnIndexOrThrow25));
                imageItem.setLabel(c.isNull(columnIndexOrThrow26) ? null : c.getString(columnIndexOrThrow26));
                imageItem.setDateTaken(c.getLong(columnIndexOrThrow27));
                imageItem.setDateAdded(c.getLong(columnIndexOrThrow28));
                imageItem.setDateModified(c.getLong(columnIndexOrThrow29));
                imageItem.setYear(c.isNull(columnIndexOrThrow30) ? null : c.getString(columnIndexOrThrow30));
                imageItem.setMonth(c.isNull(columnIndexOrThrow31) ? null : c.getString(columnIndexOrThrow31));
                imageItem.setDay(c.isNull(columnIndexOrThrow32) ? null : c.getString(columnIndexOrThrow32));
                imageItem.setTimeLineMonth(c.isNull(columnIndexOrThrow33) ? null : c.getString(columnIndexOrThrow33));
                arrayList.add(imageItem);
            }
            return arrayList;
        } finally {
            c.close();
            query.release();
        }
    }

    /**
     * Looks up one video by its _id and returns a fully populated VideoItem, or null if no row
     * matches. The id is bound as a long, but the stored _id is read back as an int.
     */
    @Override
    public VideoItem getVideoByLongId(final long id) {
        // The ORDER BY only matters if more than one row shares this _id. In that case the newest
        // datetaken wins, and ties go to the larger _id, because only the first row is read below.
        final String sql = "SELECT * FROM VideoItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC";
        // The second argument must equal the number of ? placeholders in the SQL, which is one
        // here. The statement comes from Room's shared pool and has to be released after use.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // Bind indexes are 1-based and match the single ? in the WHERE clause.
        statement.bindLong(1, id);
        // Fails fast if this blocking read is made from inside a suspending (coroutine)
        // transaction on this __db.
        __db.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory first. It stays backed by the
        // open query, so it must be fully read and closed before returning, which the finally
        // block does. The null argument means the query cannot be cancelled.
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Columns are looked up by name, so their position in SELECT * does not matter. A
            // column that is renamed or dropped in the table makes this throw before any row is
            // read, and the finally block still closes the cursor.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            final VideoItem _result;
            // Only the first row of the result is mapped. When no row matches, the method returns
            // null rather than throwing, so callers must handle a null result.
            if (cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = cursor.getInt(columnIndexOrThrow2);
                // The id is read first because VideoItem takes it in its constructor. Every other
                // field is set afterwards through setters, so the order of those setters is free.
                _result = new VideoItem(_tmpId);
                final long _tmpDuration;
                // Primitive columns are read without an isNull check. On an SQLite cursor a NULL
                // comes back as 0, so a missing duration and a zero duration look the same.
                _tmpDuration = cursor.getLong(columnIndexOrThrow);
                _result.setDuration(_tmpDuration);
                final String _tmpResolution;
                // Text columns are checked for NULL first, so a NULL in the table stays null on
                // the item instead of becoming some other string value.
                if (cursor.isNull(columnIndexOrThrow1)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = cursor.getString(columnIndexOrThrow1);
                }
                _result.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(columnIndexOrThrow3);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = cursor.getString(columnIndexOrThrow4);
                }
                _result.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (cursor.isNull(columnIndexOrThrow5)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = cursor.getString(columnIndexOrThrow5);
                }
                _result.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = cursor.getInt(columnIndexOrThrow6);
                _result.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = cursor.getInt(columnIndexOrThrow7);
                _result.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = cursor.getInt(columnIndexOrThrow8);
                _result.setSize(_tmpSize);
                final String _tmpData;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    _tmpData = null;
                } else {
                    _tmpData = cursor.getString(columnIndexOrThrow9);
                }
                _result.setPath(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = cursor.getInt(columnIndexOrThrow10);
                _result.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (cursor.isNull(columnIndexOrThrow11)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = cursor.getString(columnIndexOrThrow11);
                }
                _result.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                // Latitude and longitude share the NULL-as-zero rule. A position of exactly 0.0,
                // 0.0 cannot be told apart from a missing one here.
                _tmpLatitude = cursor.getDouble(columnIndexOrThrow12);
                _result.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = cursor.getDouble(columnIndexOrThrow13);
                _result.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = cursor.getInt(columnIndexOrThrow14);
                // Booleans are stored as integers, and any nonzero value counts as true. For
                // example, 0 gives false, while 1 and 2 both give true.
                _tmpFavorite = _tmp != 0;
                _result.setFavorite(_tmpFavorite);
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(columnIndexOrThrow15);
                _tmpIsPrivate = _tmp_1 != 0;
                // The private flag uses the same nonzero test. For this lookup by id, a private
                // row is still returned, because the WHERE clause does not filter on it.
                _result.setPrivate(_tmpIsPrivate);
                final String _tmpPrivatePath;
                if (cursor.isNull(columnIndexOrThrow16)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = cursor.getString(columnIndexOrThrow16);
                }
                _result.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(columnIndexOrThrow17);
                _tmpRecycled = _tmp_2 != 0;
                // Recycled rows are not filtered out by this query either. Callers that show the
                // item must check this flag themselves.
                _result.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                // A NULL recycledDate reads as 0, the same as an explicit 0.
                _tmpRecycledDate = cursor.getLong(columnIndexOrThrow18);
                _result.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (cursor.isNull(columnIndexOrThrow19)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = cursor.getString(columnIndexOrThrow19);
                }
                _result.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (cursor.isNull(columnIndexOrThrow20)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = cursor.getString(columnIndexOrThrow20);
                }
                _result.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (cursor.isNull(columnIndexOrThrow21)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = cursor.getString(columnIndexOrThrow21);
                }
                _result.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (cursor.isNull(columnIndexOrThrow22)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = cursor.getString(columnIndexOrThrow22);
                }
                _result.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (cursor.isNull(columnIndexOrThrow23)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = cursor.getString(columnIndexOrThrow23);
                }
                _result.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (cursor.isNull(columnIndexOrThrow24)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = cursor.getString(columnIndexOrThrow24);
                }
                _result.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = cursor.getInt(columnIndexOrThrow25);
                _result.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (cursor.isNull(columnIndexOrThrow26)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = cursor.getString(columnIndexOrThrow26);
                }
                _result.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = cursor.getLong(columnIndexOrThrow27);
                // All three date columns are read as long with no null check, so any of them that
                // is NULL becomes 0 on the item.
                _result.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = cursor.getLong(columnIndexOrThrow28);
                _result.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = cursor.getLong(columnIndexOrThrow29);
                _result.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (cursor.isNull(columnIndexOrThrow30)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = cursor.getString(columnIndexOrThrow30);
                }
                _result.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (cursor.isNull(columnIndexOrThrow31)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = cursor.getString(columnIndexOrThrow31);
                }
                _result.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (cursor.isNull(columnIndexOrThrow32)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = cursor.getString(columnIndexOrThrow32);
                }
                _result.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (cursor.isNull(columnIndexOrThrow33)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = cursor.getString(columnIndexOrThrow33);
                }
                _result.setTimeLineMonth(_tmpMediaTimelineMonth);
            } else {
                _result = null;
            }
            // The result is returned from inside try, so the cursor is already closed when the
            // caller receives the item. The item holds copies of the values, not a live cursor.
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Both steps run even when a
            // column lookup or a read throws, so neither the cursor nor the pooled statement
            // leaks.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns every video that is neither private nor recycled, newest _id first. An empty table
     * gives an empty list, never null.
     */
    @Override
    public List<VideoItem> getVisibleVideos() {
        // Rows where private or recycled is NULL are left out as well as those holding 1. In SQL,
        // NULL == 0 is not true, so such rows never count as visible.
        final String sql = "SELECT * FROM VideoItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC";
        // There are no placeholders in this SQL, so the argument count is zero and nothing is
        // bound.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Same transaction check as the single-row lookup: this read blocks and must not run
        // inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied, so the loop below must finish before the finally block closes
        // it.
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // Capacity is set from the row count so the list does not resize while it fills. A
            // count of zero gives an empty list, and the loop does not run.
            final List<VideoItem> _result = new ArrayList<VideoItem>(cursor.getCount());
            // A fresh cursor starts before the first row, so moveToNext visits every row,
            // including the first. It returns false at once when the result is empty.
            while (cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                _tmpId = cursor.getInt(columnIndexOrThrow2);
                // The id is taken from the row before the item exists, because VideoItem needs it
                // at construction.
                _item = new VideoItem(_tmpId);
                final long _tmpDuration;
                _tmpDuration = cursor.getLong(columnIndexOrThrow);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                // Nullable text columns keep SQL NULL as null. Primitive columns read as 0 on
                // NULL, as in the single-row lookup.
                if (cursor.isNull(columnIndexOrThrow1)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = cursor.getString(columnIndexOrThrow1);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(columnIndexOrThrow3);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = cursor.getString(columnIndexOrThrow4);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (cursor.isNull(columnIndexOrThrow5)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = cursor.getString(columnIndexOrThrow5);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = cursor.getInt(columnIndexOrThrow6);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = cursor.getInt(columnIndexOrThrow7);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = cursor.getInt(columnIndexOrThrow8);
                _item.setSize(_tmpSize);
                final String _tmpData;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    _tmpData = null;
                } else {
                    _tmpData = cursor.getString(columnIndexOrThrow9);
                }
                _item.setPath(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = cursor.getInt(columnIndexOrThrow10);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (cursor.isNull(columnIndexOrThrow11)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = cursor.getString(columnIndexOrThrow11);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = cursor.getDouble(columnIndexOrThrow12);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = cursor.getDouble(columnIndexOrThrow13);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = cursor.getInt(columnIndexOrThrow14);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(columnIndexOrThrow15);
                // Because the query keeps only rows with private == 0, this flag comes out false
                // for every item in this list.
                _tmpIsPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpIsPrivate);
                final String _tmpPrivatePath;
                if (cursor.isNull(columnIndexOrThrow16)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = cursor.getString(columnIndexOrThrow16);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(columnIndexOrThrow17);
                // The query also keeps only recycled == 0 rows, so this flag is false for every
                // item here.
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = cursor.getLong(columnIndexOrThrow18);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (cursor.isNull(columnIndexOrThrow19)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = cursor.getString(columnIndexOrThrow19);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (cursor.isNull(columnIndexOrThrow20)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = cursor.getString(columnIndexOrThrow20);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (cursor.isNull(columnIndexOrThrow21)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = cursor.getString(columnIndexOrThrow21);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (cursor.isNull(columnIndexOrThrow22)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = cursor.getString(columnIndexOrThrow22);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (cursor.isNull(columnIndexOrThrow23)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = cursor.getString(columnIndexOrThrow23);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (cursor.isNull(columnIndexOrThrow24)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = cursor.getString(columnIndexOrThrow24);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = cursor.getInt(columnIndexOrThrow25);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (cursor.isNull(columnIndexOrThrow26)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = cursor.getString(columnIndexOrThrow26);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = cursor.getLong(columnIndexOrThrow27);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = cursor.getLong(columnIndexOrThrow28);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = cursor.getLong(columnIndexOrThrow29);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (cursor.isNull(columnIndexOrThrow30)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = cursor.getString(columnIndexOrThrow30);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (cursor.isNull(columnIndexOrThrow31)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = cursor.getString(columnIndexOrThrow31);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (cursor.isNull(columnIndexOrThrow32)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = cursor.getString(columnIndexOrThrow32);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (cursor.isNull(columnIndexOrThrow33)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = cursor.getString(columnIndexOrThrow33);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                // Items are added in cursor order, which keeps the _id DESC ordering of the query.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool even if mapping a row
            // throws partway through. The partly filled list is then discarded.
            cursor.close();
            statement.release();
        }
    }

    /** Every indexed video, newest taken first (the list form of getAllVideosLive). */
    @Override
    public List<VideoItem> getAllVideos() {
        final String sql = "SELECT * FROM VideoItem ORDER BY datetaken DESC, _id DESC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            final List<VideoItem> _result = new ArrayList<VideoItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                _tmpId = cursor.getInt(columnIndexOrThrow2);
                _item = new VideoItem(_tmpId);
                final long _tmpDuration;
                _tmpDuration = cursor.getLong(columnIndexOrThrow);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                if (cursor.isNull(columnIndexOrThrow1)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = cursor.getString(columnIndexOrThrow1);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(columnIndexOrThrow3);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = cursor.getString(columnIndexOrThrow4);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (cursor.isNull(columnIndexOrThrow5)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = cursor.getString(columnIndexOrThrow5);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = cursor.getInt(columnIndexOrThrow6);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = cursor.getInt(columnIndexOrThrow7);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = cursor.getInt(columnIndexOrThrow8);
                _item.setSize(_tmpSize);
                final String _tmpData;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    _tmpData = null;
                } else {
                    _tmpData = cursor.getString(columnIndexOrThrow9);
                }
                _item.setPath(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = cursor.getInt(columnIndexOrThrow10);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (cursor.isNull(columnIndexOrThrow11)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = cursor.getString(columnIndexOrThrow11);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = cursor.getDouble(columnIndexOrThrow12);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = cursor.getDouble(columnIndexOrThrow13);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = cursor.getInt(columnIndexOrThrow14);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(columnIndexOrThrow15);
                _tmpIsPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpIsPrivate);
                final String _tmpPrivatePath;
                if (cursor.isNull(columnIndexOrThrow16)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = cursor.getString(columnIndexOrThrow16);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(columnIndexOrThrow17);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = cursor.getLong(columnIndexOrThrow18);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (cursor.isNull(columnIndexOrThrow19)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = cursor.getString(columnIndexOrThrow19);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (cursor.isNull(columnIndexOrThrow20)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = cursor.getString(columnIndexOrThrow20);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (cursor.isNull(columnIndexOrThrow21)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = cursor.getString(columnIndexOrThrow21);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (cursor.isNull(columnIndexOrThrow22)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = cursor.getString(columnIndexOrThrow22);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (cursor.isNull(columnIndexOrThrow23)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = cursor.getString(columnIndexOrThrow23);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (cursor.isNull(columnIndexOrThrow24)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = cursor.getString(columnIndexOrThrow24);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = cursor.getInt(columnIndexOrThrow25);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (cursor.isNull(columnIndexOrThrow26)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = cursor.getString(columnIndexOrThrow26);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = cursor.getLong(columnIndexOrThrow27);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = cursor.getLong(columnIndexOrThrow28);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = cursor.getLong(columnIndexOrThrow29);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (cursor.isNull(columnIndexOrThrow30)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = cursor.getString(columnIndexOrThrow30);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (cursor.isNull(columnIndexOrThrow31)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = cursor.getString(columnIndexOrThrow31);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (cursor.isNull(columnIndexOrThrow32)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = cursor.getString(columnIndexOrThrow32);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (cursor.isNull(columnIndexOrThrow33)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = cursor.getString(columnIndexOrThrow33);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /** Removes the given featured videos through the FeaturedVideoItem deletion adapter. */
    @Override
    public void deleteFeaturedVideos(final List<FeaturedVideoItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFeaturedVideoItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Removes the given featured images through the FeaturedImageItem deletion adapter. */
    @Override
    public void deleteFeaturedImages(final List<FeaturedImageItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFeaturedImageItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns videos that have a label and are neither private nor recycled. Rows with a NULL
     * label are excluded by the query, so getLabel is non-null for every item returned.
     */
    @Override
    public List<VideoItem> getLabeledVideos() {
        // This query has no ORDER BY, so the row order is whatever SQLite produces and may change
        // between runs. Callers that need a stable order must sort the list themselves.
        final String sql = "SELECT * FROM VideoItem WHERE label IS NOT NULL AND private == 0 AND recycled == 0";
        // Zero placeholders, so there is nothing to bind.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Blocking read; it fails fast when called from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // Sized from the row count. No matching rows gives an empty list, not null.
            final List<VideoItem> _result = new ArrayList<VideoItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                _tmpId = cursor.getInt(columnIndexOrThrow2);
                // The id is taken first because the constructor needs it, and all other fields
                // follow through setters.
                _item = new VideoItem(_tmpId);
                final long _tmpDuration;
                _tmpDuration = cursor.getLong(columnIndexOrThrow);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                // Text columns keep NULL as null. Numeric columns read as 0 on NULL.
                if (cursor.isNull(columnIndexOrThrow1)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = cursor.getString(columnIndexOrThrow1);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(columnIndexOrThrow3);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = cursor.getString(columnIndexOrThrow4);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (cursor.isNull(columnIndexOrThrow5)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = cursor.getString(columnIndexOrThrow5);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = cursor.getInt(columnIndexOrThrow6);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = cursor.getInt(columnIndexOrThrow7);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = cursor.getInt(columnIndexOrThrow8);
                _item.setSize(_tmpSize);
                final String _tmpData;
                if (cursor.isNull(columnIndexOrThrow9)) {
                    _tmpData = null;
                } else {
                    _tmpData = cursor.getString(columnIndexOrThrow9);
                }
                _item.setPath(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = cursor.getInt(columnIndexOrThrow10);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (cursor.isNull(columnIndexOrThrow11)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = cursor.getString(columnIndexOrThrow11);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = cursor.getDouble(columnIndexOrThrow12);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = cursor.getDouble(columnIndexOrThrow13);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = cursor.getInt(columnIndexOrThrow14);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(columnIndexOrThrow15);
                _tmpIsPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpIsPrivate);
                final String _tmpPrivatePath;
                if (cursor.isNull(columnIndexOrThrow16)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = cursor.getString(columnIndexOrThrow16);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(columnIndexOrThrow17);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = cursor.getLong(columnIndexOrThrow18);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (cursor.isNull(columnIndexOrThrow19)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = cursor.getString(columnIndexOrThrow19);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (cursor.isNull(columnIndexOrThrow20)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = cursor.getString(columnIndexOrThrow20);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (cursor.isNull(columnIndexOrThrow21)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = cursor.getString(columnIndexOrThrow21);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (cursor.isNull(columnIndexOrThrow22)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = cursor.getString(columnIndexOrThrow22);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (cursor.isNull(columnIndexOrThrow23)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = cursor.getString(columnIndexOrThrow23);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (cursor.isNull(columnIndexOrThrow24)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = cursor.getString(columnIndexOrThrow24);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = cursor.getInt(columnIndexOrThrow25);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                // The null check stays for consistency with the other text columns, although the
                // WHERE clause already removes rows whose label is NULL.
                if (cursor.isNull(columnIndexOrThrow26)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = cursor.getString(columnIndexOrThrow26);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = cursor.getLong(columnIndexOrThrow27);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = cursor.getLong(columnIndexOrThrow28);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = cursor.getLong(columnIndexOrThrow29);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (cursor.isNull(columnIndexOrThrow30)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = cursor.getString(columnIndexOrThrow30);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (cursor.isNull(columnIndexOrThrow31)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = cursor.getString(columnIndexOrThrow31);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (cursor.isNull(columnIndexOrThrow32)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = cursor.getString(columnIndexOrThrow32);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (cursor.isNull(columnIndexOrThrow33)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = cursor.getString(columnIndexOrThrow33);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                // Items are kept in cursor order, which is unspecified for this query.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs on every path, including exceptions during mapping. The statement must
            // not be used again after release.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns every video whose recycled flag is nonzero, newest datetaken first. Unlike the
     * favorite and bucket queries, this one does not filter on private, so private videos that are
     * recycled appear here too. It runs on the caller's thread and returns an empty list, not
     * null, when nothing matches.
     */
    @Override
    public List<VideoItem> getRecycledVideos() {
        // The _id DESC key breaks ties between rows with the same datetaken, so their order stays
        // the same from one call to the next. Without it, two such videos could swap places
        // between calls.
        final String _sql = "SELECT * FROM VideoItem WHERE recycled != 0 ORDER BY datetaken DESC, _id DESC";
        // The second argument matches the number of ? placeholders in the SQL. It is 0 here, and 1
        // in the bucket query, which has a single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name once, before the loop, so the mapping does not
            // depend on the column order that SELECT * produces. Renaming a VideoItem column has
            // to be mirrored in these strings.
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // The list is presized to the row count. A query with no matching rows still returns
            // this empty list.
            final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                // The id is read before any other column because it is a constructor argument.
                // Every other column is applied through setters afterwards.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new VideoItem(_tmpId);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                // Text columns are checked with isNull first, so a SQL NULL reaches the item as a
                // Java null.
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                // Numeric columns are read with no isNull check, so a NULL stored there is not
                // told apart from the number the cursor yields for it.
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                // Flags are stored as integers, and any nonzero value reads as true. This matches
                // the != 0 and == 0 tests in the WHERE clauses of this class.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                // datetaken is the first ORDER BY key. It is read as a long, the same width it is
                // sorted on.
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                // The year, month, day and timeline-month columns are text and may be null
                // independently of datetaken.
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an observable list of favorite videos that are neither private nor recycled, newest
     * first. VideoItem is the only name in the table array passed with the callable. A query that
     * also reads another table would need that name added.
     */
    @Override
    public LiveData<List<VideoItem>> getFavoriteVideosLive(
            ) {
        // The private and recycled conditions keep such videos out even when they are marked
        // favorite. countFavoriteImages applies the same filter to ImageItem.
        final String _sql = "SELECT * FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC";
        // The statement is created outside call() and shared by every run of it. That is why its
        // release is not in call()'s finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"VideoItem"}, false, new Callable<List<VideoItem>>() {
            @Override
            @Nullable
            public List<VideoItem> call() throws Exception {
                // Each run opens its own cursor against the shared statement.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
                    final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
                    final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
                    final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
                    final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
                    final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
                    final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
                    final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
                    final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
                    final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
                    final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
                    final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
                    final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
                    final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
                    final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
                    final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
                    // The list is presized to the row count, and an empty result is an empty list.
                    final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VideoItem _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new VideoItem(_tmpId);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        _item.setDuration(_tmpDuration);
                        final String _tmpResolution;
                        if (_cursor.isNull(_cursorIndexOfResolution)) {
                            _tmpResolution = null;
                        } else {
                            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                        }
                        _item.setResolution(_tmpResolution);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _item.setDisplayName(_tmpDisplayName);
                        final String _tmpMimeType;
                        if (_cursor.isNull(_cursorIndexOfMimeType)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        _item.setMimeType(_tmpMimeType);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        _item.setWidth(_tmpWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        _item.setHeight(_tmpHeight);
                        final int _tmpSize;
                        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        _item.setSize(_tmpSize);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        _item.setPath(_tmpPath);
                        final int _tmpBucketId;
                        _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                        _item.setBucketId(_tmpBucketId);
                        final String _tmpBucketDisplayName;
                        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                            _tmpBucketDisplayName = null;
                        } else {
                            _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                        }
                        _item.setBucketDisplayName(_tmpBucketDisplayName);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.setLatitude(_tmpLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _item.setLongitude(_tmpLongitude);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpFavorite = _tmp != 0;
                        _item.setFavorite(_tmpFavorite);
                        final boolean _tmpPrivate;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        _tmpPrivate = _tmp_1 != 0;
                        _item.setPrivate(_tmpPrivate);
                        final String _tmpPrivatePath;
                        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                            _tmpPrivatePath = null;
                        } else {
                            _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                        }
                        _item.setPrivatePath(_tmpPrivatePath);
                        final boolean _tmpRecycled;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                        _tmpRecycled = _tmp_2 != 0;
                        _item.setRecycled(_tmpRecycled);
                        final long _tmpRecycledDate;
                        _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                        _item.setRecycledDate(_tmpRecycledDate);
                        final String _tmpRecycleBinPath;
                        if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                            _tmpRecycleBinPath = null;
                        } else {
                            _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                        }
                        _item.setRecyclePath(_tmpRecycleBinPath);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final String _tmpAdmin;
                        if (_cursor.isNull(_cursorIndexOfAdmin)) {
                            _tmpAdmin = null;
                        } else {
                            _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                        }
                        _item.setAdmin(_tmpAdmin);
                        final String _tmpLocality;
                        if (_cursor.isNull(_cursorIndexOfLocality)) {
                            _tmpLocality = null;
                        } else {
                            _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                        }
                        _item.setLocality(_tmpLocality);
                        final String _tmpThoroughfare;
                        if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                            _tmpThoroughfare = null;
                        } else {
                            _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                        }
                        _item.setThoroughfare(_tmpThoroughfare);
                        final String _tmpCountryName;
                        if (_cursor.isNull(_cursorIndexOfCountryName)) {
                            _tmpCountryName = null;
                        } else {
                            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                        }
                        _item.setCountryName(_tmpCountryName);
                        final int _tmpClickTimes;
                        _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                        _item.setClickTimes(_tmpClickTimes);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        _item.setLabel(_tmpLabel);
                        final long _tmpDateTaken;
                        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
                        _item.setDateTaken(_tmpDateTaken);
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item.setDateAdded(_tmpDateAdded);
                        final long _tmpDateModified;
                        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        _item.setDateModified(_tmpDateModified);
                        final String _tmpMediaYear;
                        if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                            _tmpMediaYear = null;
                        } else {
                            _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                        }
                        _item.setYear(_tmpMediaYear);
                        final String _tmpMediaMonth;
                        if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                            _tmpMediaMonth = null;
                        } else {
                            _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                        }
                        _item.setMonth(_tmpMediaMonth);
                        final String _tmpMediaDay;
                        if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                            _tmpMediaDay = null;
                        } else {
                            _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                        }
                        _item.setDay(_tmpMediaDay);
                        final String _tmpMediaTimelineMonth;
                        if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                            _tmpMediaTimelineMonth = null;
                        } else {
                            _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                        }
                        _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. Releasing the statement in this finally
                    // would leave it released for the next run of call().
                    _cursor.close();
                }
            }

            // The statement is released only when the callable is finalized, since no single run
            // of call() knows whether it is the last.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Applies the update adapter to the whole list at once, between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached
     * only if the adapter call returns without throwing.
     */
    @Override
    public void updateFeaturedImages(final List<FeaturedImageItem> images) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The full list goes through in one call. An empty list still passes through the same
            // beginTransaction(), setTransactionSuccessful() and endTransaction() sequence.
            __updateAdapterOfFeaturedImageItem.handleMultiple(images);
            __db.setTransactionSuccessful();
        } finally {
            // This sits in finally so it runs even when the adapter throws and setTransactionSuccessful() is skipped.
            __db.endTransaction();
        }
    }

    /**
     * Executes the shared prepared statement held by this DAO. The statement object is borrowed
     * with acquire() and must go back through release() on every path. For that reason release() sits in the outer
     * finally, around the whole beginTransaction(), setTransactionSuccessful(), endTransaction() block.
     */
    @Override
    public void resetVideoClickTimes() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearClickTimesVideoStatement.acquire();
        try {
            __db.beginTransaction();
            try {
                // setTransactionSuccessful() follows execution directly, so if execution throws, setTransactionSuccessful() is skipped and
                // control goes straight to endTransaction().
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The statement is handed back even when beginTransaction() itself throws, because this finally wraps
            // that call too.
            __preparedStmtOfClearClickTimesVideoStatement.release(_stmt);
        }
    }

    /**
     * Sets favorite to 0 on every VideoItem whose _id is in the list, and returns the int produced
     * by executing the update. The SQL text depends on the list size, so it is built and compiled
     * on each call. resetAllVideos, by contrast, reuses a shared prepared statement.
     */
    @Override
    public int unmarkVideosFavorite(final List<Integer> list) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE VideoItem SET favorite = 0 WHERE _id IN (");
        // The placeholder count appended from this size must equal the number of values bound
        // below. For the list [4, 9, 12], the size is 3 and the loop binds at indexes 1, 2 and 3.
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Bind indexes start at 1 and follow the list's iteration order. A duplicate id is bound
        // twice, but the matching row is still updated once.
        int _argIndex = 1;
        for (Integer _item : list) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Building and binding happen before beginTransaction(). Only the execution and setTransactionSuccessful() sit inside the try
        // whose finally calls endTransaction().
        __db.beginTransaction();
        try {
            // The result is captured before setTransactionSuccessful() but returned only after setTransactionSuccessful() completes. If setTransactionSuccessful()
            // throws, nothing is returned and endTransaction() still runs.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the non-private, non-recycled videos in the given bucket. The SQL has no ORDER BY,
     * so the list comes back in no guaranteed order.
     */
    @Override
    public List<VideoItem> getVideosByBucket(final int bucketId) {
        final String _sql = "SELECT * FROM VideoItem WHERE bucket_id = ? AND private == 0 AND recycled == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // bucketId fills the only ? placeholder, at index 1.
        _statement.bindLong(_argIndex, bucketId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column lookup and row mapping repeat queryRecycledVideos line for line. A change to
            // the VideoItem columns has to be applied to all three copies in this class.
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // The list is presized to the row count, and a bucket with no matching videos gives an
            // empty list.
            final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new VideoItem(_tmpId);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDatetaken);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, on success and on exception
            // alike.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts favorite images that are neither private nor recycled. It uses the same filter as the
     * favorite video query, but reads ImageItem rather than VideoItem.
     */
    @Override
    public int countFavoriteImages() {
        // COUNT(*) with no GROUP BY returns one row even when nothing matches, and that row holds
        // 0. The else branch also yields 0 should the cursor come back empty.
        final String _sql = "SELECT  COUNT(*) FROM ImageItem WHERE favorite != 0 AND private == 0 AND recycled == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The value is read at position 0 because the only selected expression is the
                // unnamed COUNT(*).
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor closes, on every exit.
            _statement.release();
        }
    }

    @Override
    public LiveData<List<VideoItem>> getAllVideosLive() {
        // Ties on datetaken fall back to _id, highest first, so items with the same timestamp
        // always come out in one fixed order; rows taken at 1000 with ids 7 and 9 come out as 9,
        // then 7.
        final String _sql = "SELECT * FROM VideoItem ORDER BY datetaken DESC, _id DESC";
        // The SQL has no ? placeholders, so the statement is acquired with zero bound arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names VideoItem, the same table as the FROM clause; keep the two in step
        // whenever the query changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"VideoItem"}, false, new Callable<List<VideoItem>>() {
            @Override
            @Nullable
            public List<VideoItem> call() throws Exception {
                // Each run opens its own cursor over the shared statement and closes it before
                // returning, so no cursor outlives a single run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once per cursor rather than once per row,
                    // since every row of one result has the same layout.
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
                    final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
                    final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
                    final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
                    final int _cursorIndexOfIsRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
                    final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
                    final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
                    final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
                    final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
                    final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
                    final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
                    final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
                    final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
                    final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
                    final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
                    final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
                    // Capacity is set to the row count so the list never regrows while it fills;
                    // 500 rows means one backing array of 500 slots.
                    final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final int _item_id;
                        // The id is read first because the item's constructor takes it; every
                        // other field is filled in through setters afterwards.
                        _item_id = _cursor.getInt(_cursorIndexOfId);
                        final VideoItem _item = new VideoItem(_item_id);
                        final long _tmpDuration;
                        // Numeric columns get no isNull check, so a stored NULL reaches the item
                        // as whatever the cursor returns for it, not as a separate absent value.
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        _item.setDuration(_tmpDuration);
                        final String _tmpResolution;
                        // Text columns are checked with isNull first so a SQL NULL reaches the
                        // item as a Java null instead of going through getString.
                        if (_cursor.isNull(_cursorIndexOfResolution)) {
                            _tmpResolution = null;
                        } else {
                            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                        }
                        _item.setResolution(_tmpResolution);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _item.setDisplayName(_tmpDisplayName);
                        final String _tmpMimeType;
                        if (_cursor.isNull(_cursorIndexOfMimeType)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        _item.setMimeType(_tmpMimeType);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        _item.setWidth(_tmpWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        _item.setHeight(_tmpHeight);
                        final int _tmpSize;
                        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        _item.setSize(_tmpSize);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        _item.setPath(_tmpPath);
                        final int _tmpBucketId;
                        _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                        _item.setBucketId(_tmpBucketId);
                        final String _tmpBucketDisplayName;
                        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                            _tmpBucketDisplayName = null;
                        } else {
                            _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                        }
                        _item.setBucketDisplayName(_tmpBucketDisplayName);
                        final double _tmpLatitude;
                        // Coordinates have no isNull check either, so a row with no location
                        // cannot be told apart here from one whose stored value equals what the
                        // cursor returns for NULL.
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.setLatitude(_tmpLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _item.setLongitude(_tmpLongitude);
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                        // The flag is stored as an integer and any nonzero value counts as true,
                        // so 1 and 2 both map to true and only 0 maps to false.
                        _tmpIsFavorite = _tmp != 0;
                        _item.setFavorite(_tmpIsFavorite);
                        final boolean _tmpIsPrivate;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                        _tmpIsPrivate = _tmp_1 != 0;
                        _item.setPrivate(_tmpIsPrivate);
                        final String _tmpPrivatePath;
                        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                            _tmpPrivatePath = null;
                        } else {
                            _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                        }
                        _item.setPrivatePath(_tmpPrivatePath);
                        final boolean _tmpIsRecycled;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecycled);
                        _tmpIsRecycled = _tmp_2 != 0;
                        _item.setRecycled(_tmpIsRecycled);
                        final long _tmpRecycledDate;
                        _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                        _item.setRecycledDate(_tmpRecycledDate);
                        final String _tmpRecycleBinPath;
                        if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                            _tmpRecycleBinPath = null;
                        } else {
                            _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                        }
                        _item.setRecyclePath(_tmpRecycleBinPath);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final String _tmpAdmin;
                        if (_cursor.isNull(_cursorIndexOfAdmin)) {
                            _tmpAdmin = null;
                        } else {
                            _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                        }
                        _item.setAdmin(_tmpAdmin);
                        final String _tmpLocality;
                        if (_cursor.isNull(_cursorIndexOfLocality)) {
                            _tmpLocality = null;
                        } else {
                            _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                        }
                        _item.setLocality(_tmpLocality);
                        final String _tmpThoroughfare;
                        if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                            _tmpThoroughfare = null;
                        } else {
                            _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                        }
                        _item.setThoroughfare(_tmpThoroughfare);
                        final String _tmpCountryName;
                        if (_cursor.isNull(_cursorIndexOfCountryName)) {
                            _tmpCountryName = null;
                        } else {
                            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                        }
                        _item.setCountryName(_tmpCountryName);
                        final int _tmpClickTimes;
                        _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                        _item.setClickTimes(_tmpClickTimes);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        _item.setLabel(_tmpLabel);
                        final long _tmpDateTaken;
                        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                        _item.setDateTaken(_tmpDateTaken);
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item.setDateAdded(_tmpDateAdded);
                        final long _tmpDateModified;
                        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        _item.setDateModified(_tmpDateModified);
                        // The media date parts are read as text, not numbers, and stay null when
                        // the column is NULL.
                        final String mediaYear;
                        if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                            mediaYear = null;
                        } else {
                            mediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                        }
                        _item.setYear(mediaYear);
                        final String mediaMonth;
                        if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                            mediaMonth = null;
                        } else {
                            mediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                        }
                        _item.setMonth(mediaMonth);
                        final String mediaDay;
                        if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                            mediaDay = null;
                        } else {
                            mediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                        }
                        _item.setDay(mediaDay);
                        final String mediaTimelineMonth;
                        if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                            mediaTimelineMonth = null;
                        } else {
                            mediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                        }
                        _item.setTimeLineMonth(mediaTimelineMonth);
                        _result.add(_item);
                    }
                    // Every run builds a new list, so an empty table yields an empty list rather
                    // than null, and a list handed out by an earlier run is never changed by a
                    // later one.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a getter throws part-way
                    // through the rows; in that case the exception propagates and no partial list
                    // is returned.
                    _cursor.close();
                }
            }

            // The query is shared by every run of the callable, so it is released only when the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns favourite images that are neither private nor recycled, newest first, fully read on
     * the calling thread before it returns.
     */
    @Override
    public List<ImageItem> getFavoriteImages() {
        // favorite != 0 matches any nonzero flag, the same rule the row mapping uses for booleans,
        // while private == 0 and recycled == 0 keep out every row flagged private or recycled.
        final String _sql = "SELECT * FROM ImageItem WHERE favorite != 0  AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC";
        // No placeholders in this SQL either, so no arguments are bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Image rows carry an orientation column where video rows carry duration and
            // resolution; all other columns are mapped the same way for both.
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfIsRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // Sized to the row count up front so filling the list never reallocates.
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _item_id;
                _item_id = _cursor.getInt(_cursorIndexOfId);
                // The id goes into the constructor, so it has to be read before the item exists.
                final ImageItem _item = new ImageItem(_item_id);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                _item.setMOrientation(_tmpOrientation);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpIsFavorite;
                final int _tmp;
                // Same integer-to-boolean rule as for videos: only 0 is false.
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                _item.setFavorite(_tmpIsFavorite);
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpIsPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpIsPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpIsRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecycled);
                _tmpIsRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpIsRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String mediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    mediaYear = null;
                } else {
                    mediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setYear(mediaYear);
                final String mediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    mediaMonth = null;
                } else {
                    mediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMonth(mediaMonth);
                final String mediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    mediaDay = null;
                } else {
                    mediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setDay(mediaDay);
                final String mediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    mediaTimelineMonth = null;
                } else {
                    mediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setTimeLineMonth(mediaTimelineMonth);
                _result.add(_item);
            }
            // An empty result gives an empty list, never null.
            return _result;
        } finally {
            // The cursor is closed before the statement it came from is released.
            _cursor.close();
            // This statement serves only this call, so it is released in finally right after the
            // cursor is closed, on both the normal and the exception path.
            _statement.release();
        }
    }

    /**
     * Returns every image flagged private, newest first, fully read on the calling thread before
     * it returns.
     */
    @Override
    public List<ImageItem> getPrivateImages() {
        // Unlike getFavoriteImages, this filter ignores the recycled flag, so private rows that
        // are also recycled are returned as well.
        final String _sql = "SELECT * FROM ImageItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfIsRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // Capacity equals the row count, so an empty result allocates an empty list.
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _item_id;
                _item_id = _cursor.getInt(_cursorIndexOfId);
                // The id is read before anything else because the constructor needs it.
                final ImageItem _item = new ImageItem(_item_id);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                _item.setMOrientation(_tmpOrientation);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                _item.setFavorite(_tmpIsFavorite);
                final boolean _tmpIsPrivate;
                final int _tmp_1;
                // Any nonzero private value is true here, matching the private != 0 filter, so
                // every returned item has the flag set.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
                _tmpIsPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpIsPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpIsRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecycled);
                _tmpIsRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpIsRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String mediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    mediaYear = null;
                } else {
                    mediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setYear(mediaYear);
                final String mediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    mediaMonth = null;
                } else {
                    mediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMonth(mediaMonth);
                final String mediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    mediaDay = null;
                } else {
                    mediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setDay(mediaDay);
                final String mediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    mediaTimelineMonth = null;
                } else {
                    mediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setTimeLineMonth(mediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor in finally also covers a getter throwing midway through the rows.
            _cursor.close();
            // The statement is used by this call alone and is released after the cursor, whether
            // the mapping finished or threw.
            _statement.release();
        }
    }

    @Override
    public ImageItem getImageByName(final String imageName) {
        // When several rows share a display name, only the first row is read. So the sort decides
        // the winner: the latest datetaken is returned, and on a tie the higher _id. For example,
        // rows with datetaken 1000 and 2000 give the 2000 row. Two rows that both have datetaken
        // 2000, with ids 5 and 9, give id 9. Drop either sort key and the result may change
        // between runs.
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE _display_name = ? ORDER BY datetaken DESC, _id DESC", 1);
        // SQLite binding positions start at 1, so the single ? placeholder is position 1.
        int _argIndex = 1;
        // A null name is bound as SQL NULL. Because "_display_name = NULL" is never true in SQL, a
        // null argument always yields no row and the method returns null. It does not match rows
        // whose name is NULL.
        if (imageName == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, imageName);
        }
        // Room fails fast here if a suspending (coroutine) transaction is open on this __db,
        // because running this blocking call inside one can deadlock. The same check guards every
        // method in this class.
        __db.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory first, and null means no
        // cancellation signal. The cursor must stay open while rows are read and is closed in
        // finally.
        final Cursor _cursor = DBUtil.query(__db, stmt, false, null);
        try {
            // Every column is looked up by name before any row is read, and a missing name throws.
            // Renaming or dropping a column therefore fails this call even when the query returns
            // no rows. Indices are resolved once here, not per row.
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            final ImageItem _result;
            // An empty result returns null. Rows after the first are ignored.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The id goes through the constructor. Every other field is set afterwards, so a
                // column added to the table must also get a setter call here.
                _result = new ImageItem(_tmpId);
                // Numeric columns are read with no null check. On the Android SQLite cursor a NULL
                // read this way comes back as 0 (0.0 for doubles), so a stored NULL cannot be told
                // apart from a real zero.
                _result.setMOrientation(_cursor.getInt(_cursorIndexOfOrientation));
                final String _tmpTitle;
                // Text columns go through isNull so that a NULL stays null on the item. Every
                // nullable string below follows this pattern.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _result.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _result.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _result.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _result.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _result.setPath(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _result.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _result.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                // Coordinates are doubles. A NULL latitude or longitude reads as 0.0, which cannot
                // be told apart from a real reading at 0.0.
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _result.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _result.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                // The favorite flag follows the same mapping as the other booleans, where 0 means
                // false and any other value means true.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                // Booleans are stored as integers and mapped with "!= 0". So 0 reads as false and
                // any other value, such as 1 or 2, reads as true. The recycled filter elsewhere in
                // this class relies on the same rule.
                _tmpFavorite = _tmp != 0;
                _result.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _result.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _result.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _result.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _result.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _result.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _result.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _result.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _result.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _result.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _result.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _result.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _result.setLabel(_tmpLabel);
                final long _tmpDatetaken;
                _tmpDatetaken = _cursor.getLong(_cursorIndexOfDatetaken);
                // Dates are read as long with no null check, so a NULL date reads as 0. The sort
                // in the queries above uses this datetaken column.
                _result.setDateTaken(_tmpDatetaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _result.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _result.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _result.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _result.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _result.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _result.setTimeLineMonth(_tmpMediaTimelineMonth);
            } else {
                // There is no matching row, for example when the name is null or no image has that
                // display name.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Release hands the statement
            // back to Room's shared pool, so nothing may touch stmt or its bindings after this
            // line. Both steps sit in finally so they also run when a column lookup throws.
            _cursor.close();
            stmt.release();
        }
    }

    @Override
    public List<ImageItem> getRecycledImages() {
        // The filter uses "!= 0" to match the way every reader here maps the recycled column,
        // where any nonzero value counts as true. A row stored with 2 is listed here and also
        // reads back as recycled. It uses the same ordering as getImageByName, newest datetaken
        // first with ties broken by the higher _id.
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE recycled != 0 ORDER BY datetaken DESC, _id DESC", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, stmt, false, null);
        try {
            // This mapping must stay identical to getImageByName and getImagesMissingAddress. When
            // a column is added or renamed, all three readers need the same change or they will
            // build items that differ.
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // The list is presized from the row count. An empty result returns an empty list,
            // never null.
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, including
            // the first.
            while (_cursor.moveToNext()) {
                final ImageItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new ImageItem(_tmpId);
                _item.setMOrientation(_cursor.getInt(_cursorIndexOfOrientation));
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _item.setPath(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDatetaken;
                _tmpDatetaken = _cursor.getLong(_cursorIndexOfDatetaken);
                _item.setDateTaken(_tmpDatetaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, and both steps run
            // even when mapping throws.
            _cursor.close();
            stmt.release();
        }
    }

    @Override
    public void replaceVideos(final List<? extends VideoItem> videos) {
        // All writes for the list share one transaction. If the adapter call throws,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back, so a
        // failure part-way through leaves none of the list applied.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfVideoItem.insert(videos);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction runs on every path. It commits only when setTransactionSuccessful was
            // reached and otherwise rolls back.
            __db.endTransaction();
        }
    }

    @Override
    public List<ImageItem> getImagesMissingAddress() {
        // This must use IS NULL, since "= NULL" matches nothing. There is no ORDER BY, so callers
        // must not depend on the order of the returned list.
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE address IS NULL", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, stmt, false, null);
        try {
            // This is the same column mapping as getImageByName and getRecycledImages and must be
            // kept in step with them.
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // The list is presized from the row count. An empty result returns an empty list,
            // never null.
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new ImageItem(_tmpId);
                _item.setMOrientation(_cursor.getInt(_cursorIndexOfOrientation));
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _item.setPath(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDatetaken;
                _tmpDatetaken = _cursor.getLong(_cursorIndexOfDatetaken);
                _item.setDateTaken(_tmpDatetaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, and both steps run
            // even when mapping throws.
            _cursor.close();
            stmt.release();
        }
    }

    /**
     * All updates for the list run in one transaction. If any update throws, the rollback in
     * endTransaction undoes the earlier ones in the same call.
     */
    @Override
    public void updateImages(final List<? extends ImageItem> images) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfImageItem.handleMultiple(images);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The single item is handled inside its own transaction. If the adapter call throws, nothing
     * is committed.
     */
    @Override
    public void insertFeaturedImage(final FeaturedImageItem image) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFeaturedImageItem.handle(image);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<VideoItem> getVideosByIds(List<Integer> mediaIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM VideoItem WHERE _id IN (");
        // One placeholder goes into the IN list per id, so the statement's argument count must
        // equal the list size. SQLite caps how many parameters one statement may take, so a very
        // long id list can make the query fail.
        final int _inputSize = mediaIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The 0 counts parameters outside the IN list. This query has none, so the total is the
        // list size alone; for three ids it is 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite numbers bound parameters from 1, so the first id goes to index 1 and the last to
        // index mediaIds.size().
        int _argIndex = 1;
        for (int _item : mediaIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so each row is read by
            // index. With SELECT *, these names have to match the VideoItem table's column names.
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            // The MediaStore.Images.Media constants supply plain column-name strings such as _id
            // and title. The code relies on the VideoItem table using those same names, so the
            // image constants serve the video query too.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media._ID);
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.TITLE);
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DISPLAY_NAME);
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.MIME_TYPE);
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.WIDTH);
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.HEIGHT);
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.SIZE);
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATA);
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.BUCKET_ID);
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.LATITUDE);
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.LONGITUDE);
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATE_TAKEN);
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATE_ADDED);
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATE_MODIFIED);
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // The list is sized to the row count up front so it does not grow while rows are
            // added. A query with no matching rows gives an empty list, never null.
            final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoItem _item_1;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Only the id goes in through the constructor; every other field is set afterwards
                // from its column.
                _item_1 = new VideoItem(_tmpId);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item_1.setDuration(_tmpDuration);
                final String _tmpResolution;
                // Text columns are checked for SQL NULL first, so a missing value reaches the bean
                // as Java null.
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item_1.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item_1.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item_1.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item_1.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                // Numeric columns get no NULL check. On Android's SQLite cursor a NULL in them
                // reads as 0, or 0.0 for latitude and longitude, so the bean cannot tell a missing
                // value from a real zero.
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item_1.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item_1.setHeight(_tmpHeight);
                final int _tmpSize;
                // size is read as an int, so the value it can carry tops out at 2,147,483,647.
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item_1.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item_1.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item_1.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item_1.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item_1.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item_1.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                // Booleans are stored as integers. Any nonzero value reads as true, so 1 and 2
                // both give true and only 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item_1.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item_1.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item_1.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item_1.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item_1.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item_1.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item_1.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item_1.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item_1.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item_1.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item_1.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item_1.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item_1.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                // The date columns are read as long with no NULL check, so a missing date arrives
                // as 0.
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _item_1.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item_1.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item_1.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                // The date-part columns are text rather than numbers and stay null when the column
                // holds NULL.
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item_1.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item_1.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item_1.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item_1.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. The finally block runs on the
            // normal return and on an exception, so neither is left open. After release the
            // statement goes back to RoomSQLiteQuery's shared pool and must not be used again.
            _cursor.close();
            _statement.release();
        }    }

    @Override
    public List<ImageItem> getRecycledImagesByIds(List<Integer> mediaIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // recycled != 0 keeps every nonzero value, which matches how the row mapping below turns
        // recycled into a boolean. A row with a NULL recycled value fails this test too, so it is
        // not returned.
        _stringBuilder.append("SELECT * FROM ImageItem WHERE recycled != 0 AND _id IN (");
        final int _inputSize = mediaIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _item : mediaIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // ImageItem has orientation where VideoItem has duration and resolution; the other
            // columns are read the same way.
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media._ID);
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.TITLE);
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DISPLAY_NAME);
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.MIME_TYPE);
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.WIDTH);
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.HEIGHT);
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.SIZE);
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATA);
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.BUCKET_ID);
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.LATITUDE);
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.LONGITUDE);
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATE_TAKEN);
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATE_ADDED);
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATE_MODIFIED);
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageItem _item_1;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1 = new ImageItem(_tmpId);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                _item_1.setMOrientation(_tmpOrientation);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item_1.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item_1.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item_1.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item_1.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item_1.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item_1.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item_1.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item_1.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item_1.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item_1.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item_1.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item_1.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item_1.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item_1.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item_1.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item_1.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item_1.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item_1.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item_1.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item_1.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item_1.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item_1.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item_1.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item_1.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _item_1.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item_1.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item_1.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item_1.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item_1.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item_1.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item_1.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }    }

    @Override
    public List<ImageItem> getImagesByBucket(int bucket) {
        // Both filters compare with == 0, so a row whose private or recycled column is NULL is
        // left out, because NULL == 0 is NULL in SQL, not true. In SQLite, == means the same as =.
        final String _sql = "SELECT * FROM ImageItem WHERE bucket_id = ? AND private == 0 AND recycled == 0";
        // One fixed parameter, the bucket id, sits at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bucket);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media._ID);
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.TITLE);
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DISPLAY_NAME);
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.MIME_TYPE);
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.WIDTH);
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.HEIGHT);
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.SIZE);
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATA);
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.BUCKET_ID);
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.LATITUDE);
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.LONGITUDE);
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATE_TAKEN);
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATE_ADDED);
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, MediaStore.Images.Media.DATE_MODIFIED);
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new ImageItem(_tmpId);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                _item.setMOrientation(_tmpOrientation);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDateTaken;
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }    }

  /**
   * Returns cache images in one bucket that are neither private nor recycled. Both flags must be
   * exactly 0 to match. Any other stored value excludes the row, and so does NULL, since NULL == 0
   * is not true in SQL. The result is empty, never null, when nothing matches. Row order is
   * whatever SQLite returns, because the query has no ORDER BY.
   */
  @Override
  public List<CacheImageItem> getCacheImagesByBucket(final int bucketId) {
    final String _sql = "SELECT * FROM CacheImageItem WHERE bucket_id = ? AND private == 0 AND recycled == 0";
    // The 1 is the number of ? placeholders. The query object comes from Room's shared pool and is
    // released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are 1-based, so index 1 binds the single ? after bucket_id.
    _statement.bindLong(_argIndex, bucketId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the mapping does not depend on the table's column
      // order. SELECT * has to return every name looked up here.
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
      final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
      final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
      final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
      // Capacity is set from the row count, so the list does not grow while it fills.
      final List<CacheImageItem> _result = new ArrayList<CacheImageItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The entity is built from _id with 0 as the second argument. Every other column is
        // applied through setters afterwards.
        final CacheImageItem _item = new CacheImageItem(_tmpId);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _item.setMOrientation(_tmpOrientation);
        final String _tmpTitle;
        // Text columns are checked with isNull, so a SQL NULL becomes Java null. Numeric columns
        // below are read directly without that check.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpSize;
        // Size is read with getInt, so stored sizes are handled as 32-bit values here.
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setPath(_tmpData);
        final int _tmpBucket_id;
        _tmpBucket_id = _cursor.getInt(_cursorIndexOfBucketId);
        _item.setBucketId(_tmpBucket_id);
        final String _tmpBucket_display_name;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucket_display_name = null;
        } else {
          _tmpBucket_display_name = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _item.setBucketDisplayName(_tmpBucket_display_name);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        // Flags are stored as integers, and any non-zero value reads as true. For example, 1 and 2
        // both give favorite = true; only 0 gives false.
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _item.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
        }
        _item.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _item.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        // The recycle date and the three date columns are read as 64-bit longs, unlike size and
        // dimensions.
        _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
        _item.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _item.setRecyclePath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _item.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
        }
        _item.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
        _item.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final long _tmpDatetaken;
        _tmpDatetaken = _cursor.getLong(_cursorIndexOfDatetaken);
        _item.setDateTaken(_tmpDatetaken);
        final long _tmpDate_added;
        _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
        _item.setDateAdded(_tmpDate_added);
        final long _tmpDate_modified;
        _tmpDate_modified = _cursor.getLong(_cursorIndexOfDateModified);
        _item.setDateModified(_tmpDate_modified);
        final String _tmpMediaYear;
        if (_cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
        }
        _item.setYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
        }
        _item.setMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (_cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
        }
        _item.setDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _item.setTimeLineMonth(_tmpMediaTimelineMonth);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, both on normal return and when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts recycled images whose recycledDate is strictly greater than someDay, so a row recycled
   * exactly at someDay is not counted. Any non-zero recycled value counts as recycled.
   */
  @Override
  public int countRecycledImagesSince(final long someDay) {
    final String _sql = "SELECT COUNT(*) FROM ImageItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // someDay is compared with recycledDate as a plain integer. It must use the same unit the rows
    // were stored with.
    _statement.bindLong(_argIndex, someDay);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches, and then that row holds 0. The else
      // branch only covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The whole list goes to deletionAdapterFeaturedImageItem in one call between beginTransaction() and setTransactionSuccessful(). If
   * that call throws, setTransactionSuccessful() is skipped and endTransaction() still runs from finally.
   */
  @Override
  public void insertFeaturedImages(final List<FeaturedImageItem> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFeaturedImageItem.handleMultiple(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same bracket as above, for a single ImageItem passed to imageItemUpdater.
   */
  @Override
  public void updateImage(final ImageItem image) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfImageItem.handle(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the image whose _id equals id, or null when there is none. Only the first row is read.
   */
  @Override
  public ImageItem getImageById(final int id) {
    // ORDER BY only decides which row comes first when more than one row has this _id.
    final String _sql = "SELECT * FROM ImageItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
      final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
      final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
      final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
      final ImageItem _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new ImageItem(_tmpId);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _result.setMOrientation(_tmpOrientation);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result.setPath(_tmpData);
        final int _tmpBucket_id;
        _tmpBucket_id = _cursor.getInt(_cursorIndexOfBucketId);
        _result.setBucketId(_tmpBucket_id);
        final String _tmpBucket_display_name;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucket_display_name = null;
        } else {
          _tmpBucket_display_name = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _result.setBucketDisplayName(_tmpBucket_display_name);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _result.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
        }
        _result.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _result.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
        _result.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _result.setRecyclePath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _result.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
        }
        _result.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
        _result.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final long _tmpDatetaken;
        _tmpDatetaken = _cursor.getLong(_cursorIndexOfDatetaken);
        _result.setDateTaken(_tmpDatetaken);
        final long _tmpDate_added;
        _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
        _result.setDateAdded(_tmpDate_added);
        final long _tmpDate_modified;
        _tmpDate_modified = _cursor.getLong(_cursorIndexOfDateModified);
        _result.setDateModified(_tmpDate_modified);
        final String _tmpMediaYear;
        if (_cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
        }
        _result.setYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
        }
        _result.setMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (_cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
        }
        _result.setDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _result.setTimeLineMonth(_tmpMediaTimelineMonth);
      } else {
        // A missing id gives null rather than an exception, so callers have to check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The album list goes to the TopAlbum deletion adapter between beginTransaction() and setTransactionSuccessful(). setTransactionSuccessful() is reached only if that
   * call returns normally, and endTransaction() runs either way.
   */
  @Override
  public void insertTopAlbums(final List<MediaEntity> album) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMediaEntity.handleMultiple(album);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds id to the single parameter of clearCacheStatement and runs it with executeUpdateDelete(). The SQL itself
   * belongs to that statement field.
   */
  @Override
  public void unmarkVideoFavorite(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearVideoFavoriteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // The inner finally runs endTransaction() before the outer finally runs release(), so the beginTransaction() bracket is always
    // closed before the statement goes to release().
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearVideoFavoriteStatement.release(_stmt);
    }
  }

  /**
   * Same shape as unmarkVideoFavorite, but uses deleteCacheVideosStatement. Here, too, id is the
   * only bound argument.
   */
  @Override
  public void markImageFavorite(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetImageFavoriteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // release() sits in the outer finally, so it runs whether executeUpdateDelete(), setTransactionSuccessful() or endTransaction() throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetImageFavoriteStatement.release(_stmt);
    }
  }

  /**
   * Same lookup and mapping as getImageById, but it takes a long id. bindLong binds the full
   * 64-bit value, while _id is read back with getInt when the result is built.
   */
  @Override
  public ImageItem getImageByLongId(final long id) {
    final String _sql = "SELECT * FROM ImageItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
      final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
      final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
      final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
      final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
      final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
      final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
      final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
      final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
      final ImageItem _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new ImageItem(_tmpId);
        final int _tmpOrientation;
        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
        _result.setMOrientation(_tmpOrientation);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result.setPath(_tmpData);
        final int _tmpBucket_id;
        _tmpBucket_id = _cursor.getInt(_cursorIndexOfBucketId);
        _result.setBucketId(_tmpBucket_id);
        final String _tmpBucket_display_name;
        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
          _tmpBucket_display_name = null;
        } else {
          _tmpBucket_display_name = _cursor.getString(_cursorIndexOfBucketDisplayName);
        }
        _result.setBucketDisplayName(_tmpBucket_display_name);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpPrivate;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
        _tmpPrivate = _tmp_1 != 0;
        _result.setPrivate(_tmpPrivate);
        final String _tmpPrivatePath;
        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
          _tmpPrivatePath = null;
        } else {
          _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
        }
        _result.setPrivatePath(_tmpPrivatePath);
        final boolean _tmpRecycled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
        _tmpRecycled = _tmp_2 != 0;
        _result.setRecycled(_tmpRecycled);
        final long _tmpRecycledDate;
        _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
        _result.setRecycledDate(_tmpRecycledDate);
        final String _tmpRecycleBinPath;
        if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
          _tmpRecycleBinPath = null;
        } else {
          _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
        }
        _result.setRecyclePath(_tmpRecycleBinPath);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _result.setLocality(_tmpLocality);
        final String _tmpThoroughfare;
        if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
          _tmpThoroughfare = null;
        } else {
          _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
        }
        _result.setThoroughfare(_tmpThoroughfare);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final int _tmpClickTimes;
        _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
        _result.setClickTimes(_tmpClickTimes);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final long _tmpDatetaken;
        _tmpDatetaken = _cursor.getLong(_cursorIndexOfDatetaken);
        _result.setDateTaken(_tmpDatetaken);
        final long _tmpDate_added;
        _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
        _result.setDateAdded(_tmpDate_added);
        final long _tmpDate_modified;
        _tmpDate_modified = _cursor.getLong(_cursorIndexOfDateModified);
        _result.setDateModified(_tmpDate_modified);
        final String _tmpMediaYear;
        if (_cursor.isNull(_cursorIndexOfMediaYear)) {
          _tmpMediaYear = null;
        } else {
          _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
        }
        _result.setYear(_tmpMediaYear);
        final String _tmpMediaMonth;
        if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
          _tmpMediaMonth = null;
        } else {
          _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
        }
        _result.setMonth(_tmpMediaMonth);
        final String _tmpMediaDay;
        if (_cursor.isNull(_cursorIndexOfMediaDay)) {
          _tmpMediaDay = null;
        } else {
          _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
        }
        _result.setDay(_tmpMediaDay);
        final String _tmpMediaTimelineMonth;
        if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
          _tmpMediaTimelineMonth = null;
        } else {
          _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
        }
        _result.setTimeLineMonth(_tmpMediaTimelineMonth);
      } else {
        // Null when no row matches, as in getImageById.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public List<ImageItem> getVisibleImages() {
        // Only rows with both flags at 0 are returned, so private and recycled images are left
        // out. The highest _id comes first.
        final String _sql = "SELECT * FROM ImageItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop. Mapping does not depend on the
            // column order of SELECT *, and no per-row lookup is needed.
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdministrativeArea = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // The list is sized from the row count up front. When no rows match, the result is an
            // empty list, never null.
            final List<ImageItem> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext advances from before the first row, so the loop visits each row once. An
            // empty cursor skips the loop.
            while(_cursor.moveToNext()) {
                final int _id;
                _id = _cursor.getInt(_cursorIndexOfId);
                // The item is built from its id and 0, and every other field is set afterwards
                // through setters.
                final ImageItem _item = new ImageItem(_id);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                _item.setMOrientation(_tmpOrientation);
                final String _tmpTitle;
                // Text columns are checked for SQL NULL and stored as null. Numeric columns read
                // with getInt, getLong or getDouble have no such check.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _item.setPath(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                // Booleans are stored as integers. Any nonzero value maps to true, for example 2
                // gives true and 0 gives false.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                final int _tmp_1;
                // The private flag uses the same nonzero test as the query's WHERE clause, so
                // every item returned by getVisibleImages has private set to false.
                _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate = _tmp_1 != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                final int _tmp_2;
                // The same holds for the recycled flag: visible images always come back with
                // recycled set to false.
                _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled = _tmp_2 != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                // recycledDate and the three date columns below are read as long, unlike the
                // int-sized id, size and counts.
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdministrativeArea;
                if (_cursor.isNull(_cursorIndexOfAdministrativeArea)) {
                    _tmpAdministrativeArea = null;
                } else {
                    _tmpAdministrativeArea = _cursor.getString(_cursorIndexOfAdministrativeArea);
                }
                _item.setAdmin(_tmpAdministrativeArea);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDatetaken;
                _tmpDatetaken = _cursor.getLong(_cursorIndexOfDatetaken);
                _item.setDateTaken(_tmpDatetaken);
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDateAdded);
                final long _tmpDateModified;
                _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDateModified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void replaceFeaturedVideo(final FeaturedVideoItem item) {
        // Every method here calls assertNotSuspendingTransaction() before any other __db call on __db; keep that order when
        // adding methods.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // If the adapter call throws, setTransactionSuccessful() is skipped, but endTransaction() in the finally still runs. Keep any
        // new write between beginTransaction() and setTransactionSuccessful() so it stays inside that bracket.
        try {
            __insertionAdapterOfFeaturedVideoItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<ImageItem>> getPrivateImagesLive() {
        // Every row with a nonzero private flag is returned, whether it is recycled or not. Rows
        // are ordered by datetaken, newest first, and _id breaks ties between equal datetaken
        // values.
        final String _sql = "SELECT * FROM ImageItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable builds a fresh list on every call from the same acquired statement. The
        // array names ImageItem, the table this query reads.
        return __db.getInvalidationTracker().createLiveData(new String[]{"ImageItem"}, false, new Callable<List<ImageItem>>() {
            @Override
            @Nullable
            public List<ImageItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
                    final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
                    final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
                    final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
                    final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
                    final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
                    final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfAdministrativeArea = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
                    final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
                    final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
                    final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
                    final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
                    final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
                    final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
                    final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
                    final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
                    final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
                    final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final int _id;
                        _id = _cursor.getInt(_cursorIndexOfId);
                        final ImageItem _item = new ImageItem(_id);
                        final int _tmpOrientation;
                        _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                        _item.setMOrientation(_tmpOrientation);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _item.setDisplayName(_tmpDisplayName);
                        final String _tmpMimeType;
                        if (_cursor.isNull(_cursorIndexOfMimeType)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        _item.setMimeType(_tmpMimeType);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        _item.setWidth(_tmpWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        _item.setHeight(_tmpHeight);
                        final int _tmpSize;
                        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        _item.setSize(_tmpSize);
                        final String _tmpData;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        _item.setPath(_tmpData);
                        final int _tmpBucketId;
                        _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                        _item.setBucketId(_tmpBucketId);
                        final String _tmpBucketDisplayName;
                        if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                            _tmpBucketDisplayName = null;
                        } else {
                            _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                        }
                        _item.setBucketDisplayName(_tmpBucketDisplayName);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.setLatitude(_tmpLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _item.setLongitude(_tmpLongitude);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpFavorite = _tmp != 0;
                        _item.setFavorite(_tmpFavorite);
                        final boolean _tmpPrivate;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPrivate);
                        _tmpPrivate = _tmp_1 != 0;
                        _item.setPrivate(_tmpPrivate);
                        final String _tmpPrivatePath;
                        if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                            _tmpPrivatePath = null;
                        } else {
                            _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                        }
                        _item.setPrivatePath(_tmpPrivatePath);
                        final boolean _tmpRecycled;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRecycled);
                        _tmpRecycled = _tmp_2 != 0;
                        _item.setRecycled(_tmpRecycled);
                        final long _tmpRecycledDate;
                        _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                        _item.setRecycledDate(_tmpRecycledDate);
                        final String _tmpRecycleBinPath;
                        if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                            _tmpRecycleBinPath = null;
                        } else {
                            _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                        }
                        _item.setRecyclePath(_tmpRecycleBinPath);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final String _tmpAdministrativeArea;
                        if (_cursor.isNull(_cursorIndexOfAdministrativeArea)) {
                            _tmpAdministrativeArea = null;
                        } else {
                            _tmpAdministrativeArea = _cursor.getString(_cursorIndexOfAdministrativeArea);
                        }
                        _item.setAdmin(_tmpAdministrativeArea);
                        final String _tmpLocality;
                        if (_cursor.isNull(_cursorIndexOfLocality)) {
                            _tmpLocality = null;
                        } else {
                            _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                        }
                        _item.setLocality(_tmpLocality);
                        final String _tmpThoroughfare;
                        if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                            _tmpThoroughfare = null;
                        } else {
                            _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                        }
                        _item.setThoroughfare(_tmpThoroughfare);
                        final String _tmpCountryName;
                        if (_cursor.isNull(_cursorIndexOfCountryName)) {
                            _tmpCountryName = null;
                        } else {
                            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                        }
                        _item.setCountryName(_tmpCountryName);
                        final int _tmpClickTimes;
                        _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                        _item.setClickTimes(_tmpClickTimes);
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        _item.setLabel(_tmpLabel);
                        final long _tmpDatetaken;
                        _tmpDatetaken = _cursor.getLong(_cursorIndexOfDatetaken);
                        _item.setDateTaken(_tmpDatetaken);
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item.setDateAdded(_tmpDateAdded);
                        final long _tmpDateModified;
                        _tmpDateModified = _cursor.getLong(_cursorIndexOfDateModified);
                        _item.setDateModified(_tmpDateModified);
                        final String _tmpMediaYear;
                        if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                            _tmpMediaYear = null;
                        } else {
                            _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                        }
                        _item.setYear(_tmpMediaYear);
                        final String _tmpMediaMonth;
                        if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                            _tmpMediaMonth = null;
                        } else {
                            _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                        }
                        _item.setMonth(_tmpMediaMonth);
                        final String _tmpMediaDay;
                        if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                            _tmpMediaDay = null;
                        } else {
                            _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                        }
                        _item.setDay(_tmpMediaDay);
                        final String _tmpMediaTimelineMonth;
                        if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                            _tmpMediaTimelineMonth = null;
                        } else {
                            _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                        }
                        _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed in this finally. The statement outlives each call
                    // so the same callable can run again.
                    _cursor.close();
                }
            }

            // The query is reused on every invalidation, so it is only released with the callable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void replaceFeaturedVideos(final List<FeaturedVideoItem> items) {
        __db.assertNotSuspendingTransaction();
        // Same bracket as replaceFeaturedVideo, but the whole list goes through one insert() call. A
        // failure anywhere skips setTransactionSuccessful() for every item in the list.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFeaturedVideoItem.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<VideoItem> getRecycledVideosByIds(final List<Integer> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only rows whose recycled flag is nonzero match, so an id that is missing or not recycled
        // is left out without any error. With no ORDER BY, the result order does not follow the
        // order of ids.
        _stringBuilder.append("SELECT * FROM VideoItem WHERE recycled != 0 AND _id IN (");
        final int _inputSize = ids.size();
        // One placeholder goes in per id, and _argCount matches it. For ids [4, 9, 12] the query
        // gets three placeholders, bound at indexes 1, 2 and 3. An empty list binds nothing.
        // Duplicate ids still return each matching row once, because IN tests membership.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite binding indexes start at 1, not 0, so the counter starts at 1 and must stay in
        // step with the placeholder count.
        int _argIndex = 1;
        // Each Integer is unboxed to int here, so a null element throws NullPointerException
        // before any query runs. A null list fails earlier, at ids.size().
        for (int _item : ids) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // Arguments are bound before assertNotSuspendingTransaction() is called. Only the query itself needs the __db.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdministrativeArea = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDatetaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // Same mapping as for images, plus duration and resolution. Nullable text columns
            // become null, and numeric flags are read as nonzero tests.
            final List<VideoItem> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final int _id;
                _id = _cursor.getInt(_cursorIndexOfId);
                // The item is built from its id and 0, and all other fields are set afterwards.
                final VideoItem _item_1 = new VideoItem(_id);
                final long _tmpDuration;
                // Duration is read as long, with no null check.
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item_1.setDuration(_tmpDuration);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item_1.setResolution(_tmpResolution);
                final String _tmpTitle_1;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle_1 = null;
                } else {
                    _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle);
                }
                _item_1.setTitle(_tmpTitle_1);
                final String _tmpDisplayName_1;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName_1 = null;
                } else {
                    _tmpDisplayName_1 = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item_1.setDisplayName(_tmpDisplayName_1);
                final String _tmpMimeType_1;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType_1 = null;
                } else {
                    _tmpMimeType_1 = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item_1.setMimeType(_tmpMimeType_1);
                final int _tmpWidth_1;
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWidth);
                _item_1.setWidth(_tmpWidth_1);
                final int _tmpHeight_1;
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfHeight);
                _item_1.setHeight(_tmpHeight_1);
                final int _tmpSize_1;
                _tmpSize_1 = _cursor.getInt(_cursorIndexOfSize);
                _item_1.setSize(_tmpSize_1);
                final String _tmpData_1;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData_1 = null;
                } else {
                    _tmpData_1 = _cursor.getString(_cursorIndexOfData);
                }
                _item_1.setPath(_tmpData_1);
                final int _tmpBucketId_1;
                _tmpBucketId_1 = _cursor.getInt(_cursorIndexOfBucketId);
                _item_1.setBucketId(_tmpBucketId_1);
                final String _tmpBucketDisplayName_1;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName_1 = null;
                } else {
                    _tmpBucketDisplayName_1 = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item_1.setBucketDisplayName(_tmpBucketDisplayName_1);
                final double _tmpLatitude_1;
                _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude);
                _item_1.setLatitude(_tmpLatitude_1);
                final double _tmpLongitude_1;
                _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude);
                _item_1.setLongitude(_tmpLongitude_1);
                final boolean _tmpFavorite_1;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite_1 = _tmp_1 != 0;
                _item_1.setFavorite(_tmpFavorite_1);
                final boolean _tmpPrivate_1;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPrivate);
                _tmpPrivate_1 = _tmp_2 != 0;
                _item_1.setPrivate(_tmpPrivate_1);
                final String _tmpPrivatePath_1;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath_1 = null;
                } else {
                    _tmpPrivatePath_1 = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item_1.setPrivatePath(_tmpPrivatePath_1);
                final boolean _tmpRecycled_1;
                final int _tmp_3;
                // recycled is always true for rows returned here, since the WHERE clause keeps
                // only nonzero values.
                _tmp_3 = _cursor.getInt(_cursorIndexOfRecycled);
                _tmpRecycled_1 = _tmp_3 != 0;
                _item_1.setRecycled(_tmpRecycled_1);
                final long _tmpRecycledDate_1;
                _tmpRecycledDate_1 = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item_1.setRecycledDate(_tmpRecycledDate_1);
                final String _tmpRecycleBinPath_1;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath_1 = null;
                } else {
                    _tmpRecycleBinPath_1 = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item_1.setRecyclePath(_tmpRecycleBinPath_1);
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress_1 = null;
                } else {
                    _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress);
                }
                _item_1.setAddress(_tmpAddress_1);
                final String _tmpAdministrativeArea_1;
                if (_cursor.isNull(_cursorIndexOfAdministrativeArea)) {
                    _tmpAdministrativeArea_1 = null;
                } else {
                    _tmpAdministrativeArea_1 = _cursor.getString(_cursorIndexOfAdministrativeArea);
                }
                _item_1.setAdmin(_tmpAdministrativeArea_1);
                final String _tmpLocality_1;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality_1 = null;
                } else {
                    _tmpLocality_1 = _cursor.getString(_cursorIndexOfLocality);
                }
                _item_1.setLocality(_tmpLocality_1);
                final String _tmpThoroughfare_1;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare_1 = null;
                } else {
                    _tmpThoroughfare_1 = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item_1.setThoroughfare(_tmpThoroughfare_1);
                final String _tmpCountryName_1;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName_1 = null;
                } else {
                    _tmpCountryName_1 = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item_1.setCountryName(_tmpCountryName_1);
                final int _tmpClickTimes_1;
                _tmpClickTimes_1 = _cursor.getInt(_cursorIndexOfClickTimes);
                _item_1.setClickTimes(_tmpClickTimes_1);
                final String _tmpLabel_1;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel_1 = null;
                } else {
                    _tmpLabel_1 = _cursor.getString(_cursorIndexOfLabel);
                }
                _item_1.setLabel(_tmpLabel_1);
                final long _tmpDatetaken_1;
                _tmpDatetaken_1 = _cursor.getLong(_cursorIndexOfDatetaken);
                _item_1.setDateTaken(_tmpDatetaken_1);
                final long _tmpDateAdded_1;
                _tmpDateAdded_1 = _cursor.getLong(_cursorIndexOfDateAdded);
                _item_1.setDateAdded(_tmpDateAdded_1);
                final long _tmpDateModified_1;
                _tmpDateModified_1 = _cursor.getLong(_cursorIndexOfDateModified);
                _item_1.setDateModified(_tmpDateModified_1);
                final String _tmpMediaYear_1;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear_1 = null;
                } else {
                    _tmpMediaYear_1 = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item_1.setYear(_tmpMediaYear_1);
                final String _tmpMediaMonth_1;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth_1 = null;
                } else {
                    _tmpMediaMonth_1 = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item_1.setMonth(_tmpMediaMonth_1);
                final String _tmpMediaDay_1;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay_1 = null;
                } else {
                    _tmpMediaDay_1 = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item_1.setDay(_tmpMediaDay_1);
                final String _tmpMediaTimelineMonth_1;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth_1 = null;
                } else {
                    _tmpMediaTimelineMonth_1 = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item_1.setTimeLineMonth(_tmpMediaTimelineMonth_1);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertCacheVideos(final List<CacheVideoItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfCacheVideoItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertImage(final ImageItem image) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfImageItem.handle(image);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertVideo(final VideoItem video) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfVideoItem.handle(video);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the ImageItem rows whose _id appears in itemIds. Ids with no matching row are
     * skipped without error, so the result can be shorter than the input. No ORDER BY is applied,
     * so callers must not rely on the result following the order of itemIds.
     */
    @Override
    public List<ImageItem> getImagesByIds(final List<Integer> itemIds) {
        final StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM ImageItem WHERE _id IN (");
        // size goes both to appendPlaceholders and to acquire, and the loop below binds exactly
        // size arguments. If one of these changes without the others, the declared and bound
        // argument counts no longer match.
        final int size = itemIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        final String sql = builder.toString();
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, size);
        // SQLite arguments are 1-based. For itemIds [4, 9, 12] the loop binds 4 at index 1, 9 at 2
        // and 12 at 3. An empty list binds nothing.
        int argIndex = 1;
        for (Integer itemId : itemIds) {
            // intValue() throws NullPointerException on a null element, so itemIds must not
            // contain nulls. The int is widened to long for bindLong.
            query.bindLong(argIndex, itemId.intValue());
            argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Column positions are looked up by name once, before the row loop. The mapping
            // therefore does not depend on the column order that SELECT * produces.
            final int orientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int bucketNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int privateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            final int privatePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            final int recycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            final int recycledDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            final int recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            final int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int adminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            final int localityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            final int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            final int clickTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            final int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int mediaYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            final int mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            final int mediaDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            final int mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // Presized to the row count, so adding every row never grows the backing array.
            final ArrayList<ImageItem> images = new ArrayList<ImageItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns are checked with isNull and kept as Java null. Numeric columns are
                // read directly, with no null check.
                final ImageItem image = new ImageItem(cursor.getInt(idIndex));
                image.setMOrientation(cursor.getInt(orientationIndex));
                image.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                image.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                image.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                image.setWidth(cursor.getInt(widthIndex));
                image.setHeight(cursor.getInt(heightIndex));
                image.setSize(cursor.getInt(sizeIndex));
                image.setPath(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                image.setBucketId(cursor.getInt(bucketIdIndex));
                image.setBucketDisplayName(cursor.isNull(bucketNameIndex) ? null : cursor.getString(bucketNameIndex));
                image.setLatitude(cursor.getDouble(latitudeIndex));
                image.setLongitude(cursor.getDouble(longitudeIndex));
                // Flags are stored as integers. Any non-zero value reads as true, and only 0 reads
                // as false.
                image.setFavorite(cursor.getInt(favoriteIndex) != 0);
                image.setPrivate(cursor.getInt(privateIndex) != 0);
                image.setPrivatePath(cursor.isNull(privatePathIndex) ? null : cursor.getString(privatePathIndex));
                image.setRecycled(cursor.getInt(recycledIndex) != 0);
                image.setRecycledDate(cursor.getLong(recycledDateIndex));
                image.setRecyclePath(cursor.isNull(recycleBinPathIndex) ? null : cursor.getString(recycleBinPathIndex));
                image.setAddress(cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex));
                image.setAdmin(cursor.isNull(adminIndex) ? null : cursor.getString(adminIndex));
                image.setLocality(cursor.isNull(localityIndex) ? null : cursor.getString(localityIndex));
                image.setThoroughfare(cursor.isNull(thoroughfareIndex) ? null : cursor.getString(thoroughfareIndex));
                image.setCountryName(cursor.isNull(countryNameIndex) ? null : cursor.getString(countryNameIndex));
                image.setClickTimes(cursor.getInt(clickTimesIndex));
                image.setLabel(cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex));
                image.setDateTaken(cursor.getLong(dateTakenIndex));
                image.setDateAdded(cursor.getLong(dateAddedIndex));
                image.setDateModified(cursor.getLong(dateModifiedIndex));
                image.setYear(cursor.isNull(mediaYearIndex) ? null : cursor.getString(mediaYearIndex));
                image.setMonth(cursor.isNull(mediaMonthIndex) ? null : cursor.getString(mediaMonthIndex));
                image.setDay(cursor.isNull(mediaDayIndex) ? null : cursor.getString(mediaDayIndex));
                image.setTimeLineMonth(cursor.isNull(mediaTimelineMonthIndex) ? null : cursor.getString(mediaTimelineMonthIndex));
                images.add(image);
            }
            return images;
        } finally {
            // Runs on success and on any exception thrown while mapping rows. The cursor is closed
            // first, then the query goes back to the pool.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns recycled images whose recycledDate is strictly greater than someDay, with the newest
     * datetaken first.
     */
    @Override
    public List<ImageItem> getRecycledImagesSince(final long someDay) {
        // The comparison is strict, so a row whose recycledDate equals someDay is excluded. Ties
        // on datetaken are broken by _id descending, which keeps the order the same between calls.
        // someDay is compared directly with the stored recycledDate, so it must use the same unit.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC", 1 + 0);
        // The single ? is argument 1, matching the argument count of 1 given to acquire.
        query.bindLong(1, someDay);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            final int orientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final String titleColumn = "title";
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, titleColumn);
            final int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int bucketNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int privateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            final int privatePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            final int recycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            final int recycledDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            final int recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            final int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int adminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            final int localityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            final int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            final int clickTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            final int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int mediaYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            final int mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            final int mediaDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            final int mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            final ArrayList<ImageItem> imagesSince = new ArrayList<ImageItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(idIndex);
                final ImageItem image = new ImageItem(id);
                image.setMOrientation(cursor.getInt(orientationIndex));
                String title;
                if (cursor.isNull(titleIndex)) {
                    title = null;
                }
                else {
                    title = cursor.getString(titleIndex);
                }
                image.setTitle(title);
                image.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                image.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                image.setWidth(cursor.getInt(widthIndex));
                image.setHeight(cursor.getInt(heightIndex));
                image.setSize(cursor.getInt(sizeIndex));
                // Starts as null and is overwritten only when the column is non-null. This gives
                // the same result as the isNull checks on the other text columns.
                String mediaTimelineMonth = null;
                String path;
                if (cursor.isNull(pathIndex)) {
                    path = null;
                }
                else {
                    path = cursor.getString(pathIndex);
                }
                image.setPath(path);
                image.setBucketId(cursor.getInt(bucketIdIndex));
                String bucketName;
                if (cursor.isNull(bucketNameIndex)) {
                    bucketName = null;
                }
                else {
                    bucketName = cursor.getString(bucketNameIndex);
                }
                image.setBucketDisplayName(bucketName);
                image.setLatitude(cursor.getDouble(latitudeIndex));
                image.setLongitude(cursor.getDouble(longitudeIndex));
                final int favoriteColumn = favoriteIndex;
                // The initial true is always replaced by one of the two branches below.
                boolean favorite = true;
                if (cursor.getInt(favoriteColumn) != 0) {
                    favorite = true;
                }
                else {
                    favorite = false;
                }
                image.setFavorite(favorite);
                boolean isPrivate;
                if (cursor.getInt(privateIndex) != 0) {
                    isPrivate = true;
                }
                else {
                    isPrivate = false;
                }
                image.setPrivate(isPrivate);
                String privatePath;
                if (cursor.isNull(privatePathIndex)) {
                    privatePath = null;
                }
                else {
                    privatePath = cursor.getString(privatePathIndex);
                }
                image.setPrivatePath(privatePath);
                boolean recycled;
                // The WHERE clause only admits rows with recycled != 0, yet the flag is still read
                // from the row rather than assumed.
                if (cursor.getInt(recycledIndex) != 0) {
                    recycled = true;
                }
                else {
                    recycled = false;
                }
                image.setRecycled(recycled);
                image.setRecycledDate(cursor.getLong(recycledDateIndex));
                String recycleBinPath;
                if (cursor.isNull(recycleBinPathIndex)) {
                    recycleBinPath = null;
                }
                else {
                    recycleBinPath = cursor.getString(recycleBinPathIndex);
                }
                image.setRecyclePath(recycleBinPath);
                String address;
                if (cursor.isNull(addressIndex)) {
                    address = null;
                }
                else {
                    address = cursor.getString(addressIndex);
                }
                image.setAddress(address);
                String admin;
                if (cursor.isNull(adminIndex)) {
                    admin = null;
                }
                else {
                    admin = cursor.getString(adminIndex);
                }
                image.setAdmin(admin);
                String locality;
                if (cursor.isNull(localityIndex)) {
                    locality = null;
                }
                else {
                    locality = cursor.getString(localityIndex);
                }
                image.setLocality(locality);
                String thoroughfare;
                if (cursor.isNull(thoroughfareIndex)) {
                    thoroughfare = null;
                }
                else {
                    thoroughfare = cursor.getString(thoroughfareIndex);
                }
                image.setThoroughfare(thoroughfare);
                String countryName;
                if (cursor.isNull(countryNameIndex)) {
                    countryName = null;
                }
                else {
                    countryName = cursor.getString(countryNameIndex);
                }
                image.setCountryName(countryName);
                image.setClickTimes(cursor.getInt(clickTimesIndex));
                String label;
                if (cursor.isNull(labelIndex)) {
                    label = null;
                }
                else {
                    label = cursor.getString(labelIndex);
                }
                image.setLabel(label);
                image.setDateTaken(cursor.getLong(dateTakenIndex));
                image.setDateAdded(cursor.getLong(dateAddedIndex));
                image.setDateModified(cursor.getLong(dateModifiedIndex));
                String mediaYear;
                if (cursor.isNull(mediaYearIndex)) {
                    mediaYear = null;
                }
                else {
                    mediaYear = cursor.getString(mediaYearIndex);
                }
                image.setYear(mediaYear);
                String mediaMonth;
                if (cursor.isNull(mediaMonthIndex)) {
                    mediaMonth = null;
                }
                else {
                    mediaMonth = cursor.getString(mediaMonthIndex);
                }
                image.setMonth(mediaMonth);
                String mediaDay;
                if (cursor.isNull(mediaDayIndex)) {
                    mediaDay = null;
                }
                else {
                    mediaDay = cursor.getString(mediaDayIndex);
                }
                image.setDay(mediaDay);
                if (!cursor.isNull(mediaTimelineMonthIndex)) {
                    mediaTimelineMonth = cursor.getString(mediaTimelineMonthIndex);
                }
                image.setTimeLineMonth(mediaTimelineMonth);
                imagesSince.add(image);
            }
            return imagesSince;
        }
        finally {
            // Close and release on every path, including when a getter throws partway through a
            // row.
            cursor.close();
            query.release();
        }
    }

    /**
     * Writes one video through videoInsertionAdapter.
     */
    @Override
    public void replaceVideo(final VideoItem video) {
        __db.assertNotSuspendingTransaction();
        // The adapter call and setTransactionSuccessful() sit inside try so that endTransaction() always runs afterwards, whether or
        // not the write throws.
        __db.beginTransaction();
        try {
            this.__insertionAdapterOfVideoItem.insert(video);
            // Reached only when the adapter call returns without throwing. If it throws, endTransaction() runs
            // without setTransactionSuccessful() having been called.
            __db.setTransactionSuccessful();

        }
        finally {
            __db.endTransaction();

        }
    }

    /**
     * Passes the whole list to the FeaturedVideoItem deletion adapter in one call, with the same try/finally
     * pairing as replaceVideo.
     */
    @Override
    public void insertFeaturedVideos(final List<FeaturedVideoItem> videos) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.__deletionAdapterOfFeaturedVideoItem.handleMultiple(videos);
            __db.setTransactionSuccessful();

        }
        finally {
            __db.endTransaction();

        }
    }

    /**
     * Hands the whole list to imageItemInsertionAdapter in a single call. The wildcard type lets
     * callers pass a list typed with any ImageItem subtype.
     */
    @Override
    public void replaceImages(final List<? extends ImageItem> images) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.__insertionAdapterOfImageItem.insert(images);
            // Same ordering as replaceVideo: setTransactionSuccessful() follows only a successful write, and endTransaction() runs in
            // finally on every path.
            __db.setTransactionSuccessful();

        }
        finally {
            __db.endTransaction();

        }
    }

    /**
     * Video counterpart of getRecycledImagesSince. It uses the same filter, the same strict
     * comparison on recycledDate, and the same order of datetaken then _id, both descending.
     */
    @Override
    public List<VideoItem> getRecycledVideosSince(final long someDay) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC", 1 + 0);
        query.bindLong(1, someDay);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Videos add duration and resolution to the columns they share with images. Every
            // other column name matches the ImageItem mapping.
            final int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            final int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            final int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            final int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            final int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            final int bucketNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            final int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int privateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            final int privatePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            final int recycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            final int recycledDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            final int recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            final int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int adminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            final int localityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            final int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            final int clickTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            final int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            final int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            final int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            final int mediaYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            final int mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            final int mediaDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            final int mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            final ArrayList<VideoItem> list = new ArrayList<VideoItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(idIndex);
                final VideoItem video = new VideoItem(id);
                video.setDuration(cursor.getLong(durationIndex));
                video.setResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                video.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                video.setDisplayName(cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex));
                video.setMimeType(cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex));
                video.setWidth(cursor.getInt(widthIndex));
                video.setHeight(cursor.getInt(heightIndex));
                video.setSize(cursor.getInt(sizeIndex));
                String path;
                if (cursor.isNull(pathIndex)) {
                    path = null;
                }
                else {
                    path = cursor.getString(pathIndex);
                }
                video.setPath(path);
                video.setBucketId(cursor.getInt(bucketIdIndex));
                String bucketName;
                if (cursor.isNull(bucketNameIndex)) {
                    bucketName = null;
                }
                else {
                    bucketName = cursor.getString(bucketNameIndex);
                }
                video.setBucketDisplayName(bucketName);
                video.setLatitude(cursor.getDouble(latitudeIndex));
                video.setLongitude(cursor.getDouble(longitudeIndex));
                final int favoriteColumn = favoriteIndex;
                final int privateColumn = privateIndex;
                // recycled and isPrivate start as true and are cleared only when their column
                // reads exactly 0, so any non-zero value keeps them true.
                boolean recycled = true;
                final boolean favorite = cursor.getInt(favoriteColumn) != 0;
                boolean isPrivate = true;
                video.setFavorite(favorite);
                if (cursor.getInt(privateColumn) == 0) {
                    isPrivate = false;
                }
                video.setPrivate(isPrivate);
                final int privatePathColumn = privatePathIndex;
                // Used below as the default for mediaTimelineMonth when that column is NULL.
                final String noValue = null;
                String privatePath;
                if (cursor.isNull(privatePathColumn)) {
                    privatePath = null;
                }
                else {
                    privatePath = cursor.getString(privatePathColumn);
                }
                video.setPrivatePath(privatePath);
                if (cursor.getInt(recycledIndex) == 0) {
                    recycled = false;
                }
                video.setRecycled(recycled);
                video.setRecycledDate(cursor.getLong(recycledDateIndex));
                String recycleBinPath;
                if (cursor.isNull(recycleBinPathIndex)) {
                    recycleBinPath = null;
                }
                else {
                    recycleBinPath = cursor.getString(recycleBinPathIndex);
                }
                video.setRecyclePath(recycleBinPath);
                String address;
                if (cursor.isNull(addressIndex)) {
                    address = null;
                }
                else {
                    address = cursor.getString(addressIndex);
                }
                video.setAddress(address);
                String admin;
                if (cursor.isNull(adminIndex)) {
                    admin = null;
                }
                else {
                    admin = cursor.getString(adminIndex);
                }
                video.setAdmin(admin);
                String locality;
                if (cursor.isNull(localityIndex)) {
                    locality = null;
                }
                else {
                    locality = cursor.getString(localityIndex);
                }
                video.setLocality(locality);
                String thoroughfare;
                if (cursor.isNull(thoroughfareIndex)) {
                    thoroughfare = null;
                }
                else {
                    thoroughfare = cursor.getString(thoroughfareIndex);
                }
                video.setThoroughfare(thoroughfare);
                String countryName;
                if (cursor.isNull(countryNameIndex)) {
                    countryName = null;
                }
                else {
                    countryName = cursor.getString(countryNameIndex);
                }
                video.setCountryName(countryName);
                video.setClickTimes(cursor.getInt(clickTimesIndex));
                String label;
                if (cursor.isNull(labelIndex)) {
                    label = null;
                }
                else {
                    label = cursor.getString(labelIndex);
                }
                video.setLabel(label);
                video.setDateTaken(cursor.getLong(dateTakenIndex));
                video.setDateAdded(cursor.getLong(dateAddedIndex));
                video.setDateModified(cursor.getLong(dateModifiedIndex));
                String mediaYear;
                if (cursor.isNull(mediaYearIndex)) {
                    mediaYear = null;
                }
                else {
                    mediaYear = cursor.getString(mediaYearIndex);
                }
                video.setYear(mediaYear);
                String mediaMonth;
                if (cursor.isNull(mediaMonthIndex)) {
                    mediaMonth = null;
                }
                else {
                    mediaMonth = cursor.getString(mediaMonthIndex);
                }
                video.setMonth(mediaMonth);
                String mediaDay;
                if (cursor.isNull(mediaDayIndex)) {
                    mediaDay = null;
                }
                else {
                    mediaDay = cursor.getString(mediaDayIndex);
                }
                video.setDay(mediaDay);
                String mediaTimelineMonth = noValue;
                if (!cursor.isNull(mediaTimelineMonthIndex)) {
                    mediaTimelineMonth = cursor.getString(mediaTimelineMonthIndex);
                }
                video.setTimeLineMonth(mediaTimelineMonth);
                list.add(video);
            }
            return list;
        }
        finally {
            // Same cleanup order as the other reads: close the cursor, then release the pooled
            // query.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns visible images that already have an address: non-private, not recycled, address not
     * NULL. With no such rows the result is an empty list, never null.
     */
    @Override
    public List<ImageItem> getImagesWithAddress() {
        // The filter uses == 0, so only rows whose flag is exactly 0 pass. A private or recycled
        // value of 2 is excluded just like 1.
        final String _sql = "SELECT * FROM ImageItem WHERE address IS NOT NULL AND private == 0 AND recycled == 0";
        // The 0 is the number of bind arguments, since the SQL has no "?". The query object comes
        // from a pool and is handed back in the finally block, so it must not be used after this
        // method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room rejects this blocking call when it is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // The try starts right after the cursor exists, so a failure in any column lookup or
        // setter below still closes the cursor and releases the statement.
        try {
            // Column positions are looked up by name once, before the row loop.
            // getColumnIndexOrThrow throws if a name is missing, so renaming a column in the
            // ImageItem table without updating these strings fails on the first call, not
            // silently.
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            // getCount() presizes the list to the exact row count, so add() never has to grow it.
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The item is built from the id and 0; every other column is applied through a
                // setter afterwards, so setter order does not matter.
                _item = new ImageItem(_tmpId);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                _item.setMOrientation(_tmpOrientation);
                final String _tmpTitle;
                // Text columns are checked with isNull first, so a NULL in the table reaches the
                // item as a Java null.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                // Numeric columns are read with no isNull check. Their setters take primitives, so
                // a NULL stored here cannot be carried into the item as null.
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _item.setPath(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                // Booleans are stored as integers, and any non-zero value reads as true. For
                // example, 1 and 2 both give true, and only 0 gives false.
                _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                _tmpPrivate = _cursor.getInt(_cursorIndexOfPrivate) != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                _tmpRecycled = _cursor.getInt(_cursorIndexOfRecycled) != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDatetaken;
                _tmpDatetaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _item.setDateTaken(_tmpDatetaken);
                final long _tmpDate_added;
                _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDate_added);
                final long _tmpDate_modified;
                _tmpDate_modified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDate_modified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both steps run even
            // when the loop throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets favorite = 1 on every ImageItem whose _id is in ids and returns the number of rows
     * matched. Rows that were already favorite still count. Duplicate ids match their row once, so
     * [3, 3, 5] returns at most 2.
     */
    @Override
    public int markImagesFavorite(final List<Integer> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE ImageItem SET favorite = 1 WHERE _id IN (");
        // A null list throws NullPointerException here, before anything is compiled or written.
        final int _inputSize = ids.size();
        // One "?" placeholder per id
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The SQL holds exactly ids.size() placeholders. For [4, 7, 9] that is three "?" inside
        // the IN list. SQLite caps the number of "?" parameters per statement, so the list size is
        // bounded by that cap.
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh on every call because its text changes with the list
        // size. That is why it cannot be one of the shared prepared statements.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite bind positions start at 1, not 0. The first id goes to position 1.
        int _argIndex = 1;
        // Each Integer is unboxed into int, so a null element throws NullPointerException during
        // binding. Binding happens before the transaction opens, so nothing has been written at
        // that point.
        for (int _item : ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Only the execute call is inside the transaction. Compiling and binding above it do not
        // change the __db.
        __db.beginTransaction();
        try {
            // With an empty list the IN list is empty, no row matches, and 0 is returned.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns videos that have a location but no address yet. Unlike the image queries, this one
     * does not filter on private or recycled, so those videos are included.
     */
    @Override
    public List<VideoItem> getVideosWithoutAddress() {
        // Exactly 0.0 in latitude or longitude counts as "no location", and both must be non-zero
        // for a row to pass. A video at latitude 0.0 with a non-zero longitude is skipped. A NULL
        // coordinate compares as NULL and is skipped too.
        final String _sql = "SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Video rows carry duration and resolution on top of the columns shared with images.
            // Those two are resolved here alongside the shared ones.
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            final List<VideoItem> _result = new ArrayList<VideoItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The item is built from the id and 0, and all other columns are set afterwards,
                // in the same way as the image queries.
                _item = new VideoItem(_tmpId);
                final long _tmpDuration;
                // Duration is read as long, while width, height and size are read as int.
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _item.setPath(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                _tmpPrivate = _cursor.getInt(_cursorIndexOfPrivate) != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                _tmpRecycled = _cursor.getInt(_cursorIndexOfRecycled) != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDatetaken;
                _tmpDatetaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _item.setDateTaken(_tmpDatetaken);
                final long _tmpDate_added;
                _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDate_added);
                final long _tmpDate_modified;
                _tmpDate_modified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDate_modified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes a single CacheImageItem inside its own transaction.
     */
    @Override
    public void insertCacheImage(final CacheImageItem cacheImageItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If this call throws, setTransactionSuccessful is skipped, and endTransaction in the
            // finally block rolls the write back.
            __insertionAdapterOfCacheImageItem.insert(cacheImageItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the whole album list in one transaction. Either every entry is stored or, if one
     * fails, none is.
     */
    @Override
    public void replaceTopAlbums(final List<MediaEntity> albums) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list is passed in one call, so all entries share the single transaction opened
            // above.
            __insertionAdapterOfMediaEntity.insert(albums);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Applies all given VideoItem objects inside one transaction. A failure on any item rolls back
     * the whole batch.
     */
    @Override
    public void updateVideos(final List<? extends VideoItem> videoItems) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfVideoItem.handleMultiple(videoItems);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns visible images that carry a label: non-private, not recycled, label not NULL. With
     * no such rows the result is an empty list, never null.
     */
    @Override
    public List<ImageItem> getLabeledImages() {
        // Same visibility filter as the address query, with label in place of address. Both must
        // be changed together to keep them consistent.
        final String _sql = "SELECT * FROM ImageItem WHERE label IS NOT NULL AND private == 0 AND recycled == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "_display_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "_size");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfBucketDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_display_name");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "private");
            final int _cursorIndexOfPrivatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "privatePath");
            final int _cursorIndexOfRecycled = CursorUtil.getColumnIndexOrThrow(_cursor, "recycled");
            final int _cursorIndexOfRecycledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recycledDate");
            final int _cursorIndexOfRecycleBinPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recycleBinPath");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfThoroughfare = CursorUtil.getColumnIndexOrThrow(_cursor, "thoroughfare");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfClickTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTimes");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "datetaken");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
            final int _cursorIndexOfMediaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaYear");
            final int _cursorIndexOfMediaMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaMonth");
            final int _cursorIndexOfMediaDay = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDay");
            final int _cursorIndexOfMediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTimelineMonth");
            final List<ImageItem> _result = new ArrayList<ImageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ImageItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new ImageItem(_tmpId);
                final int _tmpOrientation;
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                _item.setMOrientation(_tmpOrientation);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                _item.setMimeType(_tmpMimeType);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item.setHeight(_tmpHeight);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _item.setPath(_tmpData);
                final int _tmpBucketId;
                _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
                _item.setBucketId(_tmpBucketId);
                final String _tmpBucketDisplayName;
                if (_cursor.isNull(_cursorIndexOfBucketDisplayName)) {
                    _tmpBucketDisplayName = null;
                } else {
                    _tmpBucketDisplayName = _cursor.getString(_cursorIndexOfBucketDisplayName);
                }
                _item.setBucketDisplayName(_tmpBucketDisplayName);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final boolean _tmpFavorite;
                _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                _item.setFavorite(_tmpFavorite);
                final boolean _tmpPrivate;
                _tmpPrivate = _cursor.getInt(_cursorIndexOfPrivate) != 0;
                _item.setPrivate(_tmpPrivate);
                final String _tmpPrivatePath;
                if (_cursor.isNull(_cursorIndexOfPrivatePath)) {
                    _tmpPrivatePath = null;
                } else {
                    _tmpPrivatePath = _cursor.getString(_cursorIndexOfPrivatePath);
                }
                _item.setPrivatePath(_tmpPrivatePath);
                final boolean _tmpRecycled;
                _tmpRecycled = _cursor.getInt(_cursorIndexOfRecycled) != 0;
                _item.setRecycled(_tmpRecycled);
                final long _tmpRecycledDate;
                _tmpRecycledDate = _cursor.getLong(_cursorIndexOfRecycledDate);
                _item.setRecycledDate(_tmpRecycledDate);
                final String _tmpRecycleBinPath;
                if (_cursor.isNull(_cursorIndexOfRecycleBinPath)) {
                    _tmpRecycleBinPath = null;
                } else {
                    _tmpRecycleBinPath = _cursor.getString(_cursorIndexOfRecycleBinPath);
                }
                _item.setRecyclePath(_tmpRecycleBinPath);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpAdmin;
                if (_cursor.isNull(_cursorIndexOfAdmin)) {
                    _tmpAdmin = null;
                } else {
                    _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
                }
                _item.setAdmin(_tmpAdmin);
                final String _tmpLocality;
                if (_cursor.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null;
                } else {
                    _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
                }
                _item.setLocality(_tmpLocality);
                final String _tmpThoroughfare;
                if (_cursor.isNull(_cursorIndexOfThoroughfare)) {
                    _tmpThoroughfare = null;
                } else {
                    _tmpThoroughfare = _cursor.getString(_cursorIndexOfThoroughfare);
                }
                _item.setThoroughfare(_tmpThoroughfare);
                final String _tmpCountryName;
                if (_cursor.isNull(_cursorIndexOfCountryName)) {
                    _tmpCountryName = null;
                } else {
                    _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
                }
                _item.setCountryName(_tmpCountryName);
                final int _tmpClickTimes;
                _tmpClickTimes = _cursor.getInt(_cursorIndexOfClickTimes);
                _item.setClickTimes(_tmpClickTimes);
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpDatetaken;
                _tmpDatetaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _item.setDateTaken(_tmpDatetaken);
                final long _tmpDate_added;
                _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
                _item.setDateAdded(_tmpDate_added);
                final long _tmpDate_modified;
                _tmpDate_modified = _cursor.getLong(_cursorIndexOfDateModified);
                _item.setDateModified(_tmpDate_modified);
                final String _tmpMediaYear;
                if (_cursor.isNull(_cursorIndexOfMediaYear)) {
                    _tmpMediaYear = null;
                } else {
                    _tmpMediaYear = _cursor.getString(_cursorIndexOfMediaYear);
                }
                _item.setYear(_tmpMediaYear);
                final String _tmpMediaMonth;
                if (_cursor.isNull(_cursorIndexOfMediaMonth)) {
                    _tmpMediaMonth = null;
                } else {
                    _tmpMediaMonth = _cursor.getString(_cursorIndexOfMediaMonth);
                }
                _item.setMonth(_tmpMediaMonth);
                final String _tmpMediaDay;
                if (_cursor.isNull(_cursorIndexOfMediaDay)) {
                    _tmpMediaDay = null;
                } else {
                    _tmpMediaDay = _cursor.getString(_cursorIndexOfMediaDay);
                }
                _item.setDay(_tmpMediaDay);
                final String _tmpMediaTimelineMonth;
                if (_cursor.isNull(_cursorIndexOfMediaTimelineMonth)) {
                    _tmpMediaTimelineMonth = null;
                } else {
                    _tmpMediaTimelineMonth = _cursor.getString(_cursorIndexOfMediaTimelineMonth);
                }
                _item.setTimeLineMonth(_tmpMediaTimelineMonth);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs a single-item ImageItem write inside its own transaction.
     */
    @Override
    public void deleteImage(final ImageItem image) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If this call throws, the transaction is not marked successful and endTransaction
            // rolls it back.
            __deletionAdapterOfImageItem.handle(image);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the shared prepared statement with videoId bound to its first parameter, inside its own
     * transaction.
     */
    @Override
    public void markVideoFavorite(final int videoId) {
        __db.assertNotSuspendingTransaction();
        // acquire() hands out the shared compiled statement, and the outer finally must always
        // hand it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetVideoFavoriteStatement.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction starts. An exception here still reaches the outer
        // finally and releases the statement.
        _stmt.bindLong(_argIndex, videoId);
        try {
            __db.beginTransaction();
            try {
                // The row count returned here is discarded, so callers cannot tell whether any row
                // changed.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The statement is released in the outer finally so that it goes back to the shared
            // slot even when the transaction fails.
            __preparedStmtOfSetVideoFavoriteStatement.release(_stmt);
        }
    }

    /**
     * Counts recycled videos whose recycledDate is strictly greater than the argument. With
     * recycledDate = 1000, a row at 1000 is not counted and a row at 1001 is.
     */
    @Override
    public int countRecycledVideosAfter(final long recycledDate) {
        // recycled != 0 treats any non-zero flag as recycled, which matches how the item loaders
        // turn that column into a boolean.
        final String _sql = "SELECT COUNT(*) FROM VideoItem WHERE recycled != 0 AND recycledDate > ?";
        // The 1 reserves one bind slot for the single "?" in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The value is bound as long, so the whole range of recycledDate can be compared.
        _statement.bindLong(_argIndex, recycledDate);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always yields one row, even for an empty table. The 0 fallback only applies
            // if the cursor comes back empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes a single CacheVideoItem inside its own transaction, rolled back if the adapter call
     * throws.
     */
    @Override
    public void insertCacheVideo(final CacheVideoItem cacheVideoItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCacheVideoItem.insert(cacheVideoItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the given ImageItem list in one transaction, so a failure part-way leaves none of the
     * list applied.
     */
    @Override
    public void insertImages(final List<? extends ImageItem> images) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfImageItem.handleMultiple(images);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes one FeaturedVideoItem inside its own transaction. It is rolled back if the adapter
     * call throws.
     */
    @Override
    public void insertFeaturedVideo(final FeaturedVideoItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFeaturedVideoItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every TopAlbum row ordered by bucket_id ascending. An empty table gives an empty
     * list.
     */
    @Override
    public List<MediaEntity> getAllTopAlbums() {
        // The ORDER BY clause fixes the order of the result. Without it SQLite may return rows in
        // any order.
        final String _sql = "SELECT * FROM TopAlbum ORDER BY bucket_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only three columns are read, so a missing one among them makes getColumnIndexOrThrow
            // throw before any row is built.
            final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "_data");
            final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
            final List<MediaEntity> _result = new ArrayList<MediaEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MediaEntity _item;
                final long _tmpBucketId;
                // bucket_id is read as long here, while the ImageItem and VideoItem loaders read
                // their bucket_id as int.
                _tmpBucketId = _cursor.getLong(_cursorIndexOfBucketId);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                final long _tmpAddTime;
                _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
                // MediaEntity takes all three values in its constructor, so every column has to be
                // read before the object can be created. A NULL _data is passed on as null.
                _item = new MediaEntity(_tmpBucketId,_tmpData,_tmpAddTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns recycled videos whose recycledDate is at or before timeMillis, newest datetaken
     * first. _id DESC breaks ties between equal datetaken, so the order is repeatable.
     */
    @Override
    public List<VideoItem> getRecycledVideosBefore(long timeMillis) {
        // The bound is inclusive (<=), while countRecycledVideosSince uses a strict >. For one
        // timeMillis the two queries split recycled videos with no overlap: with timeMillis 1000,
        // a recycledDate of 1000 is listed here and not counted there. recycledDate has to be
        // stored in the same unit as timeMillis for the comparison to mean anything.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC", 1);
        query.bindLong(1, timeMillis);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int durationColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int resolutionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int titleColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int mimeTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int widthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int sizeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int dataColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int bucketIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int bucketNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int latitudeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int favoriteColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int privateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int privatePathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int recycledColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int recycledDateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int recycledPathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int addressColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int adminColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int localityColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int thoroughfareColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int countryNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int clickTimesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int labelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int dateTakenColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int dateAddedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int dateModifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int mediaYearColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int mediaMonthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int mediaDayColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int mediaTimelineMonthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            // Presized from the row count. No matching rows give an empty list, never null.
            ArrayList<VideoItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumnIndex);
                VideoItem item = new VideoItem(id);
                item.setDuration(cursor.getLong(durationColumnIndex));
                // Text columns keep SQL NULL as Java null. Numeric and flag columns are read with
                // no null check.
                item.setResolution(cursor.isNull(resolutionColumnIndex) ? null : cursor.getString(resolutionColumnIndex));
                item.setTitle(cursor.isNull(titleColumnIndex) ? null : cursor.getString(titleColumnIndex));
                item.setDisplayName(cursor.isNull(displayNameColumnIndex) ? null : cursor.getString(displayNameColumnIndex));
                item.setMimeType(cursor.isNull(mimeTypeColumnIndex) ? null : cursor.getString(mimeTypeColumnIndex));
                item.setWidth(cursor.getInt(widthColumnIndex));
                item.setHeight(cursor.getInt(heightColumnIndex));
                item.setSize(cursor.getInt(sizeColumnIndex));
                item.setPath(cursor.isNull(dataColumnIndex) ? null : cursor.getString(dataColumnIndex));
                item.setBucketId(cursor.getInt(bucketIdColumnIndex));
                item.setBucketDisplayName(cursor.isNull(bucketNameColumnIndex) ? null : cursor.getString(bucketNameColumnIndex));
                item.setLatitude(cursor.getDouble(latitudeColumnIndex));
                item.setLongitude(cursor.getDouble(longitudeColumnIndex));
                // Flags are stored as integers, and any nonzero value reads as true. This is the
                // same test the WHERE clauses use with != 0.
                item.setFavorite(cursor.getInt(favoriteColumnIndex) != 0);
                item.setPrivate(cursor.getInt(privateColumnIndex) != 0);
                item.setPrivatePath(cursor.isNull(privatePathColumnIndex) ? null : cursor.getString(privatePathColumnIndex));
                item.setRecycled(cursor.getInt(recycledColumnIndex) != 0);
                item.setRecycledDate(cursor.getLong(recycledDateColumnIndex));
                item.setRecyclePath(cursor.isNull(recycledPathColumnIndex) ? null : cursor.getString(recycledPathColumnIndex));
                item.setAddress(cursor.isNull(addressColumnIndex) ? null : cursor.getString(addressColumnIndex));
                item.setAdmin(cursor.isNull(adminColumnIndex) ? null : cursor.getString(adminColumnIndex));
                item.setLocality(cursor.isNull(localityColumnIndex) ? null : cursor.getString(localityColumnIndex));
                item.setThoroughfare(cursor.isNull(thoroughfareColumnIndex) ? null : cursor.getString(thoroughfareColumnIndex));
                item.setCountryName(cursor.isNull(countryNameColumnIndex) ? null : cursor.getString(countryNameColumnIndex));
                item.setClickTimes(cursor.getInt(clickTimesColumnIndex));
                item.setLabel(cursor.isNull(labelColumnIndex) ? null : cursor.getString(labelColumnIndex));
                item.setDateTaken(cursor.getLong(dateTakenColumnIndex));
                item.setDateAdded(cursor.getLong(dateAddedColumnIndex));
                item.setDateModified(cursor.getLong(dateModifiedColumnIndex));
                item.setYear(cursor.isNull(mediaYearColumnIndex) ? null : cursor.getString(mediaYearColumnIndex));
                item.setMonth(cursor.isNull(mediaMonthColumnIndex) ? null : cursor.getString(mediaMonthColumnIndex));
                item.setDay(cursor.isNull(mediaDayColumnIndex) ? null : cursor.getString(mediaDayColumnIndex));
                item.setTimeLineMonth(cursor.isNull(mediaTimelineMonthColumnIndex) ? null : cursor.getString(mediaTimelineMonthColumnIndex));
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, and both run even if mapping a
            // row throws. The query must not be used after release.
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<VideoItem>> getPrivateVideosLive() {
        // Acquired once, outside the callable, so call() may run any number of times against the
        // same query object. Private rows are returned whether or not they are recycled.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"VideoItem"}, false, new Callable<List<VideoItem>>() {
            // The query is kept for every re-run of the callable and released only when it is collected.
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            @Nullable
            public List<VideoItem> call() throws Exception {
                Cursor cursor = DBUtil.query(MediaDaoImpl.this.__db, query, false, null);
                try {
                    int durationColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int resolutionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
                    int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int titleColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
                    int mimeTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
                    int widthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int sizeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
                    int dataColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
                    int bucketIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
                    int bucketNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
                    int latitudeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int favoriteColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    int privateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private");
                    int privatePathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
                    int recycledColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
                    int recycledDateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
                    int recycledPathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
                    int addressColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int adminColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
                    int localityColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
                    int thoroughfareColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
                    int countryNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
                    int clickTimesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
                    int labelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int dateTakenColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
                    int dateAddedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
                    int dateModifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
                    int mediaYearColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
                    int mediaMonthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
                    int mediaDayColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
                    int mediaTimelineMonthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
                    ArrayList<VideoItem> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumnIndex);
                        VideoItem item = new VideoItem(id);
                        item.setDuration(cursor.getLong(durationColumnIndex));
                        item.setResolution(cursor.isNull(resolutionColumnIndex) ? null : cursor.getString(resolutionColumnIndex));
                        item.setTitle(cursor.isNull(titleColumnIndex) ? null : cursor.getString(titleColumnIndex));
                        item.setDisplayName(cursor.isNull(displayNameColumnIndex) ? null : cursor.getString(displayNameColumnIndex));
                        item.setMimeType(cursor.isNull(mimeTypeColumnIndex) ? null : cursor.getString(mimeTypeColumnIndex));
                        item.setWidth(cursor.getInt(widthColumnIndex));
                        item.setHeight(cursor.getInt(heightColumnIndex));
                        item.setSize(cursor.getInt(sizeColumnIndex));
                        item.setPath(cursor.isNull(dataColumnIndex) ? null : cursor.getString(dataColumnIndex));
                        item.setBucketId(cursor.getInt(bucketIdColumnIndex));
                        item.setBucketDisplayName(cursor.isNull(bucketNameColumnIndex) ? null : cursor.getString(bucketNameColumnIndex));
                        item.setLatitude(cursor.getDouble(latitudeColumnIndex));
                        item.setLongitude(cursor.getDouble(longitudeColumnIndex));
                        item.setFavorite(cursor.getInt(favoriteColumnIndex) != 0);
                        item.setPrivate(cursor.getInt(privateColumnIndex) != 0);
                        item.setPrivatePath(cursor.isNull(privatePathColumnIndex) ? null : cursor.getString(privatePathColumnIndex));
                        item.setRecycled(cursor.getInt(recycledColumnIndex) != 0);
                        item.setRecycledDate(cursor.getLong(recycledDateColumnIndex));
                        item.setRecyclePath(cursor.isNull(recycledPathColumnIndex) ? null : cursor.getString(recycledPathColumnIndex));
                        item.setAddress(cursor.isNull(addressColumnIndex) ? null : cursor.getString(addressColumnIndex));
                        item.setAdmin(cursor.isNull(adminColumnIndex) ? null : cursor.getString(adminColumnIndex));
                        item.setLocality(cursor.isNull(localityColumnIndex) ? null : cursor.getString(localityColumnIndex));
                        item.setThoroughfare(cursor.isNull(thoroughfareColumnIndex) ? null : cursor.getString(thoroughfareColumnIndex));
                        item.setCountryName(cursor.isNull(countryNameColumnIndex) ? null : cursor.getString(countryNameColumnIndex));
                        item.setClickTimes(cursor.getInt(clickTimesColumnIndex));
                        item.setLabel(cursor.isNull(labelColumnIndex) ? null : cursor.getString(labelColumnIndex));
                        item.setDateTaken(cursor.getLong(dateTakenColumnIndex));
                        item.setDateAdded(cursor.getLong(dateAddedColumnIndex));
                        item.setDateModified(cursor.getLong(dateModifiedColumnIndex));
                        item.setYear(cursor.isNull(mediaYearColumnIndex) ? null : cursor.getString(mediaYearColumnIndex));
                        item.setMonth(cursor.isNull(mediaMonthColumnIndex) ? null : cursor.getString(mediaMonthColumnIndex));
                        item.setDay(cursor.isNull(mediaDayColumnIndex) ? null : cursor.getString(mediaDayColumnIndex));
                        item.setTimeLineMonth(cursor.isNull(mediaTimelineMonthColumnIndex) ? null : cursor.getString(mediaTimelineMonthColumnIndex));
                        arrayList.add(item);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. Releasing the query in call() would break
                    // the next run of call() on the same query object.
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void updateFeaturedVideo(FeaturedVideoItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // The __db call after the adapter is reached only if the adapter returns normally. The
        // call in finally runs on success and failure alike.
        try {
            this.__updateAdapterOfFeaturedVideoItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int countPrivateVideos() {
        // Lowercase videoitem names the same table as VideoItem, since SQLite table names are
        // case-insensitive. Recycled private videos are counted too, matching
        // getPrivateVideosLive.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT  COUNT(*) FROM videoitem WHERE private != 0", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int count = 0;
            // COUNT(*) yields one row even when nothing matches. The 0 default only covers a
            // cursor with no row at all.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void resetImageClickTimes() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the outer try, so release only runs for a statement that was actually
        // obtained. The inner finally runs first, then the statement is handed back even when
        // executing it throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearClickTimesImageStatement.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfClearClickTimesImageStatement.release(_stmt);
        }
    }

    @Override
    public void insertCacheImages(List<CacheImageItem> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.__deletionAdapterOfCacheImageItem.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<VideoItem> getFavoriteVideos() {
        // Favorites exclude private and recycled rows. The == 0 test keeps only rows whose flag is
        // exactly 0, the complement of the != 0 tests used elsewhere.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int durationColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int resolutionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int titleColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
            int mimeTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int widthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int sizeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
            int dataColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
            int bucketIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
            int bucketNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
            int latitudeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int favoriteColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int privateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private");
            int privatePathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
            int recycledColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
            int recycledDateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
            int recycledPathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
            int addressColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int adminColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int localityColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int thoroughfareColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
            int countryNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int clickTimesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
            int labelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int dateTakenColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
            int dateAddedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
            int dateModifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
            int mediaYearColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
            int mediaMonthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
            int mediaDayColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
            int mediaTimelineMonthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
            ArrayList<VideoItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumnIndex);
                VideoItem item = new VideoItem(id);
                item.setDuration(cursor.getLong(durationColumnIndex));
                item.setResolution(cursor.isNull(resolutionColumnIndex) ? null : cursor.getString(resolutionColumnIndex));
                item.setTitle(cursor.isNull(titleColumnIndex) ? null : cursor.getString(titleColumnIndex));
                item.setDisplayName(cursor.isNull(displayNameColumnIndex) ? null : cursor.getString(displayNameColumnIndex));
                item.setMimeType(cursor.isNull(mimeTypeColumnIndex) ? null : cursor.getString(mimeTypeColumnIndex));
                item.setWidth(cursor.getInt(widthColumnIndex));
                item.setHeight(cursor.getInt(heightColumnIndex));
                item.setSize(cursor.getInt(sizeColumnIndex));
                item.setPath(cursor.isNull(dataColumnIndex) ? null : cursor.getString(dataColumnIndex));
                item.setBucketId(cursor.getInt(bucketIdColumnIndex));
                item.setBucketDisplayName(cursor.isNull(bucketNameColumnIndex) ? null : cursor.getString(bucketNameColumnIndex));
                item.setLatitude(cursor.getDouble(latitudeColumnIndex));
                item.setLongitude(cursor.getDouble(longitudeColumnIndex));
                item.setFavorite(cursor.getInt(favoriteColumnIndex) != 0);
                item.setPrivate(cursor.getInt(privateColumnIndex) != 0);
                item.setPrivatePath(cursor.isNull(privatePathColumnIndex) ? null : cursor.getString(privatePathColumnIndex));
                item.setRecycled(cursor.getInt(recycledColumnIndex) != 0);
                item.setRecycledDate(cursor.getLong(recycledDateColumnIndex));
                item.setRecyclePath(cursor.isNull(recycledPathColumnIndex) ? null : cursor.getString(recycledPathColumnIndex));
                item.setAddress(cursor.isNull(addressColumnIndex) ? null : cursor.getString(addressColumnIndex));
                item.setAdmin(cursor.isNull(adminColumnIndex) ? null : cursor.getString(adminColumnIndex));
                item.setLocality(cursor.isNull(localityColumnIndex) ? null : cursor.getString(localityColumnIndex));
                item.setThoroughfare(cursor.isNull(thoroughfareColumnIndex) ? null : cursor.getString(thoroughfareColumnIndex));
                item.setCountryName(cursor.isNull(countryNameColumnIndex) ? null : cursor.getString(countryNameColumnIndex));
                item.setClickTimes(cursor.getInt(clickTimesColumnIndex));
                item.setLabel(cursor.isNull(labelColumnIndex) ? null : cursor.getString(labelColumnIndex));
                item.setDateTaken(cursor.getLong(dateTakenColumnIndex));
                item.setDateAdded(cursor.getLong(dateAddedColumnIndex));
                item.setDateModified(cursor.getLong(dateModifiedColumnIndex));
                item.setYear(cursor.isNull(mediaYearColumnIndex) ? null : cursor.getString(mediaYearColumnIndex));
                item.setMonth(cursor.isNull(mediaMonthColumnIndex) ? null : cursor.getString(mediaMonthColumnIndex));
                item.setDay(cursor.isNull(mediaDayColumnIndex) ? null : cursor.getString(mediaDayColumnIndex));
                item.setTimeLineMonth(cursor.isNull(mediaTimelineMonthColumnIndex) ? null : cursor.getString(mediaTimelineMonthColumnIndex));
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteVideo(VideoItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.__deletionAdapterOfVideoItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceFeaturedImage(FeaturedImageItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.__insertionAdapterOfFeaturedImageItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int countRecycledVideosSince(long timeMillis) {
        // Strict bound: a video recycled exactly at timeMillis is not counted here but is listed
        // by getRecycledVideosBefore. With timeMillis 1000, recycledDate 1001 counts and 1000 does
        // not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM VideoItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC", 1);
        query.bindLong(1, timeMillis);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int count = 0;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The whole list goes through one adapter call inside a single try, so the finally call runs
     * once for the batch rather than once per item.
     */
    @Override
    public void updateFeaturedVideos(List<FeaturedVideoItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.__updateAdapterOfFeaturedVideoItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

  @Override
  public void insertVideos(final List<? extends VideoItem> videos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVideoItem.handleMultiple(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceTopAlbum(final MediaEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
