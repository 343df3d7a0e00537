package mime

import android.webkit.MimeTypeMap

/**
 * MIME types by file name, and the kinds the folder tree sorts files into.
 */
object MimeTypes {
    private const val APK = "application/vnd.android.package-archive"

    /** The type for the name's extension (case ignored); any-type when it is unknown. */
    @JvmStatic
    fun fromFileName(name: String): String {
        val ext = name.substringAfterLast('.', "").lowercase()
        if (ext == "apk") return APK
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "*/*"
    }

    @JvmStatic
    fun isVideo(mimeType: String): Boolean = mimeType.startsWith("video/")

    @JvmStatic
    fun isAudio(mimeType: String): Boolean = mimeType.startsWith("audio/")

    @JvmStatic
    fun isImage(mimeType: String): Boolean = mimeType.startsWith("image/")

    /** Text and other documents (application types), apk files excepted. */
    @JvmStatic
    fun isText(mimeType: String): Boolean =
        mimeType.startsWith("text/") || (mimeType.startsWith("application/") && !isApk(mimeType))

    @JvmStatic
    fun isApk(mimeType: String): Boolean = mimeType == APK
}
