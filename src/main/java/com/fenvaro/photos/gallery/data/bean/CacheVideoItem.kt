/*
 * A Room entity for a video that resolves uris from rawPath and deletes by removing that file.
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
class CacheVideoItem : VideoItem {
    constructor(id: Int) : super(id)
    constructor(video: VideoItem) : super(video)
    constructor(parcel: Parcel) : super(parcel)

    /**
     * A file that is already absent counts as success; a null rawPath or a failed File.delete
     * returns false. The resolver is not used.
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

    override fun getFileUri(): Uri? {
        val path = rawPath
        return if (path != null) {
            Uri.fromFile(File(path))
        } else {
            null
        }
    }

    /**
     * Returns a content uri from the FileProvider declared as "<package>.fileprovider", not the
     * plain file uri of getFileUri; context must not be null.
     */
    override fun getProviderUri(context: Context?): Uri? {
        val path = rawPath
        return if (path != null) {
            FileProvider.getUriForFile(context!!, "${context.packageName}.fileprovider", File(path))
        } else {
            null
        }
    }

}
