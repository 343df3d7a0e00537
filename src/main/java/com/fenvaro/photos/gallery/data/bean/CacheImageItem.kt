/*
 * A Room entity for an image whose uris and deletion work directly on the file at rawPath. A null
 * rawPath gives null uris and a failed delete.
 */
package com.fenvaro.photos.gallery.data.bean

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Parcel
import androidx.core.content.FileProvider
import androidx.room.Entity
import app.gallery.utils.LogUtils
import java.io.File

@Entity
class CacheImageItem : ImageItem {
    constructor(id: Int) : super(id)
    constructor(parcel: Parcel) : super(parcel)
    constructor(item: ImageItem) : super(item)

    /**
     * Builds a content uri from the FileProvider authority "<packageName>.fileprovider"; context
     * must not be null.
     */
    override fun getProviderUri(context: Context?): Uri? {
        val path = rawPath
        return if (path != null) {
            val file = File(path)
            FileProvider.getUriForFile(context!!, "${context.packageName}.fileprovider", file)
        } else {
            null
        }
    }

    override fun getFileUri(): Uri? {
        val path = rawPath
        return if (path != null) {
            Uri.fromFile(File(path))
        } else {
            null
        }
    }

    /**
     * Returns true when the file is absent or was removed, and false when rawPath is null or
     * File.delete fails. The resolver is not used.
     */
    override fun deleteItem(resolver: ContentResolver): Boolean {
        val path = rawPath
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                if (!file.delete()) {
                    LogUtils.logError("ImageItem", "File.delete failed : $rawPath")
                    return false
                }
            }
            return true
        }
        return false
    }
}
