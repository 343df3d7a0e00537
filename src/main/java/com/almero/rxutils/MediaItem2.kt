/*
 * Models media entries that share an id, MIME type, size and content Uri, with subclasses adding
 * image, video or audio metadata, or nothing for plain files.
 */
package com.almero.rxutils

import android.net.Uri

sealed class MediaItem2(val id: Long,
                           val mimeType: String,
                           val size: Long,
                           val uri: Uri) {

    /**
     * Adds pixel dimensions and a display name; the modification date is kept as a String, unlike
     * AudioItem's Long dateAdded.
     */
    class ImageItem2(id: Long,
                        mimeType: String,
                        size: Long,
                        uri: Uri, val width: Int, val height: Int, val displayName: String, val dateModify: String) : MediaItem2(id, mimeType, size, uri)

    class VideoItem2(id: Long,
                        mimeType: String,
                        size: Long,
                        uri: Uri, val width: Int, val height: Int, val displayName: String, val artist: String, val dateModify: String, val album: String, val duration: Long) : MediaItem2(id, mimeType, size, uri)

    /**
     * Adds a track number, and a dateAdded stored as a Long, alongside album, artist and duration.
     */
    class AudioItem(id: Long,
                       mimeType: String,
                       size: Long,
                       uri: Uri, val displayName: String, val album: String, val duration: Long, val artist: String, val track: Int, val dateAdded: Long) : MediaItem2(id, mimeType, size, uri)

    /**
     * Holds only the shared fields.
     */
    class FileItem(id: Long,
                      mimeType: String,
                      size: Long,
                      uri: Uri) : MediaItem2(id, mimeType, size, uri)
}
