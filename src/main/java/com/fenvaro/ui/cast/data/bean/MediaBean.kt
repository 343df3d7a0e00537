package com.fenvaro.ui.cast.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * duration is the only mutable field, so it can be set after creation.
 */
@Parcelize
data class MediaBean(
    val fileName: String,
    val artisName: String? = null,
    val filePath: String,
    var duration: Long = 0L,
    val fileSize: Long = 0L,
    val audioAlbumId: Long = 0L,
    val fileCoverUrl: String? = null,
    val uniqueKey: String? = null
) : Parcelable
