/*
 * A category node whose nodeType 11 equals SubCategoryProvider's default itemViewType, which pairs
 * these nodes with that provider.
 */
package com.quavitia.tools.file.share.ui.show.fragment

import node.CategoryNode

class SubCategoryNode(title: String) : CategoryNode(title) {
    override val nodeType: Int get() = 11

}
