/*
 * Binds ApkInfo rows with a radio button that mirrors the shared SelectHelper selection. bindItem
 * fills in the title and formatted size, hides the count and sets the radio state, then convert
 * loads the icon from the item. Taps on the row and on the radio button both reach the child-click
 * listener.
 */
package app.adapter

import androidx.appcompat.widget.AppCompatRadioButton
import app.share.SelectHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.helper.formatByteCount
import com.quavitia.tools.file.share.weight.SelectIconView

class RadioFileAdapter(
    layoutResId: Int,
    data: MutableList<ApkInfo>?
) : BaseQuickAdapter<ApkInfo, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.itemView)
        addChildClickViewIds(R.id.rbSelect)
    }

    /**
     * Only sets the checked flag; the selection itself lives in SelectHelper, so the radio changes
     * only when the row is rebound.
     */
    private fun setRadioChecked(helper: BaseViewHolder, isSelected: Boolean) {
        val rb = helper.getView<AppCompatRadioButton>(R.id.rbSelect)
        rb.isChecked = isSelected
    }

    private fun bindItem(helper: BaseViewHolder, item: ApkInfo) {
        helper.setText(R.id.tvTitle, item.displayName)
        helper.setText(R.id.tvSubTitle, item.size.formatByteCount())
        helper.setGone(R.id.tvNum, true)
        setRadioChecked(helper, SelectHelper.instance.isSelected(item))
    }

    override fun convert(holder: BaseViewHolder, item: ApkInfo) {
        bindItem(holder, item)
        holder.getView<SelectIconView>(R.id.ivIcon).loadTransferData(item)
    }

}
