/*
 * Binds VideoInfo rows with a radio button. The subtitle shows the duration through formatTimeMS,
 * a separate tvSize view shows the formatted byte size, and the radio is checked when SelectHelper
 * reports the item selected. convert binds the text and radio first, then loads the icon from the
 * item. Row taps and radio taps both reach the child-click listener.
 */
package app.adapter

import androidx.appcompat.widget.AppCompatRadioButton
import app.share.SelectHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.helper.formatByteCount
import com.quavitia.tools.file.share.helper.formatTimeMS
import com.quavitia.tools.file.share.weight.SelectIconView

class SizedAudioAdapter(
    layoutResId: Int,
    data: MutableList<VideoInfo>?
) : BaseQuickAdapter<VideoInfo, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.itemView)
        addChildClickViewIds(R.id.rbSelect)
    }

    private fun setRadioChecked(helper: BaseViewHolder, isSelected: Boolean) {
        val rb = helper.getView<AppCompatRadioButton>(R.id.rbSelect)
        rb.isChecked = isSelected
    }

    override fun convert(holder: BaseViewHolder, item: VideoInfo) {
        bindItem(holder, item)
        holder.getView<SelectIconView>(R.id.ivIcon).loadTransferData(item)
    }

    fun bindItem(helper: BaseViewHolder, item: VideoInfo) {
        helper.setText(R.id.tvTitle, item.displayName)
        // The duration, converted to Long, fills the subtitle slot that other rows use for size.
        helper.setText(R.id.tvSubTitle, formatTimeMS(item.duration.toLong()))
        helper.setText(R.id.tvSize, item.size.formatByteCount())

        setRadioChecked(helper, SelectHelper.instance.isSelected(item))

    }
}
