/*
 * Describes an APK as transferable data and as a Room row in table apk, built from an installed
 * package's PackageInfo, a MediaStore cursor row, or JSON. Each builder fills the inherited
 * TransferData fields such as path, size, file URI and hash. The package and cursor builders can
 * also cache the app icon through ThumbnailHelper, keyed by package name. Fields marked @Ignore
 * (installed, icon, systemApp, selected) live only in memory and are not stored by Room.
 */
package com.quavitia.tools.file.share.data

import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.quavitia.tools.file.share.helper.ThumbnailHelper
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.helper.loadAppIcon
import net.fenvaro.android.xmlparser.application.AbstractApplication
import org.json.JSONObject
import java.io.File

/**
 *
 * @property apkId   Apk表主键
 * @property packageName       包名
 * @property installed  是否已安装
 * @property systemApp 是否为系统内置应用
 * @property icon 应用图标
 * @property selected  Ui层是否被选中,多选状态
 */
@Entity(
    tableName = "apk", inheritSuperIndices = true
)
/**
 * The display name always passes through ensureApkSuffix before it reaches TransferData, so "Maps"
 * is stored as "Maps.apk". The packageName, icon and selected parameters share names with the
 * properties below and are copied over in init.
 */
class ApkInfo internal constructor(
    displayName: String, size: Long = 0, path: String,
    packageName: String = "",
    icon: Drawable? = null,
    selected: Boolean = false
) : TransferData(MIME_TYPE, displayName.ensureApkSuffix(), size, path) {
    /**
     * autoGenerate means a value of 0 lets Room assign the key on insert.
     */
    @ColumnInfo(name = "apk_id")
    @PrimaryKey(autoGenerate = true)
    var apkId: Long = 0
    var packageName:String = ""

    @Suppress("CanBeParameter")
    @Ignore
    var installed = false

    @Suppress("CanBeParameter")
    @Ignore
    var icon: Drawable? = null

    @Ignore
    var systemApp = false
    /**
     * 用户在UI上的选择操作
     */
    @Ignore
    var selected = false


    /**
     * Builds an empty instance: blank name, zero size, empty path. Because of the suffix rule, its
     * display name becomes ".apk".
     */
    constructor() : this("", 0, "")

    /**
     * Runs after the property initializers have set "", null and false. Without these assignments,
     * the values passed to the constructor would be dropped.
     */
    init {
        this.packageName=packageName
        this.icon=icon
        this.selected=selected
    }

    override fun toJson(): JSONObject {
        return super.toJson()
    }

    companion object {
        const val MIME_TYPE="application/vnd.android.package-archive"
        /**
         * The check is case-sensitive, so "A.APK" becomes "A.APK.apk".
         */
        fun String.ensureApkSuffix():String{
            return if(this.endsWith(".apk")){
                this
            }else{
                "$this.apk"
            }
        }
        /**
         * Reads only displayName, size, path and hash, and throws JSONException if any of them is
         * missing. Package name, icon and selection keep their defaults.
         */
        fun fromJson(json:JSONObject):TransferData{
            val apkInfo= ApkInfo(
                json.getString("displayName"),
                json.getLong("size"),
                json.getString("path")
            )
            apkInfo.hash=json.getLong("hash")
            return apkInfo
        }
        /**
         * 从文件:
         * [PackageInfo] 构建
         */
        fun fromPackage(pm: PackageManager, pi: PackageInfo, withIcon: Boolean = false): ApkInfo {
            // The size comes from File.length, which returns 0 if the file at publicSourceDir
            // cannot be read.
            val path = pi.applicationInfo.publicSourceDir
            val label = getAppLabel(pm, pi)
            val size = File(path).length()
            val thumbName = pi.packageName
            // The icon is loaded and saved only when no thumbnail exists yet for this package
            // name. Any Throwable is printed and ignored, so the ApkInfo is still returned.
            if (withIcon) {
                try {
                    if (!ThumbnailHelper.hasThumbnail(
                            AbstractApplication.getApplication(),
                            thumbName
                        )
                    ) {
                        val icon = pi.applicationInfo?.loadIcon(pm)
                        ThumbnailHelper.saveAppIcon(
                            AbstractApplication.getApplication(),
                            icon,
                            thumbName
                        )
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Installed packages start out selected, while buildFromCursor sets selected to false.
            val apkInfo=ApkInfo(label, size, path, pi.packageName, selected = true)
            // ORs bit 52 into the path's hash code; a hash code of 5 gives 5 + 2^52.
            apkInfo.hash = path.hashCode().toLong() or (1L shl 52)
            apkInfo.fileUri=Uri.fromFile(File(path))
            return apkInfo
        }

        fun buildFromCursor(context: Context, cursor: Cursor, uri: Uri, display: String, path:String, size:Long, getPackageName: Boolean = false): ApkInfo {
            val info=ApkInfo(display, size, path)
            info.lastModified = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
            info.mediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            Log.d("jsmith", "jsmithAPK mediaID:" + info.mediaId)
            // Appends the media id to the collection URI; id 42 yields that URI ending in /42. The
            // same URI then serves as the thumbnail URI.
            info.fileUri = ContentUris.withAppendedId(uri, info.mediaId)
            Log.d("jsmith", "jsmithAPK fileUri:" + info.fileUri)
            info.thumbnailUri = info.fileUri
            // The Files collection and any other URI set bit 51; the Downloads collection on Q or
            // later sets bit 58. Before Q, the comparison is against Uri.EMPTY. For example, id 42
            // from Downloads on Q gives 42 + 2^58.
            info.hash = if (uri == MediaStore.Files.getContentUri("external")) {
                info.mediaId or (1L shl 51)
            } else {
                (if (uri == if (isQOrLater()) MediaStore.Downloads.EXTERNAL_CONTENT_URI else Uri.EMPTY) info.mediaId or (1L shl 58) else info.mediaId or (1L shl 51))
            }
            info.path = path

            if (getPackageName) {
                // A relative path (RELATIVE_PATH on Q+) is resolved under external storage with
                // the display name appended. An absolute DATA path is used as it is.
                val archivePath = if (File(path).isAbsolute) path else File(File(Environment.getExternalStorageDirectory(), path), display).path
                val packageInfo = context.packageManager.getPackageArchiveInfo(archivePath, PackageManager.GET_ACTIVITIES)
                // "1" marks an archive that could not be parsed, and icon caching is skipped for
                // it.
                info.packageName = (if (packageInfo?.packageName == null) "1" else packageInfo.packageName)
                if (packageInfo != null) {
                    val thumbName = packageInfo.packageName
                    if (!ThumbnailHelper.hasThumbnail(
                            AbstractApplication.getApplication(),
                            thumbName
                        )
                    ) {
                        val icon = packageInfo.loadAppIcon(context)
                        ThumbnailHelper.saveAppIcon(
                            AbstractApplication.getApplication(),
                            icon,
                            thumbName
                        )
                    }
                }
            }
            info.selected = false
            return info
        }

        fun fromCursor(context: Context, cursor: Cursor, uri: Uri = MediaStore.Files.getContentUri("external"), getPackageName: Boolean = false): ApkInfo {
            // Selects the path column by Android version.
            val path = cursor.getString(cursor.getColumnIndex(if (isQOrLater()) MediaStore.MediaColumns.RELATIVE_PATH else MediaStore.MediaColumns.DATA))//获取路径
            val display = if (isQOrLater()) {
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
            } else {
                // Takes the text after the last separator, so "/sdcard/x/app.apk" gives "app.apk".
                // With no separator, the index is -1 + 1 = 0 and the whole string is kept.
                path.substring(path.lastIndexOf(File.separator) + 1, path.length)
            }
            return buildFromCursor(context, cursor, uri, display, path, cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)), getPackageName)
        }

        /**
         * Returns "" if the label lookup throws.
         */
        fun getAppLabel(pm: PackageManager, info: PackageInfo): String {
            var name = ""
            try {
                name = pm.getApplicationLabel(info.applicationInfo).toString()
            } catch (e: Exception) {
                Log.d("jsmith", "getApkName 出错:" + e.message)
                e.printStackTrace()
            }
            return name
        }
    }
}
