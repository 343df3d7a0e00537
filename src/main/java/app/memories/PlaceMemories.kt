/*
 * Builds one type 1 MemoryGroup from runs of items taken close together, drawn from every city
 * that AddressProcessor returns. It goes on only when the city with the highest positive count has
 * a non-null locality. For each city with at least ten items, neighbouring items 0 or 1 day apart
 * form runs, and each run of ten or more is added as a list of the items' copies. Returns null
 * otherwise.
 */
package app.memories

import app.gallery.model.MemoryGroup
import app.gallery.utils.DateTimeUtils.daysBetween
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.processor.address.AddressProcessor

class PlaceMemories(
    private val mAppMediaDao: MediaDao
) {
    fun buildPlaceMemories(): MemoryGroup? {
        val cityResults = AddressProcessor(mAppMediaDao).getCityResult()
        var locality: String? = null
        var max = 0
        // The strictly-greater comparison keeps the first city among equal counts; if every count
        // is zero, locality stays null and the method returns null.
        cityResults.forEach { result ->
            if (result.getCountValue() > max) {
                max = result.getCountValue()
                locality = result.getLocalityValue()
            }
        }
        return if (locality != null) {
            val groups = mutableListOf<MutableList<MediaItem>>()
            cityResults.forEach { cr ->
                val list = cr.getListValue()
                if (list.size < 10) return@forEach
                var time_A = list[0].dateTaken
                var isA = true                    // true：需先加入前一个item
                val dayGap = 2                    // 时间间隔
                val minorList = arrayListOf<MediaItem>()
                for (i in 1 until list.size) {
                    val item = list[i]
                    // time_A trails one item behind, so, for example, successive gaps of 0, 1, 1
                    // and 3 days put the first four items in one run and break it at the fifth.
                    val days = time_A.daysBetween(item.dateTaken)
                    if (days in 0..<dayGap) {
                        if (isA) {
                            isA = false
                            minorList.add(list[i - 1])
                        }
                        minorList.add(item)
                    }
                    else {
                        // Only runs of ten or more items are kept. The item that broke the run
                        // then becomes the previous item that the next run pulls in.
                        if (minorList.size >= 10) {
                            val newList = arrayListOf<MediaItem>()
                            minorList.forEach { newItem ->
                                newList.add(newItem.copy())
                            }
                            groups.add(newList)
                            minorList.clear()
                        }
                        else {
                            minorList.clear()
                        }
                        isA = true
                    }
                    time_A = item.dateTaken
                }
                // A run still open at the end of the city's items is flushed here; unlike runs
                // closed inside the loop, it is sorted with timeComparator.
                if (minorList.size >= 10) {
                    // 合并结果
                    val newList = arrayListOf<MediaItem>()
                    minorList.forEach { newItem ->
                        newList.add(newItem.copy())
                    }
                    newList.sortWith(MediaItem.timeComparator())
                    groups.add(newList)
                    minorList.clear()
                }
                else {
                    minorList.clear()
                }
            }
            // Runs from all cities go into one group in city order; if no run reaches ten items,
            // the method returns null.
            if (groups.isNotEmpty()) {
                return MemoryGroup(type = 1, generationItems = groups)
            }
            null
        } else null
    }
}
