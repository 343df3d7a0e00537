/*
 * Opens files and albums through CGallery screens and hands video editing to another app. A file
 * that gets a media URI from Util.getMediaUri opens in CGallery's detail screen. Without a URI,
 * FileOpener opens it by its path.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fenvaro.photos.gallery.CGallery
import filemanager.tools.fenvaro.net.filemanager.Utils.FileOpener
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import io.FileInfo
import net.fenvaro.promotionsdk.R
import promo.AppLauncher

/**
 * 相册应用启动器
 * 负责在系统相册或自定义相册中打开文件
 */
object GalleryLauncher {
    @SuppressLint("CheckResult")
    fun openFile(activity: Activity, info: FileInfo) {
        val uri = Util.getMediaUri(activity, info.path, info.type)
        if (uri != null) {
            openInGallery(activity, uri)
        }else {
            FileOpener.openFile(activity, info.path)
        }
    }

    fun openFileForResult(
        activity: Activity,
        requestCode: Int,
        info: FileInfo,
    ): io.reactivex.disposables.Disposable? {
        val uri = Util.getMediaUri(activity, info.path, info.type)
        if (uri != null) {
            openInGallery(activity, uri)
        }else{
            FileOpener.openFile(activity, info.path)
        }
        // Follows the same route as openFile and always returns null, so callers get no Disposable
        // to hold or dispose.
        return null
    }

    fun openInGallery(activity: Activity, uri: Uri) {
        CGallery.startFileManagerDetailActivity(activity, uri)
    }
    fun openGalleryAlbum(activity: Activity) {
        CGallery.startAlbumActivity(activity)
    }

    fun ignore(atx: Activity) {
    }

    fun openVideoEditor(activity: Activity, path: String) {
        // The intent carries only an action and two extras: the video path, and a transcode flag
        // set to true. AppLauncher.startOrPromote receives it along with a package name, a second
        // string and three resource ids.
        val intent = Intent()
        intent.action = "com.fenvaro.videoeditor.action.MOVIE_EDIT"
        intent.putExtra("videoPath", path)
        intent.putExtra("isNeedTransCode", true)
        AppLauncher.startOrPromote(
            activity,
            intent,
            "videoeditor.effect.videomaker",
            "fileManager1",
            R.drawable.ic_video_editor_ad,
            R.string.fenvaro_video_maker,
            R.string.fenvaro_video_editor_v2_desc
        )
    }
}
