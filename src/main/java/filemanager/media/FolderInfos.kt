/*
 * Builds a FolderInfo2 for the folder that holds a media file. A cached entry is returned only for
 * longer paths under the external storage root whose segment after the root begins with "Android".
 * Any other path gets its parent folder's name, with the storage root shown as "Root", and a fixed
 * list icon.
 */
package filemanager.media

import android.os.Environment

import filemanager.tools.fenvaro.net.filemanager.R

import androidx.core.content.ContextCompat

import net.fenvaro.android.xmlparser.application.AbstractApplication

import java.io.File

object FolderInfos {
    /**
     * Keyed by the third segment of the path after the storage root; getFolderInfo reads it but
     * never adds to it.
     */
    val cache = hashMapOf<String, FolderInfo2>()
    public fun getFolderInfo(mediaPath: String): FolderInfo2? {
        val application = AbstractApplication.getApplication()
        val sd = Environment.getExternalStorageDirectory().absolutePath
        // The test compares lengths only, not whether mediaPath really starts with the storage
        // root.
        if (mediaPath.length > sd.length) {
            val suffix = mediaPath.substring(sd.length)
            val split = suffix.split("/")
            if (split.size > 3) {
                if (split[0] == "Android") {
                    val key = split[2]
                    if (cache.containsKey(key)) {
                        return cache[key]
                    }
                }
            }
        }
        // parentFile is null for a path with no parent, and the next line would then throw.
        val parentFile = File(mediaPath).parentFile
        var name = parentFile.name
        if (parentFile == Environment.getExternalStorageDirectory()) {
            name = "Root"
        }
        // Every result that is not cached gets this same icon.
        val drawable = ContextCompat.getDrawable(application, R.mipmap.list_icon08)
        return FolderInfo2(drawable, name)
    }

}
