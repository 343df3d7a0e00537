/*
 * Sets or clears the favorite flag on a batch of media items, keeping each plain image or video
 * row and its featured row in agreement. processItem resolves the plain and featured counterparts
 * of an item, flips the flag only where it differs from the target and queues the changed objects
 * by type. Nothing reaches the DAO until onEnd writes each non-empty queue in one batch call and
 * passes every changed plain item to notifyItemsRemoved.
 */
package app.gallery.process

import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.GalleryDataSource
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem

class FeaturedFlagProcessor(
    private val appMediaDao: MediaDao,
    mediaItems: List<MediaItem>,
    private val isFavorite: Boolean,
    private val dataSourceContract: GalleryDataSource,
    listener: ProgressCallback? = null
) : MediaItemUpdateTask(mediaItems, listener) {

    /**
     * Filled across processItem calls and flushed in onEnd. updatedItems holds every changed plain
     * item, and the four typed lists split the same changes for the batch updates.
     */
    private val updatedItems = ArrayList<MediaItem>()
    private val imageItems = ArrayList<ImageItem>()
    private val videoItems = ArrayList<VideoItem>()
    private val featuredImageItems = ArrayList<FeaturedImageItem>()
    private val featuredVideoItems = ArrayList<FeaturedVideoItem>()

    override fun processItem(mediaItem: MediaItem) {
        var toUpdate: MediaItem?
        var featuredToUpdate: MediaItem? = mediaItem
        // A featured input is itself the featured object changed, and its plain row is fetched by
        // id; if that lookup returns null, the item is skipped.
        when (mediaItem) {
            is FeaturedImageItem -> {
                toUpdate = appMediaDao.getImageById(mediaItem.id)
            }
            is FeaturedVideoItem -> {
                toUpdate = appMediaDao.getVideoById(mediaItem.id)
            }
            else -> {
                featuredToUpdate = when (mediaItem) {
                    is ImageItem -> {
                        appMediaDao.getFeaturedImageByIntId(mediaItem.id)
                    }
                    is VideoItem -> {
                        appMediaDao.getFeaturedVideoById(mediaItem.id)
                    }
                    else -> {
                        null
                    }
                }
                // For a plain input, the flag is set on the result of copy(), not on mediaItem
                // itself.
                toUpdate = mediaItem.copy()
            }
        }

        if (toUpdate != null) {
            // Only a flag that differs from the target is flipped: with isFavorite true and an
            // item already favorite, the method returns and queues nothing. The featured row
            // follows the plain row's flag without its own flag being checked.
            if (isFavorite && !toUpdate.isFavorite) {
                toUpdate.isFavorite = true
                featuredToUpdate?.isFavorite = true
            } else if (!isFavorite && toUpdate.isFavorite) {
                toUpdate.isFavorite = false
                featuredToUpdate?.isFavorite = false
            } else {
                return
            }
            updatedItems.add(toUpdate)
            when (toUpdate) {
                is ImageItem -> {
                    imageItems.add(toUpdate)
                    // A featured row is queued only when its type matches the plain item's type.
                    if (featuredToUpdate is FeaturedImageItem) {
                        featuredImageItems.add(featuredToUpdate)
                    }
                }
                is VideoItem -> {
                    videoItems.add(toUpdate)
                    if (featuredToUpdate is FeaturedVideoItem) {
                        featuredVideoItems.add(featuredToUpdate)
                    }
                }
            }
        }
    }

    override fun onEnd() {
        if (imageItems.isNotEmpty()) {
            appMediaDao.updateImages(imageItems)
        }
        if (videoItems.isNotEmpty()) {
            appMediaDao.updateVideos(videoItems)
        }
        if (featuredImageItems.isNotEmpty()) {
            appMediaDao.updateFeaturedImages(featuredImageItems)
        }
        if (featuredVideoItems.isNotEmpty()) {
            appMediaDao.updateFeaturedVideos(featuredVideoItems)
        }
        if (updatedItems.size > 0) {
            dataSourceContract.notifyItemsRemoved(updatedItems)
        }
    }

}
