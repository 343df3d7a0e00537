/*
 * Binds category-type rows (view type 8) with a title, a count, a selection mark and a per-node
 * end margin on that mark. Tapping the row container toggles expansion.
 */
package app.ui.provider

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.chad.library.adapter.base.entity.node.BaseNode
import node.CategoryTypeNode
import android.view.View

class SubCategoryTypeProvider(
    animationAction: SelectionListener,
    override val itemViewType: Int = 8,
    override val layoutId: Int = R.layout.item_sub_category_type_sm
) : ShareNodeProvider(animationAction) {

    init {
        addChildClickViewIds(R.id.cl_category_type_sm_)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        super.convert(helper, item)
        if (item is CategoryTypeNode){
            helper.setText(R.id.tv_title_sub_category_,item.title)
            helper.setText(R.id.tv_sum_sub_category_,"(${item.count})")
            helper.setImageResource(
                R.id.iv_choose_group_sub_,
                if (item.isChosen()) R.mipmap.ic_choose else R.mipmap.ic_no_choose
            )
            val iv = helper.getView<View>(R.id.iv_choose_group_sub_)
            val lp = iv.layoutParams
            // The end margin is applied only when the mark's layout params support margins.
            // marginEnd is converted with toInt, so a value like 12.7 becomes 12.
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginEnd = item.marginEnd.toInt()
            }
            // Reassigning layoutParams makes the view request a new layout, so the changed margin
            // takes effect; editing lp alone would not trigger that.
            iv.layoutParams = lp
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.cl_category_type_sm_ -> {
                // Rows whose node has clickable set to false ignore the tap, so they never expand
                // or collapse from here.
                if (data is CategoryTypeNode && data.clickable) {
                    if (data.expanded) {
                        getAdapter()?.collapse(position, false)
                    } else {
                        getAdapter()?.expand(position, false)
                    }
                }
            }
        }
    }
}
