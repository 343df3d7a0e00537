package app.ui.provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.TransferRecord
import com.quavitia.tools.file.share.helper.toDateTimeString
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import entity.ExpandableItem
import entity.FileItem
import node.RecentNode

class RecordProvider(
    animationAction: SelectionListener,
    var dealDeleteRecord: (TransferRecord) -> Unit,
    private val spanCount: Int = 6,
    private val layoutId: Int = R.layout.item_sub_record_layout_sm
) : ShareNodeProvider(animationAction) {
    init {
        // These ids are handled in m below, alongside the base class ids.
        a(R.id.iv_record_delete_sub)
        a(R.id.cl_record_user_info_)
    }

    override fun j(): Int {
        return spanCount
    }

    override fun k(): Int {
        return layoutId
    }

    override fun c(helper: BaseViewHolder, item: FileItem) {
        super.c(helper, item)
        // Anything other than a RecentNode gets only the base tag.
        if (item !is RecentNode) return
        helper.getViewOrNull<ImageView>(R.id.iv_transfer_hear_sub_)?.let {
            item.record.user.loadAvatar(it)
        }

        // Type 0 shows the receive hint. Other types show one of two send hints, depending on
        // whether ShareG.versionCode is above 8.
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
        // The date stays hidden unless the record is marked selected.
        helper.setGone(R.id.tv_transfer_date_sub_, !item.record.selected)
        helper.setText(
            R.id.tv_transfer_date_sub_,
            toDateTimeString(item.record.transferDate)
        )
        helper.setText(
            R.id.tv_transfer_title_sub_,
            item.record.user.name
        )
    }

    override fun m(
        helper: BaseViewHolder,
        view: View,
        item: FileItem,
        position: Int
    ) {
        // Runs first. The base class only acts on its own three ids, so the ids below pass through
        // it untouched.
        super.m(helper, view, item, position)
        when (view.id) {
            R.id.iv_record_delete_sub -> {
                if (item is RecentNode) {
                    dealDeleteRecord(item.record)
                }
            }

            R.id.cl_record_user_info_ -> {
                // Calls i2 or u2 depending on the current expanded flag. The arrow icon bound in c
                // follows the same flag on rebind.
                if (item is ExpandableItem) {
                    if (item.expanded) {
                        e()?.i2(position, false)
                    } else {
                        e()?.u2(position, false)
                    }
                }
            }
        }
    }
}
