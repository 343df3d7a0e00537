/*
 * Shows a list of PathItem entries as single text rows and hands the tapped item to itemClick.
 * Each row's color depends on whether its item equals the last element of the current data.
 */
package adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.locallan.R
import com.quavitia.tools.locallan.data.PathItem

class PathAdapter(
    layoutResId: Int, val itemClick: (PathItem) -> Unit
) : BaseQuickAdapter<PathItem, BaseViewHolder>(layoutResId) {

    init {
        // The item is looked up by adapter position in the current data list, so a tap always
        // reports the item now at that position.
        setOnItemClickListener { adapter, view, position ->
            itemClick(data[position])
        }
    }

    override fun convert(holder:
                         BaseViewHolder,item: PathItem) {
        holder.setText(
            R.id.tv_path_title,
            item.pathName
        )
        // Only the item equal to data.last() is drawn in the dialog text color; every other entry
        // uses the disabled color.
        if (item == data.last()) {
            holder.setTextColorRes(
                R.id.tv_path_title,
                R.color.text_color_dialog_lan
            )
        } else {
            holder.setTextColorRes(
                R.id.tv_path_title,
                R.color.lan_disable_color
            )
        }
    }
}
