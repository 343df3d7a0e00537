/*
 * Binds a ListAdapter of Video rows in list or grid form, and gives ad rows (id -999) their own
 * native layouts. getItemViewType picks the layout from the stored type, onCreateViewHolder
 * inflates one of six bindings, and onBindViewHolder passes the views of the four video bindings
 * to bindCommon. bindCommon draws the title highlight, size, duration, watch progress, playing
 * mark and check state. The setters for search text, selection mode, playing id, view type and
 * selection ids store state that bindCommon reads, then rebind every row. Clicks go through
 * VideoViewHolder to the OnVideoClickListener, and the nested key provider and details lookup let
 * a SelectionTracker use Video objects as keys.
 */
package com.fenvaro.videolibrary.ui.video

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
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
import com.fenvaro.videolibrary.databinding.LayoutNativeVideoItemGridBinding
import com.fenvaro.videolibrary.databinding.LayoutNativeVideoItemListBinding
import com.fenvaro.videolibrary.databinding.ToggleVideoLayoutItemVideoGridBinding
import com.fenvaro.videolibrary.databinding.ToggleVideoLayoutItemVideoListBinding
import com.fenvaro.videolibrary.databinding.VideoLayoutItemVideoGridBinding
import com.fenvaro.videolibrary.databinding.VideoLayoutItemVideoListBinding
import com.fenvaro.videostore.po.Video
import java.util.Locale

/**
 * The rows of the video list: view type 0 is the list row, 1 the grid cell; ad rows (id -999,
 * see VideoAdDataUtils) report 2 in the list and 3 in the grid and take no clicks.
 */
/** [mToggle]: the Toggle screen's rows (its own list and grid layouts). */
class VideoAdapter(private val mContext: Context, private val mToggle: Boolean = false) :
    ListAdapter<Video, VideoAdapter.VideoViewHolder>(VideoCallback()) {

    companion object {
        const val NO_SELECT_MODE = "no_select_mode"
        const val SELECT_MODE = "select_mode"
        const val UN_SELECT_MODE = "un_select_mode"
        private const val AD_ID = -999L
    }

    // 1 (grid) as the two-column grid the lists are built with; the stored type then switches both.
    private var mViewType = 1
    /**
     * Any value other than NO_SELECT_MODE makes bindCommon show the check boxes and hide the more
     * icon.
     */
    private var mSelectionMode = NO_SELECT_MODE
    /**
     * An empty value means searchTitle adds no highlight.
     */
    private var mSearchTitle = ""
    /**
     * When set, its selection decides the check boxes, and mSelectVideoIds is not read.
     */
    private var mTracker: SelectionTracker<Video>? = null
    private var mOnVideoClickListener: OnVideoClickListener? = null
    /**
     * Filled by notifySetSelectStatus and read only while no tracker is set.
     */
    private val mSelectVideoIds = ArrayList<Long>()

    /** The row of this id is marked as the one last played. */
    var playingVideoId: Long = -1L
        /**
         * The JVM name keeps this setter from clashing with the setPlayingVideoId method below,
         * which has the same signature. Every set rebinds all rows, so both the old and the new
         * playing row change colour.
         */
        @JvmName("updatePlayingVideoId") set(value) {
            field = value
            notifyItemRangeChanged(0, itemCount)
        }

    /**
     * Ad rows follow the layout: a grid (1) gives 3 and any other stored type gives 2. Other rows
     * take the stored type itself, so any value other than 1, 2 or 3 falls to the list layout in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).id == AD_ID) (if (mViewType == 1) 3 else 2) else mViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val binding: ViewBinding = when (viewType) {
            // mToggle only changes which video list or grid layout is inflated; both modes share
            // the ad layouts.
            1 -> if (mToggle) ToggleVideoLayoutItemVideoGridBinding.inflate(inflater, parent, false)
            else VideoLayoutItemVideoGridBinding.inflate(inflater, parent, false)
            2 -> LayoutNativeVideoItemListBinding.inflate(inflater, parent, false)
            3 -> LayoutNativeVideoItemGridBinding.inflate(inflater, parent, false)
            else -> if (mToggle) ToggleVideoLayoutItemVideoListBinding.inflate(inflater, parent, false)
            else VideoLayoutItemVideoListBinding.inflate(inflater, parent, false)
        }
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = getItem(position)
        // The four video bindings expose the same view ids, so each one passes them to bindCommon.
        // Ad bindings match no branch and are left as inflated.
        when (val b = holder.mBinding) {
            is VideoLayoutItemVideoListBinding -> {
                bindCommon(video, b.tvTitle, b.tvSize, b.tvDuration, b.cbSelect, b.ivMore, b.ivNew, b.pbPlay, b.ivCover)
            }
            is VideoLayoutItemVideoGridBinding -> {
                bindCommon(video, b.tvTitle, b.tvSize, b.tvDuration, b.cbSelect, b.ivMore, b.ivNew, b.pbPlay, b.ivCover)
            }
            is ToggleVideoLayoutItemVideoListBinding -> {
                bindCommon(video, b.tvTitle, b.tvSize, b.tvDuration, b.cbSelect, b.ivMore, b.ivNew, b.pbPlay, b.ivCover)
            }
            is ToggleVideoLayoutItemVideoGridBinding -> {
                bindCommon(video, b.tvTitle, b.tvSize, b.tvDuration, b.cbSelect, b.ivMore, b.ivNew, b.pbPlay, b.ivCover)
            }
        }
    }

    private fun bindCommon(
        video: Video, title: android.widget.TextView, size: android.widget.TextView,
        durationView: android.widget.TextView, checkBox: android.widget.CheckBox,
        more: View, newMark: View, progress: android.widget.ProgressBar, cover: android.widget.ImageView
    ) {
        // A null title shows as empty text.
        title.text = searchTitle(video.title ?: "")
        // For example, 1,572,864 bytes divided by 1024 gives 1536, and divided by 1024f gives 1.5,
        // shown as "1.5 MB".
        size.text = String.format(Locale.US, "%.1f MB", video.size / 1024 / 1024f)
        durationView.text = duration(video.duration)
        title.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (video.id == playingVideoId) R.color.video_color_accent else R.color.video_color_text
            )
        )
        // The new mark needs both isNew and a watchProgress equal to Long.MIN_VALUE, so any other
        // progress value hides it.
        newMark.visibility = if (video.isNew && video.watchProgress == Long.MIN_VALUE) View.VISIBLE else View.GONE
        if (video.duration > 0 && video.watchProgress > 0) {
            // This is the percent watched: 30,000 of 120,000 ms gives 25. A zero duration or no
            // positive progress hides the bar, which also keeps the division away from zero.
            progress.progress = (video.watchProgress * 100 / video.duration).toInt()
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }
        if (mSelectionMode == NO_SELECT_MODE) {
            checkBox.visibility = View.GONE
            more.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.VISIBLE
            more.visibility = View.INVISIBLE
        }
        // The tracker wins when it is set; otherwise the ids from notifySetSelectStatus decide.
        checkBox.isChecked = mTracker?.isSelected(video) ?: mSelectVideoIds.contains(video.id)
        // The placeholder shows while the thumbnail loads and also when the load fails.
        Glide.with(mContext)
            .load(video.thumbnail)
            .placeholder(R.drawable.video_drawable_placeholder_cover)
            .error(R.drawable.video_drawable_placeholder_cover)
            .into(cover)
    }

    private fun duration(ms: Long): String {
        // Seconds are whole, with the remainder dropped: 3,725,000 ms gives 3725 s, shown as
        // 01:02:05, and 125,000 ms gives 02:05.
        val s = ms / 1000
        return if (s >= 3600) String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    private fun searchTitle(title: String): CharSequence {
        val span = SpannableStringBuilder(title)
        if (mSearchTitle.isEmpty()) return span
        // Matching ignores case in the default locale, and only the first occurrence is coloured.
        val i = title.lowercase(Locale.getDefault()).indexOf(mSearchTitle.lowercase(Locale.getDefault()))
        if (i >= 0) {
            // The span length comes from the search text: "cat" in "My Cat Video" colours
            // characters 3 to 5.
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.video_color_accent)),
                i, i + mSearchTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }

    fun setPlayingVideoId(id: Long) {
        playingVideoId = id
    }

    fun setSearchTitle(title: String) {
        mSearchTitle = title
        // Rebinds every row so searchTitle redraws the highlight; an empty string clears it.
        notifyItemRangeChanged(0, itemCount)
    }

    fun setSelectionMode(selectionMode: String) {
        // Only NO_SELECT_MODE hides the check boxes; SELECT_MODE and UN_SELECT_MODE both show
        // them.
        mSelectionMode = selectionMode
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Returns the stored mode string, not a Boolean.
     */
    fun isSelectionMode(): String = mSelectionMode

    fun setSelectionTracker(tracker: SelectionTracker<Video>) {
        // Rows are not rebound here; the tracker is read on each later bind.
        mTracker = tracker
    }

    fun setOnVideoClickListener(listener: OnVideoClickListener) {
        mOnVideoClickListener = listener
    }

    fun getViewType(): Int = mViewType

    fun setViewType(viewType: Int) = updateViewType(viewType)

    fun updateViewType(viewType: Int) {
        // The same type returns early and skips a full rebind. Otherwise every row is rebound, so
        // getItemViewType is asked again.
        if (mViewType == viewType) return
        mViewType = viewType
        notifyItemRangeChanged(0, itemCount)
    }

    /** The selection the store holds: its videos show as checked. */
    fun notifySetSelectStatus(videos: Any?) {
        // A null value or a non-list clears the selection, and elements that are not Video are
        // skipped.
        mSelectVideoIds.clear()
        (videos as? List<*>)?.forEach { if (it is Video) mSelectVideoIds.add(it.id) }
        notifyItemRangeChanged(0, itemCount)
    }

    /** Rebinds the row of this video. */
    fun submitData(id: Long) {
        // Only the first row with this id is rebound; an id that is not in the list does nothing.
        val index = currentList.indexOfFirst { it.id == id }
        if (index >= 0) notifyItemChanged(index)
    }

    fun removeByIds(id: Long) {
        // Submits a new list without any item of this id. ListAdapter diffs it against the current
        // list in the background and removes the rows when the diff is done.
        submitList(currentList.filter { it.id != id })
    }

    inner class VideoViewHolder(val mBinding: ViewBinding) :
        RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        init {
            // The root takes row taps. The more icon of each video layout is routed here too, and
            // onClick tells the two apart by view id.
            mBinding.root.setOnClickListener(this)
            when (mBinding) {
                is VideoLayoutItemVideoListBinding -> mBinding.ivMore.setOnClickListener(this)
                is VideoLayoutItemVideoGridBinding -> mBinding.ivMore.setOnClickListener(this)
                is ToggleVideoLayoutItemVideoListBinding -> mBinding.ivMore.setOnClickListener(this)
                is ToggleVideoLayoutItemVideoGridBinding -> mBinding.ivMore.setOnClickListener(this)
            }
        }

        override fun onClick(v: View) {
            val position = absoluteAdapterPosition
            // Drops taps while the holder has no position or its position lies beyond the current
            // list, such as during a list change.
            if (position == RecyclerView.NO_POSITION || position > itemCount - 1) return
            val video = getItem(position)
            if (video.id == AD_ID) return
            if (v.id == R.id.iv_more) {
                mOnVideoClickListener?.onVideoMenuClick(v, video, position)
            } else {
                mOnVideoClickListener?.onVideoClick(video, position)
            }
        }

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<Video> =
            object : ItemDetailsLookup.ItemDetails<Video>() {
                // The selection key is the Video at the holder's current position.
                override fun getSelectionKey(): Video = getItem(absoluteAdapterPosition)
                override fun getPosition(): Int = absoluteAdapterPosition
            }
    }

    class VideoCallback : DiffUtil.ItemCallback<Video>() {
        /**
         * Two rows are the same item when their ids match.
         */
        override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean = oldItem.id == newItem.id

        /**
         * Only duration, title, thumbnail and watch progress count, so a change in size or isNew
         * alone does not rebind a row through a diff.
         */
        override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean =
            oldItem.duration == newItem.duration
                    && TextUtils.equals(oldItem.title, newItem.title)
                    && TextUtils.equals(oldItem.thumbnail, newItem.thumbnail)
                    && oldItem.watchProgress == newItem.watchProgress
    }

    class VideoItemKeyProvider(private val mAdapter: VideoAdapter) :
        ItemKeyProvider<Video>(ItemKeyProvider.SCOPE_CACHED) {
        /**
         * A position outside the list gives null.
         */
        override fun getKey(position: Int): Video? = mAdapter.currentList.getOrNull(position)

        /**
         * indexOf relies on Video equality. It gives -1, the same value as
         * RecyclerView.NO_POSITION, when the key is no longer in the list.
         */
        override fun getPosition(key: Video): Int = mAdapter.currentList.indexOf(key)
    }

    class VideoItemDetailsLookup(private val mRecyclerView: RecyclerView) : ItemDetailsLookup<Video>() {
        override fun getItemDetails(e: MotionEvent): ItemDetails<Video>? {
            // A touch on empty space gives null, which means no item.
            val view = mRecyclerView.findChildViewUnder(e.x, e.y) ?: return null
            // Holders of other types also give null.
            return (mRecyclerView.getChildViewHolder(view) as? VideoViewHolder)?.getItemDetails()
        }
    }

    interface OnVideoClickListener {
        fun onVideoClick(video: Video, position: Int)
        fun onVideoMenuClick(view: View, video: Video, position: Int)
    }
}
