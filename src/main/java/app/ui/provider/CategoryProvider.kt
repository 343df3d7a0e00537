/*
 * Declares the row provider for view type 0 with a banner layout. It registers the category
 * container for child clicks, and its convert override binds nothing to the row.
 */
package app.ui.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.chad.library.adapter.base.entity.node.BaseNode

class CategoryProvider(
    animationAction: SelectionListener,
    override val itemViewType: Int = 0,
    override val layoutId: Int = R.layout.item_banner_fl_sm
) : ShareNodeProvider(animationAction) {

    init {
        addChildClickViewIds(R.id.cl_category__sm_)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
    }
}
