/*
 * Reads rotation, size, duration and location from each video file with MediaMetadataRetriever and
 * writes them into its VideoItem. filter keeps only items that got a numeric rotation or a new
 * location. It copies their values into any matching featured video, saves both lists through
 * MediaDao, and sends items that gained a location to validateVideoItems. reload runs filter over
 * every stored video and passes the returned items to notifyItemsRemoved.
 */
package app.video

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.SortedList
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.VideoItem

class VideoMetadataLoader(val mAppMediaDao: MediaDao, val dataSourceContract: GalleryDataSource) : SortedList<VideoItem>() {

    override fun filter(data: List<VideoItem>): List<VideoItem> {
        val filteredVideos = mutableListOf<VideoItem>()
        val filteredFeaturedVideos = mutableListOf<FeaturedVideoItem>()
        val noLocationVideos = mutableListOf<VideoItem>()
        data.forEach { v ->
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(v.path)
                val orientation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

                //set duration
                duration?.let {
                    // Long.decode reads plain decimal, but also honors 0x, # and leading-zero
                    // octal prefixes. A value it cannot parse throws into the catch, which drops
                    // the item from this pass.
                    var actualDuration = java.lang.Long.decode(it)
                    v.duration = actualDuration
                }

                //set location
                var isAddLocation = false
                // Location is read when either coordinate is exactly 0.0. The existing values are
                // kept if none is found.
                if (v.latitude == 0.0 || v.longitude == 0.0) {
                    val location = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION)
                    if (location != null && !TextUtils.isEmpty(location)) {
                        var latitudeStr: String? = null
                        var longitudeStr: String? = null
                        val charArray = location.toCharArray()
                        var index = 0
                        // Example: for "+37.4220-122.0841/", the first sign after index 0 is at
                        // index 8. Latitude is "+37.4220", and longitude is substring(8, 17),
                        // which is "-122.0841", because the last character is always cut off. With
                        // no sign after index 0, both stay null and the coordinates are unchanged.
                        while (index < charArray.size) {
                            val c = charArray[index]
                            // There is a special case which begins with +/-. For example, "+90.5+180.5"
                            if ((c == '+' || c == '-') && index > 0) {
                                latitudeStr = location.substring(0, index)
                                longitudeStr = location.substring(index, charArray.size - 1)
                                break
                            }
                            index++
                        }

                        latitudeStr?.let {
                            v.latitude = (it.toDouble())
                        }

                        longitudeStr?.let {
                            v.longitude = (it.toDouble())
                        }

                        // Only a pair with both values non-zero counts as a new location. Such
                        // items go to noLocationVideos and on to validateVideoItems.
                        if (v.longitude != 0.0 && v.latitude != 0.0) {
                            isAddLocation = true
                            noLocationVideos.add(v)
                        }
                    }
                }


                var isAdd = false
                orientation?.toInt()?.let {
                    // Example: rotation 90 gives 1 % 2 = 1 and rotation 270 gives 3 % 2 = 1, so
                    // width and height swap. Rotations 0 and 180 give 0 and keep them as they are.
                    if ((it / 90) % 2 == 1) {
                        width?.let {
                            v.height = (it.toInt())
                        }
                        height?.let {
                            v.width = (it.toInt())
                        }
                    } else {
                        width?.let {
                            v.width = (it.toInt())
                        }
                        height?.let {
                            v.height = (it.toInt())
                        }
                    }
                    // Built from the item's current fields, so a missing width or height leaves
                    // its earlier value in the string.
                    v.resolution = "${v.width} x ${v.height}"
                    // isAdd depends only on the rotation being present and numeric. A missing
                    // rotation leaves width, height and resolution untouched.
                    isAdd = true
                }

                if (isAdd || isAddLocation) {
                    filteredVideos.add(v)
                    // The featured row is updated only if the DAO has one for this id. It receives
                    // a copy of the four fields just set.
                    mAppMediaDao.getFeaturedVideoById(v.id)?.let { item ->
                        item.width = v.width
                        item.height = v.height
                        item.resolution = v.resolution
                        item.duration = v.duration
                        filteredFeaturedVideos.add(item)
                    }
                }
            } catch (ex: Exception) {
            } finally {
                retriever.release()
            }
        }
        // Both updates run once after the loop, even with empty lists.
        mAppMediaDao.updateVideos(filteredVideos)
        mAppMediaDao.updateFeaturedVideos(filteredFeaturedVideos)
        if (noLocationVideos.isNotEmpty()) {
            dataSourceContract.validateVideoItems(noLocationVideos)
        }
        return filteredVideos
    }

    fun reload() {
        val copyItems = mutableListOf<VideoItem>()
        // filter works on a copy of allVideos, and the items it returns are then passed to
        // notifyItemsRemoved.
        copyItems.addAll(mAppMediaDao.allVideos)
        val filteredItems = filter(copyItems)
        dataSourceContract.notifyItemsRemoved(filteredItems)
    }
}
