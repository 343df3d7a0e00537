/*
 * Binds and toggles expandable group header rows (view type 1) in a node tree list. convert paints
 * the header from an ExpandNode's expanded flag, title, count and chosen state, and picks the
 * leading icon from the node's child. Tapping the header container calls the adapter's expand or
 * collapse at that position.
 */
package app.ui.provider

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.quavitia.tools.file.share.weight.SelectIconView
import com.chad.library.adapter.base.entity.node.BaseNode
import node.ExpandNode
import node.FileNode

class ExpandTitleProvider(
    animationAction: SelectionListener,
    override val itemViewType: Int = 1,
    override val layoutId: Int = R.layout.item_sub_expand_layout_sm
) :
    ShareNodeProvider(animationAction) {

    init {
        addChildClickViewIds(R.id.cl_expand_title_sm)
    }

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        super.convert(helper, item)
        // Nodes that are not ExpandNode leave the row as the base convert set it.
        if (item is ExpandNode) {
            // Expanded headers get the expand_color background with the bottom divider hidden.
            // Collapsed ones are white with the divider shown.
            if (item.expanded) {
                val view = helper.getView<View>(R.id.cl_expand_title_sm)
                view.setBackgroundColor(view.resources.getColor(R.color.expand_color))
                helper.setVisible(R.id.view_bottom_line, false)
            } else {
                val view = helper.getView<View>(R.id.cl_expand_title_sm)
                view.setBackgroundColor(view.resources.getColor(R.color.white_sm))
                helper.setVisible(R.id.view_bottom_line, true)
            }
            helper.setImageResource(
                R.id.iv_expand_sub_,
                if (item.expanded) R.mipmap.ic_sing_next_on else R.mipmap.ic_sing_next
            )
            helper.setText(R.id.tv_title_sub_expand_, item.title)
            // The count appears in parentheses, so a count of 12 shows as "(12)".
            helper.setText(R.id.tv_sum_sub_expand_, "(${item.count})")
            helper.setImageResource(
                R.id.iv_choose_group_sub_,
                if (item.isChosen()) R.mipmap.ic_choose else R.mipmap.ic_no_choose
            )
            val child = item.getChild()
            // When the child is a FileNode, the icon comes from the child's transfer data.
            // expandType 2 and 3 each pass their own fallback drawable to loadTransferData, and
            // other types use its default. A child that is not a FileNode gets the folder icon
            // instead.
            if (child is FileNode) {
                when(item.expandType){
                    2->{
                        helper.getViewOrNull<SelectIconView?>(R.id.ivIcon)
                            ?.loadTransferData(child.transferData, R.mipmap.ic_sing_special)
                    }
                    3->{
                        helper.getViewOrNull<SelectIconView?>(R.id.ivIcon)
                            ?.loadTransferData(child.transferData, R.mipmap.ic_sing_singer)
                    }
                    else-> helper.getViewOrNull<SelectIconView?>(R.id.ivIcon)
                        ?.loadTransferData(child.transferData)
                }

            }else{
                helper.setImageResource(R.id.ivIcon,R.mipmap.ic_folder)
            }

        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            // Only the header container is registered for clicks, so this branch is the only
            // toggle. The adapter position passed in selects the node, and false is given as the
            // second argument of expand and collapse.
            R.id.cl_expand_title_sm -> {
                if (data is ExpandNode) {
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
