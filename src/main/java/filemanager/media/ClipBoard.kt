/*
 * Holds the clipboard as one flat list of ClipItem rows in display order, newest group first, and
 * tells a single Boolean listener whether any rows remain. Each addFiles group has an action row
 * of type 3 whose children reference the group's other rows; removeClip uses those references to
 * delete a group or shrink it. getClipItems and getFirstPasteItem fill items from the DbUtils
 * file-info map before handing them out.
 */
package filemanager.media

import media.saver.DbUtils
import io.FileInfo
import net.fenvaro.android.xmlparser.application.AbstractApplication

object ClipBoard {
    private var onChangeListener: ((Boolean) -> Unit)? = null
    private val fileInfoSource = DbUtils.getInstance(AbstractApplication.getApplication())
    @JvmField
    val clipItems: MutableList<ClipItem> = mutableListOf()
    fun prepare() {

    }

    fun addFiles(file: Collection<FileInfo>, mode: Int) {
        val l: MutableList<ClipItem> = ArrayList<ClipItem>()
        file.forEach {
            l.add(ClipItem(2, mode).apply {
                item = it
            })
        }
        ClipItem(1, mode).also {
            l.add(it)
        }

        val listItem = ClipItem(3, mode).apply {
            children = ArrayList()
        }
        // Children are copied before the action row joins l, so it never lists itself: it holds
        // the files plus the trailing placeholder.
        listItem.children?.apply {
            l.forEach {
                add(it)
            }
        }
        // Inserts the action row before the placeholder, so two files give [f1, f2, A, P].
        l.add(l.size - 1, listItem)
        if (file.size < 9) {
            clipItems.addAll(0, l)
        } else {
            // From nine files on, only [more, A, placeholder] are prepended; the file rows live
            // only in A's children.
            val placeholder = ClipItem(1, mode)

            val listMore = ClipItem(4, mode).apply {
                size = file.size
            }
            clipItems.add(0, placeholder)
            clipItems.add(0, listItem)
            clipItems.add(0, listMore)
            listItem.children?.add(placeholder)
            listItem.children?.add(listMore)
        }
        onChangeListener?.invoke(hasItems())

    }

    /**
     * setChangeListener and setPasteListener write the same field, so the last call replaces the
     * other's listener.
     */
    fun setChangeListener(listener: ((Boolean) -> Unit)?) {
        onChangeListener = listener
    }

    fun clearClips(eventLive: Boolean = true) {
        clipItems.clear()
        if (eventLive) {
            onChangeListener?.invoke(hasItems())
        }
    }

    fun cleanup() {

    }

    fun getClipItems(): List<ClipItem> {
        val map = fileInfoSource.fileInfoMap
        for (clipItem in clipItems) {
            clipItem.fillMap(map)
        }
        return clipItems.toList()
    }

    fun getPasteItems(): Collection<ClipItem> {
        return clipItems.filter { it.firstIndex == 3 }
    }

    fun getFirstPasteItem(): ClipItem? {
        for (clipItem in clipItems) {
            if (clipItem.firstIndex == 3) {
                val map = fileInfoSource.fileInfoMap
                clipItem.fillMap(map)
                return clipItem
            }
        }
        return null
    }

    val listener: ((Boolean) -> Unit)?
        get() = onChangeListener

    fun setPasteListener(listener: ((Boolean) -> Unit)?) {
        onChangeListener = listener
    }

    fun hasItems(): Boolean {
        return clipItems.isNotEmpty()
    }

    /**
     * A type-2 file row is removed from the first action row after it, which is its group's. If
     * that leaves one child, e.g. [P] after removing f1 from [f1, P], the recursive call removes
     * the whole group. Any other row is removed together with all its children.
     */
    fun removeClip(nowClipItem: ClipItem) {
        if (nowClipItem.firstIndex == 2) {
            var index = kotlin.run {
                clipItems.forEachIndexed { index, clipItem ->
                    if (clipItem == nowClipItem) {
                        return@run index
                    }
                }
                -1
            }
            if (index != -1) {
                index++
                while (index < clipItems.size) {
                    val clipItem = clipItems[index]
                    if (clipItem.firstIndex == 3) {
                        clipItems.remove(nowClipItem)
                        clipItem.children?.remove(nowClipItem)
                        if ((clipItem.children?.size ?: 0) == 1) {
                            removeClip(clipItem)
                        } else {
                            onChangeListener?.invoke(hasItems())
                        }
                        break
                    }
                    index++
                }
                return
            }
            if (clipItems.remove(nowClipItem)) {
                onChangeListener?.invoke(hasItems())
            }
            return
        }
        clipItems.remove(nowClipItem)
        nowClipItem.children?.let {
            for (clipItem2 in it) {
                clipItems.remove(clipItem2)
            }
        }
        onChangeListener?.invoke(hasItems())
    }
}
