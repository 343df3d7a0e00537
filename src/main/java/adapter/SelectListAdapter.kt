package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import filemanager.tools.fenvaro.net.filemanager.R
import model.FileTypeFilter

/**
 * Rows of a multi-select list: each row shows an item's name and a check box that is ticked while
 * the item's key is in the selected list. Taps on the box or the name reach the child click
 * listener.
 */
class SelectListAdapter(layoutResId: Int, data: MutableList<FileTypeFilter>) :
    BaseQuickAdapter<FileTypeFilter, BaseViewHolder>(layoutResId, data) {

    private var selectList: List<String> = emptyList()

    init {
        addChildClickViewIds(R.id.iv_check, R.id.tv_text)
    }

    fun setSelectList(list: List<String>) {
        selectList = list
    }

    override fun convert(holder: BaseViewHolder, item: FileTypeFilter) {
        holder.setText(R.id.tv_text, item.name)
        holder.setImageResource(
            R.id.iv_check,
            if (selectList.contains(item.key)) android.R.drawable.checkbox_on_background
            else android.R.drawable.checkbox_off_background
        )
    }
}
