/*
 * Binds transfer-record rows: avatar, direction text, expand arrow, date and user name, all read
 * from a RecentNode's record. Clicks first go through the base selection toggle. After that, the
 * delete icon hands the record to the dealDeleteRecord callback and the user-info area expands or
 * collapses the node through the adapter.
 */
package app.ui.provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.TransferRecord
import com.quavitia.tools.file.share.helper.formatDateTimeFromSeconds
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import node.ChoosableNode
import com.chad.library.adapter.base.entity.node.BaseNode
import node.RecentNode

class RecordProvider(
    animationAction: SelectionListener,
    var dealDeleteRecord: (TransferRecord) -> Unit,
    private val spanCount: Int = 6,
    override val layoutId: Int = R.layout.item_sub_record_layout_sm
) : ShareNodeProvider(animationAction) {
    init {
        // These ids are handled in onChildClick below, alongside the base class ids.
        addChildClickViewIds(R.id.iv_record_delete_sub)
        addChildClickViewIds(R.id.cl_record_user_info_)
    }

    override val itemViewType: Int
        get() = spanCount


    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        super.convert(helper, item)
        // Rows for any other node type keep only the tag set by the base class.
        if (item !is RecentNode) return
        helper.getViewOrNull<ImageView>(R.id.iv_transfer_hear_sub_)?.let {
            item.record.user.showAvatar(it)
        }

        // Type 0 means received; any other type is sent, and the wording depends on
        // ShareG.versionCode. For example, type 1 with versionCode 9 shows hint_send_to_sf, and
        // with versionCode 8 it shows hint_send__sf.
        helper.setText(
            R.id.tv_origin_record_sf,
            if (item.record.type == 0) R.string.hint_receive_from_sf
            else if (ShareG.versionCode > 8) R.string.hint_send_to_sf
            else R.string.hint_send__sf
        )

        helper.setImageResource(
            R.id.iv_record_state_expand_sf,
            if (item.expanded) R.mipmap.ic_recent_down
            else R.mipmap.ic_recent_right
        )
        // The date is hidden unless the record is selected, but its text is still set so it is
        // ready when the date is shown.
        helper.setGone(R.id.tv_transfer_date_sub_, !item.record.selected)
        helper.setText(
            R.id.tv_transfer_date_sub_,
            formatDateTimeFromSeconds(item.record.transferDate)
        )
        helper.setText(
            R.id.tv_transfer_title_sub_,
            item.record.user.name
        )
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        item: BaseNode,
        position: Int
    ) {
        super.onChildClick(helper, view, item, position)
        when (view.id) {
            R.id.iv_record_delete_sub -> {
                if (item is RecentNode) {
                    dealDeleteRecord(item.record)
                }
            }

            R.id.cl_record_user_info_ -> {
                // Calls collapse or expand depending on the current expanded flag. The arrow icon bound in convert
                // follows the same flag on rebind.
                if (item is ChoosableNode) {
                    if (item.expanded) {
                        getAdapter()?.collapse(position, false)
                    } else {
                        getAdapter()?.expand(position, false)
                    }
                }
            }
        }
    }
}
