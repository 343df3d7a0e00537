/*
 * Fills in coordinates and reverse-geocoded addresses for images and videos stored through the
 * media DAO, then reports the changed items to the data source. updateLocations works on rows the
 * DAO selects. On Android 10 and later, with media-location permission, it first copies EXIF
 * coordinates into images lacking an address, then geocodes images and videos. geocodeItems does
 * the same for lists the caller passes in. Both write updates through the DAO before passing the
 * geocoded items to notifyItemsRemoved.
 */
package com.fenvaro.photos.gallery.data.processor.address

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import app.media.dao.MediaDao
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface as ExifReader
import app.settings.GallerySettings
import app.gallery.utils.GeocoderUtils
import app.gallery.utils.LogUtils
import app.gallery.utils.MetadataUtils

class GeoProcessor(
    private val context: Context,
    private val appMediaDao: MediaDao,
    private val contentResolver: ContentResolver,
    private val dataSourceContract: GalleryDataSource,
) {

    /**
     * Returns true only when the geocoding stage wrote at least one address; EXIF coordinates
     * written in the first stage alone still give false. forceUpdate swaps in queries for every
     * geotagged image and video, so rows that already have addresses are geocoded again.
     */
    fun updateLocations(forceUpdate: Boolean): Boolean {
        // api 29 后 读取照片的经纬度信息要申请ACCESS_MEDIA_LOCATION权限
        val locationDenied =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            ) != PackageManager.PERMISSION_GRANTED

        // 获取图片的地理信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !locationDenied) {
            // Any exception in this block ends the EXIF pass. Batches already flushed stay
            // written, but rows still queued in updateList at that moment are not written.
            try {
                val updateList = ArrayList<ImageItem>()
                appMediaDao.getImagesMissingAddress().forEachIndexed { index, imageItem ->
                    if (index % 100 == 0 && updateList.isNotEmpty()) {
                        appMediaDao.updateImages(updateList)
                        updateList.clear()
                    }
                    val mimeType = imageItem.mimeType
                    val uri = imageItem.fileUri
                    if (MetadataUtils.isSupportedMimeType(mimeType) && uri != null) {
                        uri.let {
                            // setRequireOriginal requests the unredacted file, which is what
                            // exposes EXIF location, and it relies on the permission checked
                            // above.
                            val photoUri = MediaStore.setRequireOriginal(it)
                            contentResolver.openInputStream(photoUri)?.use { inputStream ->
                                try {
                                    val exifReader = ExifReader(inputStream, 0)
                                    val latLong = exifReader.latLong
                                    if (latLong != null && latLong.size >= 2) {
                                        // A row is queued only when a nonzero coordinate differs
                                        // from the stored one, so unchanged rows are not
                                        // rewritten.
                                        if (latLong[0] != 0.0 && latLong[0] != imageItem.latitude || latLong[1] != 0.0 && latLong[1] != imageItem.longitude) {
                                            // Because && binds tighter than ||, one qualifying
                                            // coordinate is enough, and then both stored values
                                            // are replaced, even a zero one.
                                            imageItem.latitude = latLong[0]
                                            imageItem.longitude = latLong[1]
                                            updateList.add(imageItem)
                                        }
                                    }
                                } catch (e1: NullPointerException) {
                                    // Error message is built but not logged
                                    "GeoProcessor get Image[${imageItem.id}] lat error: $e1"
                                }
                            }
                        }
                    }
                }
                // Writes the last partial batch, which may be empty if nothing was queued after
                // the last flush.
                appMediaDao.updateImages(updateList)
            } catch (e: Exception) {
                LogUtils.logError(TAG, "Geocoder failed ${e.message}")
            }
        }

        // This stage runs even when permission is denied or the API is below 29, using whatever
        // coordinates the rows already hold.
        val imagesWithAddress =
            if (forceUpdate) appMediaDao.getGeotaggedImages() else appMediaDao.getImagesWithoutAddress()
        val updatedItems = ArrayList<MediaItem>()
        val updateImages = ArrayList<ImageItem>()
        imagesWithAddress.forEach {
            // One geocoder lookup per row. A null result leaves the row out of the update batch
            // and only logs a warning.
            val address = GeocoderUtils.getAddress(
                context,
                it.latitude,
                it.longitude
            )
            if (address != null) {
                LogUtils.logWarning(TAG, address.toString())
                it.addressLine = address.getAddressLine(0)
                it.adminArea = address.adminArea
                // Images keep their stored locality when the geocoder returns none, while the
                // video branch below overwrites it with null.
                it.locality = address.locality ?: it.locality
                it.thoroughfare = address.thoroughfare
                it.countryName = address.countryName
                updateImages.add(it)
            } else {
                LogUtils.logWarning(TAG, "Geocoder failed $it")
            }
        }
        if (updateImages.isNotEmpty()) {
            appMediaDao.updateImages(updateImages)
            updatedItems.addAll(updateImages)
        }

        val videosWithAddress =
            if (forceUpdate) appMediaDao.getGeotaggedVideos() else appMediaDao.getVideosWithoutAddress()
        val updateVideos = ArrayList<VideoItem>()
        videosWithAddress.forEach {
            val address = GeocoderUtils.getAddress(
                context,
                it.latitude,
                it.longitude
            )
            if (address != null) {
                LogUtils.logWarning(TAG, address.toString())
                it.addressLine = address.getAddressLine(0)
                it.adminArea = address.adminArea
                it.locality = address.locality
                it.thoroughfare = address.thoroughfare
                it.countryName = address.countryName
                updateVideos.add(it)
            } else {
                LogUtils.logWarning(TAG, "Geocoder failed $it")
            }
        }
        if (updateVideos.isNotEmpty()) {
            appMediaDao.updateVideos(updateVideos)
            updatedItems.addAll(updateVideos)
        }

        if (!locationDenied) {
            GallerySettings.getInstance(context).disableUpdateGeoTagHint()
        }
        // Every geocoded image and video goes to the data source in one call; with none geocoded
        // the callback is skipped and false is returned.
        if (updatedItems.isNotEmpty()) {
            dataSourceContract.notifyItemsRemoved(updatedItems)
            return true
        }
        return false
    }

    /**
     * Works on caller-supplied items rather than DAO queries, and returns nothing. Images may get
     * EXIF coordinates first; then any item with both coordinates nonzero and no addressLine is
     * geocoded. Results are written through the DAO and announced in one notifyItemsRemoved call.
     */
    fun geocodeItems(imageItems: List<ImageItem>, videoItems: List<VideoItem>) {
        val updatedItems = ArrayList<MediaItem>()
        val updateImages = ArrayList<ImageItem>()
        // Cleared after the first UnsupportedOperationException, so later images in this call skip
        // the EXIF read and go straight to the geocode check. Other exceptions only skip the
        // current image's read.
        var canReadExif = true
        imageItems.forEach {
            // No permission check is made here, unlike in updateLocations, so a failed read is
            // left to the catch below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && canReadExif && MetadataUtils.isSupportedMimeType(
                    it.mimeType
                ) && it.fileUri != null
            ) {
                try {
                    val photoUri = it.fileUri!!.let { MediaStore.setRequireOriginal(it) }
                    contentResolver.openInputStream(photoUri)?.use { inputStream ->
                        val exifReader = ExifReader(inputStream, 0)
                        val latLong = exifReader.latLong
                        inputStream.close()
                        // Coordinates found in EXIF are saved at once with updateImage, apart from
                        // the batched address write below. This skips the nonzero and
                        // changed-value test used in updateLocations.
                        if (latLong != null) {
                            it.latitude = latLong[0]
                            it.longitude = latLong[1]
                            appMediaDao.updateImage(it)
                        }
                    }
                } catch (e: Exception) {
                    if (e is UnsupportedOperationException) {
                        canReadExif = false
                    }
                    LogUtils.logWarning(TAG, "decode exception ${e.message}")
                }
            }
            // 没有获取到，重新解码
            if (it.latitude != 0.0 && it.longitude != 0.0 && it.addressLine == null) {
                val address = GeocoderUtils.getAddress(
                    context,
                    it.latitude,
                    it.longitude
                )
                if (address != null) {
                    LogUtils.logWarning(TAG, address.toString())
                    it.addressLine = address.getAddressLine(0)
                    it.adminArea = address.adminArea
                    it.locality = address.locality ?: it.locality
                    it.thoroughfare = address.thoroughfare
                    it.countryName = address.countryName
                    updateImages.add(it)
                } else {
                    LogUtils.logWarning(TAG, "Geocoder failed $it")
                }
            }
        }
        if (updateImages.isNotEmpty()) {
            appMediaDao.updateImages(updateImages)
            updatedItems.addAll(updateImages)
        }

        val updateVideos = ArrayList<VideoItem>()
        videoItems.forEach {
            // Videos get no EXIF stage: only their stored coordinates are geocoded, under the same
            // nonzero and missing-addressLine test as images.
            if (it.latitude != 0.0 && it.longitude != 0.0 && it.addressLine == null) {
                val address = GeocoderUtils.getAddress(
                    context,
                    it.latitude,
                    it.longitude
                )
                if (address != null) {
                    LogUtils.logWarning(TAG, address.toString())
                    it.addressLine = address.getAddressLine(0)
                    it.adminArea = address.adminArea
                    // Unlike the image branch, a null locality from the geocoder replaces the
                    // stored one.
                    it.locality = address.locality
                    it.thoroughfare = address.thoroughfare
                    it.countryName = address.countryName
                    updateVideos.add(it)
                } else {
                    LogUtils.logWarning(TAG, "Geocoder failed $it")
                }
            }
        }
        if (updateVideos.isNotEmpty()) {
            appMediaDao.updateVideos(updateVideos)
            updatedItems.addAll(updateVideos)
        }

        if (updatedItems.isNotEmpty()) {
            dataSourceContract.notifyItemsRemoved(updatedItems)
        }
    }

    companion object {
        /**
         * Labels every log line written by this class.
         */
        private const val TAG = "GeoProcessor"
    }
}
