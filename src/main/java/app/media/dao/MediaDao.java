package app.media.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.c0_2;
import androidx.room.m2_2;
import androidx.room.m_2;
import androidx.room.n2_2;

import com.fenvaro.photos.gallery.data.bean.CacheImageItem;
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.List;

import yy.k_2;
import yy.l_2;

import app.gallery.model.MediaEntity;

/**
 * Hidden and recycled media stay apart. Favorite, visible, frequent, labeled, address and bucket
 * lists all require private == 0 and recycled == 0. Private and recycled lists test only their own
 * flag.
 */
@Dao
public interface MediaDao {
    @m_2
    void insertVideo(@k_2 VideoItem entity);

    @m_2
    void insertVideos(@k_2 List<? extends VideoItem> videos);

    @c0_2(onConflict = 1)
    void replaceVideo(@k_2 VideoItem video);

    @c0_2(onConflict = 1)
    void replaceVideos(@k_2 List<? extends VideoItem> videos);

    @m2_2
    void updateVideo(@k_2 VideoItem entity);

    @m2_2
    void updateVideos(@k_2 List<? extends VideoItem> entities);



    @m_2
    void insertImage(@k_2 ImageItem entity);

    @m_2
    void insertImages(@k_2 List<? extends ImageItem> images);

    @c0_2(onConflict = 1)
    void replaceImage(@k_2 ImageItem image);

    @c0_2(onConflict = 1)
    void replaceImages(@k_2 List<? extends ImageItem> images);

    @m2_2
    void updateImage(@k_2 ImageItem entity);

    @m2_2
    void updateImages(@k_2 List<? extends ImageItem> images);



    @c0_2
    void insertCacheImage(@k_2 CacheImageItem entity);

    @m_2
    void insertCacheImages(@k_2 List<CacheImageItem> entities);



    @c0_2
    void insertCacheVideo(@k_2 CacheVideoItem entity);

    @m_2
    void insertCacheVideos(@k_2 List<CacheVideoItem> entities);



    @m_2
    void insertFeaturedImage(@k_2 FeaturedImageItem entity);

    @m_2
    void insertFeaturedImages(@k_2 List<FeaturedImageItem> entities);

    @m2_2
    void updateFeaturedImage(@k_2 FeaturedImageItem entity);

    @m2_2
    void updateFeaturedImages(@k_2 List<FeaturedImageItem> entities);

    @c0_2(onConflict = 1)
    void replaceFeaturedImage(@k_2 FeaturedImageItem entity);

    @c0_2(onConflict = 1)
    void replaceFeaturedImages(@k_2 List<FeaturedImageItem> entities);



    @m_2
    void insertFeaturedVideo(@k_2 FeaturedVideoItem entity);

    @m_2
    void insertFeaturedVideos(@k_2 List<FeaturedVideoItem> entities);


    @c0_2(onConflict = 1)
    void replaceFeaturedVideo(@k_2 FeaturedVideoItem entity);

    @c0_2(onConflict = 1)
    void replaceFeaturedVideos(@k_2 List<FeaturedVideoItem> entities);

    @m2_2
    void updateFeaturedVideo(@k_2 FeaturedVideoItem entity);

    @m2_2
    void updateFeaturedVideos(@k_2 List<FeaturedVideoItem> entities);



    @m_2
    void insertTopAlbum(@k_2 MediaEntity entity);

    @m_2
    void insertTopAlbums(@k_2 List<MediaEntity> entities);

    @c0_2(onConflict = 1)
    void replaceTopAlbum(@k_2 MediaEntity entity);

    @c0_2(onConflict = 1)
    void replaceTopAlbums(@k_2 List<MediaEntity> entities);



    @n2_2
    void deleteVideo(@k_2 VideoItem entity);

    @n2_2
    void deleteImage(@k_2 ImageItem entity);



    /**
     * Newest first by datetaken, with _id breaking ties so rows sharing a timestamp keep a stable
     * order. The LiveData emits again whenever ImageItem changes.
     */
    @Query("SELECT * FROM ImageItem ORDER BY datetaken DESC, _id DESC")
    @k_2
    LiveData<List<ImageItem>> getAllImagesLive();

    @Query("SELECT * FROM CacheImageItem WHERE bucket_id = :bucketId AND private == 0 AND recycled == 0")
    @k_2
    List<CacheImageItem> getCacheImagesByBucket(int bucketId);

    @Query("SELECT * FROM CacheVideoItem WHERE bucket_id = :bucketId AND private == 0 AND recycled == 0")
    @k_2
    List<CacheVideoItem> getCacheVideosByBucket(int bucketId);

    @Query("UPDATE ImageItem SET favorite = 1 WHERE _id =:id")
    void markImageFavorite(int id);

    /**
     * Returns the number of rows matched. Ids with no row add nothing, and rows already marked
     * still count. An empty list matches no rows. Each id becomes its own bind argument, so a very
     * long list can pass SQLite's parameter limit.
     */
    @Query("UPDATE ImageItem SET favorite = 1 WHERE _id IN (:itemIds)")
    int markImagesFavorite(@k_2 List<Integer> itemIds);

    /**
     * A latitude or longitude of exactly 0.0 counts as untagged, so both must be nonzero. This
     * also drops points lying on the equator or the prime meridian.
     */
    @Query("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude !=0.0")
    @k_2
    List<ImageItem> getGeotaggedImages();

    /**
     * Unlike getImagesWithoutAddress, this also returns rows whose coordinates are 0.0.
     */
    @Query("SELECT * FROM ImageItem WHERE address IS NULL")
    @k_2
    List<ImageItem> getImagesMissingAddress();

    @Query("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NULL")
    @k_2
    List<ImageItem> getImagesWithoutAddress();

    /**
     * With getRecycledImagesBefore this splits recycled rows at someDay, so no row falls in both.
     * With someDay = 1000, recycledDate 1000 goes to Before and 1001 comes here.
     */
    @Query("SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate > :someDay ORDER BY datetaken DESC, _id DESC")
    @k_2
    List<ImageItem> getRecycledImagesSince(long someDay);

    @Query("SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate <= :someDay ORDER BY datetaken DESC, _id DESC")
    @k_2
    List<ImageItem> getRecycledImagesBefore(long someDay);

    /**
     * ORDER BY does not change a COUNT(*) result, so this returns the same number as
     * countRecycledImagesAfter.
     */
    @Query("SELECT COUNT(*) FROM ImageItem WHERE recycled != 0 AND recycledDate > :someDay ORDER BY datetaken DESC, _id DESC")
    int countRecycledImagesSince(long someDay);

    @Query("SELECT COUNT(*) FROM ImageItem WHERE recycled != 0 AND recycledDate > :someDay")
    int countRecycledImagesAfter(long someDay);

    /**
     * Private rows are listed whether or not they are also recycled.
     */
    @Query("SELECT * FROM ImageItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC")
    @k_2
    LiveData<List<ImageItem>> getPrivateImagesLive();

    @Query("SELECT  COUNT(*) FROM ImageItem WHERE private != 0")
    int countPrivateImages();

    /**
     * Only the first row in this order is returned if more than one shares the id.
     */
    @Query("SELECT * FROM ImageItem WHERE _id = :id ORDER BY datetaken DESC, _id DESC")
    @l_2
    ImageItem getImageByLongId(long id);

    @Query("SELECT * FROM ImageItem WHERE _id = :id ORDER BY datetaken DESC, _id DESC")
    @l_2
    ImageItem getImageById(int id);

    @Query("SELECT * FROM ImageItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC")
    @k_2
    List<ImageItem> getPrivateImages();

    @Query("SELECT * FROM ImageItem WHERE recycled != 0 ORDER BY datetaken DESC, _id DESC")
    @k_2
    List<ImageItem> getRecycledImages();

    @Query("SELECT * FROM ImageItem WHERE recycled != 0 AND _id IN (:itemIds)")
    @k_2
    List<ImageItem> getRecycledImagesByIds(@k_2 List<Integer> itemIds);

    @Query("SELECT * FROM ImageItem WHERE _id IN (:itemIds)")
    @k_2
    List<ImageItem> getImagesByIds(@k_2 List<Integer> itemIds);

    @Query("SELECT * FROM ImageItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC")
    @k_2
    LiveData<List<ImageItem>> getFavoriteImagesLive();

    @Query("SELECT  COUNT(*) FROM ImageItem WHERE favorite != 0 AND private == 0 AND recycled == 0")
    int countFavoriteImages();

    @Query("UPDATE ImageItem SET favorite = 0 WHERE _id=:id ")
    void unmarkImageFavorite(int id);

    @Query("UPDATE ImageItem SET favorite = 0 WHERE _id IN (:itemIds)")
    int unmarkImagesFavorite(@k_2 List<Integer> itemIds);

    @Query("UPDATE ImageItem SET clickTimes = 0")
    void resetImageClickTimes();

    /**
     * Five or more opens makes an item frequent. resetImageClickTimes zeroes every row, so this
     * returns nothing until counts reach 5 again.
     */
    @Query("SELECT * FROM ImageItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0")
    @k_2
    List<ImageItem> getFrequentImages();

    /**
     * Display names need not be unique. When several match, the newest by datetaken and then the
     * highest _id is returned.
     */
    @Query("SELECT * FROM ImageItem WHERE _display_name = :name ORDER BY datetaken DESC, _id DESC")
    @l_2
    ImageItem getImageByName(@l_2 String name);

    @Query("SELECT * FROM ImageItem WHERE address IS NOT NULL AND private == 0 AND recycled == 0")
    @k_2
    List<ImageItem> getImagesWithAddress();

    @Query("SELECT * FROM ImageItem WHERE label IS NOT NULL AND private == 0 AND recycled == 0")
    @k_2
    List<ImageItem> getLabeledImages();

    /**
     * Ordered by _id alone, not by datetaken like most lists here.
     */
    @Query("SELECT * FROM ImageItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC")
    @k_2
    List<ImageItem> getVisibleImages();

    @Query("SELECT * FROM ImageItem WHERE bucket_id = :bucketId AND private == 0 AND recycled == 0")
    @k_2
    List<ImageItem> getImagesByBucket(int bucketId);

    @Query("SELECT * FROM ImageItem WHERE favorite != 0  AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC")
    @k_2
    List<ImageItem> getFavoriteImages();



    @Query("SELECT * FROM FeaturedImageItem WHERE _id = :id")
    @l_2
    FeaturedImageItem getFeaturedImageByIntId(int id);

    @Query("SELECT * FROM FeaturedImageItem WHERE _id = :id")
    @l_2
    FeaturedImageItem getFeaturedImageById(long id);

    @Query("SELECT * FROM FeaturedImageItem WHERE private == 0 AND recycled == 0")
    @k_2
    List<FeaturedImageItem> getVisibleFeaturedImages();



    @Query("SELECT * FROM FeaturedVideoItem WHERE _id = :id")
    @l_2
    FeaturedVideoItem getFeaturedVideoByLongId(long id);

    @Query("SELECT * FROM FeaturedVideoItem WHERE _id = :id")
    @l_2
    FeaturedVideoItem getFeaturedVideoById(int id);

    @Query("SELECT * FROM FeaturedVideoItem  WHERE private == 0 AND recycled == 0")
    @k_2
    List<FeaturedVideoItem> getVisibleFeaturedVideos();



    /**
     * bucket_id is the TopAlbum primary key, so at most one row matches.
     */
    @Query("SELECT * FROM TopAlbum WHERE bucket_id = :bucketId ")
    @l_2
    MediaEntity getTopAlbum(int bucketId);

    @Query("SELECT * FROM TopAlbum ORDER BY bucket_id")
    @k_2
    List<MediaEntity> getAllTopAlbums();



    @Query("SELECT * FROM VideoItem ORDER BY datetaken DESC, _id DESC")
    @l_2
    LiveData<List<VideoItem>> getAllVideosLive();

    @Query("SELECT * FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC")
    @k_2
    LiveData<List<VideoItem>> getFavoriteVideosLive();

    /**
     * Same split at someDay as the image pair: an equal recycledDate lands here, and later dates
     * go to getRecycledVideosSince.
     */
    @Query("SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate <= :someDay ORDER BY datetaken DESC, _id DESC")
    @k_2
    List<VideoItem> getRecycledVideosBefore(long someDay);

    @Query("SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate > :someDay ORDER BY datetaken DESC, _id DESC")
    @k_2
    List<VideoItem> getRecycledVideosSince(long someDay);

    @Query("SELECT * FROM VideoItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC")
    @k_2
    LiveData<List<VideoItem>> getPrivateVideosLive();

    @Query("SELECT * FROM VideoItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC")
    @k_2
    List<VideoItem> getPrivateVideos();

    /**
     * SQLite table names ignore case, so videoitem reads the VideoItem table.
     */
    @Query("SELECT  COUNT(*) FROM videoitem WHERE private != 0")
    int countPrivateVideos();

    @Query("SELECT * FROM VideoItem WHERE _id = :id ORDER BY datetaken DESC, _id DESC")
    @l_2
    VideoItem getVideoById(int id);

    @Query("SELECT * FROM VideoItem WHERE _id = :id ORDER BY datetaken DESC, _id DESC")
    @l_2
    VideoItem getVideoByLongId(long id);

    @Query("SELECT * FROM VideoItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC")
    @k_2
    List<VideoItem> getVisibleVideos();

    @Query("SELECT * FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0 ORDER BY datetaken DESC, _id DESC")
    @k_2
    List<VideoItem> getFavoriteVideos();

    /**
     * The ORDER BY has no effect on the count, so this equals countRecycledVideosAfter.
     */
    @Query("SELECT COUNT(*) FROM VideoItem WHERE recycled != 0 AND recycledDate > :someDay ORDER BY datetaken DESC, _id DESC")
    int countRecycledVideosSince(long someDay);

    @Query("SELECT COUNT(*) FROM VideoItem WHERE recycled != 0 AND recycledDate > :someDay")
    int countRecycledVideosAfter(long someDay);

    @Query("SELECT * FROM VideoItem WHERE bucket_id = :bucketId AND private == 0 AND recycled == 0")
    @k_2
    List<VideoItem> getVideosByBucket(int bucketId);

    @Query("SELECT * FROM VideoItem WHERE _display_name = :name ORDER BY datetaken DESC, _id DESC")
    @l_2
    VideoItem getVideoByName(@l_2 String name);

    @Query("SELECT * FROM VideoItem WHERE _id IN (:itemIds)")
    @k_2
    List<VideoItem> getVideosByIds(@k_2 List<Integer> itemIds);

    @Query("SELECT * FROM VideoItem WHERE recycled != 0 AND _id IN (:itemIds)")
    @k_2
    List<VideoItem> getRecycledVideosByIds(@k_2 List<Integer> itemIds);

    @Query("SELECT  COUNT(*) FROM VideoItem WHERE favorite != 0 AND private == 0 AND recycled == 0")
    int countFavoriteVideos();

    @Query("UPDATE VideoItem SET clickTimes = 0")
    void resetVideoClickTimes();

    @Query("UPDATE VideoItem SET favorite = 1 WHERE _id =:id")
    void markVideoFavorite(int id);

    /**
     * Needs nonzero coordinates and a stored address, and skips private and recycled rows, unlike
     * getGeotaggedVideos.
     */
    @Query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NOT NULL AND private == 0 AND recycled == 0")
    @k_2
    List<VideoItem> getGeotaggedVideosWithAddress();

    @Query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NULL")
    @k_2
    List<VideoItem> getVideosWithoutAddress();

    @Query("SELECT * FROM VideoItem WHERE label IS NOT NULL AND private == 0 AND recycled == 0")
    @k_2
    List<VideoItem> getLabeledVideos();

    /**
     * Same threshold of 5 as getFrequentImages. resetVideoClickTimes clears it for every video.
     */
    @Query("SELECT * FROM VideoItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0")
    @k_2
    List<VideoItem> getFrequentVideos();

    @Query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude !=0.0")
    @k_2
    List<VideoItem> getGeotaggedVideos();

    @Query("UPDATE VideoItem SET favorite = 1 WHERE _id IN (:itemIds)")
    int markVideosFavorite(@k_2 List<Integer> itemIds);

    @Query("UPDATE VideoItem SET favorite = 0 WHERE _id IN (:itemIds)")
    int unmarkVideosFavorite(@k_2 List<Integer> itemIds);

    @Query("UPDATE VideoItem SET favorite = 0 WHERE _id=:id")
    void unmarkVideoFavorite(int id);

    @Query("SELECT * FROM VideoItem WHERE recycled != 0 ORDER BY datetaken DESC, _id DESC")
    @k_2
    List<VideoItem> getRecycledVideos();
}
