/*
 * Binds the breadcrumb tabs of a folder path from FolderNode items. The storage root is labelled
 * Internal storage, and an arrow follows every tab except the last. Taps on itemView reach the
 * child-click listener.
 */
package app.adapter

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.folder.FolderNode

class FolderTabAdapter(
    layoutResId: Int,
    data: MutableList<FolderNode>?
) : BaseQuickAdapter<FolderNode, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: FolderNode) {

        holder.setText(R.id.tabText, item.name)
        Log.d("jdoe","item :${item.path}")
        if(item.path== "/storage/emulated/0"){
            holder.setText(R.id.tabText, "Internal storage")
        }

        // The last tab has no arrow after it
        if (data.indexOf(item) == data.size-1) {

            // The position comes from searching data for item; with three tabs, only the tab at
            // index 2 equals size-1.
            holder.setVisible(R.id.ivFlag,false)
        }else{
            holder.setVisible(R.id.ivFlag,true)
        }
    }
}
