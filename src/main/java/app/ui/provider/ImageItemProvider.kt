/*
 * Binds image rows (view type 3), loading the picture into the icon and drawing a selection mark.
 * Tapping the photo view opens the node's transfer data, and a Boolean payload refreshes only the
 * mark.
 */
package app.ui.provider

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.quavitia.tools.file.share.ui.view.ViewHelper
import com.quavitia.tools.file.share.weight.SelectIconView
import com.chad.library.adapter.base.entity.node.BaseNode
import node.ChoosableNode
import node.FileNode

class ImageItemProvider(
    animationAction: SelectionListener,
    override val itemViewType: Int = 3,
    override val layoutId: Int = R.layout.item_record_image_layout_sm
) : ShareNodeProvider(animationAction) {

    init {
        addChildClickViewIds(R.id.iv_view_photo_sf)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        super.convert(helper, item)
        if (item is FileNode) {
            val tran = item.transferData
            // The icon is loaded only for ImageInfo; any other data skips the load.
            if (tran is ImageInfo) {
                helper.getViewOrNull<SelectIconView?>(R.id.ivIcon)
                    ?.loadTransferData(item.transferData)
            }
        }
        if (item is ChoosableNode) {
            // Unchosen images use ic_choose_photo rather than the ic_no_choose mark used by list
            // rows.
            helper.setImageResource(
                R.id.iv_choose_item_record_,
                if (item.isChosen()) R.mipmap.ic_choose else R.mipmap.ic_choose_photo
            )
        }

    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.iv_view_photo_sf -> {
                if (data is FileNode) {
                    // Any FileNode is handed to ViewHelper.openIt as is, whatever its transfer
                    // data type.
                    ViewHelper.openIt(context, data.transferData)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        // This is the partial refresh path. A payload list whose first element is a Boolean, e.g.
        // [true], redraws only the selection mark and skips the image reload; the Boolean's value
        // is never read.
        if(payloads.isNotEmpty()&& payloads[0] is Boolean){
            if (item is ChoosableNode) {
                helper.setImageResource(
                    R.id.iv_choose_item_record_,
                    if (item.isChosen()) R.mipmap.ic_choose else R.mipmap.ic_choose_photo
                )
            }
        }
    }
}
