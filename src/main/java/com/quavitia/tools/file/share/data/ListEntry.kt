/*
 * Wraps a list row's view type, its optional folder rows and its tags for a ViewTypeItem adapter.
 * getViewType returns the constructor value, and position starts equal to it.
 */
package com.quavitia.tools.file.share.data

import adapter.ViewTypeItem
import folder.FolderRow

class ListEntry(
    private val viewType: Int,
    var children: List<FolderRow>? = null,
    var tags: List<String>? = null
) : ViewTypeItem {
    override fun getViewType(): Int {
        return viewType
    }

    var position: Int = viewType

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
