/*
 * Starts the gallery's selection, detail and album-children screens and reads what the selection
 * screens hand back. Each launcher packs its options into a Bundle under fixed string keys and
 * starts the target Activity; selection launchers use a request code, and the caller then passes
 * the returned Intent to the getSelect readers. The single SimpleGallery instance holds one piece
 * of state, a flag that lets onPermissionGranted start path setup and repository access once. All
 * other helpers are companion functions that need no instance.
 */
package com.fenvaro.photos.gallery.simple

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import annotations.FilePath
import app.ads.cache.AdCache
import config.PathConfig as InitCallback
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.simple.ui.children.CutoutAlbumChildrenActivity
import com.fenvaro.photos.gallery.simple.ui.detail.camera.CameraSimpleDetailActivity
import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity
import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectWithTimeActivity
import app.gallery.utils.AppDispatchers
import app.gallery.utils.CommonUtils as PathInitializer
import core.CacheManager
import app.common2.ProcessInitializer
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.application.AbstractApplication
import types.FileSourceType

/**
 * Suppresses the deprecation warnings for startActivityForResult and for the
 * getParcelableArrayListExtra(String) call used below.
 */
@Suppress("DEPRECATION")
open class SimpleGallery protected constructor() {

    /**
     * Set to true as soon as the coroutine is launched, not when it finishes. A second call
     * returns at once even while path setup is still running or if it failed.
     */
    private var permissionGranted = false

    @JvmOverloads
    fun onPermissionGranted(context: Context, callback: InitCallback? = null) {
        // 只初始化一次
        if (!permissionGranted) {
            // The work runs on AppDispatchers.scope, so this returns before initPaths runs. Inside
            // the coroutine, initPaths finishes before GalleryRepository.get is called.
            AppDispatchers.scope.launch {
                PathInitializer.initPaths(context, callback)
                // The application context is passed, so anything the repository keeps is not tied
                // to the calling Activity. The returned value is not kept.
                GalleryRepository.get(context.applicationContext)
            }
            permissionGranted = true
        }
    }

    companion object {
        /**
         * Created on first getInstance call. The protected constructor leaves getInstance and
         * subclasses as the only ways to create one.
         */
        private var instance: SimpleGallery? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SimpleGallery {
            if (instance == null) {
                instance = SimpleGallery()
            }
            // instance was checked or assigned just above within the same locked call, so it is
            // non-null here.
            return instance!!
        }

        @JvmStatic
        fun clearCache() {
            // Clears only the object returned by AdCache.acquire(). The per-media-type
            // CacheManager state is cleared by clearCacheSize instead.
            AdCache.acquire().clear()
        }

        /**
         * 获取图集图片
         *
         * @param requestCode  请求码
         * @param mediaType    图片类型,默认1
         * @param minSelect    可选择 数量,默认1个
         * @param maxSelect    可选择 数量,默认9个
         */
        @JvmStatic
        @JvmOverloads
        fun startSelectActivity(
            activity: Activity,
            requestCode: Int,
            mediaType: Int = 1,
            minSelect: Int = 1,
            maxSelect: Int = 9,
            containVideo4K: Boolean = true,
            finishActivity: Boolean = true,
            selectBundle: Bundle? = null,
            fullScreen: Boolean = false,
            containCameraBtn: Boolean = false,
            containSample: Boolean = false,
            darkTheme: Boolean = false,
            filterOutGif: Boolean = false,
        ) {
            // The keys below must match the ones the select screen reads. startSelectFragment
            // builds the identical bundle, so any new option has to be added in both places.
            val intent = Intent(activity, CGallerySelectActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("args-media-type", mediaType)
            bundle.putInt("args-max-select-count", maxSelect)
            bundle.putInt("args-min-select-count", minSelect)
            bundle.putBoolean("args-contain-video-4K", containVideo4K)
            bundle.putBoolean("args-finish-activity", finishActivity)
            // When selectBundle is null the key is left out entirely, so the receiver finds no
            // entry at all rather than a null one.
            if (selectBundle != null) {
                bundle.putBundle("args-select-bundle", selectBundle)
            }
            // This flag uses the "key-" prefix, unlike its neighbours, and the detail, album and
            // time-based launchers use the same key.
            bundle.putBoolean("key-full-screen", fullScreen)
            bundle.putBoolean("args-contain-camera-btn", containCameraBtn)
            bundle.putBoolean("args-contain-sample", containSample)
            bundle.putBoolean("args-filter-out-gif", filterOutGif)
            bundle.putBoolean("args-dark-theme", darkTheme)
            intent.putExtras(bundle)
            // The result goes to this activity's onActivityResult with requestCode. The
            // getSelectPaths, getSelectUris and getSelectMimeTypes helpers read it from there.
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        @JvmOverloads
        fun startSelectFragment(
            fragment: Fragment,
            requestCode: Int,
            mediaType: Int = 1,
            minSelect: Int = 1,
            maxSelect: Int = 9,
            containVideo4K: Boolean = true,
            finishActivity: Boolean = true,
            selectBundle: Bundle? = null,
            fullScreen: Boolean = false,
            containCameraBtn: Boolean = false,
            containSample: Boolean = false,
            darkTheme: Boolean = false,
            filterOutGif: Boolean = false,
        ): Boolean {
            // context is null when the fragment is not attached. In that case nothing is launched
            // and false is returned; otherwise the method returns true.
            val context = fragment.context ?: return false
            val intent = Intent(context, CGallerySelectActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("args-media-type", mediaType)
            bundle.putInt("args-max-select-count", maxSelect)
            bundle.putInt("args-min-select-count", minSelect)
            bundle.putBoolean("args-contain-video-4K", containVideo4K)
            bundle.putBoolean("args-finish-activity", finishActivity)
            if (selectBundle != null) {
                bundle.putBundle("args-select-bundle", selectBundle)
            }
            bundle.putBoolean("key-full-screen", fullScreen)
            bundle.putBoolean("args-contain-camera-btn", containCameraBtn)
            bundle.putBoolean("args-contain-sample", containSample)
            bundle.putBoolean("args-filter-out-gif", filterOutGif)
            bundle.putBoolean("args-dark-theme", darkTheme)
            intent.putExtras(bundle)
            // Launching from the fragment sends the result to the fragment's own onActivityResult,
            // not the host activity's.
            fragment.startActivityForResult(intent, requestCode)
            return true
        }

        @JvmStatic
        @JvmOverloads
        fun startSelectWithTimeActivity(
            activity: Activity,
            requestCode: Int,
            times: LongArray = LongArray(0),
            containVideo4K: Boolean = true,
            fullScreen: Boolean = false,
            containCameraBtn: Boolean = false,
            darkTheme: Boolean = false,
            mediaType: Int = 1,
        ): Boolean {
            // No min/max counts or finish, sample or GIF flags are sent here. times defaults to an
            // empty array, so "key-select-video-times" is always present. The activity variant
            // always returns true.
            val intent = Intent(activity, CGallerySelectWithTimeActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("args-contain-video-4K", containVideo4K)
            bundle.putBoolean("key-full-screen", fullScreen)
            bundle.putLongArray("key-select-video-times", times)
            bundle.putBoolean("args-contain-camera-btn", containCameraBtn)
            bundle.putBoolean("args-dark-theme", darkTheme)
            bundle.putInt("args-media-type", mediaType)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, requestCode)
            return true
        }

        @JvmStatic
        @JvmOverloads
        fun startSelectFragmentWithTime(
            fragment: Fragment,
            requestCode: Int,
            times: LongArray = LongArray(0),
            containVideo4K: Boolean = true,
            fullScreen: Boolean = false,
            containCameraBtn: Boolean = false,
            darkTheme: Boolean = false,
            mediaType: Int = 1,
        ): Boolean {
            // Same detached-fragment guard as startSelectFragment: it returns false without
            // launching.
            val context = fragment.context ?: return false
            val intent = Intent(context, CGallerySelectWithTimeActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("args-contain-video-4K", containVideo4K)
            bundle.putBoolean("key-full-screen", fullScreen)
            bundle.putLongArray("key-select-video-times", times)
            bundle.putBoolean("args-contain-camera-btn", containCameraBtn)
            bundle.putBoolean("args-dark-theme", darkTheme)
            bundle.putInt("args-media-type", mediaType)
            intent.putExtras(bundle)
            fragment.startActivityForResult(intent, requestCode)
            return true
        }

        /**
         * When the extra exists and is non-null, the list from the Intent is returned as is. The
         * paths and Uri readers instead copy into a new list. A missing key or null value gives an
         * empty list.
         */
        @JvmStatic
        fun getSelectMimeTypes(data: Intent): ArrayList<String> {
            val list = ArrayList<String>()
            if (data.hasExtra("key-select-mime-types")) {
                val mimeTypes = data.getStringArrayListExtra("key-select-mime-types")
                if (mimeTypes != null) {
                    return mimeTypes
                }
            }
            return list
        }

        @JvmStatic
        fun getSelectPaths(data: Intent): ArrayList<String> {
            val list = ArrayList<String>()
            // A missing extra and a null list give the same empty result, so callers cannot tell
            // "nothing selected" from "no result data".
            if (data.hasExtra("key-select-paths")) {
                val paths = data.getStringArrayListExtra("key-select-paths")
                if (paths != null) {
                    list.addAll(paths)
                }
            }
            return list
        }

        @JvmStatic
        fun getSelectUris(data: Intent): ArrayList<Uri> {
            val list = ArrayList<Uri>()
            if (data.hasExtra("key-select-uris")) {
                // This is the untyped-class overload deprecated on newer API levels; the @Suppress
                // on the class covers it.
                val uris = data.getParcelableArrayListExtra<Uri>("key-select-uris")
                if (uris != null) {
                    list.addAll(uris)
                }
            }
            return list
        }

        @JvmStatic
        @JvmOverloads
        fun startDetailActivity(context: Context, uri: Uri, path: String? = null, fullScreen: Boolean = false) {
            val intent = Intent(context, CameraSimpleDetailActivity::class.java)
            intent.data = uri
            val bundle = Bundle()
            bundle.putString("key-album-path", path)
            bundle.putBoolean("key-full-screen", fullScreen)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmOverloads
        fun startAlbumChildrenActivity(
            context: Context, dirPath: String, @FileSourceType sourceType: Int,
            mediaType: Int,
            editorCode: Int,
            savePath: String?,
            albumTitle: String? = null,
            fullScreen: Boolean = false
        ) {
            // Keys must match exactly what the children screen reads, including the underscore in
            // "key-editor_code". savePath and albumTitle may be null and are stored as null
            // values.
            val intent = Intent(context, CutoutAlbumChildrenActivity::class.java)
            val bundle = Bundle()
            bundle.putString("key-album-path", dirPath)
            // @FileSourceType on sourceType lets lint limit callers to that annotation's allowed
            // values.
            bundle.putInt("key-file-source-type", sourceType)
            bundle.putInt("args-media-type", mediaType)
            bundle.putInt("key-editor_code", editorCode)
            bundle.putString("key-save-path", savePath)
            bundle.putString("key-album-title", albumTitle)
            bundle.putBoolean("key-full-screen", fullScreen)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        @JvmStatic
        fun clearCacheSize(context: Context, mediaType: Int) {
            // Delegates to CacheManager with the given media type and does not touch AdCache,
            // which clearCache handles.
            CacheManager.getInstance(context).clearCacheSize(mediaType)
        }

        /**
         * 向图库中插入图片
         */
        @JvmStatic
        fun insertCacheImage(context: Context, @FilePath imagePath: String, mimeType: String) {
            // renameFolder stores the file as a cached image; it runs on the app scope, so this
            // returns before the gallery holds the new image.
            AppDispatchers.scope.launch {
                // Unlike onPermissionGranted, this passes the caller's context as given rather
                // than its applicationContext.
                GalleryRepository.get(context).renameFolder(imagePath, mimeType)
            }
        }

        @JvmStatic
        fun initApplication(application: AbstractApplication) {
            // A static entry point that does not use the singleton or its permissionGranted flag.
            // It delegates directly to ProcessInitializer.initForSelectProcess.
            ProcessInitializer.initForSelectProcess(application)
        }
    }
}
