/*
 * Turns media grouped by city from AddressProcessor into memory groups made of runs of items taken
 * close together in time. For each city with at least ten items, neighbouring items whose day gap
 * is 0 or 1 form a run, and every run of ten or more becomes a type 3 MemoryGroup holding each
 * item's copy(). The groups are sorted with MemoryGroup.comparator and then arranged by mode. Mode
 * 0 builds a type 5 header, up to two featured groups and a type 6 summary of the other groups'
 * first items; any other mode returns the groups after the first two.
 */
package app.memories

import annotation.Mode
import app.gallery.model.MemoryGroup
import app.gallery.utils.DateTimeUtils.daysBetween
import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.processor.address.AddressProcessor

class AddressMemories(
    private val mDao: MediaDao
) {
    fun buildAddressMemories(@Mode mode: Int = 0): List<MemoryGroup> {
        val cityResults = AddressProcessor(mDao).getCityResult()
        val memories = mutableListOf<MemoryGroup>()
        cityResults.forEach { cr ->
            val mediaItems = cr.getListValue()
            // A city with fewer than ten items cannot produce a run of ten, so it is skipped.
            if (mediaItems.size < 10) return@forEach
            var time_A = mediaItems[0].dateTaken
            var isA = true                          // true：需先加入前一个item
            val dayGap = 2                          // 时间间隔
            val resultList = mutableListOf<MediaItem>()
            for (i in 1 until mediaItems.size) {
                val item = mediaItems[i]
                // time_A always holds the previous item's date, so each gap is measured between
                // neighbours, not from the start of the run.
                val days = time_A.daysBetween(item.dateTaken)
                // For example, successive gaps of 0, 1 and 1 days keep extending one run, while a
                // gap of 2 or more days, or a negative gap, closes it.
                if (days in 0..<dayGap) {
                    if (isA) {
                        isA = false
                        resultList.add(mediaItems[i - 1]) // 加入前一个item
                    }
                    resultList.add(item)    // 加入当前item
                }
                else {
                    // A closing run is kept only if it has ten or more items. Either way the
                    // buffer is cleared and isA is reset, so the item that broke the run can open
                    // the next one.
                    if (resultList.size >= 10) {
                        // 合并结果
                        val newList = arrayListOf<MediaItem>()
                        resultList.forEach { i ->
                            newList.add(i.copy())
                        }
                        // At this point time_A is still the date of the run's last item, because
                        // it is updated only after this branch.
                        memories.add(MemoryGroup(3, items = newList, dateToken = time_A))
                        resultList.clear()
                    }
                    else {
                        resultList.clear()
                    }
                    isA = true
                }
                time_A = item.dateTaken
            }
            // A run that is still open when the city's items run out is flushed here; unlike runs
            // closed inside the loop, it is sorted with timeComparator first.
            if (resultList.size >= 10) {
                // 合并结果
                val newList = arrayListOf<MediaItem>()
                resultList.forEach { i ->
                    newList.add(i.copy())
                }
                newList.sortWith(MediaItem.timeComparator())
                memories.add(MemoryGroup(3, items = newList, dateToken = time_A))
                resultList.clear()
            }
            else {
                resultList.clear()
            }
        }
        val groups = mutableListOf<MemoryGroup>()
        if (memories.isNotEmpty()) {
            // The sort order decides which groups mode 0 features and which groups the other mode
            // drops.
            memories.sortWith(MemoryGroup.comparator())
            val newList = memories
            if (mode == 0) {
                // 已排序的新记忆
                newList[0].type = 4
                groups.add(0, MemoryGroup(5))
                var maxSize = 2     // 最大2个
                val minorsItems = arrayListOf<MediaItem>()
                // With more than two groups, maxSize counts down, so the first two groups are
                // added as type 4 and each later group adds only its first item to the type 6
                // summary. For example, five groups give a header, two groups and a summary of
                // three items.
                if (newList.size > maxSize) {
                    newList.forEach { memory ->
                        if (maxSize > 0) {
                            memory.type = 4
                            groups.add(memory)
                        } else {
                            if (memory.items.isNotEmpty()) {
                                minorsItems.add(memory.items[0])
                            }
                        }
                        maxSize--
                    }
                    groups.add(MemoryGroup(6, items = minorsItems))
                } else {
                    // With one or two groups no summary is built, and every group ends up as type
                    // 4.
                    if (newList.size == 2) {
                        newList[1].type = 4
                    }
                    groups.addAll(newList)
                }
            } else {
                // 更多地点
                for (i in 0 until newList.size) {
                    // Groups at index 2 and later are returned as type 4; these are the groups
                    // that mode 0 does not feature.
                    if (i >= 2) {
                        newList[i].type = 4
                        groups.add(newList[i])
                    }
                }
            }
        }
        return groups
    }
}
