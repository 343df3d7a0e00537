/*
 * Renders sub-category header rows with the item_contact_type_sm layout. Its default view type 11
 * matches SubCategoryNode.nodeType. After the base binding, only SubCategoryNode items get their
 * title written into tv_title_sub_category_.
 */
package com.quavitia.tools.file.share.ui.show.fragment

import app.ui.provider.ShareNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.chad.library.adapter.base.entity.node.BaseNode

class SubCategoryProvider(
    animationAction: SelectionListener,
    private val itemType: Int = 11,
    override val layoutId: Int = R.layout.item_contact_type_sm
) : ShareNodeProvider(animationAction) {
    override val itemViewType: Int get() = itemType

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        super.convert(helper, item)
        if (item is SubCategoryNode) {
            helper.setText(R.id.tv_title_sub_category_, item.title)
        }
    }


}
