/*
 * Image view that chooses how to show a transfer item's icon from its mime type and display name.
 * loadIconByType routes APKs to loadIcon, contacts to loadUri, images and videos to loadVideoIcon,
 * and audio items to album art; everything else gets the type's resource icon. Most loads go
 * through ImageUtils.loadAvatar with the view's current width and height, and a view that has not
 * been laid out yet has width and height 0. Some paths write back into the passed item (albumId,
 * thumbnailUri), so later loads of the same item take a different branch.
 */
package com.quavitia.tools.file.share.weight

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.ThumbnailHelper
import com.quavitia.tools.file.share.helper.iconRes
import com.quavitia.tools.file.share.helper.isApk
import com.quavitia.tools.file.share.helper.isAudio
import com.quavitia.tools.file.share.helper.isContact
import com.quavitia.tools.file.share.helper.isImage
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.helper.isVideo
import com.quavitia.tools.file.share.util.log.logInfo
import app.common.ImageUtils
import folder.FolderRow
import net.fenvaro.android.xmlparser.application.AbstractApplication

class SelectIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ShapeableImageView(context, attrs, defStyleAttr) {

    fun reset() {
    }

    fun release() {
    }

    fun loadTransferData(transferData: TransferData, errorId: Int? = null) {
        loadIconByType(transferData, errorId)
    }

    fun setAudio(info: TransferData) {

    }


    fun moveTo(root: ViewGroup, transferData: Any, toPosition: IntArray) {

    }

    /**
     * Rows without a transfer item are treated as folders and get the folder icon.
     */
    fun setIcon(folderRv: FolderRow) {
        val info = folderRv.transfer
        if (info != null)
            loadIconByType(info)
        else
            getFolderIcon()
    }

    private fun getFolderIcon() {
        val view = this
        ImageUtils.loadAvatar(
            view.context,
            R.mipmap.ic_folder,
            view,
            view.width,
            view.height
        )
    }

    /**
     * For APKs the order is: the item's own drawable, then a cached package thumbnail file if it
     * exists, then the launcher mipmap; any other item gets its type's resource icon.
     */
    fun loadIcon(info: TransferData) {
        if (info is ApkInfo) {
            val drawable = info.icon
            val thumbFile = ThumbnailHelper.getPackageThumbnailFile(
                AbstractApplication.getApplication(),
                info.packageName
            )
            if (drawable == null) {
                if (thumbFile != null && thumbFile.exists()) {
                    val view = this
                    ImageUtils.loadAvatar(
                        view.context,
                        thumbFile,
                        view,
                        view.width,
                        view.height,
                        error = R.mipmap.ic_launcher_round__,
                        holder = R.mipmap.ic_launcher_round__
                    )
                } else {
                    setImageResource(R.mipmap.ic_launcher_round__)
                }
            } else {
                setImageDrawable(drawable)
            }
        } else {
            setResourceIcon(info.iconRes())
        }
    }

    /**
     * Contact items load from their file Uri, or fall back to the type icon when there is none.
     */
    fun loadUri(info: TransferData) {
        val uri = info.fileUri
        if (uri != null) {
            val view = this
            ImageUtils.loadAvatar(
                view.context,
                uri,
                view,
                view.width,
                view.height
            )
        } else {
            setResourceIcon(info.iconRes())
        }
    }

    fun loadIconByType(info: TransferData, errorId: Int? = null) {
        when {
            // APKs match by mime type or by display name, so a file whose mime type is generic but
            // whose name is an APK still gets the app icon path.
            info.mimeType.isApk() || info.displayName.isApk() -> loadIcon(info)
            info.mimeType.isContact() -> loadUri(info)
            info.mimeType.isImage() || info.mimeType.isVideo() -> loadVideoIcon(info)
            // Only AudioInfo instances take this branch; other audio items fall through to the
            // type icon.
            info.mimeType.isAudio() && info is AudioInfo -> {
                if (context == null) {
                    logInfo("getIconByType context is null")
                }
                // An albumId of 0 gets the type icon, while -1 (set after a failed art load) shows
                // the fallback resource directly.
                if (info.albumId != 0 &&
                    context != null
                ) {
                    // A caller-supplied errorId replaces the default music icon as both the error
                    // and placeholder image.
                    val res = errorId ?: R.mipmap.ic_music_icon
                    if (info.albumId == -1) {
                        ImageUtils.loadAvatar(
                            context, res, this, width,
                            height
                        )
                    } else {
                        ImageUtils.loadAvatar(
                            context,
                            ContentUris.withAppendedId(
                                Uri.parse("content://media/external/audio/albumart"), info.albumId.toLong()
                            ),
                            this,
                            width,
                            height,
                            error = res,
                            holder = res,
                            failedCallback = {
                                info.albumId = -1
                            }
                        )
                    }
                } else {
                    setResourceIcon(info.iconRes())
                }
            }
            else -> setResourceIcon(info.iconRes())
        }
    }

    /**
     * 低于Q的系统上, mpg格式的视频文件手动将Path作为缩略图Uri来加载
     */
    fun loadVideoIcon(info: TransferData) {
        if (!isQOrLater()
        ) {
            if (info.displayName.contains(".mpg") || info.path.contains(".mpg")) {
                // This overwrites thumbnailUri on the passed item, so the change persists for
                // later loads.
                info.thumbnailUri = Uri.parse(info.path)
            }
        }
        // With no thumbnail Uri the view falls back to the type's resource icon.
        info.thumbnailUri?.apply {
            ImageUtils.loadAvatar(
                context,
                this,
                this@SelectIconView,
                width,
                height
            )
        } ?: setResourceIcon(info.iconRes())
    }

    /**
     * Resource icons are also loaded through loadAvatar at the view's current size, unlike
     * loadIcon's direct setImageResource fallback.
     */
    fun setResourceIcon(res: Int) {
        ImageUtils.loadAvatar(context, res, this, width, height)
    }


}
