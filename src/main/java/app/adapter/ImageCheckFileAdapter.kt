package app.adapter

import android.view.View
import android.widget.ImageView
import app.share.SelectHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.helper.formatByteCount
import com.quavitia.tools.file.share.weight.SelectIconView

/**
 * Adapter for file items that show a check icon when selected.
 * setSelectIcon shows or clears the check icon.
 * convert binds one row.
 * bindItem binds the title, the size and the selection state.
 */
class ImageCheckFileAdapter(layoutResId: Int) :
    BaseQuickAdapter<ApkInfo, BaseViewHolder>(layoutResId) {

    /**
     * Clicks on the row and on the check icon both go to the item child click listener. Other
     * child views report no clicks.
     */
    init {
        addChildClickViewIds(R.id.itemView)
        addChildClickViewIds(R.id.ivSelect)
    }

    fun setSelectIcon(holder: BaseViewHolder, isSelected: Boolean) {
        // This cast throws if ivSelect in the layout is not an ImageView.
        val ivChooseItem =
            holder.getView<View>(R.id.ivSelect) as ImageView
        if (isSelected) {

            ivChooseItem.setImageResource(R.mipmap.ic_choose)

        } else {

            // The icon is cleared when the item is not selected, because a recycled holder may
            // still show the check from an earlier row.
            ivChooseItem.setImageDrawable(null)

        }
    }

    override fun convert(helper: BaseViewHolder, item: ApkInfo) {

        bindItem(helper, item)

        helper.getView<SelectIconView>(R.id.ivIcon).loadTransferData(item)
    }

    fun bindItem(helper: BaseViewHolder, item: ApkInfo) {

        helper.setText(R.id.tvTitle, item.displayName)
        helper.setText(R.id.tvSubTitle, item.size.formatByteCount())
        // Selection is read from SelectHelper only while binding, so a changed selection shows
        // only once the row is bound again.
        val isChoose: Boolean = SelectHelper.instance.isSelected(item)
        setSelectIcon(helper, isChoose)
    }
}
