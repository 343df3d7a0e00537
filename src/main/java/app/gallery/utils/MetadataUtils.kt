package app.gallery.utils

import androidx.exifinterface.media.ExifInterface

/**
 * Which media files carry metadata (EXIF) the gallery can read.
 */
object MetadataUtils {
    fun isSupportedMimeType(mimeType: String?): Boolean =
        mimeType != null && ExifInterface.isSupportedMimeType(mimeType)
}
