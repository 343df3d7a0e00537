/*
 * Inserts placeholder ad entries into a video list and converts sizes and positions between the
 * list with ads and the plain list. An ad entry is a Video whose id is adId and whose folderPath
 * is adPath, and removal filters on that id. Every public method first reads adCount from the
 * provider into loadAdSize; a count of zero or isShowAd false returns the input unchanged. An ad
 * goes after each run of loadAdPosition real videos, up to loadAdSize ads, and a list no longer
 * than loadAdPosition gets one ad at its end.
 */
package com.fenvaro.videolibrary.utils

import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videostore.po.Video

object VideoAdDataUtils {

    private var TAG = "VideoAdDataUtils"
    private var adId: Long = -999 //广告id,设置一个负数的不可能存在的id
    private var loadAdSize: Int = 0 //广告加载数量
    private var loadAdPosition: Int = 10 //广告加载间隔
    private var adPath: String = "video_ad_folder_path" //广告文件夹路径

    /**
     * Read once when the object initializes; if it is null, adCount counts as 0 and no method adds
     * ads.
     */
    private var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.config

    /**
     * Counts the ads among the first position entries: ad k sits at index k*(loadAdPosition+1)-1,
     * so it is counted once position reaches k*(loadAdPosition+1). Example: with adCount 3,
     * position 25 passes 11 and 22 but not 33, giving 2.
     */
    private fun getAdNum(position: Int): Int {
        var num = 0
        loadAdSize = mVideoConfig?.adCount ?: 0
        if (loadAdSize == 0) return position
        (1..loadAdSize).forEach {
            if (position >= it * loadAdPosition + it) num++
        }
        return num
    }

    /**
     * 加载广告数据 在原视频数据中每嵌入间隔广告
     * @param list 原数据集合
     */
    fun loadAdData(list: List<Video>?, isShowAd: Boolean = true): MutableList<Video> {
        // Null or empty input gives a new empty list, even when ads are off.
        if (list.isNullOrEmpty()) return mutableListOf()
        val dataList = list.toMutableList()
        loadAdSize = mVideoConfig?.adCount ?: 0
        if (loadAdSize == 0) return dataList
        if (!isShowAd) return dataList
        try {
            loadAdSize = mVideoConfig?.adCount ?: 0
            if (dataList.isNullOrEmpty()) return dataList
            // Only the last index triggers the add, so the net effect is one ad appended at the
            // end: 4 videos become 5 entries with the ad at index 4.
            if (dataList.size <= loadAdPosition) {
                (0 until dataList.size).forEach {
                    if (it == dataList.size - 1) {
                        dataList.add(Video().apply {
                            id = adId
                            folderPath = adPath
                        })
                    }
                }
            } else {
                // Each pass moves j past loadAdPosition more videos plus the ad just inserted.
                // Example: 23 videos with adCount 3 get ads at 10 and 21; the third slot, 32, is
                // not below the new size of 25, so it is skipped. The check means this branch
                // never appends an ad at the end.
                var j = 0
                (1..loadAdSize).forEach { _ ->
                    j += loadAdPosition
                    if (j < dataList.size) {
                        dataList.add(j, Video().apply {
                            id = adId
                            folderPath = adPath
                        })
                        j++
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dataList
    }

    /**
     * 移除广告数据
     * @param list 包含广告数据的原数据集合
     */
    fun removeAdData(list: MutableList<Video>, isShowAd: Boolean = true): MutableList<Video> {
        loadAdSize = mVideoConfig?.adCount ?: 0
        if (loadAdSize == 0) return list
        val dataList = list.toMutableList()
        if (!isShowAd) return dataList
        try {
            if (dataList.isNullOrEmpty()) return dataList
            // Removes every entry carrying adId, wherever it is.
            dataList.removeIf {
                it.id == adId
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dataList
    }

    /**
     * 包含广告位的数据集合移除广告位后当前剩余的数据数量
     * @param itemCount 包含广告数据集合的大小
     */
    fun removeAdDataSize(itemCount: Int, isShowAd: Boolean = true): Int {
        loadAdSize = mVideoConfig?.adCount ?: 0
        if (loadAdSize == 0) return itemCount
        if (!isShowAd) return itemCount
        // A short list is assumed to hold exactly the one trailing ad: 5 gives 4, and 0 stays 0.
        return if (itemCount <= loadAdPosition) {
            (itemCount - 1).coerceAtLeast(0)
        } else {
            itemCount - getAdNum(itemCount)
        }
    }

    /**
     * 获取不包含广告的原始数据下标
     * @param position 包含广告时的下标
     */
    fun removeAdPosition(position: Int, isShowAd: Boolean = true): Int {
        var dataPosition = position
        loadAdSize = mVideoConfig?.adCount ?: 0
        if (loadAdSize == 0) return dataPosition
        if (!isShowAd) return dataPosition
        // Below the slot that follows the last possible ad, the position drops by the number of
        // full 11-entry steps passed (with the default interval of 10): position 15 gives 14, and
        // the first ad at 10 maps to 10. At or beyond it, all loadAdSize ads are subtracted: with
        // adCount 3, position 40 gives 37.
        if (dataPosition < (loadAdSize * loadAdPosition + loadAdSize)) {
            val playStep = loadAdPosition + 1
            val removeStep = dataPosition / playStep
            if (removeStep <= loadAdSize) dataPosition -= removeStep
        } else {
            dataPosition -= loadAdSize
        }
        return dataPosition
    }

    // The same four, in the receiver form the Toggle screen calls them in.
    @JvmName("loadAdDataOf")
    fun List<Video>?.loadAdData(isShowAd: Boolean = true): MutableList<Video> = loadAdData(this, isShowAd)

    @JvmName("removeAdDataOf")
    fun MutableList<Video>.removeAdData(isShowAd: Boolean = true): MutableList<Video> = removeAdData(this, isShowAd)

    @JvmName("removeAdDataSizeOf")
    fun Int.removeAdDataSize(isShowAd: Boolean = true): Int = removeAdDataSize(this, isShowAd)

    @JvmName("removeAdPositionOf")
    fun Int.removeAdPosition(isShowAd: Boolean = true): Int = removeAdPosition(this, isShowAd)
}
