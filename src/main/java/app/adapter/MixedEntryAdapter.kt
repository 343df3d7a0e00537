/*
 * Binds one list of FolderRow items that mixes folders and files. convert picks a binder by type
 * and then always sets the icon from the whole row. The check icons read the shared SelectHelper
 * at bind time, using isFolderSelected for folders and isSelected for files, so a row shows a new
 * selection state only when it is rebound.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.share.SelectHelper
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.helper.formatDateTimeFromSeconds
import com.quavitia.tools.file.share.helper.millisToSeconds
import com.quavitia.tools.file.share.weight.SelectIconView
import folder.FolderRow

/**
 * A data adapter class that shows files and folders.
 * setChooseIcon shows the checked or unchecked icon.
 * convert binds a row by its type: 0 is a folder, 1 is a file.
 * bindFileItem binds a file row.
 * bindFolderItem binds a folder row.
 */
class MixedEntryAdapter(layoutResId: Int, data: MutableList<FolderRow>?) :
    BaseQuickAdapter<FolderRow, BaseViewHolder>(layoutResId, data) {

    /**
     * Taps on the row, the radio button, the check icon and the file icon all reach the
     * child-click listener, which must tell them apart by view id.
     */
    init {
        addChildClickViewIds(R.id.itemView)
        addChildClickViewIds(R.id.rbSelect)
        addChildClickViewIds(R.id.iv_choose_item_sub_)
        addChildClickViewIds(R.id.ivIcon)
    }

    private fun setChooseIcon(holder: BaseViewHolder, isSelected: Boolean) {
        holder.setImageResource(
            R.id.iv_choose_item_sub_,
            if (isSelected) R.mipmap.ic_choose else R.mipmap.ic_no_choose
        )
    }

    override fun convert(holder: BaseViewHolder, item: FolderRow) {
        // A type other than 0 or 1 skips both binders, so only the icon is set.
        when (item.type) {
            0 -> {
                bindFolderItem(holder, item)
            }


            1 -> {
                bindFileItem(holder, item)
            }
        }

        holder.getView<SelectIconView>(R.id.ivIcon).setIcon(item)
    }

    fun bindFileItem(holder: BaseViewHolder, item: FolderRow) {
        // A file row without transfer data returns before touching any view here.
        val file: TransferData = item.transfer ?: return
        // The badge is hidden first, so files of any other type show none; video and audio then
        // get the play badge, and documents and images get ic_see.
        holder.setVisible(R.id.iv_sign_default_sf, false)
        if (file is VideoInfo || file is AudioInfo) {
            holder.setVisible(R.id.iv_sign_default_sf, true)
            holder.setImageResource(R.id.iv_sign_default_sf, R.mipmap.ic_music_play)
        }

        if (file is DocumentInfo || file is ImageInfo) {
            holder.setVisible(R.id.iv_sign_default_sf, true)
            holder.setImageResource(R.id.iv_sign_default_sf, R.mipmap.ic_see)
        }
        holder.setText(R.id.tvTitle, file.displayName)
        holder.setGone(R.id.tvNum, true)

        // lastModified is converted from milliseconds to seconds before it is formatted as a date
        // and time.
        holder.setText(R.id.tvSubTitle,  formatDateTimeFromSeconds(millisToSeconds(file.lastModified)))


        setChooseIcon(holder, SelectHelper.instance.isSelected(file))
    }

    fun bindFolderItem(holder: BaseViewHolder, item: FolderRow) {
        holder.setVisible(R.id.iv_sign_default_sf, false)
        val folder = item.folder
        holder.setText(R.id.tvTitle, folder?.name)
        if(folder?.path== "/storage/emulated/0"){
            holder.setText(R.id.tvTitle, "Internal storage")
        }
        // A null folder counts as 0; with 5 children, tvNum shows the total_prefix_ string
        // followed by 5.
        val num: Int = folder?.childCount ?: 0
        holder.setGone(R.id.tvNum, false)
        holder.setText(R.id.tvNum, context.getString(R.string.total_prefix_) + num)
        // With no folder, the check icon is left as the recycled row had it.
        folder?.let {
            setChooseIcon(
                holder,
                SelectHelper.instance.isFolderSelected(it)
            )
        }
        try {
            holder.setText(
                R.id.tvSubTitle,
                folder?.let { formatDateTimeFromSeconds(millisToSeconds(it.lastModified)) } ?: ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
