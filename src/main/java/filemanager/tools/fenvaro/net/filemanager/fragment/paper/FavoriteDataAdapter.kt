/*
 * Shows favorite files in a RecyclerView and sends taps, long presses and popup-menu actions to
 * host callbacks and file operations. Each item's state picks its view type, and so its layout: a
 * grid row, a list row or a placeholder. The host fills the list with setItems and sets lambdas
 * for selection mode, the selected-id check, selecting, opening and favorite changes; until it
 * does, these do nothing or return false. In selection mode each row shows a check image driven by
 * idFilter, and a tap or long press selects the item and then rebinds every row. The previous/next
 * lookups walk the same list to step through audio or music entries, skipping any other kind of
 * file.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import filemanager.media.ClipBoard
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.CGallery
import com.fenvaro.photos.gallery.data.ProgressCallback
import com.kx.tools.base.weight.DragSelectRecyclerView
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.PaperItemSelector.selectItemAndGetView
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
import androidx.core.content.FileProvider
import java.io.File
import media.scan.MediaQueryHelper

/**
 * Holds the favorites database helper used when a favorite is cancelled, and an optional activity
 * used for gallery updates and for requesting all-files access; a null activity makes the gallery
 * step do nothing.
 */
class FavoriteDataAdapter(
    val favoriteDBUtil: FavoriteDbUtil,
    val activity: Activity?,
) : RecyclerView.Adapter<LockHolder>(),
    FastScrollRecyclerView.SectionedAdapter,
    DragSelectRecyclerView.OnDragSelectedListener {
    /**
     * Read on every bind and click; when true, rows show the selection check instead of the menu
     * button, and taps select instead of open.
     */
    var selectionMode: () -> Boolean = { false }

    /**
     * Given the row's file id during selection mode; true draws the checked image and false the
     * unchecked one.
     */
    var idFilter: (Long) -> Boolean = { false }

    /**
     * Called on a tap in selection mode and on every long press; the adapter then rebinds all rows
     * so the check images match the new selection.
     */
    var onItemSelect: (FileInfo) -> Unit = {}

    /**
     * Called after a favorite is cancelled from the popup menu and when the delete dialog reports
     * it has finished.
     */
    var onFavoritesChanged: () -> Unit = {}

    /**
     * Receives an audio or music item that canOpenItem turned down.
     */
    var onItemOpen: (FileInfo) -> Unit = {}

    var onItemOpened: () -> Unit = {}

    /**
     * Checked for audio or music items on a tap or on the Open menu entry: true calls onItemOpened
     * with no argument, and false passes the item to onItemOpen.
     */
    var canOpenItem: (FileInfo) -> Boolean = { false }

    /**
     * Adapter positions index this list. setItems replaces its contents, and the previous/next
     * media searches walk it in this order.
     */
    private val items: MutableList<PaperSelectableItem> = mutableListOf()

    /**
     * Calls toggleState on every item and rebinds all rows. getItemViewType returns each item's
     * state, so a changed state makes onCreateViewHolder inflate a different layout for that row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAll() {
        for (i in items) {
            i.toggleState()
        }
        notifyDataSetChanged()
    }

    /**
     * With no current item, returns the last entry whatever its type. Otherwise returns the
     * nearest audio or Music entry before current, or null. For example, with [Music, Photo,
     * current], the search checks Photo at 1, skips it and returns Music at 0.
     */
    fun findPreviousMediaItem(current: FileInfo?): FileInfo? {
        if (items.isEmpty()) return null
        if (current == null) return items.last().info
        // Start just before the current item, or at the first item when it is not found
        var lastIndex = 0
        var index = items.size - 1
        // For example, with 5 items and current at index 3, the search starts at index 2 and walks
        // down to 0; current at index 0 leaves nothing before it.
        while (index >= 0) {
            if (items[index].info == current) {
                lastIndex = index - 1
                break
            }
            index--
        }
        while (0 <= lastIndex) {
            val info = items[lastIndex].info
            when {
                info.fileType.contains("audio") -> break
                info.fileType.contains("Music") -> break
            }
            lastIndex--
        }
        if (lastIndex < 0) return null
        return items[lastIndex].info
    }

    /**
     * Returns the first audio or Music entry after current, or the first one in the list when
     * current is null. For example, with [Photo, Music] and null, index 0 is skipped and index 1
     * is returned.
     */
    fun findNextMediaItem(current: FileInfo?): FileInfo? {
        if (items.isEmpty()) return null
        var firstIndex = 0
        if (current != null) {
            // Start just after the current item; nothing follows when it is not found
            var index = 0
            // index is raised before each comparison, so a match at position k leaves it at k+1.
            // With current at 2 of 5 the scan starts at 3; with no match it ends at items.size and
            // the method returns null.
            while (index < items.size) {
                index++
                if (items[index - 1].info == current) {
                    break
                }
            }
            firstIndex = index
        }
        while (firstIndex < items.size) {
            val info = items[firstIndex].info
            when {
                info.fileType.contains("audio") -> break
                info.fileType.contains("Music") -> break
            }
            firstIndex++
        }
        if (items.size <= firstIndex) return null
        return items[firstIndex].info
    }

    /**
     * Copies the given entries into the adapter's own list, so items added to or removed from the
     * caller's list later are not seen until setItems is called again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<PaperSelectableItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Files of image type, or typed Photo or Picture, load through Glide with a placeholder; other
     * files get a folder icon for directories or an icon chosen from the path. Only list rows
     * (view type 1) fill in time, size and the popup menu button.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: LockHolder, i: Int) {
        val fileInfo = items[i].info
        viewHolder.setText(R.id.tv_file_name_l, fileInfo.name)
        viewHolder.setChecked(R.id.iv_favorite_l, fileInfo.isFavorite)
        val context = viewHolder.itemView.context
        val fileType = fileInfo.getFileType()
        if (fileType.contains("image") ||
            fileInfo.fileType == "Photo" ||
            fileInfo.fileType == "Picture"
        ) {
            if (context != null) {
                Glide.with(context)
                    .load(java.io.File(fileInfo.path))
                    .placeholder(R.mipmap.list_icon01)
                    .into(viewHolder.getView(R.id.iv_file_image_l) as ImageView)
            } else {
                viewHolder.setImageResource(R.id.iv_file_image_l, R.mipmap.list_icon01)
            }
        } else {
            val file = java.io.File(fileInfo.path)
            viewHolder.setImageResource(
                R.id.iv_file_image_l,
                if (file.isDirectory) R.mipmap.list_icon08 else MediaQueryHelper.getIconRes(file.path)
            )
        }
        // For example, a modifiedTime of 1700000000 is shown as 1700000000000 ms, while
        // -1700000000000 is shown as 1700000000000.
        if (getItemViewType(i) == 1 && context != null) {
            // Negative times are already in milliseconds, others are in seconds
            viewHolder.setText(
                R.id.tv_modified_time,
                Util.formatTime(
                    context,
                    if (fileInfo.modifiedTime < 0L) -fileInfo.modifiedTime else fileInfo.modifiedTime * 1000
                )
            )
            viewHolder.setText(R.id.tv_file_size, Util.formatSize(fileInfo.size))
            val view = viewHolder.getView<View>(R.id.file_checkbox_menu)
            // The popup keeps the position i from this bind, and Cancel favorites refreshes that
            // position.
            view.setOnClickListener { view ->
                showPopupMenu(
                    context,
                    fileInfo,
                    this,
                    i,
                    view
                )
            }
        }
        // Selection mode hides the menu button and shows the check image; selectItemAndGetView
        // receives the selected flag from idFilter for this row.
        if (selectionMode()) {
            val view = viewHolder.getView<View>(R.id.file_checkbox_menu)
            if (view != null) {
                view.setVisibility(View.GONE)
            }
            viewHolder.getView<View>(R.id.file_checkbox_more).setVisibility(View.VISIBLE)
            if (idFilter(fileInfo.id)) {
                val moreCheckbox = selectItemAndGetView(viewHolder, R.id.ly_file_list_, true, R.id.file_checkbox_more)
                if (moreCheckbox != null) {
                    (moreCheckbox as ImageView).setImageResource(R.mipmap.hone_press_button07_on)
                }
            } else {
                val moreCheckbox = selectItemAndGetView(viewHolder, R.id.ly_file_list_, false, R.id.file_checkbox_more)
                if (moreCheckbox != null) {
                    (moreCheckbox as ImageView).setImageResource(R.mipmap.hone_press_button07)
                }
            }
        } else {
            // Outside selection mode the row is marked unselected, the menu button is shown again
            // and the check image is hidden, undoing what a selection-mode bind set.
            val menuCheckbox = selectItemAndGetView(viewHolder, R.id.ly_file_list_, false, R.id.file_checkbox_menu)
            if (menuCheckbox != null) {
                menuCheckbox.setVisibility(View.VISIBLE)
            }
            viewHolder.getView<View>(R.id.file_checkbox_more).setVisibility(View.GONE)
        }
        // Listeners are set again on every bind so that they capture this row's current FileInfo.
        viewHolder.itemView.setOnClickListener { view -> onItemClicked(this, fileInfo, context, view) }
        viewHolder.itemView.setOnLongClickListener { view ->
            onItemLongClicked(
                this,
                fileInfo,
                view
            )
        }
    }

    /**
     * The fast scroller gets the same blank label for every position.
     */
    override fun getSectionName(i: Int): String {
        return ""
    }

    /**
     * Only start is refreshed, and only when it is between 0 and items.size - 1. No other position
     * in the range is notified.
     */
    override fun onDragSelectionChanged(start: Int, end: Int, firstIndex: Int, lastIndex: Int) {
        if (0 <= start && start < items.size) {
            notifyItemChanged(start)
        }
    }

    /**
     * View type 0 inflates the grid layout, 1 the list layout, and any other value the placeholder
     * layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): LockHolder {
        return LockHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                when (i) {
                    0 -> R.layout.item_grid_list_file
                    1 -> R.layout.item_linear_list_file
                    else -> R.layout.item_place_holder
                },
                viewGroup,
                false
            )
        )
    }

    /**
     * Only Photo, Video and Music get a generic MIME type; any other type starts no intent at all.
     * The file is exposed through the FileProvider authority with read permission granted. If no
     * app can handle it, a toast is shown instead of the error being thrown.
     */
    fun openWith(context: Context, fileInfo: FileInfo) {
        val mimeType = when {
            fileInfo.getFileType() == "Photo" -> "image/*"
            fileInfo.getFileType() == "Video" -> "video/*"
            fileInfo.getFileType() == "Music" -> "audio/*"
            else -> ""
        }
        if (mimeType.isNotEmpty()) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(FileProvider.getUriForFile(context, FileShare.fileProviderAuthority, File(fileInfo.path)), mimeType)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                AppUtil.showToast(context.applicationContext, context.getString(R.string.no_activity_handle))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each item's state is its view type and chooses the layout in onCreateViewHolder.
     */
    override fun getItemViewType(i: Int): Int {
        return items[i].state
    }

    /**
     * Acts only for Photo or Video files, with a non-null activity and a Uri that Util.getUri can
     * resolve. The Uri is passed to the gallery as a one-element list, and the progress callbacks
     * only log completion.
     */
    private fun removeFromGallery(fileInfo: FileInfo) {
        if (activity != null && ("Photo" == fileInfo.fileType || "Video" == fileInfo.fileType)) {
            val uri = Util.getUri(activity, fileInfo.path, fileInfo.fileType)
            if (uri != null) {
                val arrayList = ArrayList<Uri>()
                arrayList.add(uri)
                Log.d("janedoe", "取消收藏mediaUri is " + uri)
                CGallery.cancelFavoriteItems(
                    activity, arrayList,
                    object : ProgressCallback {
                        override fun onProgress(j: Int) {
                        }

                        override fun onStep(step: Int) {
                        }

                        override fun onComplete() {
                            Log.d("janedoe", "取消收藏处理完一个")
                        }
                    })
            }
        }
    }

    /**
     * These handlers take the adapter as a parameter, so the listeners made in onBindViewHolder
     * can reach its callbacks and notify methods.
     */
    companion object {
        private fun onItemClicked(
            adapter: FavoriteDataAdapter,
            info: FileInfo,
            context: Context,
            view: View,
        ) {
            // In selection mode a tap only toggles selection, and every row is rebound so its
            // check image is redrawn.
            if (adapter.selectionMode()) {
                adapter.onItemSelect(info)
                adapter.notifyDataSetChanged()
                return
            }
            val i = info.fileType
            // Audio and music go through the host's open callbacks; any other file opens itself,
            // but only when the context is an Activity.
            if (i.contains("audio") || info.fileType.contains("Music")) {
                if (adapter.canOpenItem(info)) {
                    adapter.onItemOpened()
                } else {
                    adapter.onItemOpen(info)
                }
            } else if (context is Activity) {
                info.openFile(context)
            }
        }

        /**
         * Always selects the item and returns true, which consumes the long press so the plain
         * click handler does not also run.
         */
        private fun onItemLongClicked(
            adapter: FavoriteDataAdapter,
            info: FileInfo,
            view: View?,
        ): Boolean {
            adapter.onItemSelect(info)
            adapter.notifyDataSetChanged()
            return true
        }

        /**
         * Inflates the folder menu and hides Share for directories. It hides the add-favorite
         * entry and shows the cancel-favorite one, so rows in this list can only be unfavorited.
         */
        private fun showPopupMenu(
            context: Context,
            info: FileInfo,
            adapter: FavoriteDataAdapter,
            position: Int,
            view: View?,
        ) {
            if (view == null) return
            val popupMenu = PopupMenu(context, view)
            popupMenu.setOnMenuItemClickListener { item ->
                onPopupMenuItemClick(
                    info,
                    adapter,
                    context,
                    position,
                    item
                )
            }
            popupMenu.inflate(R.menu.floder)
            if (File(info.path).isDirectory) {
                val item = popupMenu.menu.findItem(R.id.popup_Share)
                if (item != null) {
                    item.setVisible(false)
                }
            }
            popupMenu.menu.findItem(R.id.popup_favorites).setVisible(false)
            popupMenu.menu.findItem(R.id.popup_Cancel_favorites).setVisible(true)
            popupMenu.show()
        }

        private fun notifyDataChanged(adapter: FavoriteDataAdapter) {
            adapter.notifyDataSetChanged()
        }

        private fun notifyFavoritesChanged(adapter: FavoriteDataAdapter) {
            adapter.onFavoritesChanged()
        }

        /**
         * Copy, cut, delete and rename first check all-files access on Android 11 and later; when
         * it is missing, they request it and stop. Every branch returns false.
         */
        private fun onPopupMenuItemClick(
            info: FileInfo,
            adapter: FavoriteDataAdapter,
            context: Context,
            position: Int,
            item: MenuItem,
        ): Boolean {
            when (item.itemId) {
                // Removes the item from the gallery, then from the database, then clears the
                // in-memory flag. After a toast, it rebinds the row at the stored position and
                // tells the host.
                R.id.popup_Cancel_favorites -> {
                    adapter.removeFromGallery(info)
                    adapter.favoriteDBUtil.removeFavorite(info.path, true)
                    info.isFavorite = false
                    showCancelFavoriteToast(context)
                    adapter.notifyItemChanged(position)
                    adapter.onFavoritesChanged()
                }

                // Puts the file on the clipboard. If the SD card is writable the user is asked to
                // choose a destination folder; otherwise the storage page is opened.
                R.id.popup_Copy -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            Util.requestAllFilesAccess(adapter.activity)
                            return false
                        }
                    }
                    ClipBoard.addFiles(listOf(info), 1)
                    if (AppUtil.sdCardWritable) {
                        Util.showMessage(context, context.getString(R.string.Select_Directory))
                    } else {
                        PageNavigator.openStorageAndNotify(context, false, false)
                    }
                }

                // Follows the same steps as Copy but passes a different mode value to ClipBoard.
                R.id.popup_Cut -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            Util.requestAllFilesAccess(adapter.activity)
                            return false
                        }
                    }
                    ClipBoard.addFiles(listOf(info), 2)
                    if (AppUtil.sdCardWritable) {
                        Util.showMessage(context, context.getString(R.string.Select_Directory))
                    } else {
                        PageNavigator.openStorageAndNotify(context, false, false)
                    }
                }

                R.id.popup_Delete -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            Util.requestAllFilesAccess(adapter.activity)
                            return false
                        }
                    }
                    // The delete dialog opens only when the file has storage access and the
                    // context is an AppCompatActivity; when it completes, the host's favorites
                    // callback runs.
                    if (context.hasStorageAccess(info) && context is AppCompatActivity) {
                        showDeleteDialog(
                            context,
                            listOf(info),
                            {}) {
                            notifyFavoritesChanged(adapter)
                        }
                    }
                }

                R.id.popup_Detail -> {
                    showDetailsDialog(context, context.getString(R.string.Detail), info)
                }

                R.id.popup_Open -> {
                    // Uses the same open rule as a tap: audio and music go to the host callbacks,
                    // and other files open through the Activity.
                    if (info.fileType.contains("audio") || info.fileType.contains("Music")) {
                        if (adapter.canOpenItem(info)) {
                            adapter.onItemOpened()
                        } else {
                            adapter.onItemOpen(info)
                        }
                    } else if (context is Activity) {
                        info.openFile(context)
                    }
                }

                R.id.popup_Open_with -> {
                    adapter.openWith(context, info)
                }

                R.id.popup_Rename -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            Util.requestAllFilesAccess(adapter.activity)
                            return false
                        }
                    }
                    // After a rename, every row is rebound so the new name is shown.
                    renameFileEntry(
                        context,
                        context.getString(R.string.Rename),
                        info
                    ) { notifyDataChanged(adapter) }
                }

                R.id.popup_Share -> {
                    FileShare.shareFiles(context, info.path)
                }
            }
            return false
        }
    }
}
