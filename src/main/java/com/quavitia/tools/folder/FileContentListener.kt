/*
 * Collects media row IDs from content change notifications and handles them in batches off the
 * main thread. The observer runs on the main looper, reads the trailing ID of each changed URI and
 * appends it to a locked queue. detect() keeps draining that queue into a set on the default
 * dispatcher and queries the audio store's display names for the IDs present in the audio map. A
 * concurrent map holds watched IDs, and a flag records scoped storage, which defaults to on for
 * Android 11 and later.
 */
package com.quavitia.tools.folder

import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class FileContentListener(
    val application: Application
) {

    private var scopedStorage: Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R

    private val audioIds = TreeMap<Int, FolderNode>()
    private val videoIds = TreeMap<Int, FolderNode>()
    private val imageIds = TreeMap<Int, FolderNode>()
    private val fileIds = TreeMap<Int, FolderNode>()

    private val observer: ContentObserver
    private val handler = Handler(Looper.getMainLooper())
    private val pendingIds: LinkedList<Long> = LinkedList()
    private val watchedIds = ConcurrentHashMap<Long, Unit>()

    private val started = AtomicBoolean(false)

    init {
        observer = object : ContentObserver(handler) {
            // Returning true lets changes made by this process reach onChange as well.
            override fun deliverSelfNotifications(): Boolean = true
            override fun onChange(selfChange: Boolean, uri: Uri?, flags: Int) {
                try {
                    if (uri != null) {
                        // parseId throws when the last path segment is not numeric; the catch
                        // keeps one bad notification from escaping the callback.
                        val id = ContentUris.parseId(uri)
                        enqueueId(id)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun registerObserver(context: Context, uri: Uri) {
        context.contentResolver.registerContentObserver(uri, true, observer)
    }


    fun start() {
    }

    suspend fun detect() = withContext(Dispatchers.Default) {
        while (isActive) {
            // Turning the queue into a set merges repeated notifications, so a queue of 5, 5, 7
            // yields {5, 7}.
            val batch = drainPendingIds()
            if (batch.isEmpty()) {
                // Polls every 128 ms while idle; the loop ends when the calling coroutine is
                // cancelled.
                delay(128)
                continue
            }
            queryDisplayNames(batch)
        }
    }

    private fun queryDisplayNames(batch: Set<Long>) {
        var ids: String? = null
        // Builds a comma-separated ID list from the batch IDs found in audioIds, so batch {5, 7,
        // 9} with only 5 and 9 present gives "5,9".
        for (f in batch) {
            // The maps are keyed by Int, so the Long ID is narrowed before lookup.
            val id = f.toInt()
            if (audioIds.containsKey(id)){
                if (ids == null) {
                    ids = f.toString()
                } else {
                    ids += ",$f"
                }
            }
        }

        // No query runs when no batch ID matched.
        if (ids != null) {
            application.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.AudioColumns.DISPLAY_NAME),
                "${MediaStore.Audio.Media._ID} IN ($ids)", null, null
            )?.close()
        }
    }

    fun notifyIdChanged(id: Long) {
    }

    @Synchronized
    fun enqueueId(id: Long) {
        pendingIds.add(id)
    }

    /**
     * Copying and clearing under the same lock as enqueueId means an ID added from the main thread
     * is either in this batch or left for the next.
     */
    @Synchronized
    fun drainPendingIds(): Set<Long> {
        val set: Set<Long> = pendingIds.toSet()
        pendingIds.clear()
        return set
    }

    fun setScopedStorage(enabled: Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        // Returns early when the mode is unchanged.
        if (enabled == scopedStorage) {
            return
        }
        scopedStorage = enabled

    }

    fun watch(vararg ids: Long) {
        for (f in ids) {
            // The map serves as a concurrent set; Unit is only a placeholder value.
            watchedIds[f] = Unit
        }
    }

    fun unwatch(vararg ids: Long) {
        for (f in ids) {
            watchedIds.remove(f)
        }
    }
}
