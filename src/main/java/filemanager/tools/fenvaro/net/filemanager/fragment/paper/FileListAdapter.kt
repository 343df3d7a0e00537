/*
 * Binds a list of PaperSelectableItem rows to LockHolder views and picks a grid, linear or
 * placeholder layout from each item's state. The host supplies selectItem, selectState,
 * onItemClick and onActionDone, and bound rows read these lambdas to decide what they show and do.
 * Taps and long presses go through the companion handlers, which either open the file or pass the
 * FileInfo to onItemClick and then redraw every row. The per-row popup menu runs delete, rename,
 * copy, cut, share, details and favorite actions. Favorite changes are written through
 * favoriteDBUtil and then only that row is refreshed. The list starts empty, so nothing shows
 * until setItems is called.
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
import java.io.File
import holder.LockHolder
import media.saver.FavoriteDbUtil

class FileListAdapter(
    private val favoriteDBUtil: FavoriteDbUtil
) : RecyclerView.Adapter<LockHolder>(), FastScrollRecyclerView.SectionedAdapter,
    DragSelectRecyclerView.OnDragSelectedListener {

    /**
     * These default to returning false or doing nothing, so until the host replaces them no row
     * shows as selected and select-mode taps only trigger a redraw.
     */
    var selectItem: (Long) -> Boolean = { false }
    var selectState: () -> Boolean = { false }
    var onItemClick: (FileInfo) -> Unit = { }
    var onActionDone: () -> Unit = { }

    /**
     * Owned by the adapter, and setItems copies elements into it, so later structural changes to
     * the caller's list are not seen until setItems is called again.
     */
    private val items = mutableListOf<PaperSelectableItem>()

    fun setItems(data: List<PaperSelectableItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun releaseItems() {
        // Every item is touched, so the whole list is redrawn rather than individual positions.
        for (i in items)
            i.toggleState()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LockHolder, i: Int) {

        val file = items[i].info

        val image: Int = file.icon()
        holder.setImage(R.id.iv_file_image_l, image)
        holder.setText(R.id.tv_file_name_l, file.name)
        holder.setChecked(R.id.iv_favorite_l, file.isFavorite())

        val context = holder.itemView.context

        // Only rows of view type 1 (the linear layout) get the modified time, the size and a
        // menu-button click listener.
        if (getItemViewType(i) == 1 && context != null) {
            // A negative value is negated and used as milliseconds as is, while a non-negative one
            // is treated as seconds, e.g. 1700 becomes 1700000 ms and -5000 becomes 5000 ms.
            val date = if (file.modifiedTime() < 0) -file.modifiedTime() else file.modifiedTime() * 1000


            holder.setText(R.id.tv_modified_time, Util.formatDate(context, date))
            holder.setText(R.id.tv_file_size, Util.formatFileSize(file.size()))
            // The listener captures this bind's file and position i, and the favorite actions
            // later pass that position to notifyItemChanged.
            holder.getView<View>(R.id.file_checkbox_menu).setOnClickListener { view ->

                showPopupMenu(context, file, this@FileListAdapter, i, view)
            }
        }

        // In select mode the menu button is hidden and the checkbox is shown with an on or off
        // image taken from selectItem(file.id). Otherwise the row is marked unselected and the
        // menu button comes back.
        if (selectState()) {
            holder.getView<View>(R.id.file_checkbox_menu)?.visibility = View.GONE
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.VISIBLE
            if (selectItem(file.id)) {
                holder.selectItemAndGetView<ImageView>(R.id.ly_file_list_, true, R.id.file_checkbox_more)
                    ?.setImageResource(R.mipmap.hone_press_button07_on)
            } else {
                holder.selectItemAndGetView<ImageView>(R.id.ly_file_list_, false, R.id.file_checkbox_more)
                    ?.setImageResource(R.mipmap.hone_press_button07)
            }
        } else {
            holder.selectItemAndGetView<View>(R.id.ly_file_list_, false, R.id.file_checkbox_menu)
                ?.visibility = View.VISIBLE
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.GONE
        }

        // Listeners are set again on every bind so that a recycled holder acts on the file it
        // currently shows.
        holder.itemView.setOnClickListener { view ->
            onItemClickListener(this, file, context, view)
        }
        holder.itemView.setOnLongClickListener { view ->
            onItemLongClickListener(this, file, view)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): LockHolder {
        // The value here comes from getItemViewType, so any state other than 0 or 1 inflates the
        // placeholder layout.
        val id: Int = when (i) {
            0 -> R.layout.item_grid_list_file
            1 -> R.layout.item_linear_list_file
            else -> R.layout.item_place_holder
        }
        val view = LayoutInflater.from(parent.context).inflate(id, parent, false)
        return LockHolder(view)
    }

    /**
     * Every position returns an empty string, so the fast scroller shows no section label.
     */
    override fun getSectionName(position: Int): String = ""

    /**
     * Only the start row is refreshed, and only when it lies in 0 until itemCount.
     */
    override fun onDragSelectionChanged(start: Int, end: Int, isSelected: Int, calledFromOnStart: Int) {
        val startSafe = 0
        val itemCount = items.size
        if (startSafe <= start && start < itemCount)
            notifyItemChanged(start)
    }

    override fun getItemCount() = items.size

    /**
     * The item's state is returned directly as the view type, which also drives layout choice in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].state
    }

    companion object {

        fun onItemClickListener(
            adapter: FileListAdapter,
            info: FileInfo,
            context: Context?,
            view: View?
        ) {

            // In select mode a tap hands the file to the host and redraws all rows so that the
            // checkboxes reflect the host's updated selection. Outside select mode the file is
            // opened only when the context is an Activity.
            if (adapter.selectState()) {

                adapter.onItemClick(info)
                adapter.notifyDataSetChanged()

            } else {

                if (context is Activity) {
                    info.openFile(context)
                }

            }
        }


        /**
         * A long press always behaves like a select-mode tap, whatever selectState returns, and
         * returns true to consume the event.
         */
        fun onItemLongClickListener(
            adapter: FileListAdapter,
            info: FileInfo,
            view: View?
        ): Boolean {

            adapter.onItemClick(info)
            adapter.notifyDataSetChanged()
            return true

        }

        fun showPopupMenu(
            context: Context,
            info: FileInfo,
            adapter: FileListAdapter,
            position: Int,
            view: View?
        ) {

            if (view == null)
                return
            val popupMenu = PopupMenu(context, view)

            popupMenu.setOnMenuItemClickListener { menuItem ->
                handleMenuItemClick(info, context, adapter, position, menuItem)
            }
            popupMenu.inflate(R.menu.popup_menu)
            // The check is made on disk, so a path that is not an existing directory keeps Share
            // visible.
            if (File(info.path).isDirectory) {
                popupMenu.menu.findItem(R.id.popup_Share)?.isVisible = false
            }
            // Exactly one of the add-favorite and cancel-favorite entries is left visible,
            // matching the file's current flag.
            if (info.isFavorite()) {
                popupMenu.menu.findItem(R.id.popup_favorites).setVisible(false)
                popupMenu.menu.findItem(R.id.popup_Cancel_favorites).setVisible(true)
            } else {
                popupMenu.menu.findItem(R.id.popup_favorites).setVisible(true)
                popupMenu.menu.findItem(R.id.popup_Cancel_favorites).setVisible(false)
            }

            popupMenu.show()
        }

        fun handleMenuItemClick(
            info: FileInfo,
            context: Context,
            adapter: FileListAdapter,
            position: Int,
            menuItem: MenuItem
        ): Boolean {

            when (menuItem.itemId) {
                R.id.popup_Delete -> {

                    // The delete dialog opens only with storage access and an AppCompatActivity
                    // context; otherwise the tap does nothing. The second callback reports
                    // completion through onActionDone.
                    if (context.hasStorageAccess(info) && context is AppCompatActivity) {
                        showDeleteDialog(
                            context as Activity,
                            mutableListOf(info),
                            { },
                            { adapter.onActionDone() }
                        )
                    }

                }
                R.id.popup_Rename -> {
                    val title: String = context.getString(R.string.Rename)
                    renameFileEntry(context, title, info) { adapter.notifyDataSetChanged() }
                }
                R.id.popup_Copy -> {

                    // 1: copy mode
                    ClipBoard.addFiles(mutableListOf(info), 1)
                    // When the SD card is writable the user is only asked by toast to pick a
                    // directory; otherwise the storage page is opened.
                    if (AppUtil.sdCardWritable) {
                        Util.showToast(context, context.getString(R.string.Select_Directory))
                    } else PageNavigator.openStorageAndNotify(context, false, false)

                }
                R.id.popup_Cut -> {
                    // 2: move mode
                    ClipBoard.addFiles(mutableListOf(info), 2)
                    if (AppUtil.sdCardWritable) {
                        Util.showToast(context, context.getString(R.string.Select_Directory))
                    } else PageNavigator.openStorageAndNotify(context, false, false)
                }
                R.id.popup_Share -> {
                    val path = info.path
                    FileShare.shareFiles(context, path)
                }
                R.id.popup_Detail -> showDetailsDialog(context, context.getString(R.string.Detail), info)
                R.id.popup_favorites -> {
                    // The database is updated first, then the in-memory flag, and only the
                    // captured position is rebound so that its favorite icon changes.
                    adapter.favoriteDBUtil.addFavorite(info)
                    info.setFavorite(true)
                    showFavoriteSuccessToast(context)
                    adapter.notifyItemChanged(position)
                }
                R.id.popup_Cancel_favorites -> {
                    adapter.favoriteDBUtil.removeFavorite(info.path, true)
                    info.setFavorite(false)
                    showCancelFavoriteToast(context)
                    adapter.notifyItemChanged(position)
                }
            }
            // False is returned for every menu item, including the ones handled above.
            return false
        }

    }

}
