/*
 * Shows a folder's files as a RecyclerView list and wires each row to open, select, play and a
 * per-item popup menu. The host fills the list with setData and plugs its behaviour into the
 * callback fields; those callbacks are read each time a row is bound or tapped. Each item's state
 * picks the row layout, and in the linear layout each row gets an overflow menu. That menu is
 * handled in the companion object. It reaches back into the adapter for the favourites store, the
 * callbacks and row refreshes. findPreviousMedia and findNextMedia walk the same list to step
 * between audio items.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.kx.tools.base.weight.DragSelectRecyclerView
import com.kx.tools.base.weight.list.FastScrollRecyclerView

import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil
import filemanager.tools.fenvaro.net.filemanager.Utils.FileShare
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.Utils.hasStorageAccess

import filemanager.media.ClipBoard

import io.FileInfo

import androidx.core.content.FileProvider
import java.io.File

import media.scan.MediaQueryHelper

import holder.LockHolder

import media.saver.FavoriteDbUtil

/**
 * Rows are bound from the items list only. Selection state lives with the host and is queried
 * through selectedChecker, so the adapter never stores which rows are checked.
 */
class FileListAdapter2(private val favoriteDBUtil: FavoriteDbUtil, val activity: Activity?): RecyclerView.Adapter<LockHolder>(), FastScrollRecyclerView.SectionedAdapter, DragSelectRecyclerView.OnDragSelectedListener {
    /**
     * The callbacks default to no-ops or false, so the adapter binds and reacts to taps before the
     * host assigns them. selectionMode is re-read on every bind and every click, so flipping it
     * takes effect once rows are redrawn.
     */
    var selectionMode: () -> Boolean = { false }
    /**
     * Receives info.id of the row being bound and decides which checkbox icon is drawn.
     */
    var selectedChecker: (Long) -> Boolean = { false }
    var onItemCheck: (FileInfo) -> Unit = {}
    var onSelectionChanged: () -> Unit = {}
    var onOpenItem: (FileInfo) -> Unit = {}
    /**
     * Takes no argument, so the host must already know which item to play; playableCheck decides
     * when this is used instead of onOpenItem.
     */
    var onPlayRequested: () -> Unit = {}
    var playableCheck: (FileInfo) -> Boolean = { false }

    /**
     * setData adds the given references to this list rather than keeping the caller's list. Later
     * changes to that list are not seen until setData is called again.
     */
    private val items: MutableList<PaperSelectableItem> = ArrayList()

    /**
     * Returns the same empty name for every position.
     */
    override fun getSectionName(position: Int): String {
        return ""
    }

    override fun onDragSelectionChanged(start: Int, end: Int, prevStart: Int, prevEnd: Int) {
        // Only the row at start is refreshed; out-of-range values are ignored.
        if (start >= 0 && start < items.size) {
            notifyItemChanged(start)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockHolder {
        // Layouts are chosen from the item state returned by getItemViewType: 0 gives the grid
        // layout, 1 the linear layout, and any other value a placeholder layout.
        val specificToReplace: Int = when (viewType) {
            0 -> R.layout.item_grid_list_file
            1 -> R.layout.item_linear_list_file
            else -> R.layout.item_place_holder
        }
        return LockHolder(LayoutInflater.from(parent.context).inflate(specificToReplace, parent, false))
    }

    override fun onBindViewHolder(holder: LockHolder, position: Int) {
        val info = items[position].info
        holder.setText(R.id.tv_file_name_l, info.name)
        holder.setVisible(R.id.iv_favorite_l, info.isFavorite)

        val context = holder.itemView.context
        val file = File(info.filePath)
        val fileCategory: String = info.getFileType()

        // An item counts as a picture when getFileType() contains "image" or fileType is exactly
        // "Photo" or "Picture". Glide then loads the file as a thumbnail, showing the default icon
        // while it loads.
        if (fileCategory.contains("image") || info.fileType == "Photo" || info.fileType == "Picture") {
            if (context != null) {
                Glide.with(context).load(File(info.filePath)).placeholder(R.mipmap.list_icon01)
                    .into((holder.getView(R.id.iv_file_image_l) as ImageView))
            } else {
                holder.setImageResource(R.id.iv_file_image_l, R.mipmap.list_icon01)
            }
        } else {
            // Directories get a fixed folder icon. Other files get whatever icon MediaQueryHelper
            // chooses from the path.
            val resId: Int =
                if (file.isDirectory) R.mipmap.list_icon08 else MediaQueryHelper.getIconRes(file.path)
            holder.setImageResource(R.id.iv_file_image_l, resId)
        }

        // Only the linear layout shows time, size and the item menu
        if (getItemViewType(position) == 1 && context != null) {
            val modifiedTime = info.modifiedTime
            // A negative modifiedTime is negated and passed as is. A non-negative one is
            // multiplied by 1000. For example 5 becomes 5000, and -5000 also becomes 5000.
            holder.setText(R.id.tv_modified_time,
                Util.formatTime(context,
                    if (modifiedTime < 0) -info.modifiedTime else info.modifiedTime * 1000))
            if (file.isDirectory) {
                holder.setText(R.id.tv_file_size, "")
            } else {
                holder.setText(R.id.tv_file_size, Util.formatFileSize(info.size))
            }
            // The listener captures this bind's position and info. A row that has moved since
            // binding passes its old position to the menu.
            holder.getView<View>(R.id.file_checkbox_menu).setOnClickListener { v ->
                showItemMenu(context, info, this@FileListAdapter2, position, v) }
        }

        // In selection mode the overflow menu button is hidden and the checkbox shown, with its
        // icon taken from selectedChecker. Outside selection mode the row is reset to unselected
        // and the menu button shown again.
        if (selectionMode.invoke()) {
            // The safe call allows a layout without the menu button, which the grid layout may be.
            // The checkbox view below is assumed to exist.
            holder.getView<View>(R.id.file_checkbox_menu)?.visibility = View.GONE
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.VISIBLE
            if (selectedChecker.invoke(info.id)) {
                val iv_checkbox_menu = PaperItemSelector.selectItemAndGetView(holder, R.id.ly_file_list_, true, R.id.file_checkbox_more) as ImageView?
                if (iv_checkbox_menu != null) {
                    iv_checkbox_menu.setImageResource(R.mipmap.hone_press_button07_on)
                }
            } else {
                val iv_checkbox_menu = PaperItemSelector.selectItemAndGetView(holder, R.id.ly_file_list_, false, R.id.file_checkbox_more) as ImageView?
                if (iv_checkbox_menu != null) {
                    iv_checkbox_menu.setImageResource(R.mipmap.hone_press_button07)
                }
            }
        } else {
            val checkboxMenu = PaperItemSelector.selectItemAndGetView(holder, R.id.ly_file_list_, false, R.id.file_checkbox_menu)
            checkboxMenu?.visibility = View.VISIBLE
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.GONE
        }

        // Outside selection mode, audio or music items go to playableCheck, then to
        // onPlayRequested or onOpenItem. Other files open only when the context is an Activity;
        // otherwise the tap does nothing.
        holder.itemView.setOnClickListener { v ->
            if (selectionMode.invoke()) {
                onItemCheck.invoke(info)
                // All rows are redrawn because toggling one item can change the selection mode or
                // the look of other rows.
                notifyDataSetChanged()
            } else {
                if (info.fileType.contains("audio") || info.fileType.contains("Music")) {
                    if (playableCheck.invoke(info)) {
                        onPlayRequested.invoke()
                    } else {
                        onOpenItem.invoke(info)
                    }
                } else if (context is Activity) {
                    info.openFile(context, true)
                }
            }
        }
        // A long press always toggles the item through onItemCheck, even outside selection mode.
        // Returning true consumes the event so the normal click does not fire as well.
        holder.itemView.setOnLongClickListener { v ->
            onItemCheck.invoke(info)
            notifyDataSetChanged()
            true
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].state
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun setData(data: List<PaperSelectableItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Calls toggleState on every item and redraws all rows. Since state is also the view type,
     * this can switch the layout used for each row.
     */
    fun deselectAll() {
        for (item in items) {
            item.toggleState()
        }
        notifyDataSetChanged()
    }

    /**
     * Only the "Photo", "Video" and "Music" types map to a MIME wildcard. Any other type leaves
     * type empty and nothing is launched.
     */
    private fun openWith(context: Context, info: FileInfo) {
        var type = ""
        when {
            info.getFileType() == "Photo" -> {
                type = "image/*"
            }
            info.getFileType() == "Video" -> {
                type = "video/*"
            }
            info.getFileType() == "Music" -> {
                type = "audio/*"
            }
        }
        if (type.isNotEmpty()) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The file is exposed through a FileProvider content URI, and the read-grant flag lets
            // the receiving app open it. The intent is started directly, without a chooser.
            intent.setDataAndType(FileProvider.getUriForFile(context, FileShare.fileProviderAuthority, File(info.filePath)), type)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        }
    }

    fun findPreviousMedia(current: FileInfo?): FileInfo? {
        if (items.isEmpty()) {
            return null
        }

        var currentIndex: Int = items.size - 1
        if (current == null) {
            return items.last().info
        }

        // The post-decrement leaves currentIndex one below the matching item, so the audio scan
        // starts just before current. If current is first or absent, the index ends at -1 and
        // null is returned.
        while (currentIndex >= 0) {
            if (items[currentIndex--].info == current) {
                break
            }
        }

        while (currentIndex >= 0) {
            if (items[currentIndex].info.fileType.contains("audio") || items[currentIndex].info.fileType.contains("Music")) {
                break
            }
            currentIndex--
        }
        return if (currentIndex < 0) {
            null
        } else items[currentIndex].info
    }

    /**
     * Mirrors findPreviousMedia forward. The post-increment leaves currentIndex one past the
     * match, so the scan begins after current. Take [image, current, image, audio]: the first loop
     * ends at 2 and the second stops at 3, returning the audio item. If current is absent or no
     * audio follows, the index reaches size and null is returned.
     */
    fun findNextMedia(current: FileInfo?): FileInfo? {
        if (items.isEmpty()) {
            return null
        }
        var currentIndex = 0
        if (current == null) {
            // With no current item the first item is returned whatever its type, unlike the
            // scanned path.
            return items[0].info
        }
        while (currentIndex < items.size) {
            if (items[currentIndex++].info == current) {
                break
            }
        }
        while (currentIndex < items.size) {
            if (items[currentIndex].info.fileType.contains("audio")
                || items[currentIndex].info.fileType.contains("Music")
            ) {
                break
            }
            currentIndex++
        }
        return if (currentIndex >= items.size) {
            null
        } else items[currentIndex].info
    }

    companion object {
        /**
         * 展示列表项操作菜单
         * @param context 上下文
         * @param info 文件信息
         * @param adapter 当前适配器
         * @param position 列表项位置
         * @param anchor 菜单锚点视图
         */
        fun showItemMenu(context: Context, info: FileInfo, adapter: FileListAdapter2, position: Int, anchor: View?) {
            // Without an anchor no menu is shown.
            if (anchor == null) return
            val popup = PopupMenu(context, anchor)
            // The listener forwards the row's info, adapter and position, so the handler can
            // update that row alone.
            popup.setOnMenuItemClickListener { item -> onMenuItemClick(info, adapter, context, position, item) }
            popup.inflate(R.menu.floder)
            // Share is hidden for directories. Exactly one of the two favourite entries is
            // visible, matching info.isFavorite.
            if (File(info.filePath).isDirectory) {
                val shareItem = popup.menu.findItem(R.id.popup_Share)
                shareItem?.isVisible = false
            }
            if (info.isFavorite) {
                popup.menu.findItem(R.id.popup_favorites).isVisible = false
                popup.menu.findItem(R.id.popup_Cancel_favorites).isVisible = true
            } else {
                popup.menu.findItem(R.id.popup_favorites).isVisible = true
                popup.menu.findItem(R.id.popup_Cancel_favorites).isVisible = false
            }
            popup.show()
        }

        /**
         * 菜单项点击分发
         * @param info 文件信息
         * @param adapter 当前适配器
         * @param context 上下文
         * @param position 列表项位置
         * @param item 菜单项
         * @return 始终为false
         */
        fun onMenuItemClick(info: FileInfo, adapter: FileListAdapter2, context: Context, position: Int, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.popup_favorites -> {
                    // The favourite is saved through favoriteDBUtil and isFavorite is updated in
                    // memory, so rebinding this position shows the star without reloading data.
                    adapter.favoriteDBUtil.addFavorite(info)
                    info.isFavorite = true
                    showFavoriteSuccessToast(context)
                    adapter.notifyItemChanged(position)
                }
                R.id.popup_Cancel_favorites -> {
                    adapter.favoriteDBUtil.deleteFavorite(info.filePath, true)
                    info.isFavorite = false
                    showCancelFavoriteToast(context)
                    adapter.notifyItemChanged(position)
                }
                // Uses the same audio routing as a row tap. A playable item triggers
                // onPlayRequested and returns early.
                R.id.popup_Open -> {
                    if (info.fileType.contains("audio") || info.fileType.contains("Music")) {
                        if (adapter.playableCheck.invoke(info)) {
                            adapter.onPlayRequested.invoke()
                            return false
                        }
                        adapter.onOpenItem.invoke(info)
                    } else if (context is Activity) {
                        info.openFile(context, true)
                    }
                }
                R.id.popup_Open_with -> {
                    adapter.openWith(context, info)
                }
                R.id.popup_Cut -> {
                    // On Android 11 and later without all-files access, the permission request is
                    // made and nothing is cut. If activity is null, let does nothing and the cut
                    // goes ahead anyway. Rename and Delete use the same guard.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        adapter.activity?.let {
                            Util.requestManageStoragePermission(it)
                            return false
                        }
                    }
                    // Cut and Copy differ only in the number passed to ClipBoard.addFiles and in
                    // Copy skipping the permission guard. Both then ask the user to pick a
                    // destination: a toast if the SD card is writable, otherwise the storage page
                    // is opened.
                    ClipBoard.addFiles(listOf(info), 2)
                    if (AppUtil.sdCardWritable) {
                        Util.showToast(context, context.getString(R.string.Select_Directory))
                    } else {
                        PageNavigator.openStorageAndNotify(context, false, false)
                    }
                }
                R.id.popup_Copy -> {
                    ClipBoard.addFiles(listOf(info), 1)
                    if (AppUtil.sdCardWritable) {
                        Util.showToast(context, context.getString(R.string.Select_Directory))
                    } else {
                        PageNavigator.openStorageAndNotify(context, false, false)
                    }
                }
                R.id.popup_Rename -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        adapter.activity?.let {
                            Util.requestManageStoragePermission(it)
                            return false
                        }
                    }
                    // Once the rename completes, every row is redrawn.
                    renameFileEntry(context, context.getString(R.string.Rename), info) { adapter.notifyDataSetChanged() }
                }
                R.id.popup_Delete -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        adapter.activity?.let {
                            Util.requestManageStoragePermission(it)
                            return false
                        }
                    }
                    // The delete dialog is shown only when the file is accessible and the context
                    // is an AppCompatActivity; otherwise the item is ignored silently. After
                    // deletion, onSelectionChanged lets the host refresh.
                    if (context.hasStorageAccess(info) && context is AppCompatActivity) {
                        showDeleteDialog(context, listOf(info), {}) { adapter.onSelectionChanged() }
                    }
                }
                R.id.popup_Detail -> {
                    val title = context.getString(R.string.Detail)
                    showDetailsDialog(context, title, info)
                }
                R.id.popup_Share -> {
                    FileShare.shareFiles(context, info.filePath)
                }
                else -> {}
            }
            // Each branch, early returns included, reports the click as not handled.
            return false
        }
    }
}
