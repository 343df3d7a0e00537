/*
 * Moves a ViewPager2 through a media list on a timer, picking images, videos or both according to
 * the slideshow settings. Item positions are sorted into type lists once, at construction. start
 * posts a delayed advance, and each advance posts the next one. stop cancels the pending advance
 * and notifies the callback. While paused, the timer keeps running but the page does not change.
 */
package app.settings2

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import java.util.Random
import kotlin.math.abs

class SlideshowController(
    private val setting: SlideshowSettings,
    private val viewPager2: ViewPager2,
    private val dataList: List<MediaItem>,
    private val callback: DetailState? = null // 轮播开始和停止时的回调
) {
    /**
     * Bound to the main looper, so every advance runs on the UI thread where the ViewPager2 is
     * changed.
     */
    private val handler = Handler(Looper.getMainLooper())
    var isRunning = false
    var isPaused = false

    /**
     * intervalTime is in seconds; for example, 3 gives 3000 ms between pages.
     */
    private val intervalMillis: Long = setting.intervalTime * 1000L

    /**
     * These lists hold positions in dataList. allIndices has every position, so an item that is
     * neither image nor video appears only there.
     */
    private val imageIndices = mutableListOf<Int>()
    private val videoIndices = mutableListOf<Int>()
    private val allIndices = mutableListOf<Int>()

    init {
        // 初始化图片、视频索引和全部索引
        rebuildIndices()
    }

    @Synchronized
    private fun rebuildIndices() {
        // Clearing first keeps a rebuild from adding each position twice.
        imageIndices.clear()
        videoIndices.clear()
        allIndices.clear()
        for (i in dataList.indices) {
            allIndices.add(i)
            when (dataList[i]) {
                is ImageItem -> imageIndices.add(i)
                is VideoItem -> videoIndices.add(i)
            }
        }
    }

    private val advanceTask = object : Runnable {
        override fun run() {
            showNext()
        }
    }

    fun start() {
        // The lists are rebuilt here only if they are still empty, for example when the list was
        // empty at construction.
        if (allIndices.isEmpty()) {
            rebuildIndices(); // 初始化图片、视频索引和全部索引
        }
        callback?.onSlideshowStart()
        // The first page change comes one full interval after start, not at once.
        handler.postDelayed(advanceTask, intervalMillis)
        isRunning = true
    }

    fun stop() {
        isRunning = false
        isPaused = false
        handler.removeCallbacks(advanceTask)
        callback?.onSlideshowStop()
    }

    private fun showNext() {
        // Re-posting without moving keeps the timer alive, so resuming needs no new start.
        if (isPaused) {
            scheduleNext(); // 保持轮播但不切换页面
            return
        }
        val currentIndex = viewPager2.currentItem
        val nextIndex = when {
            setting.isContainImage && setting.isContainVideo -> pickNextIndex(allIndices)
            setting.isContainImage && !setting.isContainVideo -> {
                // In images-only mode on a video page, jump to the first image instead of a
                // neighbour; with no images, -1 ends the show.
                if (dataList[currentIndex] is VideoItem) {
                    if (imageIndices.isNotEmpty()) imageIndices[0] else -1
                } else {
                    val idx = pickNextIndex(imageIndices)
                    // 如果只有一张图片，停止轮播
                    if (imageIndices.size == 1) -1 else idx
                }
            }

            setting.isContainVideo && !setting.isContainImage -> {
                if (dataList[currentIndex] is ImageItem) {
                    if (videoIndices.isNotEmpty()) videoIndices[0] else -1
                } else {
                    val idx = pickNextIndex(videoIndices)
                    // 如果只有一个视频，停止轮播
                    if (videoIndices.size == 1) if (isPaused) 0 else -1 else idx
                }
            }

            else -> -1
        }

        // -1 means the settings allow no next item; stopping also fires onSlideshowStop.
        if (nextIndex == -1) {
            stop()
            return
        }

        if (nextIndex in dataList.indices) {
            // Adjacent pages animate and farther jumps snap, e.g. 2 to 3 scrolls smoothly, 2 to 9
            // jumps.
            val shouldSmooth = abs(nextIndex - viewPager2.currentItem) <= 1
            viewPager2.setCurrentItem(nextIndex, shouldSmooth)
            scheduleNext(); // 安排下次轮播
        }
    }

    /**
     * 根据配置选择下一个媒体索引
     */
    @Synchronized
    private fun pickNextIndex(indices: List<Int>): Int {
        // Returns a dataList position taken from indices, not a slot within indices.
        if (indices.isEmpty()) return -1
        val currentIndex = viewPager2.currentItem
        // pos is -1 when the current page is not in this list, so forward order starts at
        // indices[0] and reverse order at the last entry. With [1, 4, 6] on page 4, forward gives
        // 6 and reverse gives 1. On page 6, looping forward wraps to 1, while without looping it
        // returns -1.
        val pos = indices.indexOf(currentIndex)

        return when {
            // 顺序循环播放，到达末尾 / 开头时回到另一端继续
            !setting.isRandomOrder && setting.isLoop -> if (setting.isReversePlayback) {
                if (pos > 0) indices[pos - 1] else indices[indices.size - 1]
            } else {
                if (pos >= 0 && pos < indices.size - 1) indices[pos + 1] else indices[0]
            }
            // 顺序播放并且不循环播放，播放到最后一个图片 / 视频时，停止轮播
            // 倒序播放并且不循环播放，播放到开头的图片 / 视频时，停止轮播
            !setting.isRandomOrder && !setting.isLoop -> if (setting.isReversePlayback) {
                if (pos > 0) indices[pos - 1] else -1
            } else {
                if (pos >= 0 && pos < indices.size - 1) indices[pos + 1] else -1
            }
            // 如果只有一张图片或一个视频，随机播放无需停止轮播事件
            // 如果只有两张图片或两个视频，切换到另一张图片或另一个视频
            indices.size == 1 -> 0
            // With two items in random mode, the show alternates between them.
            indices.size == 2 -> if (indices.indexOf(currentIndex) == 0) indices[pos + 1] else indices[0]
            else -> {
                // 随机跳转到另一张图片或另一个视频
                val rnd = Random()
                var randomIndex: Int
                // Draws again until the pick differs from the current page; with [0, 3, 5] on page
                // 3, it never returns 3.
                do {
                    randomIndex = rnd.nextInt(indices.size)
                } while (indices[randomIndex] == currentIndex)
                indices[randomIndex]
            }
        }
    }

    /**
     * Each post fires once, so the show continues only because every advance posts again.
     */
    private fun scheduleNext() {
        handler.postDelayed(advanceTask, intervalMillis)
    }
}
