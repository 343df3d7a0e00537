/*
 * Media actions started from gallery fragments: picking, editing, sharing, printing, set-as, and
 * system requests to delete, trash or grant write access. Most of the hooks go through
 * CallbackUtils.createCallback(). When that returns null, the helper does nothing or returns false
 * or null. The scoped-storage requests turn the items into content URIs with toUriList, clear ad
 * suppression, and start a system IntentSender. Its result returns to the fragment under the given
 * request code.
 */
package com.fenvaro.photos.gallery.simple.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.print.PrintHelper
import app.common2.NightModeManager
import app.common2.WallpaperUtils
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.promotion.ads.helper.AdsHelper
import camera.CallbackUtils
import events.logEvent
import java.io.File
import java.lang.ref.WeakReference

/**
 * Only items with a non-null file URI are passed on, so the picked list can be shorter than
 * mediaItems. Nothing happens while the fragment is detached.
 */
fun Fragment.callbackWithUris(mediaItems: List<MediaItem>) {
    activity?.let {
        CallbackUtils.createCallback()?.let { holder ->
            holder.callback.onUrisPicked(it, ArrayList<Uri>().apply {
                mediaItems.forEach { mediaItem ->
                    mediaItem.getFileUri()?.let { uri ->
                        add(uri)
                    }
                }
            })
        }
    }
}

/**
 * Produces one content URI per item, in the same order as the input.
 */
fun toUriList(mediaList: List<MediaItem>): List<Uri> = arrayListOf<Uri>().also {
    mediaList.forEach { mediaItem ->
        it.add(mediaItem.getContentUri())
    }
}

/**
 * Needs API 30. An empty list or a detached fragment skips the request. Otherwise the system shows
 * its own confirmation before deleting.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun Fragment.requestDelete(mediaList: List<MediaItem>, requestCode: Int) {
    setAdsSuppressed(false)
    val uris = toUriList(mediaList)
    if (uris.isNotEmpty()) {
        activity?.let { activity ->
            startIntentSenderForResult(
                MediaStore.createDeleteRequest(activity.contentResolver, uris).intentSender,
                requestCode,
                null,
                0, 0, 0, null
            )
        }
    }
}

/**
 * Videos go to onImageSaved together with their file path, and images go to onImageCaptured. Any
 * other MediaItem type is ignored. requestCode defaults to -1.
 */
fun Fragment.editMediaItem(mediaItem: MediaItem, requestCode: Int = -1) {
    activity?.let {
        CallbackUtils.createCallback()?.let { holder ->
            val callback = holder.callback
            val uri = mediaItem.getShareUri(it)
            when (mediaItem) {
                is VideoItem -> {
                    callback.onImageSaved(
                        it, uri,
                        mediaItem.getPath(), mediaItem.getMimeType(), requestCode
                    )
                }
                is ImageItem -> {
                    callback.onImageCaptured(it, uri, mediaItem.getMimeType(), requestCode)
                }
            }
        }
    }
}

/**
 * Writes the flag on the AdsHelper instance for the application. Does nothing while the fragment
 * is detached.
 */
fun Fragment.setAdsSuppressed(adsSuppressed: Boolean) {
    activity?.let { AdsHelper.getInstance(it.application!!).adsSuppressed = adsSuppressed }
}

/**
 * Only the immersive, fullscreen and hide-navigation bits are set or cleared. Every other existing
 * flag is kept as it was.
 */
fun Fragment.setImmersiveMode(enabled: Boolean) {
    activity?.window?.run {
        val systemUiVisibility = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (enabled) {
            systemUiVisibility or
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            systemUiVisibility and
                    View.SYSTEM_UI_FLAG_IMMERSIVE.inv() and
                    View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
        }
    }
}

/**
 * Picks the dark or light popup style from NightModeManager's current night-mode state.
 */
fun createPopupThemeWrapper(context: Context): ContextThemeWrapper {
    val current = NightModeManager.getInstance(context)
    val popupMenuStyle = if (current.isNightMode()) {
        R.style.PopupMenuStyle_Dark
    } else {
        R.style.PopupMenuStyle_Light
    }
    return ContextThemeWrapper(context, popupMenuStyle)
}

fun isLandscape(context: Context) =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Returns the callback's isReady result. Returns false when the fragment has no context or no
 * callback is available.
 */
fun Fragment.isFragmentLandscape() = context?.let {
    CallbackUtils.createCallback()?.let { holder -> holder.callback.isReady(context) }
} ?: false

/**
 * Both helpers delegate to the callback and return false when there is none. isGalleryEnabled
 * reports the result of needsStoragePermission.
 */
fun isGalleryEnabled(context: Context) =
    CallbackUtils.createCallback()?.let { it.callback.needsStoragePermission(context) } ?: false

fun isGalleryAvailable(context: Context) =
    CallbackUtils.createCallback()?.let { it.callback.isAvailable(context) } ?: false

/**
 * Follows the same flow as requestDelete, but the system dialog asks the user to grant write
 * access to the items.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun Fragment.requestWriteAccess(mediaList: List<MediaItem>, requestCode: Int) {
    setAdsSuppressed(false)
    val uris = toUriList(mediaList)
    if (uris.isNotEmpty()) {
        activity?.let { activity ->
            startIntentSenderForResult(
                MediaStore.createWriteRequest(activity.contentResolver, uris).intentSender,
                requestCode,
                null,
                0, 0, 0, null
            )
        }
    }
}

/**
 * The activity is wrapped in a WeakReference, so the activity can still be garbage-collected while
 * the callback holds the reference.
 */
fun notifyActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    CallbackUtils.createCallback()?.let {
        it.callback.onCameraCreate(
            WeakReference(activity),
            savedInstanceState
        )
    }
}

/**
 * Passes the outgoing state bundle to the callback's onCameraResume.
 */
fun notifyActivitySaved(activity: Activity, outState: Bundle?) {
    CallbackUtils.createCallback()?.let {
        it.callback.onCameraResume(WeakReference(activity), outState)
    }
}

fun Fragment.setAdsShown() {
    activity?.let { AdsHelper.getInstance(it.application!!).adsShown = true }
}

/**
 * Returns the planned image path and the URI from openCamera, or null when the fragment has no
 * context or no callback exists. The folder is DCIM/Camera, falling back to Pictures/Camera and
 * then to the storage root.
 */
fun Fragment.createCameraCapture(): Pair<String, Uri>? {
    if (context == null) return null
    CallbackUtils.createCallback()?.let {
        val callback = it.callback
        setAdsShown()
        val pathName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)?.let { f ->
            "${f.path}${File.separator}Camera"
        } ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)?.let { f ->
            "${f.path}${File.separator}Camera"
        } ?: Environment.getExternalStorageDirectory().path
        // The name is the current epoch milliseconds plus ".jpg". Example: 1234567890123 gives
        // 1234567890123.jpg inside the chosen folder.
        var fileName = System.currentTimeMillis().toString() + ".jpg"
        val folder = File(pathName)
        if (!folder.exists()) {
            //如果该文件夹不存在，则进行创建
            folder.mkdir()//创建文件夹
        }
        val imagePath = File(folder, fileName).path
        // context!! holds here because a null context already returned at the top of the method.
        val uri = callback.openCamera(this, context!!, imagePath, 23)
        return Pair(imagePath, uri)
    }
    return null
}

/**
 * Prints in monochrome. The job title is the item's title, or the fenvaro_print string when the
 * title is null. No completion callback is passed.
 */
fun printMediaItem(activity: Activity, mediaItem: MediaItem) {
    val photoPrinter = PrintHelper(activity)
    photoPrinter.colorMode = PrintHelper.COLOR_MODE_MONOCHROME
    photoPrinter.printBitmap(
        mediaItem.getTitle()
            ?: activity.getString(com.fenvaro.photos.gallery.base.ui.R.string.fenvaro_print),
        mediaItem.getContentUri(),
        null
    )
}

/**
 * Passes false to createTrashRequest, which asks the system to restore the items from the trash
 * rather than move them into it.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun Fragment.requestTrash(mediaList: List<MediaItem>, requestCode: Int) {
    setAdsSuppressed(false)
    val uris = toUriList(mediaList)
    if (uris.isNotEmpty()) {
        activity?.let { activity ->
            startIntentSenderForResult(
                MediaStore.createTrashRequest(activity.contentResolver, uris, false)
                    .intentSender,
                requestCode,
                null,
                0, 0, 0, null
            )
        }
    }
}

/**
 * When Build.DISPLAY contains the checked marker, the wallpaper is set directly from a file path.
 * The private path is used first, then the recycle path, then the normal path. Any other device
 * gets an ATTACH_DATA chooser that grants read permission on the file URI.
 */
fun Fragment.setMediaAs(mediaItem: MediaItem) {
    if (Build.DISPLAY.contains("Flyme")) {
        WallpaperUtils.setWallpaper(
            this,
            when {
                mediaItem.isPrivate() -> {
                    mediaItem.getPrivatePath()
                }
                mediaItem.isRecycled() -> {
                    mediaItem.getRecyclePath()
                }
                else -> {
                    mediaItem.getPath()
                }
            },
            -1,
            false
        )
        return
    }
    startActivity(Intent.createChooser(
        Intent(Intent.ACTION_ATTACH_DATA).apply {
            setDataAndType(mediaItem.getFileUri(), mediaItem.getMimeType())
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }, getString(com.fenvaro.photos.gallery.base.ui.R.string.fenvaro_set_as)
    ))
}

/**
 * The share event is logged before the size check, so empty or oversized lists are logged but not
 * shared.
 */
fun Fragment.shareUris(uris: ArrayList<Uri>, mimeType: String) {
    context?.let { context ->
        logEvent(context, "share")
        // A list of 0 URIs, or more than 500, returns without sharing. Example: 3 URIs use
        // ACTION_SEND_MULTIPLE, and 1 URI uses ACTION_SEND with that single stream.
        if (uris.size !in 1..500) return
        val intent = if (uris.size > 1) {
            Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            }
        } else {
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uris[0])
            }
        }
        intent.type = mimeType
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(com.fenvaro.photos.gallery.base.ui.R.string.fenvaro_whichShare)
            )
        )
    }
}

/**
 * Sends one URI with no count check. A null uri or mimeType is passed into the intent as it is.
 */
fun Fragment.shareUri(uri: Uri?, mimeType: String?) {
    context?.let { context ->
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        intent.type = mimeType
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(com.fenvaro.photos.gallery.base.ui.R.string.fenvaro_whichShare)
            )
        )
    }
}

/**
 * Works like requestTrash but passes true, which moves the items into the trash. Any exception
 * thrown while creating or starting the request is swallowed.
 */
@RequiresApi(Build.VERSION_CODES.R)
fun Fragment.requestTrashQuietly(mediaList: List<MediaItem>, requestCode: Int) {
    setAdsSuppressed(false)
    val uris = toUriList(mediaList)
    if (uris.isNotEmpty()) {
        activity?.let { activity ->
            try {
                startIntentSenderForResult(
                    MediaStore.createTrashRequest(activity.contentResolver, uris, true)
                        .intentSender,
                    requestCode,
                    null,
                    0, 0, 0, null
                )
            } catch (e: Exception) {
                // Failures of the request are ignored
            }
        }
    }
}
