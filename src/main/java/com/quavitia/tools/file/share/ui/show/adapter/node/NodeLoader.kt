/*
 * Turns lists of transfer items into adapter node trees. Items are bucketed by a key string (mime
 * type by default, or artist, album, folder or first letter), and each non-empty bucket becomes a
 * header node holding one FileNode per item. Some header lists are then stamped with an expand
 * type. Image lists can instead be split into day groups by timestamp, and transfer records become
 * RecentNode rows with one icon sub-group per non-empty media list. Bucket order follows HashMap
 * iteration, so only item order inside a bucket follows the input.
 */
package com.quavitia.tools.file.share.ui.show.adapter.node

import android.content.Context
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.ContactInfo
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.RecordWithAll
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.helper.getFolderName
import com.quavitia.tools.file.share.helper.isSameDay
import com.chad.library.adapter.base.entity.node.BaseNode
import node.CategoryNode
import node.CategoryTypeNode
import node.ExpandNode
import node.FileNode
import node.IconNode
import node.RecentNode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object NodeLoader {

    const val MAX_GROUP_SIZE = 5

    const val PAGE_SIZE = 20

    const val TYPE_ROOT = 0
    const val TYPE_PHOTO = 1
    const val TYPE_VIDEO = 2
    const val TYPE_AUDIO = 3
    const val TYPE_APP = 4
    const val TYPE_FOLDER = 5
    const val TYPE_DOCUMENT = 6
    const val TYPE_CONTACT = 7
    const val TYPE_ARTIST = 8
    const val TYPE_ALBUM = 9
    const val TYPE_GENRE = 10
    const val TYPE_DATE = 11
    const val TYPE_OTHER = 12


    /**
     * Both creators ignore the item count that map2list passes in; the header gets only the key.
     */
    private val createCategory: (String, Int) -> BaseNode = { s, _ ->
        CategoryNode(s)
    }

    private val createExpand: (String, Int) -> BaseNode = { s, _ ->
        ExpandNode(s)
    }

    fun categoryAudio(audioList: List<AudioInfo>): List<BaseNode> =
        map2list(list2map(audioList))

    /**
     * Sorts the caller's list in place by display name, then buckets by first character, with an
     * empty name going to "#". Grouping is case-sensitive, so "anna" and "Anna" land in separate
     * buckets, and the HashMap means bucket order is not alphabetical.
     */
    fun categoryContact4Name(contactList: MutableList<ContactInfo>): List<BaseNode> {
        contactList.sortBy { it.displayName }

        return map2list(list2map(contactList) {
            if (it.displayName.isEmpty()) "#" else it.displayName[0].toString()
        })
    }

    fun <T : TransferData> categoryOther(otherList: List<T>): List<BaseNode> =
        map2list(list2map(otherList))

    fun categoryVideo(videoList: List<VideoInfo>): List<BaseNode> =
        map2list(list2map(videoList))

    /** The files as plain rows, without a header. */
    fun <T : TransferData> toNodes(list: List<T>): List<BaseNode> = list.map { FileNode(it) }

    fun categoryImage4Date(tList: List<ImageInfo>): List<BaseNode> {
        if (tList.isEmpty()) return ArrayList()
        val items = ArrayList<BaseNode>()
        // Each group is anchored at the timestamp of its first item, which also gives the header
        // date; the times 1000 treats timestamps as seconds for Date.
        var lastTime = tList.first().lastModified
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dayText = dayFormat.format(Date(lastTime * 1000))
        var currentDayNode = CategoryNode(dayText)
        items.add(currentDayNode)
        for (image in tList) {
            val lastModifyTime = image.lastModified
            // a new date group starts once an item is more than a day older than the current group
            if (lastModifyTime + 60 * 60 * 24 < lastTime) {
                // Example: with the anchor at 1,000,000, an item at 913,599 gives 999,999 <
                // 1,000,000 and opens a new group anchored there, while one at 913,600 stays in
                // the current group. An item newer than the anchor never starts a group.
                lastTime = lastModifyTime
                val dayText = dayFormat.format(Date(lastTime * 1000))
                currentDayNode = CategoryNode(dayText)
                items.add(currentDayNode)
            }
            currentDayNode.children.add(FileNode(image))
        }

        return items
    }

    /**
     * Wraps all items under a single CategoryTypeNode, or returns an empty list so no header is
     * shown for an empty input.
     */
    fun <T : TransferData> categoryTitle(title: String, otherList: List<T>): List<BaseNode> =
        if (otherList.isNotEmpty()) {
            listOf(CategoryTypeNode(title, false).also {
                it.children.addAll(otherList.map {
                    FileNode(it)
                })
            })
        } else {
            ArrayList()
        }

    /**
     * Changes the ExpandNode entries of the given list in place and returns that same list; other
     * node kinds are left alone. Callers here pass 1 (folders), 2 (album), 3 (artist) or 6 (image
     * folders).
     */
    private fun setExpandType(list: List<BaseNode>, expandType: Int = 1): List<BaseNode> {
        list.forEach {
            if (it is ExpandNode) {
                it.expandType = expandType
            }
        }
        return list
    }

    fun expandAudio4artist(audioList: List<AudioInfo>): List<BaseNode> = setExpandType(map2list(list2map(audioList) {
        it.artist
    }, createExpand), 3)

    fun expandAudio4Album(audioList: List<AudioInfo>): List<BaseNode> = setExpandType(map2list(list2map(audioList) {
        it.albumName
    }, createExpand), 2)

    fun expandAudio4Folder(audioList: List<AudioInfo>): List<BaseNode> = setExpandType(map2list(list2map(audioList) {
        it.getFolderName()
    }, createExpand))

    fun expandVideo4Folder(videoList: List<VideoInfo>): List<BaseNode> = setExpandType(map2list(list2map(videoList) {
        it.getFolderName()
    }, createExpand))

    fun expandImage4Folder(imageList: List<ImageInfo>): List<BaseNode> = setExpandType(map2list(list2map(imageList) {
        it.getFolderName()
    }, createExpand), 6)


    private fun <T : TransferData> list2map(
        items: List<T>,
        mineType: (T) -> String = { it.mimeType }
    ): HashMap<String, MutableList<T>> {
        val map = HashMap<String, MutableList<T>>()
        items.forEach {
            // An empty key falls back to "Root", so items with no mime type, artist, album or
            // folder still get a bucket.
            val typeName = mineType(it).takeIf { it.isNotEmpty() } ?: "Root"
            map.getOrPut(typeName) { ArrayList() }.add(it)
        }
        return map
    }

    private fun <T : TransferData> map2list(
        map: HashMap<String, MutableList<T>>,
        creator: (String, Int) -> BaseNode = createCategory
    ): List<BaseNode> {
        val items = ArrayList<BaseNode>()
        // A bucket with no items produces no header node.
        map.forEach { entry ->
            if (entry.value.isNotEmpty()) {
                val group = creator.invoke(entry.key, entry.value.size)
                // If childNode is null, the group is still added, just without file nodes.
                group.childNode?.addAll(entry.value.map {
                    FileNode(it)
                })
                items.add(group)
            }
        }
        return items
    }

    private fun <T : TransferData> addIconCategory(
        l: List<T>,
        title: String,
        icon: Int,
        parent: RecentNode
    ) {
        if (l.isNotEmpty()) {
            val category = IconNode(title, icon)
            category.children.addAll(l.map {
                FileNode(it)
            })
            parent.children.add(category)
        }
    }

    fun categoryRecord(ctx: Context, recordList: List<RecordWithAll>): List<BaseNode> {
        val items = ArrayList<BaseNode>()
        // The selected flag is set only from the second record on. It is true when the record's
        // transfer date falls on a different day from the previous record's, which marks day
        // boundaries. The first record's flag is left unchanged, and records are changed in place.
        recordList.forEachIndexed { index, info ->
            if (index > 0) {
                val prev = recordList[index - 1]
                info.record.selected = info.record.transferDate.isSameDay(prev.record.transferDate).not()
            }
            val node = RecentNode(info.record)
            items.add(node)

            // Sub-groups are added in this fixed order and each is skipped when its list is empty,
            // so a record can end up with no children.
            addIconCategory(info.image, ctx.getString(R.string.photos_sm), R.mipmap.ic_recent_photo, node)
            addIconCategory(info.video, ctx.getString(R.string.video_sm), R.mipmap.ic_recent_video, node)
            addIconCategory(info.audio, ctx.getString(R.string.audio_sm), R.mipmap.ic_recent_music, node)
            addIconCategory(info.apk, ctx.getString(R.string.packages_sm), R.mipmap.ic_recent_app, node)
            addIconCategory(info.folder, ctx.getString(R.string.folders_sm), R.mipmap.ic2_ram, node)
            addIconCategory(info.files, ctx.getString(R.string.documents_sm), R.drawable.ic_document_24, node)
            addIconCategory(info.contacts, ctx.getString(R.string.contacts_sm), R.mipmap.ic_recent_contact, node)
        }
        return items
    }

}
