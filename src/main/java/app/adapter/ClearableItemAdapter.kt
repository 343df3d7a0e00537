/*
 * Binds TransferData rows for a list where items can be removed: each row shows the name,
 * formatted size and icon, plus a clear button whose taps reach the child-click listener. The
 * radio button and the count are hidden.
 */
package app.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.formatByteCount
import com.quavitia.tools.file.share.weight.SelectIconView

class ClearableItemAdapter(
    layoutResId: Int,
    data: MutableList<TransferData>?
) : BaseQuickAdapter<TransferData, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.ivClear)
    }

    override fun convert(holder: BaseViewHolder, item: TransferData) {
        bindText(holder, item)
        holder.getView<SelectIconView>(R.id.ivIcon).loadTransferData(item)
        // Visibility is set on every bind because row views are recycled, so each time the clear
        // button is forced on and the radio button off.
        holder.setVisible(R.id.ivClear, true)
        holder.setVisible(R.id.rbSelect, false)

        // 兼容不带待选择比的控件，如果有，则默认不显示
        val ivChoose = holder.getViewOrNull<View>(R.id.iv_choose_item_sub_)
        ivChoose?.visibility=View.GONE
        holder.setVisible(R.id.tvNum, false)
    }

    fun bindText(holder: BaseViewHolder, item: TransferData) {
        holder.setText(R.id.tvTitle, item.displayName)
        holder.setText(R.id.tvSubTitle, item.size.formatByteCount())
    }

}
