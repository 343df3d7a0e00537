/*
 * Lists APK files in a RecyclerView whose rows use a grid, list or placeholder layout, chosen by
 * each item's state. Selection is controlled from outside through the lambda properties.
 * selectionMode decides which row button shows, selectionFilter decides which rows are drawn as
 * checked, and onItemSelected receives taps and long presses before the whole list is redrawn.
 * Outside selection mode, a tap hands the file to ApkInstaller through a FileProvider URI. The
 * list row's menu button opens a popup whose actions go to clipboard, favorites, rename, delete,
 * share and detail helpers. Rows only appear after setItems supplies data.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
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
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import holder.LockHolder
import app.ui.ApkInstaller
import io.FileInfo
import java.io.File

class ApkFileAdapter(
    private val favoriteDBUtil: FavoriteDbUtil
) : RecyclerView.Adapter<LockHolder>(), FastScrollRecyclerView.SectionedAdapter, DragSelectRecyclerView.OnDragSelectedListener {

    var selectionMode: () -> Boolean = { false }
    /**
     * Receives the file id; true makes the row draw its checked image and selected state.
     */
    var selectionFilter: (Long) -> Boolean = { false }
    var onItemSelected: (FileInfo) -> Unit = { }
    /**
     * Invoked only from the delete dialog's second callback in the popup menu.
     */
    var onSelectionCleared: () -> Unit = {  }

    /**
     * Each item's state doubles as its view type: 0 selects the grid layout, 1 the list layout,
     * and anything else the placeholder.
     */
    private val items = mutableListOf<PaperSelectableItem>()

    /**
     * getItemViewType reads each item's state, so every item's toggleState runs before the full
     * refresh, letting rows be recreated with whatever layout the new state selects.
     */
    fun disposeItems() {
        for (item in items) {
            item.toggleState()
        }
        notifyDataSetChanged()
    }

    fun openFile(activity: Activity, info: FileInfo) {
        try {
            // The authority string must match a FileProvider declared for the app. If
            // getUriForFile rejects the path, or the installer throws, the exception is only
            // printed and the user sees nothing.
            val APK: Uri = FileProvider.getUriForFile(activity, "file.manager.classification.dir.tree.structure.ftp.FileProvider.qaq", File(info.path))
            ApkInstaller(activity, APK).installOrRequestPermission()

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: LockHolder, position: Int) {
        val item = items[position]
        val info = item.info

        // These three views are set for every layout, while the fields below are only filled for
        // list rows.
        holder.setImage(R.id.iv_file_image_l, info.icon)
        holder.setText(R.id.tv_file_name_l, info.name)
        holder.setVisible(R.id.iv_favorite_l, info.isFavorite)

        val context = holder.itemView.context
        val type = getItemViewType(position)
        // Only the list layout shows time, size and the item menu
        if (type == 1 && context != null) {
            // Below zero the value is negated milliseconds, otherwise seconds
            val timestamp = if (info.modifiedTime < 0) -info.modifiedTime else info.modifiedTime * 1000
            // For example, a modifiedTime of 1700 becomes 1,700,000 ms, and -5000 becomes 5000 ms.
            holder.setText(R.id.tv_modified_time, Util.formatTime(context, timestamp))
            holder.setText(R.id.tv_file_size, Util.formatSize(info.size))

            // The position captured here is what the favorite actions later pass to
            // notifyItemChanged.
            holder.getView<View>(R.id.file_checkbox_menu).setOnClickListener {
                showPopupMenu(context, info, this, position, it)
            }
        }

        // In selection mode the menu button is hidden and the checkbox shown, with both its image
        // and the row's selected state following selectionFilter for this file's id.
        if (selectionMode()) {
            holder.getView<View>(R.id.file_checkbox_menu)?.visibility = View.GONE
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.VISIBLE
            (if (selectionFilter.invoke(info.id)) {
                holder.selectItemAndGetView<ImageView>(R.id.ly_file_list_, true, R.id.file_checkbox_more)?.apply {
                    setImageResource(R.mipmap.hone_press_button07_on)
                }
            } else {
                holder.selectItemAndGetView<ImageView>(R.id.ly_file_list_, false, R.id.file_checkbox_more)?.apply {
                    setImageResource(R.mipmap.hone_press_button07)
                }
            })
        } else {
            // Outside selection mode the row is marked unselected, and the menu button replaces
            // the checkbox.
            holder.selectItemAndGetView<View>(R.id.ly_file_list_, false, R.id.file_checkbox_menu)?.let { it.visibility = View.VISIBLE }
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.GONE
        }

        // In selection mode a tap only reports the file and redraws every row, because the owner
        // may change any row's checked state. Otherwise the file is installed, but only when the
        // context is an Activity.
        holder.itemView.setOnClickListener {
            if (selectionMode()) {
                onItemSelected.invoke(info)
                notifyDataSetChanged()
            } else if (context is Activity) {
                openFile(context, info)
            }
        }

        // A long press reports the file even outside selection mode. Returning true consumes the
        // event, so the click listener does not also fire.
        holder.itemView.setOnLongClickListener {
            onItemSelected.invoke(info)
            notifyDataSetChanged()
            true
        }
    }

    /**
     * Uses the same view type mapping as the items field.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockHolder {
        val layout = when (viewType) {
            0 -> R.layout.item_grid_list_file
            1 -> R.layout.item_linear_list_file
            else -> R.layout.item_place_holder
        }
        return LockHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    fun setItems(data: List<PaperSelectableItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * An empty name means the fast scroller shows no section label.
     */
    override fun getSectionName(position: Int): String = ""

    /**
     * Only the row at start is rebound, and only when that index lies inside the list.
     */
    override fun onDragSelectionChanged(start: Int, end: Int, selected: Int, fromStart: Int) {
        if (start in 0 until items.size) {
            notifyItemChanged(start)
        }
    }

    override fun getItemCount() = items.size
    override fun getItemViewType(position: Int) = items[position].state
    
    /**
     * The anchor is the menu button view; without one no menu is shown.
     */
    private fun showPopupMenu(context: Context, info: FileInfo, adapter: ApkFileAdapter, position: Int, anchor: View?) {
        if (anchor == null) return
        val popupMenu = PopupMenu(context, anchor)
        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.popup_Rename -> {
                    // When the rename completes, every row is refreshed.
                    renameFileEntry(context, context.getString(R.string.Rename), info, { adapter.notifyDataSetChanged() })
                }
                // Cut and Copy differ only in the number passed to ClipBoard.addFiles, and in Cut
                // also showing the clip bar on MainActivity.
                R.id.popup_Cut -> {
                    if (context is MainActivity) {
                        context.setClipVisible(true)
                        Log.d("jdoe", "APK Cut:" + context.isClipVisible)
                    }
                    ClipBoard.addFiles(listOf(info), 2)
                    // When AppUtil.sdCardWritable is true the user is asked to pick a target
                    // directory; otherwise the storage page is opened.
                    if (AppUtil.sdCardWritable) {
                        Util.showToast(context, context.getString(R.string.Select_Directory))
                    } else {
                        PageNavigator.openStorageAndNotify(context, false, false)
                    }
                }
                R.id.popup_favorites -> {
                    // The database entry and the in-memory flag are both updated before this row
                    // is rebound, so the favorite icon matches at once.
                    adapter.favoriteDBUtil.addFavorite(info)
                    info.isFavorite = true
                    showFavoriteSuccessToast(context)
                    adapter.notifyItemChanged(position)
                }
                R.id.popup_Cancel_favorites -> {
                    adapter.favoriteDBUtil.removeFavorite(info.path, true)
                    info.isFavorite = false
                    showCancelFavoriteToast(context)
                    adapter.notifyItemChanged(position)
                }
                R.id.popup_Detail -> {
                    showDetailsDialog(context, context.getString(R.string.Detail), info)
                }
                R.id.popup_Open -> {
                    if (context is Activity) {
                        adapter.openFile(context, info)
                    }
                }
                R.id.popup_Delete -> {
                    // Without storage access for this file the handler stops here. The dialog also
                    // needs an AppCompatActivity; its first callback does nothing and its second
                    // clears the selection.
                    if (!context.hasStorageAccess(info)) return@setOnMenuItemClickListener false
                    if (context is AppCompatActivity) {
                        showDeleteDialog(context as Activity, listOf(info), { }, { onSelectionCleared() })
                    }
                }
                R.id.popup_Share -> {
                    FileShare.shareFiles(context, info.path)
                }
                R.id.popup_Copy -> {
                    ClipBoard.addFiles(listOf(info), 1)
                    if (AppUtil.sdCardWritable) {
                        Util.showToast(context, context.getString(R.string.Select_Directory))
                    } else {
                        PageNavigator.openStorageAndNotify(context, false, false)
                    }
                }
            }
            // Every handled action falls through to false.
            false
        }
        // The shared folder menu is reused: Open is retitled to install, Open with is hidden, and
        // Share is removed for directories.
        popupMenu.inflate(R.menu.floder)
        if (File(info.path).isDirectory) {
            popupMenu.menu.findItem(R.id.popup_Share)?.isVisible = false
        }
        val openItem = popupMenu.menu.findItem(R.id.popup_Open)
        openItem?.setTitle(R.string.install)
        // Exactly one of the add or cancel favorite entries is visible, matching info.isFavorite.
        if (!info.isFavorite) {
            popupMenu.menu.findItem(R.id.popup_favorites).isVisible = true
            popupMenu.menu.findItem(R.id.popup_Cancel_favorites).isVisible = false
        } else {
            popupMenu.menu.findItem(R.id.popup_favorites).isVisible = false
            popupMenu.menu.findItem(R.id.popup_Cancel_favorites).isVisible = true
        }
        popupMenu.menu.findItem(R.id.popup_Open_with).isVisible = false
        popupMenu.show()
    }

}
