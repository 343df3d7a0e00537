/*
 * Base for every list row; each subclass reports one of these type codes so a multi-type adapter
 * can pick its layout.
 */
package com.quavitia.tools.locallan.data

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class ListItem : MultiItemEntity{
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONNECT_INFO= 1
        const val TYPE_SEARCH_TITLE = 2
        const val TYPE_DEVICE = 3

    }
}
