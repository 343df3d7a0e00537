/*
 * Binds grid cells for file nodes whose transfer data is an ApkInfo, showing its icon, display
 * name, formatted size and a choose mark. After the base tag step, nodes of any other kind or data
 * type leave the cell's views as they were last bound.
 */
package app.ui.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.helper.formatByteCount
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.quavitia.tools.file.share.weight.SelectIconView
import com.chad.library.adapter.base.entity.node.BaseNode
import node.FileNode

class FileGridProvider(
    animationAction: SelectionListener,
    private val spanCount: Int = 5,
    override val layoutId: Int = R.layout.item_sub_comom_grid
) : ShareNodeProvider(animationAction) {

    /**
     * View type the adapter uses to route nodes here; taken from spanCount, 5 by default.
     */
    override val itemViewType: Int
        get() = spanCount


    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        super.convert(helper, item)
        if (item is FileNode) {
            val data = item.transferData
            if (data is ApkInfo) {
                helper.getView<SelectIconView>(
                    R.id.ivIcon
                ).loadIcon(data)
                helper.setText(
                    R.id.tvTitle,
                    data.displayName
                )
                helper.setText(R.id.tvSubTitle, data.size.formatByteCount())
                if (item.isChosen()) {
                    helper.setImageResource(
                        R.id.ivSelect,
                        R.mipmap.ic_choose
                    )
                } else {
                    // An unchosen cell clears the mark entirely instead of showing an unchosen
                    // icon, so only chosen cells carry one.
                    helper.setImageDrawable(R.id.ivSelect, null)
                }
            }
        }
    }
}
