/*
 * Runs one operation over a fixed list of media items on the calling thread and reports progress
 * to a listener that is held only weakly. Subclasses supply processItem and may override onStart
 * and onEnd.
 */
package app.gallery.process

import com.fenvaro.photos.gallery.data.ProgressCallback as TransferData
import com.fenvaro.photos.gallery.data.bean.MediaItem
import java.lang.ref.WeakReference

/**
 * 批量处理任务的抽象类
 */
abstract class MediaItemUpdateTask(
    mUpdatedMediaItems: List<MediaItem>,
    listener: TransferData? = null
) : Runnable {

    private val mediaItems: List<MediaItem>
    private val listenerRef: WeakReference<TransferData?>

    init {
        mediaItems = mUpdatedMediaItems
        listenerRef = WeakReference(listener)
    }

    override fun run() {
        onStart()
        // With an empty list only onStart runs, and neither onEnd nor onComplete is called.
        if (mediaItems.isNotEmpty()) {
            val size = mediaItems.size
            // The listener is read once per run, so if it has been collected by now, no progress
            // callbacks are made.
            val l = listenerRef.get()
            l?.onProgress(size)
            // 任一条目失败即停止处理剩余条目
            try {
                for (i in 0 until size) {
                    val item = mediaItems[i]
                    processItem(item)
                    l?.onStep(i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                onEnd()
                l?.onComplete()
            }
        }
    }

    abstract fun processItem(item: MediaItem)

    open fun onStart() {}

    open fun onEnd() {}
}
