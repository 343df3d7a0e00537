/*
 * Lists DocumentInfo entries to choose with a radio button. Every bind sets the name, the size
 * formatted from bytes and the radio's checked state from SelectHelper.instance, hides tvNum, and
 * finally loads the item's icon. Clicks on itemView and rbSelect go to the child-click listener
 * and are not handled here.
 */
package app.adapter

import androidx.appcompat.widget.AppCompatRadioButton
import app.share.SelectHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.helper.formatByteCount
import com.quavitia.tools.file.share.weight.SelectIconView

class RadioMediaListAdapter(
    layoutResId: Int,
    data: MutableList<DocumentInfo>?
) : BaseQuickAdapter<DocumentInfo, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.itemView)
        addChildClickViewIds(R.id.rbSelect)
    }

    /**
     * Writes only the radio's flag and does not update SelectHelper.
     */
    private fun setRadioChecked(helper: BaseViewHolder, isSelected: Boolean) {
        val rb = helper.getView<AppCompatRadioButton>(R.id.rbSelect)
        rb.isChecked = isSelected
    }

    private fun bindItem(helper: BaseViewHolder, item: DocumentInfo) {
        helper.setText(R.id.tvTitle, item.displayName)
        helper.setText(R.id.tvSubTitle, item.size.formatByteCount())
        helper.setGone(R.id.tvNum, true)

        setRadioChecked(helper, SelectHelper.instance.isSelected(item))
    }

    override fun convert(holder: BaseViewHolder, item: DocumentInfo) {
        bindItem(holder, item)
        holder.getView<SelectIconView>(R.id.ivIcon).loadTransferData(item)
    }

}
