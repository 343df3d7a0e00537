/*
 * Fills in a video's missing duration, width, height and thumbnail, then saves them to the
 * database. One MediaMetadataRetriever is created lazily on first need, shared by every later
 * step, and released on both the normal and the failing path. The upData flag records whether
 * anything was filled in, so the database is written only then.
 */
package com.fenvaro.videostore.repository

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.fenvaro.videostore.po.Video
import java.io.File
import java.io.FileOutputStream

internal fun fetchVideoInfo(video: Video, source: VideoDataSource) {
    // Stays null when nothing needs reading, so no retriever is opened for a video that is already
    // complete.
    var retriever: MediaMetadataRetriever? = null
    var upData = false
    try {
        if (video.duration == 0L) {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(source.application, Uri.parse(video.path))
            // extractMetadata may return null; then the duration stays 0 and the flag is left
            // unset.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.let {
                video.duration = it.toLong()
                upData = true
            }
        }

        if (video.width == 0) {
            if (retriever == null) {
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(source.application, Uri.parse(video.path))
            }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.let {
                video.width = it.toInt()
                upData = true
            }
        }

        if (video.height == 0) {
            if (retriever == null) {
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(source.application, Uri.parse(video.path))
            }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.let {
                video.height = it.toInt()
                upData = true
            }
        }

        val appThumbDir = File(
            source.application.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "thumbnail"
        )
        if (!appThumbDir.exists()) appThumbDir.mkdir()
        // A video without a thumbnail path gets a new file named by the current time in
        // milliseconds; an existing path is reused.
        val thumbnailFile =
            if (TextUtils.isEmpty(video.thumbnailPath)) File(
                appThumbDir,
                System.currentTimeMillis().toString()
            ) else File(video.thumbnailPath)
        // An existing thumbnail file is kept as is, so a recorded thumbnail is not regenerated.
        if (!thumbnailFile.exists()) {
            if (retriever == null) {
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(source.application, Uri.parse(video.path))
            }
            // Orientation picks the box: a 1080x1920 video is portrait and gets 480x720, while a
            // square or landscape video gets 720x480.
            val isPortrait = video.width < video.height
            val thumbnail =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) retriever.getScaledFrameAtTime(
                    -1,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                    if (isPortrait) 480 else 720,
                    if (isPortrait) 720 else 480
                ) else {
                    var frame: Bitmap? = null
                    retriever.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let {
                        frame = ThumbnailUtils.extractThumbnail(
                            it,
                            if (isPortrait) 480 else 720,
                            if (isPortrait) 720 else 480
                        )
                    }
                    frame
                }
            if (thumbnail != null) {
                // WEBP_LOSSY exists only from Android R, so older versions fall back to the
                // deprecated WEBP format at a different quality.
                FileOutputStream(thumbnailFile).use { fos ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        thumbnail.compress(Bitmap.CompressFormat.WEBP_LOSSY, 50, fos)
                    } else {
                        @Suppress("DEPRECATION")
                        thumbnail.compress(Bitmap.CompressFormat.WEBP, 75, fos)
                    }
                    fos.flush()
                }
                video.thumbnailPath = thumbnailFile.path
                upData = true
            }
        }
        retriever?.release()
    } catch (ex: Exception) {
        ex.printStackTrace()
        retriever?.release()
        return
    }
    if (upData) {
        // A failed database write is only logged, and the in-memory video still carries the new
        // values.
        try {
            source.videoStoreDatabase.videoDao().updateMetadata(
                video.id,
                video.duration,
                video.width,
                video.height,
                video.thumbnailPath
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
