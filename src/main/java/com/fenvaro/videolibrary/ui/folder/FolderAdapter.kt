/*
 * Turns per-folder Video rows into list or grid cells and reports taps and selection keys to the
 * folder screen. FolderCallback diffs rows by folder path, so submitList keeps a folder's cell and
 * only rebinds it when its count, name or thumbnail changes. The view type picks the layout;
 * mToggle picks the Toggle screen's layouts for the same types, and ad rows take native layouts.
 * Selection mode, view type and the last-played path are adapter state, and each setter rebinds
 * every row. The key provider, details lookup and view holder all use folderPath as the
 * SelectionTracker key.
 */
package com.fenvaro.videolibrary.ui.folder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.LayoutNativeFolderItemGridBinding
import com.fenvaro.videolibrary.databinding.LayoutNativeFolderItemListBinding
import com.fenvaro.videolibrary.databinding.ToggleVideoLayoutItemFolderGridBinding
import com.fenvaro.videolibrary.databinding.ToggleVideoLayoutItemFolderListBinding
import com.fenvaro.videolibrary.databinding.VideoLayoutItemFolderGridBinding
import com.fenvaro.videolibrary.databinding.VideoLayoutItemFolderListBinding
import com.fenvaro.videostore.po.Video

/**
 * The rows of the folder list, one Video row per folder (its folderPath, folderName and
 * videoCount): view type 0 is the list row, 1 the grid cell; ad rows (id -999) report 2 / 3.
 * Selection keys are folder paths.
 */
/** [mToggle]: the Toggle screen's rows (its own list and grid layouts). */
class FolderAdapter(private val mContext: Context, private val mToggle: Boolean = false) :
    ListAdapter<Video, FolderAdapter.FolderViewHolder>(FolderCallback()) {

    companion object {
        /**
         * Rows with this id get their own view types, no branch in onBindViewHolder, and no tap
         * handling.
         */
        private const val AD_ID = -999L
    }

    // As the list is built: the Toggle's folder list as a two-column grid, the library's as a list;
    // the stored type then switches both.
    private var mViewType = if (mToggle) 1 else 0
    /**
     * Compared as text: "no_select_mode" hides the checkbox and shows the more button, and any
     * other value does the reverse.
     */
    private var mSelectionMode = "no_select_mode"
    private var mTracker: SelectionTracker<String>? = null
    private var mOnFolderClickListener: OnFolderClickListener? = null
    /**
     * Path of the last played video file; empty means no folder is highlighted.
     */
    private var mLastPlayPath = ""

    val viewType: Int get() = mViewType

    /**
     * Ad rows follow the current layout: in grid (type 1) an ad reports 3 and a folder 1; in list
     * an ad reports 2 and a folder 0.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).id == AD_ID) (if (mViewType == 1) 3 else 2) else mViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val inflater = LayoutInflater.from(mContext)
        // Types 0 and 1 each have a Toggle and a library variant; any other unknown type falls
        // back to the list layout.
        val binding: ViewBinding = when (viewType) {
            1 -> if (mToggle) ToggleVideoLayoutItemFolderGridBinding.inflate(inflater, parent, false)
            else VideoLayoutItemFolderGridBinding.inflate(inflater, parent, false)
            2 -> LayoutNativeFolderItemListBinding.inflate(inflater, parent, false)
            3 -> LayoutNativeFolderItemGridBinding.inflate(inflater, parent, false)
            else -> if (mToggle) ToggleVideoLayoutItemFolderListBinding.inflate(inflater, parent, false)
            else VideoLayoutItemFolderListBinding.inflate(inflater, parent, false)
        }
        return FolderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val video = getItem(position)
        // The count is passed twice, once to pick the plural form and once to fill it in, so 1 and
        // 5 give different wording.
        val count = mContext.resources.getQuantityString(R.plurals.count_video, video.videoCount, video.videoCount)
        when (val b = holder.mBinding) {
            is VideoLayoutItemFolderListBinding -> {
                b.tvTitle.text = video.folderName
                b.tvPath.text = video.folderPath
                b.tvNum.text = count
                bindCommon(video, b.tvTitle, b.cbSelect, b.ivMore, b.ivNew, b.ivCover)
            }
            is VideoLayoutItemFolderGridBinding -> {
                // Grid cells have no path line, only the name and count.
                b.tvTitle.text = video.folderName
                b.tvNum.text = count
                bindCommon(video, b.tvTitle, b.cbSelect, b.ivMore, b.ivNew, b.ivCover)
            }
            is ToggleVideoLayoutItemFolderListBinding -> {
                b.tvTitle.text = video.folderName
                b.tvPath.text = video.folderPath
                b.tvNum.text = count
                bindCommon(video, b.tvTitle, b.cbSelect, b.ivMore, b.ivNew, b.ivCover)
            }
            is ToggleVideoLayoutItemFolderGridBinding -> {
                b.tvTitle.text = video.folderName
                b.tvNum.text = count
                bindCommon(video, b.tvTitle, b.cbSelect, b.ivMore, b.ivNew, b.ivCover)
            }
        }
    }

    private fun bindCommon(
        video: Video, title: android.widget.TextView, checkBox: android.widget.CheckBox,
        more: View, newMark: View, cover: android.widget.ImageView
    ) {
        // The folder of the video played last is marked.
        val playing = mLastPlayPath.isNotEmpty() && TextUtils.equals(java.io.File(mLastPlayPath).parent, video.folderPath)
        // A folder is highlighted when it is the parent directory of the last played file. For
        // /a/b/c.mp4, the folder /a/b gets the accent color.
        title.setTextColor(ContextCompat.getColor(mContext, if (playing) R.color.video_color_accent else R.color.video_color_text))
        // The new mark shows when the folder has at least one recently added video.
        newMark.visibility = if (video.videoRecentAddedCount > 0) View.VISIBLE else View.GONE
        if (mSelectionMode == "no_select_mode") {
            checkBox.visibility = View.GONE
            more.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.VISIBLE
            more.visibility = View.INVISIBLE
        }
        // The checked state is read from the tracker by folder path. Before a tracker is set,
        // every box is unchecked.
        checkBox.isChecked = mTracker?.isSelected(video.folderPath) ?: false
        // The same placeholder covers both loading and a failed load.
        Glide.with(mContext)
            .load(video.thumbnail)
            .placeholder(R.drawable.video_drawable_placeholder_cover)
            .error(R.drawable.video_drawable_placeholder_cover)
            .into(cover)
    }

    fun setSelectionMode(selectionMode: String) {
        mSelectionMode = selectionMode
        // Rebinds every row so checkboxes and more buttons swap in place.
        notifyItemRangeChanged(0, itemCount)
    }

    fun isSelectionMode(): String = mSelectionMode

    fun setSelectionTracker(tracker: SelectionTracker<String>) {
        mTracker = tracker
    }

    fun setOnFolderClickListener(listener: OnFolderClickListener) {
        mOnFolderClickListener = listener
    }

    fun updateViewType(viewType: Int) {
        // An unchanged type returns early with no rebind. Otherwise getItemViewType reads the new
        // mViewType during the rebind, so rows take the new layout. The fragment swaps the layout
        // manager to match.
        if (mViewType == viewType) return
        mViewType = viewType
        notifyItemRangeChanged(0, itemCount)
    }

    fun setLastPlayerItem(path: String) {
        mLastPlayPath = path
        notifyItemRangeChanged(0, itemCount)
    }

    inner class FolderViewHolder(val mBinding: ViewBinding) :
        RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        init {
            // Both the row and, where the layout has one, iv_more go to onClick, which tells them
            // apart by view id. Ad layouts may lack iv_more, hence the nullable lookup.
            mBinding.root.setOnClickListener(this)
            mBinding.root.findViewById<View?>(R.id.iv_more)?.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = absoluteAdapterPosition
            // Ignores taps while the position is unknown during a layout pass, or when it lies
            // beyond a list that has shrunk.
            if (position == RecyclerView.NO_POSITION || position > itemCount - 1) return
            val video = getItem(position)
            // Taps on ad rows reach no listener.
            if (video.id == AD_ID) return
            if (v.id == R.id.iv_more) {
                mOnFolderClickListener?.onFolderMenuClick(v, video, position)
            } else {
                mOnFolderClickListener?.onFolderClick(video, position)
            }
        }

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            object : ItemDetailsLookup.ItemDetails<String>() {
                // The key is the folder path, the same key FolderItemKeyProvider maps back to a
                // position.
                override fun getSelectionKey(): String = getItem(absoluteAdapterPosition).folderPath
                override fun getPosition(): Int = absoluteAdapterPosition
            }
    }

    class FolderCallback : DiffUtil.ItemCallback<Video>() {
        /**
         * The same folder path means the same item. Count, name and thumbnail then decide whether
         * the cell rebinds.
         */
        override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean =
            TextUtils.equals(oldItem.folderPath, newItem.folderPath)

        override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean =
            oldItem.videoCount == newItem.videoCount
                    && TextUtils.equals(oldItem.folderName, newItem.folderName)
                    && TextUtils.equals(oldItem.thumbnail, newItem.thumbnail)
    }

    class FolderItemKeyProvider(private val mAdapter: FolderAdapter) :
        ItemKeyProvider<String>(ItemKeyProvider.SCOPE_CACHED) {
        override fun getKey(position: Int): String? = mAdapter.currentList.getOrNull(position)?.folderPath

        /**
         * Gives -1 when no listed folder has that path.
         */
        override fun getPosition(key: String): Int = mAdapter.currentList.indexOfFirst { it.folderPath == key }
    }

    class FolderItemDetailsLookup(private val mRecyclerView: RecyclerView) : ItemDetailsLookup<String>() {
        override fun getItemDetails(e: MotionEvent): ItemDetails<String>? {
            // Touches outside any row, or on a holder that isn't a FolderViewHolder, give null, so
            // the tracker ignores them.
            val view = mRecyclerView.findChildViewUnder(e.x, e.y) ?: return null
            return (mRecyclerView.getChildViewHolder(view) as? FolderViewHolder)?.getItemDetails()
        }
    }

    interface OnFolderClickListener {
        fun onFolderClick(video: Video, position: Int)
        fun onFolderMenuClick(view: View, video: Video, position: Int)
    }
}
