/*
 * Shows a list of videos in a RecyclerView through ListAdapter, filling each row's title, size,
 * cover, duration, watch progress and selection state from a Video. Lists given to the adapter are
 * compared by VideoCallback. When only some fields differ, it passes a Bundle of changed keys to
 * the three-argument bind, which patches just those views. Every other rebind, including those the
 * setters start with notifyItemRangeChanged, runs the full bind in displayVideo. Selection state
 * is split between the adapter's mode string, the list of already-chosen ids and an optional
 * SelectionTracker, which VideoItemKeyProvider and VideoItemDetailsLookup connect to the rows.
 */
package com.fenvaro.videolibrary.ui.recent

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import util.display.DimensionUtils
import time.TimeFormatter
import com.bumptech.glide.Glide
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.RecentLayoutItemVideoListBinding
import com.fenvaro.videostore.po.Video
import com.google.android.material.imageview.ShapeableImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * mViewType is the list's layout mode, read through the viewType property: 0 lets setCoverWH
 * resize covers, and 1 keeps the watch-time text visible whatever the cover size.
 */
class RecentDetailAdapter(
    private val mContext: Activity,
    private var mViewType: Int = 1
) : ListAdapter<Video, RecentDetailAdapter.VideoViewHolder>(VideoCallback()) {

    /**
     * The three mode strings are compared by value in both bind paths; any string other than
     * SELECT_MODE or UN_SELECT_MODE is treated like NO_SELECT_MODE.
     */
    companion object {
        const val TAG = "VideoAdapter"

        const val NO_SELECT_MODE = "no_select_mode" // 非选择模式
        const val SELECT_MODE = "select_mode" // 选择模式下选中状态
        const val UN_SELECT_MODE = "un_select_mode" // 选择模式下未选中状态

        /**
         * These keys name entries in the Bundle that VideoCallback.getChangePayload builds and the
         * payload bind reads back.
         */
        private const val SELECTION_MODE = "selection_mode" // 选择模式key
        private const val THUMBNAIL_CHANGED = "thumbnail_changed" // 缩略图改变key
        private const val TITLE_CHANGED = "title_changed" // 标题改变key
        private const val DURATION_CHANGED = "duration_changed" // 时长改变key
        private const val RESOLUTION_CHANGED = "resolution_changed" // 分辨率改变key
        private const val WATCH_PROGRESS_CHANGED = "watch_progress_changed" // 观看进度改变key
    }

    // 选中的视频 id
    private val mSelectVideoIds = ArrayList<Long>()

    /**
     * Filled once when the adapter is built.
     */
    private var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.config

    /**
     * -1 in both fields means no cover size was set; setCoverWH replaces them, and from then on
     * the checks against -1 no longer hold.
     */
    private var mCoverHeight: Int = -1
    private var mCoverWidth: Int = -1

    // OnClickListener
    private var mOnVideoClickListener: OnVideoClickListener? = null

    /**
     * Calendar and formatter are shared by both bind paths and changed on each use, so every use
     * sets the time and re-applies the pattern first.
     */
    private val mCalendar = Calendar.getInstance()
    /**
     * With the zone fixed at GMT, a duration in milliseconds read as an epoch time starts at
     * 00:00:00, so 125000 ms formats as 02:05 and 3725000 ms under HH:mm:ss as 01:02:05.
     */
    private val mDateFormat = SimpleDateFormat("mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT+0")
    }

    // 当前选择模式
    private var mSelectionMode: String = NO_SELECT_MODE
    /**
     * Empty means no highlight; setSearchTitle sets it and rebinds all rows.
     */
    private var mSearchTitle = ""
    private var mTracker: SelectionTracker<Video>? = null

    /**
     * Rows whose id equals this value get their own view type and ignore clicks.
     */
    private var adId: Long = -999

    /**
     * Every view type inflates the same row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = RecentLayoutItemVideoListBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return VideoViewHolder(binding)
    }

    /**
     * Full bind, reached directly or through the payload overload when no Bundle payload is
     * present.
     */
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = getItem(position)
        if (holder.mBinding is RecentLayoutItemVideoListBinding) {
            holder.mBinding.run {
                val ivNew = this.ivNew
                val inCheckbox = cbSelect
                // No action hangs on the menu button here, and the payload bind keeps it hidden
                // outside selection, so a full bind leaves it as the layout has it.
                val moreImageView = null
                displayVideo(
                    video,
                    tvTitle,
                    tvSize,
                    ivNew,
                    moreImageView,
                    tvDuration,
                    ivCover,
                    pbPlay,
                    inCheckbox,
                    null,
                    tvWatchTime,
                    ivEncrypted,
                    tvAdded
                )
            }
        }
    }

    /**
     * Partial bind: DiffUtil's Bundle from getChangePayload lets only the changed views be
     * updated, keeping the cover and other views as they are.
     */
    override fun onBindViewHolder(
        holder: VideoViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty list means a full rebind, as after the setters' notifyItemRangeChanged calls,
        // so the base class routes it to the two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // Only the first payload is read; each key in it updates its own views, and the loop
        // returns without a full bind.
        if (payloads[0] is Bundle) {
            val video = getItem(position)
            val payload = payloads[0] as Bundle
            for (key in payload.keySet()) {
                when (key) {
                    SELECTION_MODE -> {
                        // In both select modes a row whose id is already in mSelectVideoIds hides
                        // its checkbox and shows the added label instead.
                        val mode = payload.getString(key, mSelectionMode)
                        if (holder.mBinding is RecentLayoutItemVideoListBinding) {
                            holder.mBinding.run {
                                if (mode == SELECT_MODE) {
                                    ivMore.visibility = View.INVISIBLE
                                    cbSelect.visibility =
                                        if (isSelectVideo(video)) View.GONE else View.VISIBLE
                                    tvAdded.visibility =
                                        if (isSelectVideo(video)) View.VISIBLE else View.GONE
                                } else if (mode == UN_SELECT_MODE) {
                                    ivMore.visibility = View.INVISIBLE
                                    cbSelect.isChecked = false
                                    cbSelect.visibility =
                                        if (isSelectVideo(video)) View.GONE else View.VISIBLE
                                    tvAdded.visibility =
                                        if (isSelectVideo(video)) View.VISIBLE else View.GONE
                                } else {
                                    cbSelect.isChecked = false
                                    cbSelect.visibility = View.GONE
                                    ivMore.visibility = View.GONE
                                    tvAdded.visibility = View.GONE
                                }
                            }
                        }
                    }

                    THUMBNAIL_CHANGED -> {
                        // Same placeholder and error drawable as the full bind, so a failed load
                        // falls back to the default cover.
                        val thumbnail = payload.getString(key, video.thumbnail)
                        val glide = Glide.with(mContext).load(thumbnail)
                            .placeholder(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.video_drawable_placeholder_cover
                                )
                            )
                            .error(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.video_drawable_placeholder_cover
                                )
                            )
                        if (holder.mBinding is RecentLayoutItemVideoListBinding) {
                            glide.into(holder.mBinding.ivCover)
                        }
                    }

                    TITLE_CHANGED -> {
                        val title = payload.getString(key, video.title)
                        if (holder.mBinding is RecentLayoutItemVideoListBinding) {
                            holder.mBinding.tvTitle.text = title
                        }
                    }

                    DURATION_CHANGED -> {
                        val duration = payload.getLong(key, video.duration)
                        mCalendar.timeInMillis = duration
                        // The pattern is chosen from the row's current duration, which equals the
                        // payload value because getItem reads the new list.
                        mDateFormat.applyPattern(if (video.duration >= 3600000) "HH:mm:ss" else "mm:ss")
                        val dateFormat = mDateFormat.format(mCalendar.time)
                        if (holder.mBinding is RecentLayoutItemVideoListBinding) {
                            holder.mBinding.tvDuration.text = dateFormat
                        }
                    }

                    WATCH_PROGRESS_CHANGED -> {
                        // Long.MIN_VALUE marks a video never played; it and 0 hide the bar and the
                        // watch-time text.
                        val progress = payload.getLong(key, video.watchProgress)
                        if (holder.mBinding is RecentLayoutItemVideoListBinding) {
                            holder.mBinding.run {
                                // Guarded so a zero duration cannot divide; for example 30000 ms
                                // watched of 120000 ms gives a percent of 25.
                                if (video.duration > 0) {
                                    val percent = (progress * 1f) / video.duration * 100
                                    pbPlay.progress = percent.toInt()
                                }
                                if (video.duration > 0) {
                                    val to = String.format(
                                        mContext.getString(R.string.video_watch_time_to),
                                        TimeFormatter.formatMillis(progress, TimeFormatter.selectPattern(video.duration))
                                    )
                                    tvWatchTime.text = to
                                }
                                // The new badge shows only while the video is flagged new and has
                                // no progress at all.
                                ivNew.visibility =
                                    if (video.isNew && progress == Long.MIN_VALUE) View.VISIBLE else View.GONE
                                pbPlay.visibility =
                                    if (progress != Long.MIN_VALUE && progress != 0L) View.VISIBLE else View.GONE
                                // Here the watch time also needs no cover size set, while the full
                                // bind also allows view type 1.
                                tvWatchTime.visibility =
                                    if (progress != Long.MIN_VALUE && progress != 0L && mCoverHeight == -1 && mCoverWidth == -1) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
            }
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Fills one row from a Video; nullable views are skipped, so callers may pass null for parts a
     * layout does without.
     */
    @SuppressLint("SetTextI18n")
    private fun displayVideo(
        video: Video,
        titleTextView: AppCompatTextView,
        sizeTextView: AppCompatTextView?,
        newImageView: AppCompatImageView? = null,
        moreImageView: AppCompatImageView? = null,
        durationTextView: AppCompatTextView,
        coverImageView: AppCompatImageView,
        progressBar: ProgressBar,
        selectionCheckBox: AppCompatCheckBox? = null,
        progressTextView: AppCompatTextView? = null,
        watchTimeTextView: AppCompatTextView,
        encryptedImageView: ShapeableImageView?,
        tvAddedTextView: AppCompatTextView
    ) {

        // viewType is the adapter-wide mode, not the row's type; covers are resized only in mode 0
        // after setCoverWH, and titles then keep to one line.
        if (mCoverHeight != -1 && mCoverWidth != -1 && viewType == 0) {
            val params = coverImageView.layoutParams
            params.height = mCoverHeight
            params.width = mCoverWidth
            coverImageView.layoutParams = params
            titleTextView.setLines(1)
        }
        // 标题
        titleTextView.text = setSearchTextColor(mSearchTitle, video.title)
        // 大小
        sizeTextView?.text =
            String.format(Locale.US, "%.1f MB", video.size / 1024 / 1024f)
        // 是否新添加
        newImageView?.visibility =
            if (video.isNew && video.watchProgress == Long.MIN_VALUE) View.VISIBLE else View.GONE
        // 保险箱
        encryptedImageView?.visibility = if (video.isEncrypted) View.VISIBLE else View.GONE
        // 观看进度条
        val percent = if (video.duration > 0) {
            // Percent of the whole duration watched, truncated to an int for the bar and the text
            // below.
            val percent = (video.watchProgress * 1f) / video.duration * 100
            progressBar.progress = percent.toInt()
            progressBar.progressDrawable =
                ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.drawable.video_drawable_play_progress,
                    null
                )
            percent.toInt()
        } else {
            // Unknown or zero duration shows 0% and leaves the bar's progress as it was.
            0
        }

        // 观看进度
        val progressText = "$percent%"
        // The text reads as "0%" whenever the duration is not positive.
        progressTextView?.text = progressText

        // Without a positive duration the watch-time text keeps whatever it showed before.
        if (video.duration > 0) {
            val pattern = TimeFormatter.selectPattern(video.duration)
            val to = String.format(
                mContext.getString(R.string.video_watch_time_to),
                TimeFormatter.formatMillis(video.watchProgress, pattern)
            )
            watchTimeTextView.text = to
        }

        // 观看进度时间
        watchTimeTextView.visibility =
            if (video.watchProgress != Long.MIN_VALUE && video.watchProgress != 0L && ((mCoverHeight == -1 && mCoverWidth == -1) || viewType == 1)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        progressBar.visibility =
            if (video.watchProgress != Long.MIN_VALUE && video.watchProgress != 0L) View.VISIBLE else View.GONE

        progressTextView?.visibility =
            if (video.watchProgress != Long.MIN_VALUE && video.watchProgress != 0L) View.VISIBLE else View.GONE

        // 时长
        mCalendar.timeInMillis = video.duration
        mDateFormat.applyPattern(if (video.duration >= 3600000) "HH:mm:ss" else "mm:ss")
        durationTextView.text = mDateFormat.format(mCalendar.time)

        // 多选框
        selectionCheckBox?.background = ResourcesCompat.getDrawable(
            mContext.resources,
            R.drawable.video_drawable_check_box,
            null
        )

        // 更多按钮
        if (mSelectionMode == SELECT_MODE) {
            selectionCheckBox?.visibility = if (isSelectVideo(video)) View.GONE else View.VISIBLE
            moreImageView?.visibility = View.INVISIBLE
            tvAddedTextView.visibility = if (isSelectVideo(video)) View.VISIBLE else View.GONE
        } else if (mSelectionMode == UN_SELECT_MODE) {
            selectionCheckBox?.isChecked = false
            selectionCheckBox?.visibility = if (isSelectVideo(video)) View.GONE else View.VISIBLE
            moreImageView?.visibility = View.INVISIBLE
            tvAddedTextView.visibility = if (isSelectVideo(video)) View.VISIBLE else View.GONE
        } else {
            selectionCheckBox?.visibility = View.GONE
            moreImageView?.visibility = View.VISIBLE
            tvAddedTextView.visibility = View.GONE
        }
        // When a tracker is set, the checkbox follows the tracker's selection, so the false set in
        // UN_SELECT_MODE holds only without one.
        mTracker?.let { selectionCheckBox?.isChecked = it.isSelected(video) }

        Glide.with(mContext)
            .load(video.thumbnail)
            .placeholder(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.video_drawable_placeholder_cover
                )
            )
            .error(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.video_drawable_placeholder_cover
                )
            )
            .into(coverImageView)
    }

    /**
     * Highlights the first case-insensitive match of the search text; for example title "My Trip"
     * with search "trip" colours characters 3 to 7.
     */
    private fun setSearchTextColor(
        searchTitle: String,
        title: String
    ): SpannableStringBuilder {
        val span = SpannableStringBuilder(title)
        // Empty search returns the plain title without looking up the colour.
        if (searchTitle.isEmpty()) return span

        val colorSpan = ForegroundColorSpan(
            ResourcesCompat.getColor(
                mContext.resources,
                R.color.video_color_accent,
                null
            )
        )
        val i = title.lowercase(Locale.getDefault())
            .indexOf(searchTitle.lowercase(Locale.getDefault()))
        // No match leaves the title unstyled.
        if (i < 0) return span
        span.setSpan(colorSpan, i, i + searchTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return span
    }

    /**
     * The row matching adId gets 3 in mode 1 and 2 otherwise; all other rows return the mode
     * itself, so changing the mode changes every row's type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).id == adId) {
            if (mViewType == 1) {
                3
            } else {
                2
            }
        } else {
            mViewType
        }
    }

    /**
     * Holds a row binding, sends clicks to the listener and gives the selection library each row's
     * key and position.
     */
    inner class VideoViewHolder(
        val mBinding: ViewBinding
    ) : RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        init {
            mBinding.root.setOnClickListener(this)
            // The remove button is optional in the layout, so a missing view is skipped.
            mBinding.root.findViewById<AppCompatImageView?>(R.id.iv_remove)?.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // A click can arrive after the row was detached or the list shrank; NO_POSITION (-1)
            // or a position past the end is dropped.
            if (absoluteAdapterPosition > (itemCount - 1) || absoluteAdapterPosition == -1) {
                return
            }

            if (getItem(absoluteAdapterPosition).id == adId) {
                return
            }


            // The remove button goes to onVideoMenuClick with the clicked view; any other click on
            // the row is a plain video click.
            if (v.id == R.id.iv_remove) {
                mOnVideoClickListener?.onVideoMenuClick(
                    v, getItem(absoluteAdapterPosition), absoluteAdapterPosition
                )
            } else {
                mOnVideoClickListener?.onVideoClick(
                    getItem(absoluteAdapterPosition), absoluteAdapterPosition
                )
            }
        }

        /**
         * The selection key is the Video object itself, so tracker lookups rely on Video equality.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<Video> =
            object : ItemDetailsLookup.ItemDetails<Video>() {
                override fun getSelectionKey(): Video =
                    getItem(absoluteAdapterPosition)

                override fun getPosition(): Int =
                    absoluteAdapterPosition
            }
    }

    /**
     * Tells DiffUtil which rows match, whether they changed, and which fields changed, for the
     * payload bind.
     */
    class VideoCallback : DiffUtil.ItemCallback<Video>() {
        private var adId: Long = -999
        override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
            // Ids decide identity; an item with this class's adId counts as the same as any item.
            return adId == oldItem.id || adId == newItem.id || oldItem.id == newItem.id
        }

        /**
         * Size, new flag and encryption are not compared, so a change in only those fields does
         * not rebind the row.
         */
        override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
            return oldItem.duration == newItem.duration
                    && oldItem.width == newItem.width
                    && oldItem.height == newItem.height
                    && TextUtils.equals(oldItem.title, newItem.title)
                    && TextUtils.equals(oldItem.thumbnail, newItem.thumbnail)
                    && oldItem.watchProgress == newItem.watchProgress
                    && oldItem.dateModified == newItem.dateModified
        }

        override fun getChangePayload(oldItem: Video, newItem: Video): Any? {
            // Rows matched only through adId have different ids and get a full rebind.
            if (oldItem.id != newItem.id) return null
            val payload = Bundle()
            if (!TextUtils.equals(oldItem.title, newItem.title)) {
                payload.putString(TITLE_CHANGED, newItem.title)
            }
            if (oldItem.width != newItem.width || oldItem.height != newItem.height) {
                payload.putString(
                    RESOLUTION_CHANGED,
                    "${newItem.width} x ${newItem.height}"
                )
            }
            if (oldItem.duration != newItem.duration) {
                payload.putLong(DURATION_CHANGED, newItem.duration)
            }
            if (!TextUtils.equals(oldItem.thumbnail, newItem.thumbnail)) {
                payload.putString(THUMBNAIL_CHANGED, newItem.thumbnail)
            }
            if (oldItem.watchProgress != newItem.watchProgress) {
                payload.putLong(WATCH_PROGRESS_CHANGED, newItem.watchProgress)
            }

            // An empty Bundle, as when only dateModified differs, returns null, so DiffUtil sends
            // no payload and the row gets a full bind.
            return if (payload.size() == 0) null else payload
        }

    }

    /**
     * Maps positions to Video keys for the SelectionTracker; SCOPE_CACHED means only rows that
     * have been bound need a key.
     */
    class VideoItemKeyProvider(
        private val mAdapter: RecentDetailAdapter
    ) : ItemKeyProvider<Video>(ItemKeyProvider.SCOPE_CACHED) {
        private var adId: Long = -999
        override fun getKey(position: Int): Video? {
            return mAdapter.getItem(position)
        }

        /**
         * Linear search of the current list by Video equality; -1 when the key is no longer
         * present.
         */
        override fun getPosition(key: Video): Int {
            mAdapter.currentList.forEachIndexed { index, data -> if (data == key) return index }
            return -1
        }
    }


    /**
     * Turns a touch point into the row's selection details for the tracker.
     */
    class VideoItemDetailsLookup(
        private val mRecyclerView: RecyclerView
    ) : ItemDetailsLookup<Video>() {

        override fun getItemDetails(e: MotionEvent): ItemDetails<Video> {
            // A touch that lands on no row gets a placeholder key with id -1 and no position
            // instead of null.
            val view = mRecyclerView.findChildViewUnder(e.x, e.y) ?: return getEmptyItemDetails()
            val holder = mRecyclerView.getChildViewHolder(view)
            // Every holder in this RecyclerView comes from this adapter's onCreateViewHolder, so
            // the cast expects a VideoViewHolder.
            return (holder as VideoViewHolder).getItemDetails()
        }

        private fun getEmptyItemDetails(): ItemDetails<Video> =
            object : ItemDetails<Video>() {
                override fun getSelectionKey(): Video = Video().apply {
                    id = -1
                    path = "video_empty_path"
                }

                override fun getPosition(): Int = RecyclerView.NO_POSITION
            }
    }

    fun setOnVideoClickListener(listener: OnVideoClickListener) {
        mOnVideoClickListener = listener
    }

    /**
     * Ids in this list are videos already chosen; select modes mark them with the added label
     * rather than a checkbox.
     */
    fun isSelectVideo(video: Video): Boolean {
        return mSelectVideoIds.contains(video.id)
    }

    /**
     * Returns the adapter's own list, so later setSelectList calls change what callers see.
     */
    val selectList: List<Long>
        get() = mSelectVideoIds

    /**
     * Replaces the chosen ids and rebinds every row with no payload, so the full bind redraws the
     * labels.
     */
    fun setSelectList(selectVideoIds: List<Video>) {
        mSelectVideoIds.clear()
        for (video in selectVideoIds) {
            mSelectVideoIds.add(video.id)
        }

        notifyItemRangeChanged(0, itemCount)
    }

    fun setSearchTitle(title: String) {
        mSearchTitle = title
        // Full rebind so each title is highlighted again against the new search text.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * The mode takes effect through the full rebind, where displayVideo reads mSelectionMode.
     */
    fun setSelectionMode(selectionMode: String) {
        mSelectionMode = selectionMode
        Bundle().apply {
            putString(SELECTION_MODE, selectionMode)
        }

        notifyItemRangeChanged(0, itemCount)
    }

    fun isSelectionMode(): String {
        return mSelectionMode
    }

    /**
     * Only affects rows bound after this call; set it before the rows that should follow the
     * tracker are drawn.
     */
    fun setSelectionTracker(tracker: SelectionTracker<Video>) {
        mTracker = tracker
    }

    val viewType: Int
        get() = mViewType

    /**
     * Same mode returns early, skipping a rebind of every row.
     */
    fun updateViewType(viewType: Int) {
        if (mViewType == viewType) return
        mViewType = viewType
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Sizes are given in dp and stored in pixels through DimensionUtils.dpToPx; after this the
     * cover resize and the watch-time rules read the new values on the next bind.
     */
    fun setCoverWH(width: Float, height: Float) {
        mCoverHeight = DimensionUtils.dpToPx(mContext.resources, height).toInt()
        mCoverWidth = DimensionUtils.dpToPx(mContext.resources, width).toInt()
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Implemented by the screen that owns the list; the adapter calls it only for real rows, never
     * for the adId row.
     */
    interface OnVideoClickListener {
        fun onVideoClick(video: Video, position: Int)
        fun onVideoMenuClick(view: View, video: Video, position: Int)
    }
}
