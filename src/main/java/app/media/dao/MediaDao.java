/*
 * Room data-access interface over seven tables: ImageItem, VideoItem, their cache and featured
 * copies, and TopAlbum. Room generates the implementation, and each method's annotation alone
 * decides the SQL it runs. Entity methods match rows by primary key. Read queries treat the
 * integer columns private, recycled and favorite as flags, where any nonzero value counts as set.
 * Most listings put the newest datetaken first, with the higher _id first among equal times.
 * LiveData methods re-run their query whenever the table changes. The plain methods run on the
 * caller's thread, and Room rejects main-thread calls unless the database allows them.
 */
package app.media.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import com.fenvaro.photos.gallery.data.bean.CacheImageItem;
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.gallery.model.MediaEntity;

@Dao
public interface MediaDao {
    @Delete
    void insertVideo(@NotNull VideoItem entity);

    @Delete
    void insertVideos(@NotNull List<? extends VideoItem> videos);

    /**
     * Conflict strategy 1 is Room's REPLACE, so a row with the same _id is deleted and the new one
     * written, which makes this an upsert.
     */
    @Insert(onConflict = 1)
    void replaceVideo(@NotNull VideoItem video);

    /**
     * Room writes the whole list in one transaction, so either every element is stored or none is.
     */
    @Insert(onConflict = 1)
    void replaceVideos(@NotNull List<? extends VideoItem> videos);

    /**
     * Matches on primary key only; an object whose _id has no row changes nothing and adds no row.
     */
    @Update
    void updateVideo(@NotNull VideoItem entity);

    @Update
    void updateVideos(@NotNull List<? extends VideoItem> entities);



    @Delete
    void insertImage(@NotNull ImageItem entity);

    @Delete
    void insertImages(@NotNull List<? extends ImageItem> images);

    /**
     * REPLACE strategy: an existing _id is overwritten, a new one inserted.
     */
    @Insert(onConflict = 1)
    void replaceImage(@NotNull ImageItem image);

    @Insert(onConflict = 1)
    void replaceImages(@NotNull List<? extends ImageItem> images);

    /**
     * Rows are found by _id; all other columns are overwritten with the object's fields.
     */
    @Update
    void updateImage(@NotNull ImageItem entity);

    @Update
    void updateImages(@NotNull List<? extends ImageItem> images);



    /**
     * The default conflict strategy ABORT applies, so inserting an _id that already exists throws
     * a constraint exception instead of overwriting.
     */
    @Insert
    void insertCacheImage(@NotNull CacheImageItem entity);

    @Delete
    void insertCacheImages(@NotNull List<CacheImageItem> entities);



    /**
     * As with cache images, a duplicate _id fails rather than replacing.
     */
    @Insert
    void insertCacheVideo(@NotNull CacheVideoItem entity);

    @Delete
    void insertCacheVideos(@NotNull List<CacheVideoItem> entities);



    @Delete
    void insertFeaturedImage(@NotNull FeaturedImageItem entity);

    @Delete
    void insertFeaturedImages(@NotNull List<FeaturedImageItem> entities);

    /**
     * No row is created when the _id is absent.
     */
    @Update
    void updateFeaturedImage(@NotNull FeaturedImageItem entity);

    @Update
    void updateFeaturedImages(@NotNull List<FeaturedImageItem> entities);

    /**
     * REPLACE strategy, so re-saving a featured image with the same _id keeps a single row.
     */
    @Insert(onConflict = 1)
    void replaceFeaturedImage(@NotNull FeaturedImageItem entity);

    @Insert(onConflict = 1)
    void replaceFeaturedImages(@NotNull List<FeaturedImageItem> entities);



    @Delete
    void insertFeaturedVideo(@NotNull FeaturedVideoItem entity);

    @Delete
    void insertFeaturedVideos(@NotNull List<FeaturedVideoItem> entities);


    /**
     * Upsert by _id, as for featured images.
     */
    @Insert(onConflict = 1)
    void replaceFeaturedVideo(@NotNull FeaturedVideoItem entity);

    @Insert(onConflict = 1)
    void replaceFeaturedVideos(@NotNull List<FeaturedVideoItem> entities);

    @Update
    void updateFeaturedVideo(@NotNull FeaturedVideoItem entity);

    @Update
    void updateFeaturedVideos(@NotNull List<FeaturedVideoItem> entities);



    @Delete
    void insertTopAlbum(@NotNull MediaEntity entity);

    @Delete
    void insertTopAlbums(@NotNull List<MediaEntity> entities);

    /**
     * REPLACE on the album's primary key; writing the same album twice leaves one row, holding the
     * later values.
     */
    @Insert(onConflict = 1)
    void replaceTopAlbum(@NotNull MediaEntity entity);

    @Insert(onConflict = 1)
    void replaceTopAlbums(@NotNull List<MediaEntity> entities);



    /**
     * Only the primary key of the argument is used; a video with no matching row is no error.
     */
    @Delete
    void deleteVideo(@NotNull VideoItem entity);

    @Delete
    void deleteImage(@NotNull ImageItem entity);

    /**
     * All deletions run in one transaction.
     */
    @Delete
    void deleteVideos(@NotNull List<? extends VideoItem> videos);

    @Delete
    void deleteTopAlbum(@NotNull MediaEntity entity);

    @Delete
    void deleteFeaturedVideos(@NotNull List<FeaturedVideoItem> entities);

    @Delete
    void deleteFeaturedImages(@NotNull List<FeaturedImageItem> entities);

    /**
     * No filter, so private and recycled videos are included.
     */
    @Query("SELECT * FROM VideoItem ORDER BY datetaken DESC, _id DESC")
    List<VideoItem> getAllVideos();



    /**
     * The query runs off the main thread once the LiveData is observed, and again after each write
     * to ImageItem.
     */
    @Query("SELECT * FROM ImageItem ORDER BY datetaken DESC, _id DESC")
    @NotNull
    LiveData<List<ImageItem>> getAllImagesLive();

    /**
     * Private and recycled rows are left out, so the result holds only the visible items of one
     * bucket.
     */
    @Query("SELECT * FROM CacheImageItem WHERE bucket_id = :bucketId AND private == 0 AND recycled == 0")
    @NotNull
    List<CacheImageItem> getCacheImagesByBucket(int bucketId);

    @Query("SELECT * FROM CacheVideoItem WHERE bucket_id = :bucketId AND private == 0 AND recycled == 0")
    @NotNull
    List<CacheVideoItem> getCacheVideosByBucket(int bucketId);

    /**
     * An id with no row is a silent no-op.
     */
    @Query("UPDATE ImageItem SET favorite = 1 WHERE _id =:id")
    void markImageFavorite(int id);

    /**
     * Returns how many rows changed; for ids [3, 7, 9] where 7 has no row, the result is 2.
     */
    @Query("UPDATE ImageItem SET favorite = 1 WHERE _id IN (:itemIds)")
    int markImagesFavorite(@NotNull List<Integer> itemIds);

    /**
     * A coordinate of exactly 0.0 counts as missing, and either one being 0.0 drops the row, so a
     * point on the equator is excluded.
     */
    @Query("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude !=0.0")
    @NotNull
    List<ImageItem> getGeotaggedImages();

    /**
     * Unlike getImagesWithoutAddress, this also returns images with no coordinates.
     */
    @Query("SELECT * FROM ImageItem WHERE address IS NULL")
    @NotNull
    List<ImageItem> getImagesMissingAddress();

    /**
     * Only geotagged images with no address yet; private and recycled ones are included.
     */
    @Query("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NULL")
    @NotNull
    List<ImageItem> getImagesWithoutAddress();

    /**
     * Strictly after someDay; together with getRecycledImagesBefore, which uses <=, it splits
     * recycled rows with no overlap, so a row whose recycledDate equals someDay lands only in the
     * Before list.
     */
    @Query("SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate > :someDay ORDER BY datetaken DESC, _id DESC")
    @NotNull
    List<ImageItem> getRecycledImagesSince(long someDay);

    @Query("SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate <= :someDay ORDER BY datetaken DESC, _id DESC")
    @NotNull
    List<ImageItem> getRecycledImagesBefore(long someDay);

    /**
     * Counts the rows getRecycledImagesSince would return.
     */
    @Query("SELECT COUNT(*) FROM ImageItem WHERE recycled != 0 AND recycledDate > :someDay ORDER BY datetaken DESC, _id DESC")
    int countRecycledImagesSince(long someDay);

    /**
     * Same filter and same count as countRecycledImagesSince.
     */
    @Query("SELECT COUNT(*) FROM ImageItem WHERE recycled != 0 AND recycledDate > :someDay")
    int countRecycledImagesAfter(long someDay);

    /**
     * No recycled filter, so private images in the recycle bin still appear.
     */
    @Query("SELECT * FROM ImageItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC")
    @NotNull
    LiveData<List<ImageItem>> getPrivateImagesLive();

    @Query("SELECT  COUNT(*) FROM ImageItem WHERE private != 0")
    int countPrivateImages();

    /**
     * _id is the primary key, so at most one row matches; null when none does.
     */
    @Query("SELECT * FROM ImageItem WHERE _id = :id ORDER BY datetaken DESC, _id DESC")
    @Nullable
    ImageItem getImageByLongId(long id);

    @Query("SELECT * FROM ImageItem WHERE _id = :id ORDER BY datetaken DESC, _id DESC")
    @Nullable
    ImageItem getImageById(int id);

    @Query("SELECT * FROM ImageItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC")
    @NotNull
    List<ImageItem> getPrivateImages();

    @Query("SELECT * FROM ImageItem WHERE recycled != 0 ORDER BY datetaken DESC, _id DESC")
    @NotNull
    List<ImageItem> getRecycledImages();

    /**
     * Ids that are not recycled or not present are dropped, so the list can be shorter than the
     * input; without ORDER BY its order is whatever SQLite yields.
     */
    @Query("SELECT * FROM ImageItem WHERE recycled != 0 AND _id IN (:itemIds)")
    @NotNull
    List<ImageItem> getRecycledImagesByIds(@NotNull List<Integer> itemIds);

    /**
     * Missing ids are skipped silently; no ordering is applied.
     */
    @Query("SELECT * FROM ImageItem WHERE _id IN (:itemIds)")
    @NotNull
    List<ImageItem> getImagesByIds(@NotNull List<Integer> itemIds);

    /**
     * A favorite that is later made private or recycled keeps its flag but leaves this list.
     */
    @Query("SELECT * FROM ImageItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC")
    @NotNull
    LiveData<List<ImageItem>> getFavoriteImagesLive();

    /**
     * Counts the same rows as getFavoriteImages.
     */
    @Query("SELECT  COUNT(*) FROM ImageItem WHERE favorite != 0 AND private == 0 AND recycled == 0")
    int countFavoriteImages();

    /**
     * No-op when the id has no row.
     */
    @Query("UPDATE ImageItem SET favorite = 0 WHERE _id=:id ")
    void unmarkImageFavorite(int id);

    @Query("UPDATE ImageItem SET favorite = 0 WHERE _id IN (:itemIds)")
    int unmarkImagesFavorite(@NotNull List<Integer> itemIds);

    /**
     * Clears every row, private and recycled included, so getFrequentImages returns nothing until
     * counts reach 5 again.
     */
    @Query("UPDATE ImageItem SET clickTimes = 0")
    void resetImageClickTimes();

    /**
     * The threshold is inclusive: clickTimes 5 qualifies, 4 does not.
     */
    @Query("SELECT * FROM ImageItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0")
    @NotNull
    List<ImageItem> getFrequentImages();

    /**
     * When several images share a name, Room returns the first row, which is the newest by
     * datetaken. A null name never equals anything in SQL, so it yields null.
     */
    @Query("SELECT * FROM ImageItem WHERE _display_name = :name ORDER BY datetaken DESC, _id DESC")
    @Nullable
    ImageItem getImageByName(@Nullable String name);

    @Query("SELECT * FROM ImageItem WHERE address IS NOT NULL AND private == 0 AND recycled == 0")
    @NotNull
    List<ImageItem> getImagesWithAddress();

    @Query("SELECT * FROM ImageItem WHERE label IS NOT NULL AND private == 0 AND recycled == 0")
    @NotNull
    List<ImageItem> getLabeledImages();

    /**
     * Ordered by _id alone, not by datetaken.
     */
    @Query("SELECT * FROM ImageItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC")
    @NotNull
    List<ImageItem> getVisibleImages();

    @Query("SELECT * FROM ImageItem WHERE bucket_id = :bucketId AND private == 0 AND recycled == 0")
    @NotNull
    List<ImageItem> getImagesByBucket(int bucketId);

    @Query("SELECT * FROM ImageItem WHERE favorite != 0  AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC")
    @NotNull
    List<ImageItem> getFavoriteImages();



    /**
     * Same lookup as getFeaturedImageById, taking an int key.
     */
    @Query("SELECT * FROM FeaturedImageItem WHERE _id = :id")
    @Nullable
    FeaturedImageItem getFeaturedImageByIntId(int id);

    @Query("SELECT * FROM FeaturedImageItem WHERE _id = :id")
    @Nullable
    FeaturedImageItem getFeaturedImageById(long id);

    /**
     * No ORDER BY, so row order is unspecified.
     */
    @Query("SELECT * FROM FeaturedImageItem WHERE private == 0 AND recycled == 0")
    @NotNull
    List<FeaturedImageItem> getVisibleFeaturedImages();



    @Query("SELECT * FROM FeaturedVideoItem WHERE _id = :id")
    @Nullable
    FeaturedVideoItem getFeaturedVideoByLongId(long id);

    @Query("SELECT * FROM FeaturedVideoItem WHERE _id = :id")
    @Nullable
    FeaturedVideoItem getFeaturedVideoById(int id);

    /**
     * Unordered; private and recycled rows are excluded.
     */
    @Query("SELECT * FROM FeaturedVideoItem  WHERE private == 0 AND recycled == 0")
    @NotNull
    List<FeaturedVideoItem> getVisibleFeaturedVideos();



    /**
     * Null when no row exists for the bucket.
     */
    @Query("SELECT * FROM TopAlbum WHERE bucket_id = :bucketId ")
    @Nullable
    MediaEntity getTopAlbum(int bucketId);

    /**
     * Ascending bucket_id order, not by add_time.
     */
    @Query("SELECT * FROM TopAlbum ORDER BY bucket_id")
    @NotNull
    List<MediaEntity> getAllTopAlbums();



    /**
     * Re-emits after every write to VideoItem; private and recycled rows are included.
     */
    @Query("SELECT * FROM VideoItem ORDER BY datetaken DESC, _id DESC")
    @Nullable
    LiveData<List<VideoItem>> getAllVideosLive();

    @Query("SELECT * FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC")
    @NotNull
    LiveData<List<VideoItem>> getFavoriteVideosLive();

    /**
     * Uses <=, the counterpart of getRecycledVideosSince's strict >, so the two lists never share
     * a row.
     */
    @Query("SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate <= :someDay ORDER BY datetaken DESC, _id DESC")
    @NotNull
    List<VideoItem> getRecycledVideosBefore(long someDay);

    @Query("SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate > :someDay ORDER BY datetaken DESC, _id DESC")
    @NotNull
    List<VideoItem> getRecycledVideosSince(long someDay);

    /**
     * No recycled filter, matching getPrivateImagesLive.
     */
    @Query("SELECT * FROM VideoItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC")
    @NotNull
    LiveData<List<VideoItem>> getPrivateVideosLive();

    @Query("SELECT * FROM VideoItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC")
    @NotNull
    List<VideoItem> getPrivateVideos();

    /**
     * SQLite table names ignore case, so videoitem is the VideoItem table.
     */
    @Query("SELECT  COUNT(*) FROM videoitem WHERE private != 0")
    int countPrivateVideos();

    /**
     * At most one row, since _id is the primary key.
     */
    @Query("SELECT * FROM VideoItem WHERE _id = :id ORDER BY datetaken DESC, _id DESC")
    @Nullable
    VideoItem getVideoById(int id);

    @Query("SELECT * FROM VideoItem WHERE _id = :id ORDER BY datetaken DESC, _id DESC")
    @Nullable
    VideoItem getVideoByLongId(long id);

    /**
     * Newest _id first, not newest datetaken.
     */
    @Query("SELECT * FROM VideoItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC")
    @NotNull
    List<VideoItem> getVisibleVideos();

    @Query("SELECT * FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC")
    @NotNull
    List<VideoItem> getFavoriteVideos();

    @Query("SELECT COUNT(*) FROM VideoItem WHERE recycled != 0 AND recycledDate > :someDay ORDER BY datetaken DESC, _id DESC")
    int countRecycledVideosSince(long someDay);

    @Query("SELECT COUNT(*) FROM VideoItem WHERE recycled != 0 AND recycledDate > :someDay")
    int countRecycledVideosAfter(long someDay);

    @Query("SELECT * FROM VideoItem WHERE bucket_id = :bucketId AND private == 0 AND recycled == 0")
    @NotNull
    List<VideoItem> getVideosByBucket(int bucketId);

    /**
     * First match by datetaken wins when names repeat; a null name matches nothing.
     */
    @Query("SELECT * FROM VideoItem WHERE _display_name = :name ORDER BY datetaken DESC, _id DESC")
    @Nullable
    VideoItem getVideoByName(@Nullable String name);

    @Query("SELECT * FROM VideoItem WHERE _id IN (:itemIds)")
    @NotNull
    List<VideoItem> getVideosByIds(@NotNull List<Integer> itemIds);

    @Query("SELECT * FROM VideoItem WHERE recycled != 0 AND _id IN (:itemIds)")
    @NotNull
    List<VideoItem> getRecycledVideosByIds(@NotNull List<Integer> itemIds);

    @Query("SELECT  COUNT(*) FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0")
    int countFavoriteVideos();

    @Query("UPDATE VideoItem SET clickTimes = 0")
    void resetVideoClickTimes();

    @Query("UPDATE VideoItem SET favorite = 1 WHERE _id =:id")
    void markVideoFavorite(int id);

    /**
     * Needs nonzero coordinates, a resolved address, and the video to be neither private nor
     * recycled.
     */
    @Query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NOT NULL AND private == 0 AND recycled == 0")
    @NotNull
    List<VideoItem> getGeotaggedVideosWithAddress();

    /**
     * Includes private and recycled videos, unlike getGeotaggedVideosWithAddress.
     */
    @Query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NULL")
    @NotNull
    List<VideoItem> getVideosWithoutAddress();

    @Query("SELECT * FROM VideoItem WHERE label IS NOT NULL AND private == 0 AND recycled == 0")
    @NotNull
    List<VideoItem> getLabeledVideos();

    /**
     * Same inclusive threshold of 5 as getFrequentImages.
     */
    @Query("SELECT * FROM VideoItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0")
    @NotNull
    List<VideoItem> getFrequentVideos();

    @Query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude !=0.0")
    @NotNull
    List<VideoItem> getGeotaggedVideos();

    /**
     * Returns the number of rows changed; absent ids are not counted.
     */
    @Query("UPDATE VideoItem SET favorite = 1 WHERE _id IN (:itemIds)")
    int markVideosFavorite(@NotNull List<Integer> itemIds);

    @Query("UPDATE VideoItem SET favorite = 0 WHERE _id IN (:itemIds)")
    int unmarkVideosFavorite(@NotNull List<Integer> itemIds);

    @Query("UPDATE VideoItem SET favorite = 0 WHERE _id=:id")
    void unmarkVideoFavorite(int id);

    /**
     * Every recycled video, whatever its recycledDate.
     */
    @Query("SELECT * FROM VideoItem WHERE recycled != 0 ORDER BY datetaken DESC, _id DESC")
    @NotNull
    List<VideoItem> getRecycledVideos();
}
