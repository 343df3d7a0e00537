/*
 * Binds category rows using the default view type 0. For a CategoryNode it fills in the title, the
 * count in parentheses such as "(8)", and the chosen or unchosen mark. It registers the row
 * container for child clicks but adds no click handling of its own.
 */
package app.ui.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.chad.library.adapter.base.entity.node.BaseNode
import node.CategoryNode

class SubCategoryProvider(
    animationAction: SelectionListener,
    override val itemViewType: Int = 0,
    override val layoutId: Int = R.layout.item_sub_category_sm
) : ShareNodeProvider(animationAction) {

    init {
        addChildClickViewIds(R.id.cl_category__sm_)
    }
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        super.convert(helper, item)

        if (item is CategoryNode){
            helper.setText(R.id.tv_title_sub_category_,item.title)
            helper.setText(R.id.tv_sum_sub_category_,"(${item.count})")
            helper.setImageResource(
                R.id.iv_choose_group_sub_,
                if (item.isChosen()) R.mipmap.ic_choose else R.mipmap.ic_no_choose
            )
        }
    }
}
