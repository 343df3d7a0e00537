package com.fenvaro.video.videoutils.bean

import android.net.Uri

/**
 * One file handed between the file operations and their listeners: the store id, where the file
 * is (path, uri) and its names.
 */
class FileBean(
    var id: Long = 0,
    var path: String? = null,
    var uri: Uri? = null,
    var name: String? = null,
    var folderName: String? = null,
    var displayName: String? = null,
    /** Set when the file is reached through SAF (only its uri is known). */
    var needSaf: Boolean = false,
    /** Set for a file kept in the app's private (vault) folder. */
    var isPrivate: Boolean = false,
    var title: String? = null,
) {
    /** The cached cover picture deleted together with the video. */
    var thumbnailPath: String? = ""
}
