/*
 * Adapts a list of file entries for a RecyclerView and lets the user delete or recover each entry
 * from a popup menu. Each entry's state picks the row layout, and bind fills in the name,
 * thumbnail, time and size. When an entry is a RecycleItem known only by a content URI on Android
 * 11 or later, the menu passes that URI to the host's delete or recover listener; other entries go
 * through RecycleItem.deleteItems or restoreItems. The host owns selection through the
 * selectionMode, itemChecker and itemClickListener lambdas, and the adapter rebinds every row
 * after each click so the checkbox icons follow.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.kx.tools.base.weight.DragSelectRecyclerView
import com.kx.tools.base.weight.list.FastScrollRecyclerView

import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import app.gallery.utils.CommonUtils

import io.FileInfo

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import gallery.recycle.RecycleItem

import media.scan.MediaQueryHelper

import holder.LockHolder

import media.saver.DbUtils
import media.saver.FavoriteDbUtil

/**
 * Serves both a fast-scroll list and a drag-select list. The companion functions take the adapter
 * as a parameter so they can reach its private listeners.
 */
class CrashDataAdapter(private val favoriteDBUtil: FavoriteDbUtil) :
    RecyclerView.Adapter<LockHolder>(),
    FastScrollRecyclerView.SectionedAdapter,
    DragSelectRecyclerView.OnDragSelectedListener {
    /**
     * Each entry carries the bound FileInfo in info and an Int state, which getItemViewType also
     * uses as the view type.
     */
    private val items: MutableList<PaperSelectableItem> = mutableListOf()

    /**
     * Read on each bind and each click. Its default of false shows the menu buttons and ignores
     * plain clicks.
     */
    var selectionMode: () -> Boolean = { false }
    /**
     * Called on the main thread after a delete or recover whose content-URI list is empty, before
     * the success toast.
     */
    var emptyAction: () -> Unit = { }
    /**
     * Receives the entry's id during bind and decides between the checked and unchecked checkbox
     * icon.
     */
    var itemChecker: (Long) -> Boolean = { false }
    /**
     * Called with the entry on every long click, but on a plain click only in selection mode; a
     * full rebind follows either way.
     */
    var itemClickListener: (FileInfo) -> Unit = { }
    /**
     * Receives content URIs of entries that have no file path; while it is null those entries are
     * left alone.
     */
    private var deleteListener: ((List<Uri>) -> Unit)? = null
    private var recoverListener: ((List<Uri>) -> Unit)? = null
    /**
     * Invoked when, on API 30 or later, all-files access is missing; the delete or recover action
     * then stops without touching the entry.
     */
    private var permissionRequester: (() -> Unit)? = null

    fun setOnPermissionRequestListener(listener: () -> Unit) {
        permissionRequester = listener
    }

    fun setOnDeleteListener(listener: (List<Uri>) -> Unit) {
        deleteListener = listener
    }

    fun setOnRecoverListener(listener: (List<Uri>) -> Unit) {
        recoverListener = listener
    }

    /**
     * Copies the element references into the adapter's own list, so later changes to the caller's
     * list don't reach it, then redraws every row.
     */
    fun setItems(data: List<PaperSelectableItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Calls toggleState on every entry. Because state doubles as the view type, the rebind after
     * it can swap each row's layout.
     */
    fun resetItemStates() {
        for (item in items) {
            item.toggleState()
        }
        notifyDataSetChanged()
    }

    /**
     * Type 1 inflates the list row, type 0 the grid row, and any other value a placeholder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockHolder {
        return when (viewType) {
            1 -> LockHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_linear_list_file, parent, false)
            )
            0 -> LockHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_grid_list_file, parent, false)
            )
            else -> LockHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_place_holder, parent, false)
            )
        }
    }

    /**
     * bind
     */
    override fun onBindViewHolder(holder: LockHolder, position: Int) {
        val data = items[position].info
        val fileName = data.name
        holder.setText(R.id.tv_file_name_l, data.name)
        holder.setVisible(R.id.iv_favorite_l, false)

        // file stays null only for the content-URI case below; otherwise it wraps filePath for a
        // RecycleItem or path for any other entry.
        val file = if (data is RecycleItem) {
            val mediaItem = data.mediaItem
            val mediaUri = data.recoverUri
            // A MediaStore-only entry on Android 11+ has a content URI but no file path. The name
            // comes from displayName when it has one (else data.name stays), and file stays null;
            // the icon then comes from the content URI below.
            if (mediaUri != null && data.filePath == null && CommonUtils.isAndroid11OrLater() && mediaItem != null) {
                mediaItem.displayName?.let { holder.setText(R.id.tv_file_name_l, it) }
                null // Set file to null to indicate it's from MediaStore
            } else
                File(data.filePath)
        } else {
            File(data.path)
        }

        val context = holder.itemView.context

        // This is the same MediaStore-only case. The thumbnail comes from the content URI, and the
        // icon depends on the item's class.
        if (data is RecycleItem && data.recoverUri != null && data.mediaItem != null && CommonUtils.isAndroid11OrLater() && (data.filePath == null)) {
            val mediaItem = data.mediaItem
            when (mediaItem) {
                is ImageItem -> {
                    Glide.with(context).load(data.recoverUri)
                        .placeholder(R.mipmap.list_icon01)
                        .into(holder.getView(R.id.iv_file_image_l) as ImageView)
                }

                is VideoItem -> {
                    holder.setImageResource(R.id.iv_file_image_l, R.mipmap.list_icon03)
                }

                else -> {
                    holder.setImageResource(R.id.iv_file_image_l, R.drawable.ic_type_mp3)
                }
            }
        } else {
            // An entry counts as an image if its fileType contains "image" or its category is
            // "Photo" or "Picture". Glide then loads the file with list_icon01 as the placeholder.
            val fileInfoType = data.fileType
            if (fileInfoType.contains("image") || data.category == "Photo" || data.category == "Picture") {
                if (context != null) {
                    file?.let { f ->
                        Glide.with(context).load(f)
                            .placeholder(R.mipmap.list_icon01)
                            .into(holder.getView(R.id.iv_file_image_l) as ImageView)
                    }
                } else {
                    holder.setImageResource(
                        R.id.iv_file_image_l, if (file != null && file.isDirectory) {
                            R.mipmap.list_icon08
                        } else {
                            MediaQueryHelper.getIconRes(file?.path)
                        }
                    )
                }
            } else {
                // Directories get list_icon08, and any other entry gets the icon that
                // MediaQueryHelper picks from its path.
                holder.setImageResource(
                    R.id.iv_file_image_l, if (file != null && file.isDirectory) {
                        R.mipmap.list_icon08
                    } else {
                        MediaQueryHelper.getIconRes(file?.path)
                    }
                )
            }
        }
        // In the list layout, bind modification time, file size and the menu button
        if (getItemViewType(position) == 1 && context != null) {
            // A negative time is negated and used as milliseconds, and any other value is taken as
            // seconds: 1,700,000,000 becomes 1,700,000,000,000, while -5000 becomes 5000.
            val modifiedTime = data.getModifiedTime().let {
                if (it < 0) {
                    -it
                } else {
                    it * 1000
                }
            }

            holder.setText(
                R.id.tv_modified_time,
                Util.formatTime(
                    context,
                    modifiedTime
                )
            )
            holder.setText(R.id.tv_file_size, Util.formatFileSize(data.getSize()))
            // The menu button opens the delete/recover popup for this row's entry.
            holder.getView<View>(R.id.file_checkbox_menu)
                .setOnClickListener { view ->
                    showPopupMenu(context, data, this, view)
                }
        }

        // Handle selection mode
        if (selectionMode()) {
            // Selection mode hides the menu button and shows the checkbox in its place.
            holder.getView<View>(R.id.file_checkbox_menu)?.visibility = View.GONE
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.VISIBLE
            // PaperItemSelector marks the row and returns the checkbox view. The nullable cast
            // means that if no view comes back, no icon is set.
            if (itemChecker(data.id)) {
                (PaperItemSelector.selectItemAndGetView(
                    holder,
                    R.id.ly_file_list_,
                    true,
                    R.id.file_checkbox_more
                ) as ImageView?)
                    ?.apply {
                        setImageResource(R.mipmap.hone_press_button07_on)
                    }
            } else {
                (PaperItemSelector.selectItemAndGetView(
                    holder,
                    R.id.ly_file_list_,
                    false,
                    R.id.file_checkbox_more
                ) as ImageView?)
                    ?.apply {
                        setImageResource(R.mipmap.hone_press_button07)
                    }
            }
        } else {
            // Outside selection mode the row is marked unselected and the menu button is shown.
            PaperItemSelector.selectItemAndGetView(
                holder,
                R.id.ly_file_list_,
                false,
                R.id.file_checkbox_menu
            )?.visibility =
                View.VISIBLE
            holder.getView<View>(R.id.file_checkbox_more).visibility = View.GONE
        }

        // Handle item clicks
        holder.itemView.setOnClickListener { view ->
            onItemClick(this, data, view)
        }
        // Returning true consumes the long click, so no plain click follows it.
        holder.itemView.setOnLongClickListener { view ->
            onItemLongClick(this, data, view)
        }
    }

    /**
     * Returns the view type of the item at position
     */
    override fun getItemViewType(position: Int): Int {
        // View type comes straight from the entry's state, so it must be 0, 1 or something else
        // meaning placeholder.
        return items[position].state
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every position has an empty section name.
     */
    override fun getSectionName(position: Int): String {
        return ""
    }

    override fun onDragSelectionChanged(start: Int, end: Int, isSelected: Int, preSelectedBound: Int) {
        // Only the start position is refreshed. Positions below 0 or past the end are ignored.
        if (start >= 0 && start < items.size) {
            notifyItemChanged(start)
        }
    }

    companion object {
        /**
         * With no anchor view no menu is shown.
         */
        private fun showPopupMenu(context: Context, model: FileInfo, adapter: CrashDataAdapter, view: View?) {
            if (view == null) {
                return
            }
            val popupMenu = PopupMenu(context, view).apply {
                // Every menu click returns false from onPopupMenuItemClick.
                setOnMenuItemClickListener { item -> onPopupMenuItemClick(context, adapter, model, item) }
                inflate(R.menu.popup_crash_action)
            }
            // Directories cannot be shared, so the Share entry is hidden for them. A MediaStore-only
            // entry has no path and is no directory.
            if (model.path != null && File(model.path).isDirectory) {
                popupMenu.menu.findItem(R.id.popup_Share)?.run {
                    isVisible = false
                }
            }
            popupMenu.show()
        }

        /**
         * Delete and Recover build their lists the same way and differ only in which RecycleItem
         * function and follow-up they use. The function returns false on every path.
         */
        private fun onPopupMenuItemClick(context: Context, adapter: CrashDataAdapter, model: FileInfo, item: MenuItem): Boolean {
            val fileScanner = DbUtils.getFileScanner(context.applicationContext)
            when (item.itemId) {
                R.id.popup_Delete -> {
                    // All-files access is checked only on API 30 and later; older versions go
                    // straight on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            adapter.permissionRequester?.invoke()
                            return false
                        }
                    }

                    val uriList = ArrayList<Uri>()
                    val mediaItemList = ArrayList<MediaItem>()

                    // Entries that are not a RecycleItem return here without deleting anything.
                    if (model is RecycleItem) {
                        val mediaItem = model.mediaItem
                        val mediaUri = model.recoverUri

                        if (mediaItem != null && mediaUri != null) {
                            // A MediaStore-only entry goes to uriList for the delete listener;
                            // others go to mediaItemList for deleteItems. If mediaItem or recoverUri is
                            // null, both lists stay empty.
                            if (CommonUtils.isAndroid11OrLater() && model.filePath == null) {
                                uriList.add(mediaUri)
                            } else {
                                mediaItemList.add(mediaItem)
                            }
                        }
                    } else {
                        return false
                    }

                    // Hands the file-backed media items and the model to deleteItems. The callback
                    // it receives runs launchDelete, so uriList decides whether the host listener
                    // or the empty-list path handles the follow-up.
                    RecycleItem.deleteItems(context, fileScanner, { _, _ -> 0 }, { launchDelete(uriList, adapter, context) }, mediaItemList, model)
                }

                R.id.popup_Recover -> {
                    // The same all-files access check as Delete.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            adapter.permissionRequester?.invoke()
                            return false
                        }
                    }

                    val uriList = ArrayList<Uri>()
                    val mediaItemList = ArrayList<MediaItem>()

                    // Routes the entry exactly as Delete does: content URI without a path on
                    // Android 11+ into uriList, otherwise the media item, and nothing if either
                    // field is null.
                    if (model is RecycleItem) {
                        val mediaItem = model.mediaItem
                        val mediaUri = model.recoverUri

                        if (mediaItem != null && mediaUri != null) {
                            if (CommonUtils.isAndroid11OrLater() && model.filePath == null) {
                                uriList.add(mediaUri)
                            } else {
                                mediaItemList.add(mediaItem)
                            }
                        }
                    } else {
                        return false
                    }

                    // restoreItems gets the same arguments that deleteItems gets for Delete, with
                    // launchRecover as the follow-up.
                    RecycleItem.restoreItems(context, fileScanner, { _, _ -> 0 }, { launchRecover(uriList, adapter, context) }, mediaItemList, model)
                }
            }
            return false
        }

        private fun launchDelete(uriList: List<Uri>, adapter: CrashDataAdapter, context: Context) {
            // Runs on the main dispatcher so that emptyAction, the toast and the listener all run
            // on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                // An empty list means no content-URI entry was queued, so the action counts as
                // done here. One path-less entry instead gives the listener a list holding one
                // URI.
                if (uriList.isEmpty()) {
                    adapter.emptyAction()
                    showDeleteSuccessToast(context)
                } else {
                    adapter.deleteListener?.invoke(uriList)
                }
            }
        }

        private fun launchRecover(uriList: List<Uri>, adapter: CrashDataAdapter, context: Context) {
            // Works the same way as launchDelete, with the recover listener and the recover toast.
            CoroutineScope(Dispatchers.Main).launch {
                if (uriList.isEmpty()) {
                    adapter.emptyAction()
                    showRecoverSuccessToast(context)
                } else {
                    adapter.recoverListener?.invoke(uriList)
                }
            }
        }

        /**
         * Outside selection mode a plain click does nothing.
         */
        private fun onItemClick(adapter: CrashDataAdapter, model: FileInfo, view: View) {
            if (adapter.selectionMode()) {
                adapter.itemClickListener(model)
                adapter.notifyDataSetChanged()
            }
        }

        private fun onItemLongClick(adapter: CrashDataAdapter, model: FileInfo, view: View): Boolean {
            // Unlike a plain click, this forwards to itemClickListener whether or not selection
            // mode is on.
            adapter.itemClickListener(model)
            adapter.notifyDataSetChanged()
            return true
        }
    }
}
