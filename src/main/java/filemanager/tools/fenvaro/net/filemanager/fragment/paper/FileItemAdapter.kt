/*
 * Shows a list of files as grid or linear rows and drives selection mode and a per-file popup
 * menu. The owner loads rows with replaceItems, and each row's state decides which layout is
 * inflated. Selection lives outside the adapter: it is read through isSelectionModeActive and
 * isItemSelected, and changed by reporting taps through onItemSelected, after which the whole list
 * is redrawn. Menu actions go to the clipboard, sharing, dialogs and the favorites database, and
 * deletion reports back through onDataRefreshed.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import filemanager.media.ClipBoard
import com.kx.tools.base.weight.DragSelectRecyclerView
import com.kx.tools.base.weight.list.FastScrollRecyclerView
import media.saver.FavoriteDbUtil
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil
import filemanager.tools.fenvaro.net.filemanager.Utils.FileShare
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.Utils.hasStorageAccess
import holder.LockHolder
import io.FileInfo
import java.io.File

class FileItemAdapter(
    private val favoriteDBUtil: FavoriteDbUtil
) : RecyclerView.Adapter<LockHolder>(), FastScrollRecyclerView.SectionedAdapter,
    DragSelectRecyclerView.OnDragSelectedListener {

    /**
     * The adapter's own copy of the rows; replaceItems swaps out the whole list, so positions are
     * only valid until the next replace.
     */
    private val items: MutableList<PaperSelectableItem> = mutableListOf()

    /**
     * These hooks are set by the owner; the defaults mean no selection mode, nothing selected and
     * clicks ignored until they are wired.
     */
    var isSelectionModeActive: () -> Boolean = { false }
    var isItemSelected: (Long) -> Boolean = { false }
    var onItemSelected: (FileInfo) -> Unit = {}
    var onDataRefreshed: () -> Unit = {}

    fun replaceItems(data: List<PaperSelectableItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Each item's state, which getItemViewType returns, goes through toggleState, so the full
     * refresh can rebind every row with a different layout.
     */
    fun resetItemStates() {
        items.forEach { it.toggleState() }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LockHolder, position: Int) {
        val fileInfo = items[position].info

        // 绑定基础数据
        holder.setImage(R.id.iv_file_image_l, fileInfo.icon)
        holder.setText(R.id.tv_file_name_l, fileInfo.name)
        holder.setShown(R.id.iv_favorite_l, fileInfo.isFavorite)

        val context = holder.itemView.context
        // Only view type 1, the linear row, gets modified time, size and the menu button.
        if (getItemViewType(position) == 1 && context != null) {
            // 绑定详细信息
            val modifiedTime =
                if (fileInfo.modifiedTime >= 0) fileInfo.modifiedTime * 1000 else -fileInfo.modifiedTime
            holder.setText(
                R.id.tv_modified_time,
                Util.formatDateTime(context, modifiedTime)
            )
            holder.setText(R.id.tv_file_size, Util.formatFileSize(fileInfo.size))
            // 绑定更多操作点击事件
            holder.getView<View>(R.id.file_checkbox_menu).setOnClickListener {
                showPopupMenu(context, fileInfo, position, it)
            }
        }
        // 绑定条目选中状态
        if (isSelectionModeActive()) {
            // The safe call allows a layout without a menu view; the grid row is bound through
            // this same path.
            holder.getView<View>(R.id.file_checkbox_menu)?.visibility = View.GONE
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.VISIBLE

            val isSelected = isItemSelected(fileInfo.id)
            if (isSelected) {
                val imageView = PaperItemSelector.selectItemAndGetView(holder,
                    R.id.ly_file_list_, true,
                    R.id.file_checkbox_more
                ) as ImageView?
                imageView?.setImageResource(R.mipmap.hone_press_button07_on)
            } else {
                val imageView = PaperItemSelector.selectItemAndGetView(holder,
                    R.id.ly_file_list_,
                    false, R.id.file_checkbox_more
                ) as ImageView?
                imageView?.setImageResource(R.mipmap.hone_press_button07)
            }

        } else {
            // Outside selection mode the row is marked unselected and the returned menu view is
            // made visible again.
            PaperItemSelector.selectItemAndGetView(holder, R.id.ly_file_list_, false, R.id.file_checkbox_menu)?.let{
                it.visibility = View.VISIBLE
            }
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.GONE
        }
        // Listeners are set again on each bind so they capture this position's fileInfo rather
        // than one from a recycled row.
        holder.itemView.setOnClickListener { v ->
            onItemClick(fileInfo, context, v)
        }
        holder.itemView.setOnLongClickListener { v ->
            onItemLongClick(fileInfo, v)
        }
    }

    /**
     * In selection mode a tap toggles through the owner and then redraws all rows, since the count
     * or checkbox images may change. Otherwise the file opens only when the context is an
     * Activity.
     */
    private fun onItemClick(fileInfo: FileInfo, context: Context?, v: View) {
        if (isSelectionModeActive()) {
            onItemSelected(fileInfo)
            notifyDataSetChanged()
        } else if (context is Activity) {

            fileInfo.openFile(context)
        }
    }

    /**
     * A long press always reports the item, which lets the owner enter selection mode. It returns
     * true so the click listener does not also fire.
     */
    private fun onItemLongClick(fileInfo: FileInfo, v: View): Boolean {
        onItemSelected(fileInfo)
        notifyDataSetChanged()
        return true
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].state
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockHolder {
        // Any view type other than 0 or 1 falls back to the placeholder layout.
        var layoutResId = R.layout.item_place_holder
        when (viewType) {
            0 -> layoutResId = R.layout.item_grid_list_file
            1 -> layoutResId = R.layout.item_linear_list_file
        }
        return LockHolder(
            LayoutInflater.from(parent.context)
                .inflate(layoutResId, parent, false)
        )
    }

    override fun getSectionName(position: Int): String {
        return ""
    }

    /**
     * Drag selection can report positions outside the list, so only in-range rows are refreshed.
     */
    override fun onDragSelectionChanged(position: Int, startPosition: Int, endPosition: Int, count: Int) {
        if (position >= 0 && position < items.size) {
            notifyItemChanged(position)
        }
    }

    private fun showPopupMenu(
        context: Context,
        fileInfo: FileInfo,
        position: Int,
        view: View?
    ) {
        if (view == null) {
            return
        }
        val popupMenu = PopupMenu(context, view)
        popupMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->


            return@OnMenuItemClickListener onPopupMenuItemClick(
                fileInfo,
                context,
                position,
                item
            )
        })
        popupMenu.inflate(R.menu.popup_menu)
        // This checks the file system when the menu opens, so Share is hidden for directories.
        if (File(fileInfo.path).isDirectory) {
            val item = popupMenu.menu.findItem(R.id.popup_Share)
            item?.isVisible = false
        }
        // Only one of the add-favorite and remove-favorite entries is visible, chosen by the
        // current isFavorite flag.
        val cancelFavorites = popupMenu.menu.findItem(R.id.popup_Cancel_favorites)
        if (fileInfo.isFavorite) {
            popupMenu.menu.findItem(R.id.popup_favorites).isVisible = false
            cancelFavorites.isVisible = true
        } else {
            popupMenu.menu.findItem(R.id.popup_favorites).isVisible = true
            cancelFavorites.isVisible = false
        }
        popupMenu.show()
    }

    private fun onPopupMenuItemClick(
        fileInfo: FileInfo,
        context: Context,
        position: Int,
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            R.id.popup_Copy -> {
                // 1 = 复制, 2 = 剪切
                ClipBoard.addFiles(arrayListOf(fileInfo), 1)
                // When AppUtil.sdCardWritable is true, the user is only told to pick a target
                // directory. Otherwise the storage page is opened so the paste can happen there.
                if (AppUtil.sdCardWritable) {
                    Util.showToast(
                        context,
                        context.getString(R.string.Select_Directory)
                    )
                } else {
                    PageNavigator.openStorageAndNotify(context, false, false)
                }
            }
            R.id.popup_Cut -> {
                ClipBoard.addFiles(arrayListOf(fileInfo), 2)
                if (AppUtil.sdCardWritable) {
                    Util.showToast(
                        context,
                        context.getString(R.string.Select_Directory)
                    )
                } else {
                    PageNavigator.openStorageAndNotify(context, false, false)
                }
            }
            R.id.popup_Share -> FileShare.shareFiles(context, fileInfo.path)
            R.id.popup_Detail -> showDetailsDialog(context, context.getString(R.string.Detail), fileInfo)
            R.id.popup_Rename -> {
                // After a rename the whole list is redrawn, because the renamed entry's name and
                // position may change.
                val action = { notifyDataSetChanged() }

                renameFileEntry(context, context.getString(R.string.Rename), fileInfo, action)
            }

            R.id.popup_Delete -> {

                // Delete does nothing unless storage access is granted for this file and the
                // context is an AppCompatActivity. The second callback asks the owner to reload
                // the data.
                if (context.hasStorageAccess(fileInfo) && context is AppCompatActivity) {
                    showDeleteDialog(
                        context,
                        arrayListOf(fileInfo),
                        { },
                        {
                            onDataRefreshed()
                        }
                    )
                }
            }
            R.id.popup_favorites -> {
                // The database is updated first, then the in-memory flag, so the rebind at
                // position shows the star and the next menu shows the opposite entry.
                favoriteDBUtil.addFavorite(fileInfo)
                fileInfo.isFavorite = true
                showFavoriteSuccessToast(context)
                notifyItemChanged(position)
            }
            R.id.popup_Cancel_favorites -> {
                favoriteDBUtil.removeFavorite(fileInfo.path, true)
                fileInfo.isFavorite = false
                showCancelFavoriteToast(context)
                notifyItemChanged(position)
            }

            // Extraction is handed to the same openFile path that a normal tap uses.
            R.id.popup_Decompression -> {
                if (context is Activity) {

                    fileInfo.openFile(context)
                }
            }

            else -> {}
        }
        // This returns false for every menu item, including the ones it handled.
        return false
    }

}
