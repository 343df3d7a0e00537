/*
 * Models a clip-list entry covering the index range firstIndex to lastIndex, with an optional
 * FileInfo of its own and optional child entries; collectItems gathers all of their files into one
 * list.
 */
package filemanager.media

import android.util.Pair
import io.FileInfo

class ClipItem(val firstIndex: Int, val lastIndex: Int) {
    companion object {
        const val MODE_COPY = 1
        const val MODE_CUT = 2
        const val MODE_PASTE = 3
        const val MODE_DELETE = 4
    }
    var item: FileInfo? = null
    var children: MutableList<ClipItem>? = null
    var size: Int = 0

    fun fillMap(map: Map<String, FileInfo>) {

    }
    /**
     * Child items come first, in list order, and children whose item is null are skipped; this
     * entry's own item comes last. The second value of the pair is lastIndex, not the list size.
     */
    fun collectItems(): Pair<List<FileInfo>, Int> {
        val list = mutableListOf<FileInfo>()
        children?.let { list1 ->
            list1.forEach {
                it.item?.let {
                    list.add(it)
                }
            }
        }
        item?.let {
            list.add(it)
        }
        return Pair(list, lastIndex)
    }
}
