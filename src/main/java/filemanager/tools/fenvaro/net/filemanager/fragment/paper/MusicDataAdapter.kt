/*
 * Binds a list of PaperSelectableItem rows, each wrapping a FileInfo, into a RecyclerView whose
 * layout for a row comes from that item's state: grid, linear or placeholder. Selection and
 * opening are not decided here. The owner plugs in function properties for selection mode, per-id
 * selection, toggling, opening and a favorite check, and these default to no-ops or false until
 * set. A tap toggles a row in selection mode and otherwise opens it, while linear rows carry a
 * popup menu for favorites, share, details, rename, copy, cut, delete and open. findPreviousInfo
 * and findNextInfo walk the current list to find neighbouring entries.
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
import io.reactivex.disposables.Disposable
import holder.LockHolder
import media.saver.FavoriteDbUtil
import androidx.core.content.FileProvider
import java.io.File

class MusicDataAdapter(
    private val favoriteDBUtil: FavoriteDbUtil,
    val activity: Activity?,
) : RecyclerView.Adapter<LockHolder>(), FastScrollRecyclerView.SectionedAdapter,
    DragSelectRecyclerView.OnDragSelectedListener {

    companion object {
        /**
         * These companion no-ops are the defaults for the callback properties, so binding and
         * clicks work before the owner assigns real handlers.
         */
        private fun noopInfo(info: FileInfo) = Unit
        private fun noop() = Unit
        private fun noopFalseInfo(info: FileInfo): Boolean = false
        private fun noopFalseId(id: Long): Boolean = false
        private fun noopFalse(): Boolean = false
        private fun noopDisposable(disposable: Disposable) = Unit
        private fun noopInfoAction(info: FileInfo) = Unit
        private fun noopInfoIgnored(info: FileInfo) = Unit

        private fun showItemMenu(context: Context, fileInfo: FileInfo, adapter: MusicDataAdapter, position: Int, anchorView: View?) {
            // Without an anchor view no popup can be placed, so the menu is silently skipped.
            val view = anchorView ?: return
            val popupMenu = PopupMenu(context, view)
            popupMenu.setOnMenuItemClickListener { item -> onMenuItemClick(adapter, fileInfo, context, position, item) }
            popupMenu.inflate(R.menu.floder)
            val file = File(fileInfo.path)
            // Directories cannot be shared, so the Share entry is hidden for them.
            if (file.isDirectory) {
                popupMenu.menu.findItem(R.id.popup_Share)?.isVisible = false
            }
            // Exactly one of the add and remove favorite entries is shown, chosen by the flag
            // stored on this FileInfo.
            if (fileInfo.isFavorite) {
                popupMenu.menu.findItem(R.id.popup_favorites).isVisible = false
                popupMenu.menu.findItem(R.id.popup_Cancel_favorites).isVisible = true
            } else {
                popupMenu.menu.findItem(R.id.popup_favorites).isVisible = true
                popupMenu.menu.findItem(R.id.popup_Cancel_favorites).isVisible = false
            }
            val menuItem = popupMenu.menu.findItem(R.id.popup_Open)
            // The Open title comes from the isFavorite callback, not from fileInfo.isFavorite, and
            // switches between the stop and play strings.
            menuItem?.setTitle(if (adapter.isFavorite(fileInfo)) R.string.music_stop_ else R.string.music_play_)
            popupMenu.show()
        }

        /**
         * Every path returns false. position is the adapter position captured when the row was
         * bound, and it is used to refresh just that row after a favorite change.
         */
        private fun onMenuItemClick(adapter: MusicDataAdapter, fileInfo: FileInfo, context: Context, position: Int, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.popup_Cancel_favorites -> {
                    // The database row is removed and the in-memory flag is cleared, so the rebind
                    // shows the new state without reloading the list.
                    adapter.favoriteDBUtil.removeFavorite(fileInfo.path, true)
                    fileInfo.isFavorite = false
                    showCancelFavoriteToast(context)
                    adapter.notifyItemChanged(position)
                }
                R.id.popup_favorites -> {
                    adapter.favoriteDBUtil.addFavorite(fileInfo)
                    fileInfo.isFavorite = true
                    showFavoriteSuccessToast(context)
                    adapter.notifyItemChanged(position)
                }
                R.id.popup_Share -> FileShare.shareFiles(context, fileInfo.path)
                R.id.popup_Detail -> {
                    val detailTitle = context.getString(R.string.Detail)
                    showDetailsDialog(context, detailTitle, fileInfo)
                }
                R.id.popup_Rename -> {
                    // On Android 11 and later without all-files access, the permission request is
                    // started and the action stops. If activity is null, the check falls through
                    // and the action runs anyway. The same gate guards Rename, Copy, Delete and
                    // Cut.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            adapter.activity?.let {
                                Util.requestManageStoragePermission(it)
                                return false
                            }
                        }
                    }
                    val renameTitle = context.getString(R.string.Rename)
                    // After a rename the whole list is rebound, because the entry's name and
                    // position may both have changed.
                    renameFileEntry(context, renameTitle, fileInfo) {
                        notifyDataChanged(adapter)
                    }
                }
                R.id.popup_Copy -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            adapter.activity?.let {
                                Util.requestManageStoragePermission(it)
                                return false
                            }
                        }
                    }
                    // Copy passes 1 to ClipBoard.addFiles and Cut passes 2. Both then either ask
                    // the user to pick a directory, when AppUtil.sdCardWritable is set, or open
                    // the storage page.
                    ClipBoard.addFiles(listOf(fileInfo), 1)
                    if (AppUtil.sdCardWritable) {
                        Util.showToast(context, context.getString(R.string.Select_Directory))
                    } else {
                        PageNavigator.openStorageAndNotify(context, false, false)
                    }
                    return false
                }
                R.id.popup_Delete -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            adapter.activity?.let {
                                Util.requestManageStoragePermission(it)
                                return false
                            }
                        }
                    }
                    // Delete only proceeds when storage access is granted for this file and the
                    // context is an AppCompatActivity; otherwise the click does nothing. The
                    // disposable from the dialog is dropped, and on completion the owner's
                    // selection is cleared.
                    if (context.hasStorageAccess(fileInfo) && context is AppCompatActivity) {
                        showDeleteDialog(
                            ctx = context,
                            selectInfo = listOf(fileInfo),
                            onDisposable = ::noopDisposable,
                            call = { clearSelection(adapter) }
                        )
                    }
                }
                R.id.popup_Cut -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            adapter.activity?.let {
                                Util.requestManageStoragePermission(it)
                                return false
                            }
                        }
                    }
                    ClipBoard.addFiles(listOf(fileInfo), 2)
                    if (AppUtil.sdCardWritable) {
                        Util.showToast(context, context.getString(R.string.Select_Directory))
                    } else {
                        PageNavigator.openStorageAndNotify(context, false, false)
                    }
                    return false
                }
                R.id.popup_Open -> {
                    // Favorite entries go to onOpenFavorite and all others to onOpen, matching the
                    // plain row tap.
                    if (adapter.isFavorite(fileInfo)) {
                        adapter.onOpenFavorite(fileInfo)
                        return false
                    } else {
                        adapter.onOpen(fileInfo)
                    }
                }
                R.id.popup_Open_with -> adapter.openWith(context, fileInfo)
            }
            return false
        }

        private fun clearSelection(adapter: MusicDataAdapter) {
            adapter.onSelectionCleared()
        }

        private fun notifyDataChanged(adapter: MusicDataAdapter) {
            adapter.notifyDataSetChanged()
        }

        private fun onItemClick(adapter: MusicDataAdapter, fileInfo: FileInfo, view: View) {
            // In selection mode a tap toggles the row through onDeleteClick and rebinds every row
            // so the check marks update.
            if (adapter.selectState()) {
                adapter.onDeleteClick(fileInfo)
                adapter.notifyDataSetChanged()
            } else if (adapter.isFavorite(fileInfo)) {
                adapter.onOpenFavorite(fileInfo)
            } else {
                adapter.onOpen(fileInfo)
            }
        }

        private fun onItemLongClick(adapter: MusicDataAdapter, fileInfo: FileInfo, view: View): Boolean {
            adapter.onDeleteClick(fileInfo)
            adapter.notifyDataSetChanged()
            // Returning true consumes the long press, so the normal click listener does not also
            // fire. A long press always toggles selection, even outside selection mode.
            return true
        }
    }

    /**
     * Callbacks that the owner assigns. selectState controls whether rows show check boxes, and
     * isIdSelected is looked up by FileInfo.id for each bound row.
     */
    var selectState: () -> Boolean = ::noopFalse
    var isIdSelected: (Long) -> Boolean = ::noopFalseId
    var onDeleteClick: (FileInfo) -> Unit = ::noopInfo
    var onSelectionCleared: () -> Unit = ::noop
    var onOpen: (FileInfo) -> Unit = ::noopInfoAction
    var onOpenFavorite: (FileInfo) -> Unit = ::noopInfoIgnored
    var isFavorite: (FileInfo) -> Boolean = ::noopFalseInfo

    /**
     * Owned copy of the items; it changes only through setData.
     */
    private val dataList = ArrayList<PaperSelectableItem>()

    override fun getSectionName(position: Int): String = ""

    override fun onDragSelectionChanged(start: Int, end: Int, lastStart: Int, lastEnd: Int) {
        // Only the start row is refreshed, and only when it lies in 0 until size.
        if (start >= 0 && start < dataList.size) {
            notifyItemChanged(start)
        }
    }

    /**
     * View type 0 inflates the grid layout and 1 the linear layout; any other value gets the
     * placeholder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockHolder {
        val itemView = when (viewType) {
            0 -> LayoutInflater.from(parent.context).inflate(R.layout.item_grid_list_file, parent, false)
            1 -> LayoutInflater.from(parent.context).inflate(R.layout.item_linear_list_file, parent, false)
            else -> LayoutInflater.from(parent.context).inflate(R.layout.item_place_holder, parent, false)
        }
        return LockHolder(itemView)
    }

    override fun onBindViewHolder(holder: LockHolder, position: Int) {
        val fileInfo: FileInfo = dataList[position].info
        holder.setImage(R.id.iv_file_image_l, fileInfo.icon)
        holder.setText(R.id.tv_file_name_l, fileInfo.name)
        holder.setVisible(R.id.iv_favorite_l, fileInfo.isFavorite)
        val context = holder.itemView.context
        // Only linear rows show the date, the size and the menu button, and the view type is
        // checked again here because a single holder class serves all three layouts.
        if (getItemViewType(position) == 1 && context != null) {
            // A negative modifiedTime is treated as milliseconds with its sign flipped, and any
            // other value as seconds. For example, -2500 becomes 2500 ms and 1500 becomes
            // 1,500,000 ms.
            val millis = if (fileInfo.modifiedTime < 0) -fileInfo.modifiedTime else fileInfo.modifiedTime * 1000
            holder.setText(R.id.tv_modified_time, Util.formatDate(context, millis))
            holder.setText(R.id.tv_file_size, Util.formatFileSize(fileInfo.size))
            // The menu listener captures this row's fileInfo and position, and it is replaced on
            // every bind.
            holder.getView<View>(R.id.file_checkbox_menu).setOnClickListener { view ->
                showItemMenu(context, fileInfo, this, position, view)
            }
        }
        // In selection mode the menu button is hidden and the check box is shown, with its on or
        // off image chosen by isIdSelected. Outside selection mode the reverse applies.
        if (selectState()) {
            holder.getView<View>(R.id.file_checkbox_menu)?.visibility = View.GONE
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.VISIBLE
            if (isIdSelected(fileInfo.id)) {
                val iv_check = PaperItemSelector.selectItemAndGetView(holder, R.id.ly_file_list_, true, R.id.file_checkbox_more) as ImageView?
                iv_check?.setImageResource(R.mipmap.hone_press_button07_on)
            } else {
                val iv_check = PaperItemSelector.selectItemAndGetView(holder, R.id.ly_file_list_, false, R.id.file_checkbox_more) as ImageView?
                iv_check?.setImageResource(R.mipmap.hone_press_button07)
            }
        } else {
            PaperItemSelector.selectItemAndGetView(holder, R.id.ly_file_list_, false, R.id.file_checkbox_menu)?.visibility = View.VISIBLE
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.GONE
        }
        // Click and long-click listeners are reset on each bind so that they always refer to the
        // FileInfo currently shown in this holder.
        holder.itemView.setOnClickListener { view ->
            onItemClick(this, fileInfo, view)
        }
        holder.itemView.setOnLongClickListener { view ->
            onItemLongClick(this, fileInfo, view)
        }
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * The item's state doubles as the view type, so any change to state decides which of the three
     * layouts the row gets.
     */
    override fun getItemViewType(position: Int): Int = dataList[position].state

    fun setData(data: List<PaperSelectableItem>) {
        this.dataList.clear()
        // The elements are copied into the internal list, so later changes to the caller's list do
        // not reach the adapter until setData is called again.
        this.dataList.addAll(data)
        notifyDataSetChanged()
    }

    private fun openWith(context: Context, fileInfo: FileInfo) {
        try {
            var type = ""
            // Only the Photo, Video and Music categories map to a MIME wildcard. Any other
            // category leaves type empty, and nothing is launched.
            if (fileInfo.category == "Photo") {
                type = "image/*"
            } else if (fileInfo.category == "Video") {
                type = "video/*"
            } else if (fileInfo.category == "Music") {
                type = "audio/*"
            }
            if (type.isNotEmpty()) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // The file is exposed through FileProvider as a content URI, and the receiving app
                // gets read permission on it.
                val uri = FileProvider.getUriForFile(context, FileShare.fileProviderAuthority, File(fileInfo.path))
                intent.setDataAndType(uri, type)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(intent)
            }
        } catch (exception: Exception) {
            // Failures such as a path outside the provider's roots or no matching activity are
            // caught here and only printed.
            exception.printStackTrace()
        }
    }

    /**
     * toggleState is called on every item, and then all rows are rebound so that any change to
     * state, which is also the view type, takes effect.
     */
    fun resetStates() {
        for (item in dataList) {
            item.toggleState()
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the entry before fileInfo in list order. An empty list gives null, and a null
     * argument gives the last entry.
     */
    fun findPreviousInfo(fileInfo: FileInfo?): FileInfo? {
        if (dataList.isEmpty()) {
            return null
        }
        if (fileInfo == null) {
            return dataList.last().info
        }
        // The backward scan stops at index 1. A match at index i > 0 returns entry i-1; for size 4
        // with a match at 2, entry 1 comes back. A match at index 0, or no match at all, leaves i
        // at 0 and gives null. Matching uses FileInfo equality.
        var i = dataList.size - 1
        while (i > 0) {
            if (dataList[i].info == fileInfo) {
                break
            }
            i--
        }
        if (i > 0)
            return dataList[--i].info
        else
            return null
    }

    /**
     * Returns the entry after fileInfo in list order. An empty list gives null, and a null
     * argument gives the first entry.
     */
    fun findNextInfo(fileInfo: FileInfo?): FileInfo? {
        if (dataList.isEmpty()) {
            return null
        }
        if (fileInfo == null) {
            return dataList[0].info
        }
        var i = 0
        while (i < dataList.size) {
            if (dataList[i].info == fileInfo) {
                break
            }
            i++
        }
        // After the scan, i is the match index or dataList.size if nothing matched. For size 4, a
        // match at 1 returns entry 2, while a match at 3 or no match gives null.
        if (i < dataList.size - 1)
            return dataList[++i].info
        else
            return null
    }
}
