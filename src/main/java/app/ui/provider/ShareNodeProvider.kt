/*
 * Shared base for the file-share node providers; subclasses that override convert or onChildClick
 * call this base first. Binding tags the row with the node's position. A click on one of the base
 * ids flips the node's choice and reports the new state to the SelectionListener.
 */
package app.ui.provider

import android.view.View
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.adapter.node.FileNodeAdapter
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.quavitia.tools.file.share.weight.SelectIconView
import com.chad.library.adapter.base.entity.node.BaseNode
import node.ChoosableNode
import node.FileNode

/**
 * Base for the node providers. The three ids passed to addChildClickViewIds here are exactly the ids that onChildClick
 * reacts to, so the item row and both choose icons all toggle selection.
 */
abstract class ShareNodeProvider(val animationAction: SelectionListener) : BaseNodeProvider() {
    init {
        addChildClickViewIds(
            R.id.iv_choose_item_sub_,
            R.id.iv_choose_group_sub_,
            R.id.itemView
        )
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        (getAdapter() as? FileNodeAdapter)?.let {
            // Stores whatever FileNodeAdapter.getNodePositions() holds for this node as the row
            // tag; under any other adapter, or with none attached, the tag keeps its previous
            // value.
            helper.itemView.tag = it.getNodePositions()[item]
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        when (view.id) {
            R.id.iv_choose_item_sub_, R.id.iv_choose_group_sub_, R.id.itemView -> {
                if (data is ChoosableNode) {
                    data.toggleChoose()
                    val node: FileNode? = data.chosenItem() as? FileNode
                    node?.transferData
                    // Reports the state after the toggle, along with the row's ivIcon view, or
                    // null when the layout has none.
                    animationAction.onSelectionChanged(
                        data.isChosen(),
                        helper.getViewOrNull<SelectIconView>(
                            R.id.ivIcon
                        ),
                        null
                    )
                }
            }
        }
    }
}
