/*
 * Loads one video frame as a Bitmap for Glide. The frame is taken at thumbnail.thumbTimeUs and
 * sized from the Thumbnail's width or height. Each fetcher owns one MediaMetadataRetriever, which
 * cleanup and cancel both release. loadData reads rotation and size metadata and derives the
 * target size. It then grabs the frame, scaled directly on API 27 and later, or cropped from a
 * full frame otherwise. It ends by calling exactly one of the callback's onDataReady or
 * onLoadFailed.
 */
package gallery.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail

class ThumbnailDataFetcher(val context: Context, val thumbnail: Thumbnail) :
    DataFetcher<Bitmap> {
    /**
     * Created with the fetcher, so each fetcher instance serves a single source and is released
     * after use.
     */
    private val retriever = MediaMetadataRetriever()

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun cleanup() {
        retriever.release()
    }

    override fun cancel() {
        retriever.release()
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        try {
            retriever.setDataSource(context, thumbnail.uri)
            // Missing metadata falls back to rotation 0 and a 320x180 frame size, and a
            // non-numeric value throws NumberFormatException, which the catch below reports.
            val rotation: Int =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    ?.toInt() ?: 0
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                    ?: 320
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                    ?: 180
            // At 90 or 270 degrees the stored width and height are swapped relative to display, so
            // the target is sized from thumbnail.height instead of thumbnail.width.
            val horizontal = rotation == 270 || rotation == 90
            val dstWidth = if (horizontal) thumbnail.height else thumbnail.width
            // Keeps the video's aspect ratio with integer division: for a 1920x1080 video and
            // thumbnail.width 300, unrotated gives 300x168, and rotated with thumbnail.height 300
            // gives 300x533. A zero width or height throws ArithmeticException, reported as a
            // failure.
            val dstHeight =
                if (horizontal) thumbnail.height * width / height else thumbnail.width * height / width
            // OPTION_CLOSEST_SYNC picks the nearest sync frame, so the returned frame can differ
            // in time from thumbTimeUs.
            val thumb = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                retriever.getScaledFrameAtTime(
                    thumbnail.thumbTimeUs,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                    dstWidth,
                    dstHeight
                )
            } else {
                retriever.getFrameAtTime(
                    thumbnail.thumbTimeUs,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )?.let {
                    // OPTIONS_RECYCLE_INPUT recycles the full-size frame once the scaled copy is
                    // made.
                    ThumbnailUtils.extractThumbnail(
                        it, dstWidth, dstHeight,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT
                    )
                }
            }
            if (thumb != null) {
                callback.onDataReady(thumb)
            } else {
                // A null frame is still reported to Glide as a failure, so the callback is never
                // left without an answer.
                callback.onLoadFailed(Exception("thumb is null"))
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            callback.onLoadFailed(ex)
        }
    }
}
