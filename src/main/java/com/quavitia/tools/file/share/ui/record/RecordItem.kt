/*
 * Describes one list row for a multi-type adapter, where itemType is one of the five TYPE_
 * constants. RecordFragment's span lookup gives TYPE_EMPTY rows one grid column and every other
 * type a full row, and with all defaults an item is a header with an empty title.
 */
package com.quavitia.tools.file.share.ui.record

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quavitia.tools.file.share.data.TransferData

class RecordItem(
    private val itemType: Int = TYPE_HEADER,
    val title: String = "",
    var selectCount: Int = 0,
    private val folder: TransferData? = null
) : MultiItemEntity {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_FOLDER = 1
        const val TYPE_FILE = 2
        const val TYPE_EMPTY = 3
        const val TYPE_FOOTER = 4
    }

    @Suppress("unused")
    fun getFolder(): TransferData? {
        return folder
    }

    override fun getItemType(): Int {
        return itemType
    }
}
