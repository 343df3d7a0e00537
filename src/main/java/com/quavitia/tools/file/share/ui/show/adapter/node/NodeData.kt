package com.quavitia.tools.file.share.ui.show.adapter.node

import com.quavitia.tools.file.share.data.TransferData
import m8.b_2
import qn.FileNode

@Suppress("UNCHECKED_CAST")
inline fun <reified T : TransferData> b_2.dataOf(): T? {
    // Returns null for non-file nodes or for data of another type, so the cast never fails.
    if (this is FileNode) {
        if (this.data is T) {
            return this.data as T
        }
    }
    return null
}
