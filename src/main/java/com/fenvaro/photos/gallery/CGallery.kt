/*
 * Gives Java and Kotlin callers one static entry point to the gallery library: it builds its
 * fragments, starts its activities with flag extras, and passes media operations to
 * GalleryRepository. Operations that touch storage first check
 * PermissionUtils.hasStoragePermissions, then launch the repository call on AppDispatchers and
 * return at once, so the outcome arrives only through the optional ProgressCallback. Read helpers
 * return a MutableLiveData that starts empty and is filled later by postValue from that coroutine.
 * Display mode and grid span are read from or written to the shared NightModeManager and
 * GridConfig objects.
 */
package com.fenvaro.photos.gallery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenvaro.photos.gallery.album.Camera7AlbumFragment
import com.fenvaro.photos.gallery.album.LibCameraAlbumActivity
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.detail.LibCameraDetailActivity
import com.fenvaro.photos.gallery.detail.LibFileManagerDetailActivity
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity
import com.fenvaro.photos.gallery.home.LibFileManagerHomeActivity
import com.fenvaro.photos.gallery.photos.Camera7PhotosFragment
import com.fenvaro.photos.gallery.photos.EditorThreeHomeFragment
import com.fenvaro.photos.gallery.simple.SimpleGallery

import androidx.annotation.IntRange
import androidx.annotation.RequiresApi

import app.common2.GridConfig
import app.common2.NightModeManager
import app.common2.PermissionUtils

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.launch

import app.gallery.utils.AppDispatchers

import selection.SelectModeListener

/**
 * The private constructor means the only way to get an instance is getOrCreateInstance; every
 * other member sits in the companion object and needs no instance.
 */
class CGallery private constructor() : SimpleGallery(){

    companion object {
        /**
         * Set lazily on the first call and never cleared, so every later call returns the same
         * object.
         */
        private var instance: CGallery?=null

        @Synchronized
        @JvmStatic
        fun getOrCreateInstance(): CGallery {
            if (instance == null) instance = CGallery()
            return instance!!
        }

        /**
         * Suspends until the repository lookup finishes; a null result comes back to the caller
         * unchanged.
         */
        @JvmStatic
        suspend fun getAlbumItemByPath(context: Context, dirPath: String): AlbumItem? =
            GalleryRepository.get(context.applicationContext).getAlbumByDirPath(dirPath)

        /**
         * The LiveData is returned before the lookup runs and holds no value until postValue
         * fires, so observers see nothing until then.
         */
        @JvmStatic
        fun getAlbumItemLiveData(context: Context, dirPath: String): LiveData<AlbumItem> =
            MutableLiveData<AlbumItem>().also { liveData ->
                AppDispatchers.launch {
                    // postValue is used because the coroutine may run off the main thread; a null
                    // lookup result is posted as it is.
                    liveData.postValue(getAlbumItemByPath(context, dirPath))
                }
            }

        /**
         * Fills the list from the repository's loadAllItems, posted once the coroutine finishes;
         * like the other LiveData helpers, it loads only once and does not refresh.
         */
        @JvmStatic
        fun getAllTrashedItemsLiveData(context: Context): LiveData<List<MediaItem>> =
            MutableLiveData<List<MediaItem>>().also { liveData ->
                AppDispatchers.launch {
                    liveData.postValue(
                        GalleryRepository.get(context.applicationContext).loadAllItems()
                    )
                }
            }

        @JvmStatic
        @JvmOverloads
        fun getAlbumFragment(refreshSync: Boolean = false): Fragment =
            Camera7AlbumFragment.newInstance(refreshSync)

        @JvmStatic
        @JvmOverloads
        fun getPhotosFragment(refreshSync: Boolean = false): Fragment =
            Camera7PhotosFragment.createFragment(refreshSync)

        /**
         * The listener defaults to null, so the fragment can be created without anyone observing
         * selection mode.
         */
        @JvmStatic
        @JvmOverloads
        fun getEditorFragment(listener: SelectModeListener? = null): EditorThreeHomeFragment{
            return EditorThreeHomeFragment.createInstance(listener)
        }

        /**
         * Same pattern as getFavoriteItems, but delivered through LiveData, so the permission
         * check and repository read happen in the background.
         */
        @JvmStatic
        fun getFavoriteLiveData(context: Context): LiveData<List<MediaItem>> =
            MutableLiveData<List<MediaItem>>().also { liveData ->
                AppDispatchers.launch {
                    liveData.postValue(getFavoriteItems(context))
                }
            }

        /**
         * Reads media through the repository's getMediaItems once storage permission is present.
         */
        @JvmStatic
        suspend fun getFavoriteItems(context: Context): List<MediaItem> {
            // Without permission this returns a new empty list and never touches the repository,
            // so callers get an empty result rather than an error.
            if (!PermissionUtils.hasStoragePermissions(context)) return ArrayList()
            return GalleryRepository.get(context.applicationContext).getMediaItems()
        }

        /**
         * Returns whatever mode NightModeManager currently holds; setDisplayMode writes the same
         * value.
         */
        @JvmStatic
        fun getDisplayMode(context: Context): Int {
            return NightModeManager.getInstance(context).nightMode
        }

        /**
         * Returns true when permission is granted and the move has been scheduled, not when it has
         * finished; success or failure is reported only through progressCallback.
         */
        @JvmStatic
        @JvmOverloads
        fun moveToAlbumByPath(
            context: Context,
            uris: List<Uri>,
            dirPath: String,
            progressCallback: ProgressCallback? = null,
            forceDelete: Boolean = false
        ): Boolean {
            // The boolean is both the gate and the return value, so a false return means nothing
            // was launched.
            val result = PermissionUtils.hasStoragePermissions(context)
            if (result) {
                AppDispatchers.launch {
                    GalleryRepository.get(context.applicationContext).move2AlbumByPath(
                        uris,
                        dirPath,
                        progressCallback,
                        forceDelete
                    )
                }
            }
            return result
        }

        /**
         * Passes the uris to the repository's addUrisToAlbum; the same rule applies that true
         * means scheduled, not done.
         */
        @JvmStatic
        @JvmOverloads
        fun moveToTrash(
            context: Context,
            uris: List<Uri>,
            progressCallback: ProgressCallback? = null
        ): Boolean {
            val result = PermissionUtils.hasStoragePermissions(context)
            if (result) {
                AppDispatchers.launch {
                    GalleryRepository.get(context.applicationContext).addUrisToAlbum(uris, progressCallback)
                }
            }
            return result
        }

        @RequiresApi(Build.VERSION_CODES.R)
        @JvmStatic
        fun moveAllTrashedItemsToAppPrivate(
            context: Context,
            progressCallback: ProgressCallback? = null
        ) {
            if (PermissionUtils.hasStoragePermissions(context)) {
                AppDispatchers.launch {
                    GalleryRepository.get(context.applicationContext)
                        .moveAllTrashedItemsToAppPrivate(progressCallback)
                }
            }
        }

        /**
         * Launches the repository's isAppPrivateEmpty with a null argument only when permission is
         * granted; the call's result is not read here.
         */
        @JvmStatic
        fun restoreAllPrivateAlbum(context: Context) {
            if (PermissionUtils.hasStoragePermissions(context)) {
                AppDispatchers.launch {
                    GalleryRepository.get(context.applicationContext).isAppPrivateEmpty(null)
                }
            }
        }

        /**
         * Each start method puts its flags in a fresh Bundle; "key-full-screen" is the key shared
         * by all of them, so the target activities must read that exact string.
         */
        @JvmStatic
        @JvmOverloads
        fun startAlbumActivity(context: Context, fullScreen: Boolean = false) {
            val intent = Intent(context, LibCameraAlbumActivity::class.java)
            intent.putExtras(Bundle().apply {
                putBoolean("key-full-screen", fullScreen)
            })
            context.startActivity(intent)
        }

        /**
         * album may be null and is stored under "key-album-path" even then; the media uri travels
         * as the intent's data, not as an extra.
         */
        @JvmStatic
        @JvmOverloads
        fun startDetailActivity(
            context: Context,
            uri: Uri,
            album: String? = null,
            fullScreen: Boolean = false
        ) {
            val intent = Intent(context, LibCameraDetailActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString("key-album-path", album)
                putBoolean("key-full-screen", fullScreen)
            })
            intent.data = uri
            context.startActivity(intent)
        }

        /**
         * Unlike startDetailActivity, this passes no album path and always sets
         * "key-show-recycler_check" to true.
         */
        @JvmStatic
        @JvmOverloads
        fun startFileManagerDetailActivity(context: Context, uri: Uri, fullScreen: Boolean = false) {
            val intent = Intent(context, LibFileManagerDetailActivity::class.java)
            intent.putExtras(Bundle().apply {
                putBoolean("key-full-screen", fullScreen)
                putBoolean("key-show-recycler_check", true)
            })
            intent.data = uri
            context.startActivity(intent)
        }

        /**
         * Sends the same recycler flag as the detail screen and always sends
         * "key-show-collage-btn" as false.
         */
        @JvmStatic
        @JvmOverloads
        fun startFileManagerHomeActivity(context: Context, fullScreen: Boolean = false) {
            val intent = Intent(context, LibFileManagerHomeActivity::class.java)
            intent.putExtras(Bundle().apply {
                putBoolean("key-full-screen", fullScreen)
                putBoolean("key-show-recycler_check", true)
                putBoolean("key-show-collage-btn", false)
            })
            context.startActivity(intent)
        }

        /**
         * Only the full-screen flag is sent, with false by default when called from Java through
         * the shorter overload.
         */
        @JvmStatic
        @JvmOverloads
        fun startHomeActivity(context: Context, fullScreen: Boolean = false) {
            val intent = Intent(context, LibCameraHomeActivity::class.java)
            intent.putExtras(Bundle().apply {
                putBoolean("key-full-screen", fullScreen)
            })
            context.startActivity(intent)
        }

        /**
         * Runs the repository's restoreUris on the given uris with no permission check, unlike the
         * storage operations above.
         */
        @JvmStatic
        @JvmOverloads
        fun addToFavorite(
            context: Context,
            uris: List<Uri>,
            progressCallback: ProgressCallback? = null
        ) {
            AppDispatchers.launch {
                GalleryRepository.get(context.applicationContext).restoreUris(uris, progressCallback)
            }
        }

        /**
         * Also skips the permission check and passes the uris to the repository's
         * restoreTrashedItems.
         */
        @JvmStatic
        @JvmOverloads
        fun cancelFavoriteItems(
            context: Context,
            uris: List<Uri>,
            progressCallback: ProgressCallback? = null
        ) {
            AppDispatchers.launch {
                GalleryRepository.get(context.applicationContext).restoreTrashedItems(uris, progressCallback)
            }
        }

        /**
         * The work here is the repository's addItemsToTrash on the given MediaItem list.
         */
        @JvmStatic
        @JvmOverloads
        fun deleteTrashItems(
            context: Context,
            mediaItems: List<MediaItem>,
            progressCallback: ProgressCallback? = null
        ): Boolean {
            // apply on the Boolean runs the block with this as the permission result and then
            // returns that same Boolean, so the return value means the same as in moveToTrash.
            return PermissionUtils.hasStoragePermissions(context).apply {
                if (this) {
                    AppDispatchers.launch {
                        GalleryRepository.get(context.applicationContext)
                            .addItemsToTrash(mediaItems, progressCallback)
                    }
                }
            }
        }

        /**
         * Same apply pattern as deleteTrashItems, but it passes the items to the repository's
         * moveToPrivate.
         */
        @JvmStatic
        @JvmOverloads
        fun restoreFromTrash(
            context: Context,
            mediaItems: List<MediaItem>,
            progressCallback: ProgressCallback? = null
        ): Boolean {
            return PermissionUtils.hasStoragePermissions(context).apply {
                if (this) {
                    AppDispatchers.launch {
                        GalleryRepository.get(context.applicationContext)
                            .moveToPrivate(mediaItems, progressCallback)
                    }
                }
            }
        }

        /**
         * The mode is passed unchecked to applyNightMode; the values it accepts are defined there.
         */
        @JvmStatic
        fun setDisplayMode(context: Context, mode: Int) {
            NightModeManager.getInstance(context).applyNightMode(mode)
        }

        @JvmStatic
        @JvmOverloads
        fun setSpanCount(@IntRange(from = 2L, to = 8L) spanCount: Int = 4) {
            GridConfig.getOrCreateInstance().spanCount = spanCount
        }
    }
}
