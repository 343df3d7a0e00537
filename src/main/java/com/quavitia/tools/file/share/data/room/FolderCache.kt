/*
 * Process-wide Long-keyed lookups: folderInfos maps a packed record/hash key to its FolderInfo,
 * and two maps hold IdChildren child-id lists.
 */
package com.quavitia.tools.file.share.data.room

import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.RecordWithAll

object FolderCache {
    class IdChildren(val id: Long) {
        val children = mutableListOf<Long>()
    }

    val folderInfos: HashMap<Long, FolderInfo> = HashMap<Long, FolderInfo>().apply {
        val records = mutableListOf<RecordWithAll>()
        val folders = mutableListOf<FolderInfo>().apply {
            records.forEach { addAll(it.folder) }
        }
        // The key is (recordId shl 32) or hash, e.g. recordId 1 and hash 7 give 4294967303.
        folders.forEach { folder ->
            this[folder.recordId shl 32 or folder.hash] = folder
        }
    }
    val nodeHolders: Map<Long, IdChildren> = mutableMapOf<Long, IdChildren>()
    val holderIndex: Map<Long, IdChildren> = mutableMapOf<Long, IdChildren>()
}
