package com.fenvaro.photos.gallery.data.store

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.fenvaro.photos.gallery.data.GalleryDataSource as DataSourceContract

import app.gallery.utils.LogUtils

class MediaStoreObserver(
    private val dataSourceContract: DataSourceContract,
    handler: Handler,
) : ContentObserver(handler) {

    /**
     * Reloads run on the main looper whatever handler delivers onChange; selfChnage is read when
     * the message fires, not when it is queued.
     */
    private val reloadHandler = Handler(Looper.getMainLooper()) {
        if (it.what == MSG_RELOAD_ALL && !selfChnage) {
            dataSourceContract.onReloadAll()
            LogUtils.log(TAG, "onReloadAll")
        }
        true
    }

    companion object {
        const val TAG = "MediaStoreObserver"
        private const val MSG_RELOAD_ALL = 0x86

        // While set, delayed reload messages are ignored
        @JvmStatic
        var selfChnage = false

        // The movers and updaters set this around their own MediaStore writes.
        @JvmStatic
        fun setReloading(reloading: Boolean) {
            selfChnage = reloading
        }
    }

    fun interface Condition {
        fun check(): Boolean
    }

    // Coalesces bursts of changes into a single reload one second after the last one
    fun sendReloadPostDelayed() {
        reloadHandler.run {
            // Dropping the pending message restarts the one-second wait, so only the last change
            // of a burst triggers reloadAll.
            removeMessages(MSG_RELOAD_ALL)
            sendEmptyMessageDelayed(MSG_RELOAD_ALL, 1000L)
        }
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        LogUtils.log(TAG, "onChange: selfChange = $selfChnage, uri = $uri")
        sendReloadPostDelayed()
    }
}
