/*
 * Binds one contact row in a node-based list. After the base provider's binding, it sets the
 * choose indicator from the node's chosen state. For file nodes that carry ContactInfo, it loads
 * the icon and picks one of two title layouts depending on whether the contact has phone numbers.
 * The default view type 10 sets this provider apart from SubCategoryProvider, whose default is 11.
 */
package com.quavitia.tools.file.share.ui.show.fragment

import app.ui.provider.ShareNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.ContactInfo
import com.quavitia.tools.file.share.weight.SelectIconView
import com.chad.library.adapter.base.entity.node.BaseNode
import node.ChoosableNode
import node.FileNode

class ContactItemProvider(
    animationAction: SelectionListener,
    private val itemType: Int = 10,
    override val layoutId: Int = R.layout.item_sub_contact_comom,
) : ShareNodeProvider(animationAction) {

    override val itemViewType: Int get() = itemType

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        super.convert(helper, item)
        // 是否选中
        if (item is ChoosableNode) {
            helper.setImageResource(
                R.id.iv_choose_item_sub_,
                if (item.isChosen()) R.mipmap.ic_choose else R.mipmap.ic_no_choose
            )
        }
        if (item is FileNode && item.transferData is ContactInfo) {
            helper.getViewOrNull<SelectIconView>(R.id.ivIcon)?.loadTransferData(item.transferData)
            val numbers = item.transferData.joinPhoneNumbers()
            // An empty joined number string means only tvTitle2 shows the name. Otherwise tvTitle
            // holds the name and tvSubTitle the numbers. Each branch sets all three visibilities
            // because a recycled row may still show the other state.
            if (numbers.isEmpty()) {
                helper.setVisible(R.id.tvTitle, false)
                helper.setVisible(R.id.tvTitle2, true)
                helper.setVisible(R.id.tvSubTitle, false)
                helper.setText(R.id.tvTitle2, item.transferData.displayName)
            } else {
                helper.setVisible(R.id.tvTitle, true)
                helper.setVisible(R.id.tvTitle2, false)
                helper.setVisible(R.id.tvSubTitle, true)
                helper.setText(R.id.tvTitle, item.transferData.displayName)
                helper.setText(R.id.tvSubTitle, numbers)
            }
        }
    }




}
