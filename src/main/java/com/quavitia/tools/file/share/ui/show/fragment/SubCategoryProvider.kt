package com.quavitia.tools.file.share.ui.show.fragment

import app.ui.provider.ShareNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import model.FileItem

/**
 * Binds SubCategoryNode headers. The default type 11 matches SubCategoryNode.itemViewType.
 */
class SubCategoryProvider(
    animationAction: SelectionListener,
    private val itemType: Int = 11,
    private val layoutId: Int = R.layout.item_contact_type_sm
) : ShareNodeProvider(animationAction) {
    override fun getItemViewType(): Int = itemType

    override fun getLayoutId(): Int  = layoutId

    override fun convert(helper: BaseViewHolder, item: FileItem) {
        super.convert(helper, item)
        // Other items get only the base binding.
        if (item is SubCategoryNode) {
            helper.setText(R.id.tv_title_sub_category_, item.title)
        }
    }


}
