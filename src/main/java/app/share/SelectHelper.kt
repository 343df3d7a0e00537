/*
 * Keeps the share selection in ConcurrentHashMaps held by the companion object, so every
 * SelectHelper works on the same state. waitAssignSet holds selected items by hash. folderInfos
 * marks folders selected as a whole. For each such folder, dirRemoveData holds items that were
 * taken out of waitAssignSet when the folder was selected, and dirAssignData holds items found
 * under it later. selectFolder absorbs selected subfolders and selected items beneath it.
 * isSelected infers a file's state from its nearest selected ancestor. removeFolder and
 * unselectItems turn a folder selection back into single items. Each mutating call bumps
 * changeCount, and getSelectedItems returns a snapshot and then clears everything.
 */
package app.share

import android.os.Environment
import kotlin.Function0 as Callback
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.util.log.logInfo
import com.quavitia.tools.folder.FolderBrowser
import com.quavitia.tools.folder.FolderNode
import java.util.Comparator
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.ConcurrentLinkedQueue

class SelectHelper {
    fun selectFolder(
        folderNode: FolderNode
    ) {
        // Only a direct selection of this node stops the call. A selected ancestor does not, so a
        // folder inside an already selected folder still gets its own entry.
        if (isFolderSelected(folderNode)) {
            return
        }
        val rootSelectFolds = createFolderInfo(folderNode)
        // 父目录排除文件
        val excludeFolderFiles = ConcurrentHashMap<Long, TransferData>()
        // 父目录增加文件
        val addFolderFiles = ConcurrentHashMap<Long, TransferData>()
        // The new maps are stored before the walk fills them. Because the same objects are stored,
        // the entries merged below are visible through dirRemoveData and dirAssignData.
        dirRemoveData[folderNode] = excludeFolderFiles
        dirAssignData[folderNode] = addFolderFiles
        folderInfos[folderNode] = rootSelectFolds

        // 清理掉除了当前target目录的其他子目录选择
        val linkedList = LinkedList<FolderNode>()
        linkedList.addAll(folderNode.getChildren())
        // Breadth-first walk over descendants. A selected subfolder loses its folderInfos entry
        // and its FolderInfo in waitAssignSet, its two maps are merged into the new folder's maps,
        // and its subtree is not walked further. An unselected folder has its children queued
        // instead.
        while (linkedList.isNotEmpty()) {
            val folder = linkedList.pollFirst() ?: continue
            val folderInfo = folderInfos.remove(folder)
            if (folderInfo != null) {
                dirRemoveData[folder]?.apply {
                    excludeFolderFiles.putAll(this)
                }
                dirAssignData[folder]?.apply {
                    addFolderFiles.putAll(this)
                }
                waitAssignSet.remove(folderInfo.hash)
            } else {
                linkedList.addAll(folder.getChildren())
            }
        }

        // 移除该文件夹之前选中的文件
        val targetFolderPath = folderNode.path
        // Matching is a case-sensitive substring test on the path that ends at a folder boundary,
        // so a sibling folder whose name starts with the same text does not match. Removing during
        // iteration is allowed on a ConcurrentHashMap.
        for ((k, v) in waitAssignSet) {
            // Example: with target "/r/DCIM", an item at "/r/DCIM/a.jpg" becomes "/r/DCIM/a.jpg/",
            // which contains "/r/DCIM/", so it moves to the exclude map. "/r/DCIM2/b.jpg/" does
            // not match. Because contains is used rather than a prefix test, the target text may
            // match anywhere in the path.
            if ("${v.path}/".contains("$targetFolderPath/", false)) {
                excludeFolderFiles[k] = v
                waitAssignSet.remove(k, v)
            }
        }


        // The new FolderInfo is added only after the scan above, so the scan cannot move it out of
        // waitAssignSet as a match of its own path.
        addItems(rootSelectFolds)
    }

    /**
     * 数据改变监听器
     */
    fun addChangeListener(callback: Callback<Unit>) {

    }

    fun bumpChangeCount() {
        // The counter only ever increases, so two getChangeCount readings that differ show that a
        // change happened in between.
        changeCount += 1
    }

    /**
     * 添加到等待分配列表
     */
    fun addItems(vararg info: TransferData) {
        for (v in info) {
            // A FolderInfo is put only if its hash is absent, which keeps the earlier entry. Any
            // other item replaces an entry with the same hash.
            if (v is FolderInfo) {
                if (waitAssignSet[v.hash] == null) {
                    waitAssignSet[v.hash] = v

                }
            } else {
                waitAssignSet[v.hash] = v
            }
        }
        // Bumped once per call, even when info is empty or nothing was new.
        bumpChangeCount()
    }

    fun getFolderInfo(node: FolderNode): FolderInfo {
        return FolderInfo.fromFolderNode(node)
    }

    fun createFolderInfo(node: FolderNode): FolderInfo {
        return FolderInfo.fromFolderNodeLinked(node)
    }

    fun clear() {
        waitAssignSet.clear()
        folderInfos.clear()
        // Inner exclude maps are emptied before being dropped, so anything still holding one sees
        // it empty. The inner add maps are only dropped.
        dirRemoveData.values.iterator().forEach {
            it.clear()
        }
        dirRemoveData.clear()
        dirAssignData.clear()
        bumpChangeCount()
    }

    fun getSelectedItems(): List<TransferData> {
        // The list is copied before clear, so the caller keeps the items while the selection
        // itself is consumed.
        val list = getWaitAssignList()
        clear()
        if (list.size > 1) {
            // NameComparator orders by mimeType only.
            list.sortWith(NameComparator())
        }
        return list
    }

    fun getChangeCount(): Int {
        return changeCount
    }

    /**
     * The result is cached in data.label. Once a label is set it is returned as is, and later path
     * changes are not reflected.
     */
    fun getRelativePath(data: TransferData): String {
        var temp = data.label
        if (temp == null) {
            val relativePath = data.path
            var fix = 0
            var index = 0
            // Compares path and rootPath position by position over the first rootPathLength
            // characters. fix ends at the last position that matched, and a mismatch in between
            // does not stop the scan. Example with rootPath "/sd": for "/sd/a.txt", positions 0 to
            // 2 match, so fix becomes 2, then 3, and the result is "/a.txt" with its leading
            // slash. For "/x/a", only position 0 matches, so fix stays 0 and the whole path is
            // returned.
            for (i in relativePath.indices) {
                if (index < rootPathLength) {
                    if (relativePath[i] == rootPath[index++]) {
                        fix = index - 1
                    }
                }
            }
            if (fix > 0) {
                fix++
                temp = if (fix > data.path.length) {
                    data.path
                } else {
                    data.path.substring(fix)
                }
            } else {
                temp = data.path
            }
            data.label = temp
        }
        return temp
    }

    /**
     * 获取已选文件总大小
     */
    fun getTotalSize(): Long {
        var count = 0L
        for (v in getWaitAssignList()) {
            // Folder entries add their own size field, the same as other items.
            count += v.size
        }
        return count
    }

    fun getWaitAssignList(): MutableList<TransferData> {
        // Returns a copy, so later changes to the selection do not affect the returned list.
        return waitAssignSet.values.toMutableList()
    }

    /**
     * 获取等待分配队列长度
     */
    fun getWaitAssignCount(): Int {
        return waitAssignSet.size
    }

    fun isSelected(transferData: TransferData): Boolean {
        var temp = false
        // A direct hit by hash decides first. Only when there is none is the folder tree
        // consulted.
        temp = waitAssignSet.containsKey(transferData.hash)
        if (!temp) {
            val relativePath = getRelativePath(transferData)
            val folderNode = FolderBrowser.findFolderNode(ShareG.fileGroup, relativePath)
            // findSelectedAncestor returns null for a null node, so a path that cannot be resolved
            // ends as not selected.
            val ancestor = findSelectedAncestor(folderNode)
            if (ancestor != null) {
                // 此数据选中状态由其父目录的选择状态决定
                val addData = dirAssignData[ancestor]
                val removeData = dirRemoveData[ancestor]
                // 此数据应该被选中 如果不存在 则添加至已选列表
                if (addData != null && removeData != null) {
                    // Each hash is recorded in the add map at most once, and never if the folder's
                    // exclude map already holds it.
                    if (!removeData.containsKey(transferData.hash) && !addData.containsKey(transferData.hash)) {
                        addData[transferData.hash] = transferData
                        logInfo("isSelect() ${transferData.toLogString()},${relativePath}")
                    }
                }
                // Any item under a selected folder counts as selected, even when its hash is in
                // that folder's exclude map. The maps only decide what gets recorded.
                temp = true
            }
        }
        return temp
    }

    /**
     * The node itself counts, so a selected folder is its own nearest selected ancestor. The walk
     * returns null once it passes the root.
     */
    fun findSelectedAncestor(node: FolderNode?): FolderNode? {
        var start = node
        while (start != null && !folderInfos.containsKey(start)) {
            start = start.parent
        }
        return start
    }

    /**
     * The recursive call passes deeplyCheck on, so a deep check walks every ancestor.
     */
    fun isFolderSelected(folderNode: FolderNode, deeplyCheck: Boolean = false): Boolean {
        // Example: a deep check on /a/b/c with only /a selected tests c, then b, then a, and
        // returns true. Without deeplyCheck only c is tested. Calling through instance gives the
        // same answer as this, because all state lives in the companion.
        return folderInfos.containsKey(folderNode) ||
                (deeplyCheck && folderNode.parent?.let { instance.isFolderSelected(it, deeplyCheck) } ?: false)
    }

    fun removeFolder(folderNode: FolderNode) {
        val folderInfo = folderInfos.remove(folderNode)
        // Items moved into the exclude map when the folder was selected are put back into
        // waitAssignSet. Items recorded in the add map are dropped along with it.
        dirRemoveData.remove(folderNode)?.let { data ->
            for ((k, v) in data) {
                waitAssignSet[k] = v
            }
        }
        dirAssignData.remove(folderNode)
        folderInfo?.let {
            waitAssignSet.remove(it.hash)
        }

        bumpChangeCount()
    }

    /**
     * 数据改变监听器
     */
    fun removeChangeListener(callback: Callback<Unit>) {

    }

    fun unselectItems(vararg data: TransferData) {

        for (v in data) {
            val hash = v.hash
            if (v is FolderInfo) {
                // Removing while iterating is allowed on a ConcurrentHashMap, so every folder
                // entry with a matching hash is removed.
                for ((folderNode, folderInfo) in folderInfos) {
                    if (folderInfo.hash == hash) {
                        folderInfos.remove(folderNode)
                    }
                }
            }
            // A non-null result means the item was selected directly, and nothing more is done for
            // it.
            if (waitAssignSet.remove(hash) == null) {
                // 去除文件所在的文件夹选择
                val fileRelativePath = instance.getRelativePath(v)
                // 去父目录排除
                var node = FolderBrowser.findFolderNode(ShareG.fileGroup, fileRelativePath)
                // Example: folder /a is selected, and isSelected has recorded x and y under it.
                // Unselecting x finds no x in waitAssignSet, so it reaches /a and removes /a's
                // FolderInfo. It then puts y and the exclude-map items back as single items and
                // leaves x out. Files under /a that were never recorded in either map end up
                // unselected.
                val targetFolder = instance.findSelectedAncestor(node)
                targetFolder?.let {
                    folderInfos.remove(targetFolder)?.let { folderInfo ->
                        waitAssignSet.remove(folderInfo.hash)
                    }
                    dirAssignData.remove(targetFolder)?.apply {
                        for ((k, value) in this) {
                            if (k != hash) {
                                waitAssignSet[k] = value
                            }
                        }
                    }
                    dirRemoveData.remove(targetFolder)?.apply {
                        for ((k, value) in this) {
                            if (k != hash) {
                                waitAssignSet[k] = value
                            }
                        }
                    }
                }
            }
        }
        bumpChangeCount()
    }

    class NameComparator : Comparator<TransferData> {
        override fun compare(o1: TransferData?, o2: TransferData?): Int {
            // compareValues puts null mime types before non-null ones. sortWith is stable, so
            // items with the same type keep their snapshot order.
            return compareValues(o1?.mimeType, o2?.mimeType)
        }

    }

    companion object {
        /**
         * Every instance, this one included, reads and writes the same companion maps.
         */
        val instance: SelectHelper = SelectHelper()

        /**
         * 等待分配列表
         */
        val waitAssignSet = ConcurrentHashMap<Long, TransferData>()


        /**
         * 记录通过FolderNode点击操作选中的文件夹及其文件
         */
        val folderInfos = ConcurrentHashMap<FolderNode, TransferData>()


        /**
         * 记录父目录所有排除在外的文件
         */
        val dirRemoveData = ConcurrentHashMap<FolderNode, ConcurrentHashMap<Long, TransferData>>()


        /**
         * 记录父目录新增的文件
         */
        val dirAssignData = ConcurrentHashMap<FolderNode, ConcurrentHashMap<Long, TransferData>>()

        /**
         * 文件夹队列
         */
        val floderQueue = ConcurrentLinkedQueue<FolderInfo>()

        /**
         * 等待队列
         */
        val pendingIds = ConcurrentLinkedDeque<Long>()
        var changeCount = 0

        /**
         * Read once, when the companion is first initialized. getRelativePath strips it from the
         * front of paths.
         */
        val rootPath = Environment.getExternalStorageDirectory().absolutePath
        val rootPathLength = rootPath.length
    }
}
