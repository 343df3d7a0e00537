/*
 * Binds DocumentInfo rows into a list with radio buttons. Each bind writes the name and formatted
 * size, hides the count, and checks the radio when SelectHelper reports the item selected, then
 * loads the icon.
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

class RadioMediaAdapter(
    layoutResId: Int,
    data: MutableList<DocumentInfo>?
) : BaseQuickAdapter<DocumentInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * Row taps and radio taps both go to the child-click listener; the adapter itself changes no
     * selection on either tap.
     */
    init {
        addChildClickViewIds(R.id.itemView)
        addChildClickViewIds(R.id.rbSelect)
    }

    private fun setRadioChecked(helper: BaseViewHolder, isSelected: Boolean) {
        val rb = helper.getView<AppCompatRadioButton>(R.id.rbSelect)
        rb.isChecked = isSelected
    }


    override fun convert(holder: BaseViewHolder, item: DocumentInfo) {
        bindItem(holder, item)

        holder.getView<SelectIconView>(R.id.ivIcon).loadTransferData(item)
    }

    fun bindItem(holder: BaseViewHolder, item: DocumentInfo) {
        holder.setText(R.id.tvTitle, item.displayName)
        holder.setText(R.id.tvSubTitle, item.size.formatByteCount())
        holder.setGone(R.id.tvNum, true)
        setRadioChecked(holder, SelectHelper.instance.isSelected(item))
    }
}
