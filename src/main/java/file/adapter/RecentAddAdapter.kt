/*
 * Shows recently added files as a list of groups, each a FileCategory holding a sorted file list,
 * of which at most four files are drawn per row, followed by one footer row. Each group's viewType
 * picks either a text row with icon, name and size, or a photo/video thumbnail grid, and both
 * share bindHeader for the title, the group count and the selection boxes. Selection state lives
 * in selectMode and selectedItems; the toggle methods change it, report through selectionCallback,
 * and then refresh rows. A separate selectedItem cursor tracks the current audio file, which
 * onItemClick sets and the next/prev methods move through.
 */
package file.adapter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kx.tools.base.weight.DragSelectRecyclerView
import com.kx.tools.base.weight.list.FastScrollRecyclerView
import dialog.TransferData
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.FileOpener
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import filemanager.media.FolderInfos
import io.FileInfo
import model.FileCategory
import app.ui.GalleryLauncher

import holder.LockHolder

class RecentAddAdapter(
    val context: Context,
    val dataList: MutableList<FileCategory> = ArrayList(),
    private val inflater: LayoutInflater = LayoutInflater.from(context),
) : RecyclerView.Adapter<LockHolder>(),
    FastScrollRecyclerView.SectionedAdapter,
    DragSelectRecyclerView.OnDragSelectedListener {

    /**
     * View type codes, matched against FileCategory.viewType in getItemViewType and
     * onCreateViewHolder; TYPE_FOOT is never read from the data and is only given to the extra
     * last row.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_PHOTO_VIDEO = 1
        const val TYPE_SECTION = 2
        const val TYPE_LOAD_MORE = 3
        const val TYPE_END = 4
        const val TYPE_FOOT = 5

        fun getTypePhotoVideo() = TYPE_PHOTO_VIDEO
        fun getTypeSection() = TYPE_SECTION
        fun getTypeLoadMore() = TYPE_LOAD_MORE
        fun getTypeEnd() = TYPE_END
    }

    /**
     * Callers can set this through itemFilter; no method in this adapter reads it.
     */
    interface ItemFilter {
        fun test(fileItem: FileInfo): Boolean
    }

    interface ItemSelectListener {
        fun onItemSelected(fileItem: FileInfo?)
    }

    var selectionCallback: ((FileInfo?) -> Unit)? = null
    var itemFilter: ItemFilter? = null

    /**
     * Each list holds one view id for each of the four slots in a row; the bind methods index
     * these lists with the forEachIndexed index of take(4), so each list must keep exactly four
     * entries.
     */
    private val tvAddIds = listOf(R.id.tv_1_add_rf, R.id.tv_2_add_rf, R.id.tv_3_add_rf, R.id.tv_4_add_rf)
    private val tvSizeIds = listOf(R.id.tv_1_size_add_rf, R.id.tv_2_size_add_rf, R.id.tv_3_size_add_rf, R.id.tv_4_size_add_rf)
    private val ivIconIds = listOf(R.id.iv_1_d_add_rf, R.id.iv_2_d_add_rf, R.id.iv_3_d_add_rf, R.id.iv_4_d_add_rf)
    private val ivAddIds = listOf(R.id.iv_1_add_rf, R.id.iv_2_add_rf, R.id.iv_3_add_rf, R.id.iv_4_add_rf)
    private val ivVideoIds = listOf(R.id.iv_1_is_video_fm, R.id.iv_2_is_video_fm, R.id.iv_3_is_video_fm, R.id.iv_4_is_video_fm)
    private val ivSelectIds = listOf(R.id.iv_1_select_add_rf, R.id.iv_2_select_add_rf, R.id.iv_3_select_add_rf, R.id.iv_4_select_add_rf)
    private val ivFavoriteIds = listOf(R.id.iv_1_is_favorite_fm, R.id.iv_2_is_favorite_fm, R.id.iv_3_is_favorite_fm, R.id.iv_4_is_favorite_fm)

    var selectMode = false
    /**
     * A LinkedHashSet keeps insertion order and never holds a file twice, and membership depends
     * on how FileInfo defines equality.
     */
    val selectedItems: MutableSet<FileInfo> = LinkedHashSet()
    /**
     * The current audio file, set by onItemClick and findFirstAudio and moved by getNextAudioItem
     * and getPrevAudioItem.
     */
    var selectedItem: FileInfo? = null
    var selectListener: ItemSelectListener? = null

    fun isSelectMode(): Boolean = selectMode

    /**
     * Any view type other than the five listed, such as TYPE_SECTION or TYPE_END, gets the
     * end-of-list layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockHolder = when (viewType) {
        TYPE_FOOT -> LockHolder(inflater.inflate(R.layout.layout_foot_lan, parent, false))
        TYPE_NORMAL -> LockHolder(inflater.inflate(R.layout.item_deflaut_recent_add, parent, false))
        TYPE_PHOTO_VIDEO -> LockHolder(inflater.inflate(R.layout.item_photo_video_recent_add, parent, false))
        TYPE_LOAD_MORE -> LockHolder(inflater.inflate(R.layout.item_load_bottom, parent, false))
        else -> LockHolder(inflater.inflate(R.layout.item_end_bottom, parent, false))
    }

    /**
     * The footer row is left as inflated, and rows of any type other than normal or photo/video
     * are not bound.
     */
    override fun onBindViewHolder(holder: LockHolder, position: Int) {
        if (getItemViewType(position) == TYPE_FOOT) return
        when (getItemViewType(position)) {
            TYPE_NORMAL -> bindDefaultItem(holder, position)
            TYPE_PHOTO_VIDEO -> bindPhotoVideoItem(holder, position)
        }
    }

    /**
     * The extra item is the footer; for example, three groups give four items, with positions 0 to
     * 2 as groups and 3 as the footer.
     */
    override fun getItemCount(): Int = dataList.size + 1

    override fun getItemViewType(position: Int): Int = when {
        // Matches only the last position, dataList.size; any other position takes its group's
        // viewType, or 0 if getDataAt returns null.
        position + 1 == dataList.size + 1 -> TYPE_FOOT
        else -> getDataAt(position)?.viewType ?: 0
    }

    fun appendData(data: List<FileCategory>) {
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Selecting all adds the first four files of every group, the same files a row can show, and
     * leaves selectMode unchanged; deselecting also leaves select mode.
     */
    fun setAllSelected(isAllSelected: Boolean = false) {
        if (isAllSelected) {
            dataList.forEach { category ->
                category.getmSortedList().take(4).forEach { selectedItems.add(it) }
            }
        } else {
            selectedItems.clear()
            selectMode = false
        }
        selectionCallback?.invoke(null)
        notifyDataSetChanged()
    }

    /**
     * Notifies no change, so setData calls this and then refreshes the list itself.
     */
    fun clearData() {
        dataList.clear()
        selectedItem = null
    }

    fun exitSelectMode() {
        selectMode = false
        selectedItems.clear()
    }

    fun clearSelectedItems() {
        selectedItems.clear()
        selectionCallback?.invoke(null)
        notifyDataSetChanged()
    }

    fun resetSelection() {
        selectedItems.clear()
        selectMode = false
        selectionCallback?.invoke(null)
        notifyDataSetChanged()
    }

    /**
     * itemCount includes the footer, so start may be the footer position.
     */
    override fun onDragSelectionChanged(start: Int, end: Int, isSelected: Int, calledFromOnStart: Int) {
        if (start in 0 until itemCount) {
            // Only the start row is refreshed.
            notifyItemChanged(start)
        }
    }

    /**
     * All slots are hidden first, so a row reused from a group with more files shows no leftover
     * entries.
     */
    private fun bindDefaultItem(holder: LockHolder, position: Int) {
        bindHeader(holder, position)
        for (id in tvAddIds) holder.setShown(id, false)
        for (id in ivIconIds) holder.setShown(id, false)
        for (id in tvSizeIds) holder.setShown(id, false)

        getDataAt(position)?.getmSortedList()?.take(4)?.forEachIndexed { index, file ->
            val tvName = tvAddIds[index]
            val ivIcon = ivIconIds[index]
            val tvSize = tvSizeIds[index]
            holder.setShown(tvName, true)
            holder.setShown(ivIcon, true)
            holder.setShown(tvSize, true)

            // Files with the default icon try a path-based icon from Util.getFileIcon and fall
            // back to the default resource if it returns null.
            if (file.iconRes == R.mipmap.icon_default02) {
                val iconDrawable = filemanager.tools.fenvaro.net.filemanager.Utils.Util.getFileIcon(context, file.filePath)
                if (iconDrawable != null) {
                    (holder.getView(ivIcon) as ImageView).setImageDrawable(iconDrawable)
                } else {
                    holder.setImageResource(ivIcon, file.iconRes)
                }
            } else {
                holder.setImageResource(ivIcon, file.iconRes)
            }

            holder.setText(tvName, file.name)
            holder.setText(tvSize, filemanager.tools.fenvaro.net.filemanager.Utils.Util.formatSize(file.size()))

            // The icon and the name both open the file through onItemClick.
            val listener = View.OnClickListener { onItemClick(file, it) }
            holder.getView<View>(ivIcon).setOnClickListener(listener)
            holder.getView<View>(tvName).setOnClickListener(listener)
        }
    }

    /**
     * Each visible slot loads its file path into the thumbnail with Glide and opens it through
     * openMedia on click.
     */
    private fun bindPhotoVideoItem(holder: LockHolder, position: Int) {
        bindHeader(holder, position)
        for (id in ivAddIds) holder.setVisible(id, false)
        for (id in ivVideoIds) holder.setVisible(id, false)

        getDataAt(position)?.getmSortedList()?.take(4)?.forEachIndexed { index, file ->
            val ivAdd = ivAddIds[index]
            val ivVideo = ivVideoIds[index]
            holder.setVisible(ivAdd, true)
            // The video badge is matched on "Video" or "video" in fileType, so other casings show
            // no badge.
            holder.setVisible(ivVideo, file.fileType.contains("Video") || file.fileType.contains("video"))
            Glide.with(context).load(file.filePath).into(holder.getView(ivAdd) as ImageView)
            holder.getView<View>(ivAdd).setOnClickListener { openMedia(file, it) }
        }
    }

    /**
     * Sets the parts shared by both row types: per-file favorite and select marks, the section
     * title, the group select box and the folder title.
     */
    private fun bindHeader(holder: LockHolder, position: Int) {
        holder.setVisible(R.id.ll_add_lay_fm, true)
        // Every row except the first shows the spacer.
        holder.setShown(R.id.v_placeholder_rf, position != 0)

        for (id in ivSelectIds) holder.setShown(id, false)
        for (id in ivFavoriteIds) holder.setVisible(id, false)

        getDataAt(position)?.getmSortedList()?.take(4)?.forEachIndexed { index, file ->
            holder.setVisible(ivFavoriteIds[index], file.isFavorite())

            val ivSelect = ivSelectIds[index]
            holder.setShown(ivSelect, true)
            val drawableRes = if (selectedItems.contains(file)) R.drawable.ic_select_add_rf_main else R.drawable.ic_no_select_add_rf_main
            holder.setImageResource(ivSelect, drawableRes)

            // Tapping a file's box enters select mode through toggleItemSelection.
            holder.getView<View>(ivSelect).setOnClickListener { toggleItemSelection(file, position, it) }
        }

        holder.setText(R.id.tv_time__add_rf, getSectionName(position))
        holder.setShown(R.id.iv_next_add_rf, !selectMode)
        holder.setShown(R.id.iv_select_item_add_rf, selectMode)

        // The group box is ticked only when all of the first four files are selected; a group with
        // no files counts as unticked.
        if (selectMode) {
            val files = getDataAt(position)?.getmSortedList()
            val allSelected = files?.take(4)?.all { selectedItems.contains(it) } == true
            holder.setImageResource(R.id.iv_select_item_add_rf, if (allSelected) R.drawable.ic_select_add_rf_main else R.drawable.ic_no_select_add_rf_main)
        }

        holder.getView<View>(R.id.iv_select_item_add_rf).setOnClickListener { toggleFolderSelection(position, it) }

        val folderFiles = getDataAt(position)?.getmSortedList()
        if (!folderFiles.isNullOrEmpty()) {
            val folderFile = folderFiles[0]
            // The folder name and icon come from the first file's path, while the count covers the
            // whole list, not just the four shown; seven files show "(7)".
            val folderInfo = FolderInfos.getFolderInfo(folderFile.filePath)
            if (folderInfo != null) {
                holder.setText(R.id.tv_folder_name_rf, folderInfo.name)
                (holder.getView(R.id.iv_folder_icon_fm) as AppCompatImageView?)?.setImageDrawable(folderInfo.icon)
            } else {
                holder.setText(R.id.tv_folder_name_rf, "")
            }
            holder.setText(R.id.tv_folder_c_num_rf, "(${folderFiles.size})")
            val folderClickListener = View.OnClickListener { openFolder(folderFile, it) }
            val titleView = holder.getView<View>(R.id.ll_title_c_add_rf)
            if (titleView != null) {
                titleView.setOnClickListener(folderClickListener)
                // Returns right after the title listener is set, so the name set above is kept.
                return
            }
        }
        // Reached when the group is empty or has no title view
        holder.setText(R.id.tv_folder_name_rf, "")
    }

    /**
     * A position with no group, such as the footer, gets a single space.
     */
    override fun getSectionName(position: Int): String = getDataAt(position)?.title() ?: " "

    /**
     * Only the exact strings "Photo" and "Video" go to the gallery, and only when context is an
     * Activity; otherwise those two do nothing, and any other type goes to FileOpener.
     */
    private fun openMedia(file: FileInfo, view: View) {
        when (file.fileType) {
            "Photo" -> if (context is Activity) GalleryLauncher.openFile(context, file)
            "Video" -> if (context is Activity) GalleryLauncher.openFileForResult(context, 0, file)
            else -> FileOpener.openFile(context, file.filePath)
        }
    }

    /**
     * The first tap on a box turns select mode on; add returns false for a file already in the
     * set, so the same call then removes it, toggling it.
     */
    private fun toggleItemSelection(file: FileInfo, position: Int, view: View) {
        val oldMode = selectMode
        selectMode = true
        if (!selectedItems.add(file)) selectedItems.remove(file)
        selectionCallback?.invoke(file)
        // Entering select mode refreshes every row so all header icons switch. Otherwise only this
        // row is refreshed.
        if (oldMode != selectMode) notifyDataSetChanged() else notifyItemChanged(position)
    }

    /**
     * Deselects the first four files if all are already selected, else selects all four; this
     * method leaves selectMode unchanged, so only this row is refreshed.
     */
    private fun toggleFolderSelection(position: Int, view: View) {
        getDataAt(position)?.getmSortedList()?.take(4)?.let { files ->
            val oldMode = selectMode
            if (files.all { selectedItems.contains(it) }) selectedItems.removeAll(files) else selectedItems.addAll(files)
            selectionCallback?.invoke(null)
            if (oldMode != selectMode) notifyDataSetChanged() else notifyItemChanged(position)
        }
    }

    /**
     * Navigates to the file's parent folder only outside select mode, only when the parent path
     * differs from the file path, and only from MainActivity.
     */
    private fun openFolder(file: FileInfo, view: View) {
        if (!selectMode) {
            val parentPath = Util.getParentPath(file.filePath)
            if (!TextUtils.equals(parentPath, file.filePath)) {
                if (context is MainActivity) PageNavigator.openStorage(context as Activity?, false, parentPath, false)
            }
        }
    }

    /**
     * Counts the files on screen, at most four per group; groups of 2 and 7 files give 2 + 4 = 6.
     */
    fun getDisplayCount(): Int = dataList.sumOf { minOf(it.getmSortedList().size, 4) }

    fun getDataAt(position: Int): FileCategory? = if (position < dataList.size) dataList[position] else null

    /**
     * Scans only the four shown files of each group and stores the first whose type Util reports
     * as "Music" or whose fileType contains lowercase "audio"; if none match, it returns the
     * unchanged selectedItem.
     */
    private fun findFirstAudio(): FileInfo? {
        dataList.forEach { category ->
            category.getmSortedList()?.take(4)?.forEach { file ->
                if (TextUtils.equals("Music", Util.getFileType(file.filePath)) || file.fileType.contains("audio")) {
                    selectedItem = file
                    return selectedItem
                }
            }
        }
        return selectedItem
    }

    // Steps to the audio item placed before the current one
    fun getNextAudioItem(): FileInfo? {
        // With no current item this returns the first audio file instead of stepping.
        if (selectedItem == null) return findFirstAudio()
        val audios = dataList.flatMap { it.getmSortedList()?.take(4)?.filter { f -> TextUtils.equals("Music", Util.getFileType(f.filePath)) || f.fileType.contains("audio") } ?: emptyList() }
        var targetIndex = -1
        // For audios [a, b, c] with b current, targetIndex becomes 0 and a is chosen; with a
        // current it becomes -1 and selectedItem stays a.
        audios.forEachIndexed { index, file -> if (selectedItem == file) targetIndex = index - 1 }
        if (targetIndex >= 0 && targetIndex < audios.size) selectedItem = audios[targetIndex]
        return selectedItem
    }

    // Steps to the audio item placed after the current one
    fun getPrevAudioItem(): FileInfo? {
        // With no current item this returns the first audio file instead of stepping.
        if (selectedItem == null) return findFirstAudio()
        val audios = dataList.flatMap { it.getmSortedList()?.take(4)?.filter { f -> TextUtils.equals("Music", Util.getFileType(f.filePath)) || f.fileType.contains("audio") } ?: emptyList() }
        var flag = false
        // For audios [a, b, c] with b current, the loop picks c; with c current or with a current
        // item not in the list, selectedItem stays unchanged.
        for (f in audios) {
            if (flag) {
                selectedItem = f
                break
            }
            if (selectedItem == f) flag = true
        }
        return selectedItem
    }

    /**
     * Checks only the first four files of each group, matching setAllSelected(true); with no
     * groups it returns true.
     */
    fun isAllSelected(): Boolean {
        for (category in dataList) {
            for (file in category.getmSortedList().take(4)) {
                if (!selectedItems.contains(file)) {
                    return false
                }
            }
        }
        return true
    }

    fun setData(data: List<FileCategory>) {
        clearData()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Iterates over a copy because selectedItems is changed inside the loop. Each selected file is
     * removed from every group's list, and the selection set is emptied on the first group's pass;
     * with no groups, nothing is removed.
     */
    fun removeSelectedItems() {
        val selectedCopy = ArrayList(selectedItems)
        for (category in dataList) {
            val files = category.getmSortedList()
            for (selectedFile in selectedCopy) {
                files.remove(selectedFile)
                selectedItems.remove(selectedFile)
            }
        }
        // Groups left with no files are dropped so no empty row is shown.
        val toRemove = dataList.filter { it.getmSortedList().isEmpty() }
        for (c in toRemove) {
            dataList.remove(c)
        }
        notifyDataSetChanged()
    }

    private fun onItemClick(file: FileInfo, view: View) {
        val filePath = file.filePath
        // The extension is taken from the last dot and compared case-sensitively, so "/x/app.apk"
        // gives ".apk" but ".APK" does not match.
        val index = filePath.lastIndexOf(".")

        // APK files skip the audio handling and are opened directly
        var isApk = false
        if (index != -1) {
            val extension = file.filePath.substring(index)
            if (TextUtils.equals(extension, ".apk")) {
                // When the app may not install packages, a dialog offers the settings page and the
                // file is not opened.
                if (context is Activity && !(context as Activity).packageManager.canRequestPackageInstalls()) {
                    val listener = DialogInterface.OnClickListener { _, _ -> openInstallSettings() }
                    TransferData.showDialog(context, com.fenvaro.tools.applock.R.string.install_permission, listener)
                    return
                }
                isApk = true
            }
        }

        val audioFileType = file.fileType
        // Audio is matched here on fileType containing lowercase "audio" or equal to "Music", and
        // such a file becomes the current audio item passed to selectListener rather than being
        // opened.
        if (!isApk && audioFileType != null && (audioFileType.contains("audio") || TextUtils.equals("Music", file.fileType))) {
            selectedItem = file
            selectListener?.onItemSelected(file)
        } else {
            // If FileOpener throws ActivityNotFoundException, only the stack trace is printed and
            // no message is shown.
            try {
                FileOpener.openFile(context, file.filePath)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the system page for installing unknown apps for this package, built as a "package:"
     * URI; it is reached only from the dialog shown when context is an Activity, so the casts
     * match that case.
     */
    private fun openInstallSettings() {
        val uri = Uri.parse("package:${(context as Activity).packageName}")
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
        (context as Activity).startActivityForResult(intent, 10086)
    }
}
