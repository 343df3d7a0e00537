/*
 * Binds rows for category and icon nodes, each drawn from the small sub-record layout. convert
 * runs the base tag step first. It then fills the title, count and choose mark for a CategoryNode
 * and tints the icon for an IconNode; a node that is both gets both.
 */
package app.ui.provider

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.chad.library.adapter.base.entity.node.BaseNode
import node.CategoryNode
import node.IconNode

class CategoryProvider2(
    animationAction: SelectionListener,
    private val spanCount: Int = 12,
    override val layoutId: Int = R.layout.item_sub_record_type_sm
) : ShareNodeProvider(animationAction) {

    init {
        // Adds the category row to the clickable ids. The base onChildClick does not handle this id.
        addChildClickViewIds(R.id.cl_category__sm_)
    }

    /**
     * The adapter routes nodes to this provider by this view type, which comes from spanCount, 12
     * unless another value is given.
     */
    override val itemViewType: Int
        get() = spanCount


    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        super.convert(helper, item)
        if (item is CategoryNode) {
            helper.setText(R.id.tv_title_sub_category_, item.title)

            // The count is wrapped in parentheses, so a count of 3 shows as "(3)".
            helper.setText(R.id.tv_sum_sub_category_, "(${item.count})")

            helper.setImageResource(
                R.id.iv_choose_group_sub_,
                if (item.isChosen()) R.mipmap.ic_choose
                else R.mipmap.ic_no_choose
            )
        }
        if (item is IconNode) {
            val iconView = helper.getView<ImageView>(
                R.id.iv_record_c_icon_sf
            )
            iconView.setImageResource(item.iconRes)
            // SRC_ATOP with black paints black only over the drawable's non-transparent pixels, so
            // the icon keeps its shape and turns solid black; a missing drawable is skipped.
            iconView.drawable?.setColorFilter(
                PorterDuffColorFilter(
                    Color.BLACK,
                    PorterDuff.Mode.SRC_ATOP
                )
            )
        }
    }
}
