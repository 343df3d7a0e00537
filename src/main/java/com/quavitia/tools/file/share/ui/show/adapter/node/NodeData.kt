/*
 * Returns the TransferData held by a FileNode as type T, or null for any other node kind or for
 * data of another type.
 */
package com.quavitia.tools.file.share.ui.show.adapter.node

import com.quavitia.tools.file.share.data.TransferData
import com.chad.library.adapter.base.entity.node.BaseNode
import node.FileNode

@Suppress("UNCHECKED_CAST")
inline fun <reified T : TransferData> BaseNode.dataOf(): T? {
    if (this is FileNode) {
        if (this.transferData is T) {
            return this.transferData as T
        }
    }
    return null
}
