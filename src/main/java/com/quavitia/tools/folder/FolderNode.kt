/*
 * Builds an in-memory folder tree in which each node keeps its children by name, a running size
 * and file count, a latest modification time, and five lazily created sets of integer ids.
 * Children come from getOrCreateChild, which links each one to its parent. addSize and
 * updateLastModified then walk that parent chain so that every ancestor's totals grow too. A
 * callback given to setCallback runs once after markStarted, which addSize calls, and
 * setReady(false) rearms it.
 */
package com.quavitia.tools.folder

import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import kotlinx.coroutines.sync.Mutex

class FolderNode(val name: String) {


    var parent: FolderNode? = null
    private val childMap = ConcurrentHashMap<String, FolderNode>()
    private var count = 0
    private var extraChildCount = 0
    private var totalSize = 0L
    var lastModified = 0L
    /**
     * Null until setCallback gets a non-null callback, and while either flag is null
     * runCallbackIfReady returns without running anything.
     */
    @Volatile private var ready: Boolean? = null
    private var started: Boolean? = null
    private var callback: Runnable? = null
    /**
     * Each set stays null until its getter first builds it, and volatile lets the unlocked null
     * check see a set built under the lock on another thread.
     */
    @Volatile private var fileIds: ConcurrentSkipListSet<Int>? =  null
    @Volatile private var markedIds: ConcurrentSkipListSet<Int>? =  null
    @Volatile private var selectedIds:  ConcurrentSkipListSet<Int>? =  null
    @Volatile private var hiddenIds:  ConcurrentSkipListSet<Int>? =  null
    @Volatile private var pendingIds: ConcurrentSkipListSet<Int>? =  null

    /**
     * The parent is visited after addFirst, so the list runs from the top node down, and nodes
     * named storage or emulated are left out: Root/storage/emulated/0/DCIM gives [Root, 0, DCIM].
     */
    fun collectPath(list: LinkedList<FolderNode> = LinkedList<FolderNode>()): LinkedList<FolderNode> {
        if (name != "storage" && name != "emulated") {
            list.addFirst(this)
        }
        parent?.collectPath(list)
        return list
    }

    fun getTotalSize(): Long {
        return totalSize
    }

    /**
     * The check repeated under the lock stops two threads from each installing a set, so every
     * caller gets the same instance; the other id getters follow this pattern.
     */
    fun getFileIds(): ConcurrentSkipListSet<Int> {
        return fileIds ?: run {
            synchronized(this) {
                if (fileIds == null) {
                    fileIds = ConcurrentSkipListSet()
                }
                fileIds
            }
        }!!
    }

    fun addPending(id: Int) {
        getPendingIds().add(id)
    }

    fun addSelected(id: Int) {
        getSelectedIds().add(id)
    }
    fun addMarked(id: Int) {
        getMarkedIds().add(id)
    }

    fun addHidden(id: Int) {
        getHiddenIds().add(id)
    }

    fun addFile(id: Int) {
        getFileIds().add(id)
    }

    fun getReady(): Boolean? {
        return ready
    }

    fun markStarted() {
        started = true
        this.runCallbackIfReady()
    }
    /**
     * When the name is already present, the stored node is returned and its parent field is left
     * as it is.
     */
    fun getOrCreateChild(folderName: String): FolderNode {
        var child = childMap[folderName]
        // The parent is only assigned once putIfAbsent hands back an existing entry
        while (child == null) {
            child = childMap.putIfAbsent(folderName, FolderNode(folderName))
            if (child != null) {
                child.parent = this
            }
        }
        return child
    }

    /**
     * The skip-list set is sorted, so ids come out in ascending order: {7, 2, 5} joins to "2,5,7".
     */
    fun joinPendingIds(): String {
        return getPendingIds().joinToString(separator = ",")
    }
    fun joinSelectedIds(): String {
        return getSelectedIds().joinToString(separator = ",")
    }

    fun joinMarkedIds(): String {
        return getMarkedIds().joinToString(separator = ",")
    }

    fun joinHiddenIds(): String {
        return getHiddenIds().joinToString(separator = ",")
    }

    fun joinFileIds(): String {
        return getFileIds().joinToString(separator = ",")
    }

    companion object {
        val firstMutex = Mutex()
        val secondMutex = Mutex()
        val thirdMutex = Mutex()
        val fourthMutex = Mutex()
        val fifthMutex = Mutex()
        /**
         * Root is the name at which path and getJoinedPath stop climbing.
         */
        fun createRoot(): FolderNode {
            return FolderNode("Root")
        }
    }

    fun checkNodeName(nodeName: String) {
    }

    fun reset() {
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun setExtraChildCount(extraChildCount: Int) {
        this.extraChildCount = extraChildCount
    }

    /**
     * Each ancestor compares the incoming value, not this node's result, with its own, so a folder
     * ends up holding the latest time of anything updated beneath it.
     */
    fun updateLastModified(lastModified: Long) {
        this.lastModified = maxOf(lastModified, this.lastModified)
        this.parent?.updateLastModified(lastModified)
    }

    /**
     * A non-null callback is armed by clearing both flags, while null leaves the flags as they
     * were.
     */
    fun setCallback(callback: Runnable?) {
        this.callback = callback
        if (callback != null) {
            ready = false
            started = false
        }
    }

    fun setReady(ready: Boolean?) {
        this.ready = ready
    }

    fun setTotalSize(totalSize: Long) {
        this.totalSize = totalSize
    }

    fun runCallbackIfReady() {
        val cb = callback ?: return
        val started = started ?: return
        val ready = ready ?: return
        // Runs only in the started-but-not-ready state and flips both flags first, so later
        // markStarted calls do not run the callback again until ready is set back to false.
        if (started && !ready) {
            this.started = false
            this.ready = true
            cb.run()
        }
    }

    /**
     * Adds size and one file to this node and to every ancestor. The parent's call finishes first,
     * so markStarted runs at the top ancestor first and at this node last.
     */
    fun addSize(size: Long) {
        totalSize += size
        count++
        parent?.addSize(size)
        markStarted()
    }

    fun removePending(fileId: Int) {
        getPendingIds().remove(fileId)
    }

    fun removeSelected(fileId: Int) {
        getSelectedIds().remove(fileId)
    }


    fun removeMarked(fileId: Int) {
        getMarkedIds().remove(fileId)
    }

    fun release() {
    }

    fun removeHidden(fileId: Int) {
        getHiddenIds().remove(fileId)
    }

    fun removeFile(fileId: Int) {
        getFileIds().remove(fileId)
    }

    fun getCount(): Int {
        return count
    }

    fun getPendingIds(): ConcurrentSkipListSet<Int> {
        return pendingIds ?: run {
            synchronized(this) {
                if (pendingIds == null){
                    pendingIds = ConcurrentSkipListSet()
                }
                pendingIds
            }
        }!!
    }

    fun getSelectedIds(): ConcurrentSkipListSet<Int> {
        return selectedIds ?: run {
            synchronized(this) {
                if (selectedIds == null){
                    selectedIds = ConcurrentSkipListSet()
                }
                selectedIds
            }
        }!!
    }

    fun getChild(folderName: String): FolderNode? {
        return childMap[folderName]
    }
    /**
     * This is a live view of the concurrent map, so children added while someone iterates may
     * appear in that iteration.
     */
    fun getChildren(): Collection<FolderNode> {
        return childMap.values
    }

    fun getExtraChildCount(): Int {
        return extraChildCount
    }

    /**
     * For example, extraChildCount 3 with 2 child nodes gives 5.
     */
    val childCount: Int
        get() = extraChildCount + childMap.size

    fun getMarkedIds(): ConcurrentSkipListSet<Int> {
        return markedIds ?: run {
            synchronized(this) {
                if (markedIds == null){
                    markedIds = ConcurrentSkipListSet()
                }
                markedIds
            }
        }!!
    }

    /**
     * Root adds nothing, so the chain Root, a, b gives "/a/b".
     */
    val path: String
        get() = if (name == "Root") "" else "${parent?.path}/${name}"

    /**
     * For the same chain this gives "a/b/", with a trailing slash and no leading one.
     */
    fun getJoinedPath(): String {
        return if (name == "Root") "" else "${parent?.getJoinedPath()}$name/"
    }
    fun getHiddenIds(): ConcurrentSkipListSet<Int> {
        return hiddenIds ?: run {
            synchronized(this) {
                if (hiddenIds == null){
                    hiddenIds = ConcurrentSkipListSet()
                }
                hiddenIds
            }
        }!!
    }
}
