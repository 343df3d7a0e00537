/*
 * Watches MediaStore collections for changes and passes each changed Uri to a callback. The
 * collection Uris are fixed when the object is built. registerObservers attaches one observer per
 * Uri and records it in a map, and unregisterObservers detaches all of them and empties the map.
 */
package com.quavitia.tools.folder

import android.app.Application
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.quavitia.tools.action.kt.log.logTrace

/**
 * Each observer captures callback when it is created, so reassigning callback later only reaches
 * observers created by later registrations.
 */
class FolderContentListener(private val ctx: Application, var callback: ((uri: Uri) -> Unit)? = null) {

    private val uris: MutableList<Uri?> = mutableListOf<Uri?>(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        MediaStore.Files.getContentUri("external"),
    ).apply {
        // The Downloads collection is only available from API 29, so it is added to the list only
        // on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            add(MediaStore.Downloads.EXTERNAL_CONTENT_URI)
        }
    }

    private val observers: HashMap<Uri, ContentObserver> = HashMap()

    private fun newObserver(): UriChangeObserver {
        return UriChangeObserver(callback)
    }

    fun registerObservers() {
        uris.forEach {
            // The map check makes repeated calls safe: a Uri that already has an observer is
            // skipped rather than registered twice.
            if (it != null && !observers.containsKey(it)) {
                // Descendant notifications are on, so a change to a single item under a collection
                // Uri also fires.
                newObserver().let { ob ->
                    ctx.contentResolver.registerContentObserver(it, true, ob)
                    observers[it] = ob
                }
            }
        }
    }

    fun unregisterObservers() {
        // Unregistering walks a snapshot, and the live map is already empty before the resolver
        // calls run.
        HashMap<Uri, ContentObserver>().apply { putAll(observers) }.let {
            observers.clear()
            it.forEach { item ->
                ctx.contentResolver.unregisterContentObserver(item.value)
            }
        }
    }

    /**
     * Because the Handler uses the main looper, onChange and the callback run on the main thread.
     */
    class UriChangeObserver(private val callback: ((uri: Uri) -> Unit)?) : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            // Notifications without a Uri are dropped and never reach the callback.
            if (uri != null) {
                logTrace("FolderContentListener onChange uri = $uri")
                callback?.invoke(uri)
            }

        }
    }
}
