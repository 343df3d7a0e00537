/*
 * Handles the camera and gallery callbacks. Each media item that is shown is stored as a recent
 * file in the database. Picked URIs open the collage editor, a captured image opens the photo
 * editor, and a saved item's path opens the movie editor. isReady reports whether AdActivity is
 * the top activity.
 */
package filemanager.media

import android.app.Activity
import android.content.Context
import android.net.Uri

import app.common2.AppUtils
import app.editor.EditorLauncher

import camera.CameraCallback

import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.google.android.gms.ads.AdActivity

import media.saver.DbUtils

import media.scan.MediaQueryHelper

import filemanager.tools.fenvaro.net.filemanager.Utils.Util

import gallery.GalleryConfigImpl

import io.FileInfo

@GalleryConfigImpl
class GalleryItemHandler : CameraCallback {
    override fun onMediaItemShown(context: Context?, item: MediaItem?) {
        try {
            item?.let { mediaItem ->
                val origin = mediaItem.getPath() ?: ""
                val title = mediaItem.getDisplayName() ?: ""
                val mimeType = mediaItem.getMimeType() ?: ""
                val f = FileInfo().apply {
                    name = title
                    path = origin
                    size = mediaItem.getFileSize()
                    fileType = Util.getFileType(origin)
                    modifiedTime = mediaItem.dateModified
                    this.mimeType = mimeType
                    // path here is the value assigned a few lines above inside this same apply
                    // block.
                    iconRes = MediaQueryHelper.getIconRes(path)
                }
                DbUtils.getInstance(context).addRecent(f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUrisPicked(activity: Activity?, uris: ArrayList<Uri>?) {
        // An empty string is passed as the second argument; the list of picked URIs is passed
        // unchanged, null included.
        EditorLauncher.openCollageEditor(activity, "", uris)
    }

    override fun onImageCaptured(activity: Activity?, uri: Uri?, mimeType: String?, requestCode: Int) {
        // Only the URI is forwarded; mimeType and requestCode play no part.
        EditorLauncher.openPhotoEditor(activity, uri, "fileManager1")
    }

    override fun onImageSaved(activity: Activity?, uri: Uri?, path: String?, mimeType: String?, requestCode: Int) {
        // The editor is opened with the saved file's path, not its URI.
        EditorLauncher.openMovieEditor(activity, path, "fileManager1")
    }

    override fun isReady(context: Context): Boolean {
        return AppUtils.isTopActivity(AdActivity::class.java, context)
    }
}
