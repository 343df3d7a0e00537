/*
 * Keeps a cache of FolderInfo records keyed by a packed record/folder id, turns changes in that
 * cache into TreeNode trees, and passes additions and removals on to a TreeSelectionTracker. diff
 * compares a new list of records with the cache, sending removed keys on dispatchChannel and new
 * keys on folderIdChannel. channelFolderInfo2Tree reads those keys, builds a tree for each one
 * from folderInfos and sends it on dispatchChannel, and dispatchTem applies every message to the
 * tracker. Both channels are unbuffered, so both consumer loops must be started before diff runs,
 * or its sending coroutine stays suspended.
 */
package com.quavitia.tools.file.share.data.room

import app.data.dao.FolderDao
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.RecordWithAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import net.fenvaro.android.xmlparser.application.AbstractApplication

class TemDispatch(val tem: TreeSelectionTracker) {
    /**
     * Each message is one batch of packed keys, and a batch is finished before the next one is
     * taken.
     */
    val folderIdChannel = Channel<List<Long>>()
    /**
     * Each message holds a key, a tree and an add flag; false means remove the node with that key
     * and carries no tree.
     */
    val dispatchChannel = Channel<Triple<Long, TreeNode?, Boolean>>()
    /**
     * Builder coroutines read this map while diff changes it, hence a concurrent map.
     */
    val folderInfos: MutableMap<Long, FolderInfo> = ConcurrentHashMap()
    /**
     * The SupervisorJob keeps one failing child from cancelling the other loops.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // recordId is already shifted into the upper 32 bits; item ids carry their type tag in the high bits
    fun addChildNodes(folderDao: FolderDao, parent: TreeNode, info: FolderInfo, recordId: Long) {
        // Each id list is a comma-separated string in which every entry must parse as a Long, or
        // toLong throws; each kind of list has its own constant ORed into the id before it is
        // stored.
        if (info.apkIds.isNotEmpty()) {
            info.apkIds.split(",").forEach {
                val id = it.toLong()
                parent.getOrCreateChildIds().add(id or 0x8000000000000L)
            }
        }
        if (info.imageIds.isNotEmpty()) {
            info.imageIds.split(",").forEach {
                val id = it.toLong()
                parent.getOrCreateChildIds().add(id or 0x2000000000000L)
            }
        }
        if (info.videoIds.isNotEmpty()) {
            info.videoIds.split(",").forEach {
                val id = it.toLong()
                parent.getOrCreateChildIds().add(id or 0x4000000000000L)
            }
        }
        if (info.audioIds.isNotEmpty()) {
            info.audioIds.split(",").forEach {
                val id = it.toLong()
                parent.getOrCreateChildIds().add(id or 0x1000000000000L)
            }
        }
        if (info.documentIds.isNotEmpty()) {
            info.documentIds.split(",").forEach {
                val id = it.toLong()
                parent.getOrCreateChildIds().add(id or 0x20000000000000L)
            }
        }
        if (info.folderIds.isNotEmpty()) {
            if (parent.children == null) {
                parent.children = mutableListOf()
            }
            // Only the first 32 folder ids are loaded at each level, and each loaded folder
            // becomes a child keyed by its folderId ORed with recordId, then is filled in
            // recursively.
            folderDao.getFoldersByIds(info.folderIds.split(",").take(32).map { it.toInt() }).forEach {
                val node = TreeNode(it.folderId.or(recordId))
                parent.children!!.add(node)
                addChildNodes(folderDao, node, it, recordId)
            }
        }
    }

    fun buildTree(info: FolderInfo): TreeNode? {
        // An unidentified info gives no tree, so it is never dispatched.
        if (!info.isIdentified()) return null
        // For example, recordId 3 and folderId 5 give 3 shl 32 = 12884901888, then 12884901893
        // after the OR, which matches the key diff uses.
        val recordId = info.recordId shl 32
        val db = AppDatabase.getDatabase(AbstractApplication.getApplication()).transferDao()
        val node = TreeNode(recordId.or(info.folderId))
        addChildNodes(db, node, info, recordId)
        return node
    }

    fun channelFolderInfo2Tree() {
        scope.launch(Dispatchers.IO) {
            for (ids in folderIdChannel) {
                // Each id gets its own IO coroutine, and join makes the loop wait for the whole
                // batch. Keys no longer in folderInfos are skipped.
                launch {
                    for (id in ids) {
                        launch(Dispatchers.IO) {
                            val info = folderInfos[id]
                            if (info != null) {
                                val node = buildTree(info)
                                if (node != null) {
                                    dispatchChannel.send(Triple(node.id, node, true))
                                }
                            }
                        }
                    }
                }.join()
            }
        }
    }

    fun diff(newF: List<RecordWithAll>) {
        val map = mutableMapOf<Long, FolderInfo>()
        val folders = mutableListOf<FolderInfo>()
        for (row in newF) {
            val reIds = row.folder
            folders.addAll(reIds)
        }
        for (info in folders) {
            val rowId = (info.recordId shl 32).or(info.folderId)
            map[rowId] = info
        }
        val updateIds = mutableListOf<Long>()
        val removeIds = mutableListOf<Long>()
        // Keys present before but missing now are removals, and keys missing before are additions.
        // Keys found in both only have their FolderInfo replaced by putAll and are not rebuilt.
        for (old in folderInfos) {
            if (!map.containsKey(old.key)) {
                removeIds.add(old.key)
            }
        }
        for (new in map) {
            if (!folderInfos.containsKey(new.key)) {
                updateIds.add(new.key)
            }
        }
        removeIds.forEach { this.folderInfos.remove(it) }
        this.folderInfos.putAll(map)
        scope.launch {
            // All removals are sent before the addition batch, each send waiting for a receiver.
            for (id in removeIds) {
                dispatchChannel.send(Triple(id, null, false))
            }
            folderIdChannel.send(updateIds)
        }
    }

    fun dispatchTem() {
        scope.launch {
            for ((folderId, node, add) in dispatchChannel) {
                if (add) {
                    // An add message without a tree is dropped.
                    if (node != null) {
                        tem.addTrees(node)
                    }
                } else {
                    tem.removeNodeById(folderId)
                }
            }
        }
    }

    fun reloadTem() {
        tem.updateSelection(1)
    }
}
