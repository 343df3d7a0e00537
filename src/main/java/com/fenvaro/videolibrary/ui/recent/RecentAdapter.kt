/*
 * Shows a list of Video items in a RecyclerView, drawing each item's title with search
 * highlighting, its size, duration, watch progress, badges and cover image, and sending taps to a
 * listener. ListAdapter diffs each new list through VideoCallback, which puts only the changed
 * fields into a Bundle. The payload bind applies that Bundle without a full rebind; all other
 * binds go through displayVideo. Adapter-wide state (search text, selection mode, selected ids,
 * view type and cover size) is changed through setters that rebind every item. Multi-select uses a
 * SelectionTracker keyed by Video objects, fed by VideoItemDetailsLookup and VideoItemKeyProvider,
 * and checked marks appear only after setSelectionTracker has handed the tracker to the adapter.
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
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoLayoutItemRecentBinding
import com.fenvaro.videolibrary.databinding.VideoLayoutItemVideoGridBinding
import com.fenvaro.videolibrary.databinding.VideoLayoutItemVideoListBinding
import com.fenvaro.videostore.po.Video
import com.google.android.material.imageview.ShapeableImageView
import util.display.DimensionUtils
import time.TimeFormatter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Adapter whose items are Video objects; mViewType is the type reported to RecyclerView, 1 by
 * default, and displayVideo also reads it to decide cover sizing and watch-time visibility.
 */
class RecentAdapter(
    private val mContext: Activity,
    private var mViewType: Int = 1
) : ListAdapter<Video, RecentAdapter.VideoViewHolder>(VideoCallback()) {

    companion object {
        const val TAG = "VideoAdapter"
        const val ITEM_COUNT = 5

        /**
         * Bundle keys written by VideoCallback.getChangePayload and read by the payload bind; each
         * key maps to the new value of one changed field.
         */
        private const val TITLE_CHANGED = "title_changed"
        private const val RESOLUTION_CHANGED = "resolution_changed"
        private const val DURATION_CHANGED = "duration_changed"
        private const val THUMBNAIL_CHANGED = "thumbnail_changed"
        const val WATCH_PROGRESS_CHANGED = "watch_progress_changed"
        private const val LAST_ITEM_MORE = "last_item_more"

        /**
         * Values for mSelectionMode; displayVideo shows the checkbox and more icon for SELECT_MODE
         * and UN_SELECT_MODE, and hides both for any other value.
         */
        const val SELECT_MODE = "select_mode"
        const val NO_SELECT_MODE = "no_select_mode"
        const val UN_SELECT_MODE = "un_select_mode"
        private const val SELECTION_MODE = "selection_mode"
    }

    private var mOnVideoClickListener: OnVideoClickListener? = null
    private var mTracker: SelectionTracker<Video>? = null
    /**
     * Shared by every duration format: its time is set to the duration in milliseconds just before
     * each format call.
     */
    private val mCalendar: Calendar = Calendar.getInstance()
    /**
     * GMT+0 makes a millisecond count format as elapsed time rather than as a local clock time;
     * the pattern is switched per item between mm:ss and HH:mm:ss.
     */
    private val mDateFormat: SimpleDateFormat = SimpleDateFormat("mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT+0")
    }
    /**
     * Starts with checkboxes and more icons hidden.
     */
    private var mSelectionMode: String = NO_SELECT_MODE
    /**
     * Empty means no highlight in titles.
     */
    private var mSearchTitle: String = ""
    /**
     * Replaced wholesale by setSelectList; isSelectVideo checks membership.
     */
    private var mSelectVideoIds: MutableList<Long> = ArrayList()
    private var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.config
    // Id that marks ad placeholder items in the list
    private var adId: Long = -999
    /**
     * -1 means no custom cover size; setCoverWH stores pixel values in both fields.
     */
    private var mCoverHeight = -1
    private var mCoverWidth = -1

    /**
     * Inflates the recent item layout whatever the viewType argument is, so every holder wraps a
     * VideoLayoutItemRecentBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = VideoLayoutItemRecentBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return VideoViewHolder(binding)
    }

    /**
     * Full bind: draws every field through displayVideo, then shows the more-videos footer only on
     * the item flagged as last. INVISIBLE keeps the footer's space reserved on the other items.
     */
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = getItem(position)
        val binding = holder.mBinding

        if (binding is VideoLayoutItemRecentBinding) {
            displayVideo(
                video,
                binding.tvTitle,
                binding.tvSize,
                newImageView = binding.ivNew,
                moreImageView = binding.ivMore,
                durationTextView = binding.tvDuration,
                coverImageView = binding.ivCover,
                progressBar = binding.pbPlay,
                selectionCheckBox = binding.cbSelect,
                watchTimeTextView = binding.tvWatchTime,
                encryptedImageView = binding.ivEncrypted
            )

            if (video.isLastItem) {
                binding.moreVideo.visibility = View.VISIBLE
            } else {
                binding.moreVideo.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Partial bind driven by the Bundle from getChangePayload: only the keys present are redrawn,
     * so the other views keep their state. An empty payload list, or a first payload that is not a
     * Bundle, falls back to the base class, which runs the full bind. Only the first payload in
     * the list is read.
     */
    override fun onBindViewHolder(
        holder: VideoViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (payloads[0] is Bundle) {
                val video = getItem(position)
                val bundle = payloads[0] as Bundle
                val binding = holder.mBinding
                for (key in bundle.keySet()) {
                    if (key != null) {
                        when (key) {
                            TITLE_CHANGED -> {
                                // Falls back to the current item's title if the stored value is
                                // null.
                                val title = bundle.getString(key, video.title)
                                if (binding is VideoLayoutItemVideoGridBinding) {
                                    binding.tvTitle.text = title
                                } else if (binding is VideoLayoutItemVideoListBinding) {
                                    binding.tvTitle.text = title
                                } else if (binding is VideoLayoutItemRecentBinding) {
                                    binding.tvTitle.text = title
                                }
                            }
                            DURATION_CHANGED -> {
                                val duration = bundle.getLong(key, video.duration)
                                // Example: 3,725,000 ms is at least 3,600,000, so the pattern is
                                // HH:mm:ss and the text is 01:02:05; 125,000 ms gives 02:05.
                                mCalendar.timeInMillis = duration
                                mDateFormat.applyPattern(
                                    if (video.duration >= 3600 * 1000L) "HH:mm:ss" else "mm:ss"
                                )
                                val date = mDateFormat.format(mCalendar.time)
                                if (binding is VideoLayoutItemVideoGridBinding) {
                                    binding.tvDuration.text = date
                                } else if (binding is VideoLayoutItemVideoListBinding) {
                                    binding.tvDuration.text = date
                                } else if (binding is VideoLayoutItemRecentBinding) {
                                    binding.tvDuration.text = date
                                }
                            }
                            THUMBNAIL_CHANGED -> {
                                // Reloads the cover; the placeholder drawable shows while loading
                                // and on failure.
                                val imagePath = bundle.getString(key, video.thumbnailPath)
                                val requestBuilder = Glide.with(mContext)
                                    .load(imagePath)
                                    .error(
                                        ContextCompat.getDrawable(
                                            mContext,
                                            R.drawable.video_drawable_placeholder_cover
                                        )
                                    )
                                    .placeholder(
                                        ContextCompat.getDrawable(
                                            mContext,
                                            R.drawable.video_drawable_placeholder_cover
                                        )
                                    )
                                if (binding is VideoLayoutItemVideoGridBinding) {
                                    requestBuilder.into(binding.ivCover)
                                } else if (binding is VideoLayoutItemVideoListBinding) {
                                    requestBuilder.into(binding.ivCover)
                                } else if (binding is VideoLayoutItemRecentBinding) {
                                    requestBuilder.into(binding.ivCover)
                                }
                            }
                            WATCH_PROGRESS_CHANGED -> {
                                val watchProgress = bundle.getLong(key, video.watchProgress)
                                // The progress bar and watch-time views exist only in the recent
                                // layout.
                                if (binding is VideoLayoutItemRecentBinding) {
                                    if (video.duration > 0) {
                                        // Percentage watched, truncated: 30,000 of 120,000 ms
                                        // gives 25. Skipped when the duration is not positive.
                                        val progress = (watchProgress.toFloat() / video.duration
                                                * 100).toInt()
                                        binding.pbPlay.progress = progress
                                    }

                                    if (video.duration > 0) {
                                        val formatPattern =
                                            TimeFormatter.selectPattern(video.duration)
                                        val formattedTime =
                                            TimeFormatter.formatMillis(watchProgress, formatPattern)
                                        binding.tvWatchTime.text = String.format(
                                            mContext.getString(R.string.video_watch_time_to),
                                            formattedTime
                                        )
                                    }

                                    // Long.MIN_VALUE marks no recorded progress. The new badge
                                    // needs that value, while either it or 0 hides the bar and the
                                    // watch-time text.
                                    binding.ivNew.visibility =
                                        if (video.isNew && watchProgress == Long.MIN_VALUE) View.VISIBLE else View.GONE
                                    binding.pbPlay.visibility =
                                        if (watchProgress == Long.MIN_VALUE || watchProgress == 0L) View.GONE else View.VISIBLE
                                    binding.tvWatchTime.visibility =
                                        if (watchProgress == Long.MIN_VALUE || watchProgress == 0L) View.GONE else View.VISIBLE
                                }
                            }
                            // Toggles the more-videos footer when the last-item flag moves to
                            // another item.
                            LAST_ITEM_MORE -> {
                                if (binding is VideoLayoutItemRecentBinding) {
                                    val isShow = bundle.getBoolean(key, video.isLastItem)
                                    println("---last_item---:$isShow")
                                    if (isShow) {
                                        binding.moreVideo.visibility = View.VISIBLE
                                    } else {
                                        binding.moreVideo.visibility = View.INVISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayVideo(
        video: Video,
        titleTextView: AppCompatTextView,
        sizeTextView: AppCompatTextView? = null,
        newImageView: AppCompatImageView? = null,
        moreImageView: AppCompatImageView,
        durationTextView: AppCompatTextView,
        coverImageView: AppCompatImageView,
        progressBar: ProgressBar,
        selectionCheckBox: AppCompatCheckBox,
        progressTextView: AppCompatTextView? = null,
        watchTimeTextView: AppCompatTextView,
        encryptedImageView: ShapeableImageView? = null
    ) {
        // A custom cover size applies only in view type 0, and only after setCoverWH has set both
        // dimensions; the title is then limited to one line.
        if (mCoverHeight != -1 && mCoverWidth != -1 && getViewType() == 0) {
            val params = coverImageView.layoutParams
            params.height = mCoverHeight
            params.width = mCoverWidth
            coverImageView.layoutParams = params
            titleTextView.setLines(1)
        }

        val title = mSearchTitle
        val videoTitle = video.title
        // Highlights the current search text inside the title, if there is any.
        titleTextView.text = setSearchTextColor(title, videoTitle)
        // Size in megabytes with one decimal: 5,242,880 bytes gives 5120 after the first division,
        // then 5.0 MB.
        sizeTextView?.text =
            String.format(Locale.US, "%.1f MB", video.size / 1024 / 1024.toFloat())
        newImageView?.visibility =
            if (video.isNew && video.watchProgress == Long.MIN_VALUE) View.VISIBLE else View.GONE
        encryptedImageView?.visibility =
            if (video.isEncrypted) View.VISIBLE else View.GONE

        // The percentage stays 0 when the duration is not positive, so progressTextView then shows
        // 0%.
        var progressValue = 0
        if (video.duration > 0) {
            progressValue = (video.watchProgress.toFloat() / video.duration * 100).toInt()
            progressBar.progress = progressValue
            progressBar.progressDrawable = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.video_drawable_play_progress,
                null
            )
        }
        val changedProgress = "$progressValue%"
        progressTextView?.text = changedProgress

        if (video.duration > 0) {
            val formatPattern = TimeFormatter.selectPattern(video.duration)
            val formattedTime = TimeFormatter.formatMillis(video.watchProgress, formatPattern)
            watchTimeTextView.text = String.format(
                mContext.getString(R.string.video_watch_time_to),
                formattedTime
            )
        }
        // Watch time is hidden when there is no progress, or when a cover size has been set and
        // the view type is anything other than 1.
        watchTimeTextView.visibility = if ((video.watchProgress == Long.MIN_VALUE || video.watchProgress == 0L) || ((mCoverHeight != -1 || mCoverWidth != -1) && getViewType() != 1)
        ) View.GONE else View.VISIBLE
        progressBar.visibility =
            if (video.watchProgress == Long.MIN_VALUE || video.watchProgress == 0L) View.GONE else View.VISIBLE
        progressTextView?.visibility =
            if (video.watchProgress == Long.MIN_VALUE || video.watchProgress == 0L) View.GONE else View.VISIBLE

        // Same duration formatting as the DURATION_CHANGED payload path.
        mCalendar.timeInMillis = video.duration
        mDateFormat.applyPattern(if (video.duration >= 3600 * 1000L) "HH:mm:ss" else "mm:ss")
        durationTextView.text = mDateFormat.format(mCalendar.time)
        selectionCheckBox.background = ResourcesCompat.getDrawable(
            mContext.resources,
            R.drawable.video_drawable_check_box,
            null
        )

        // In both selection modes the checkbox shows only for videos whose id is not in
        // mSelectVideoIds. UN_SELECT_MODE also clears the checkbox before the tracker check below.
        when (mSelectionMode) {
            SELECT_MODE -> {
                selectionCheckBox.visibility =
                    if (isSelectVideo(video)) View.GONE else View.VISIBLE
                moreImageView.visibility = View.VISIBLE
            }
            UN_SELECT_MODE -> {
                selectionCheckBox.isChecked = false
                selectionCheckBox.visibility =
                    if (isSelectVideo(video)) View.GONE else View.VISIBLE
                moreImageView.visibility = View.VISIBLE
            }
            else -> {
                selectionCheckBox.visibility = View.GONE
                moreImageView.visibility = View.GONE
            }
        }

        // When a tracker is attached, its state decides the checked mark and overrides any earlier
        // change in this bind.
        if (mTracker != null) {
            selectionCheckBox.isChecked = mTracker!!.isSelected(video)
        }

        Glide.with(mContext)
            .load(video.thumbnailPath)
            .error(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.video_drawable_placeholder_cover
                )
            )
            .placeholder(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.video_drawable_placeholder_cover
                )
            )
            .into(coverImageView)
    }

    /**
     * Returns the text with the first case-insensitive match of source colored in the accent
     * color. Example: source "cat" in "My Cat Video" matches at index 3 and colors characters 3 up
     * to 6, exclusive. An empty source or no match returns the plain text.
     */
    private fun setSearchTextColor(source: String, text: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        if (source.isEmpty()) return builder

        val colorSpan = ForegroundColorSpan(
            ResourcesCompat.getColor(
                mContext.resources,
                R.color.video_color_accent,
                null
            )
        )
        val index = text.lowercase(Locale.getDefault()).indexOf(
            source.lowercase(Locale.getDefault()),
            0
        )
        if (index < 0) return builder
        builder.setSpan(
            colorSpan,
            index,
            index + source.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /**
     * Ad placeholder items get their own type, 3 when mViewType is 1 and 2 otherwise; every other
     * item reports mViewType.
     */
    override fun getItemViewType(position: Int): Int {
        val video = getItem(position)
        return if (video.id == adId) if (mViewType == 1) 3 else 2 else mViewType
    }

    /**
     * Returns the adapter's own list rather than a copy.
     */
    fun getSelectList(): List<Long> {
        return mSelectVideoIds
    }

    fun getViewType(): Int {
        return mViewType
    }

    fun isSelectVideo(video: Video): Boolean {
        return mSelectVideoIds.contains(video.id)
    }

    fun isSelectionMode(): String {
        return mSelectionMode
    }

    /**
     * Converts dp to pixels, stores the values and rebinds all items so that displayVideo applies
     * the size.
     */
    fun setCoverWH(width: Float, height: Float) {
        mCoverHeight = DimensionUtils.dpToPx(mContext.resources, height).toInt()
        mCoverWidth = DimensionUtils.dpToPx(mContext.resources, width).toInt()
        notifyItemRangeChanged(0, itemCount)
    }

    fun setOnVideoClickListener(listener: OnVideoClickListener) {
        mOnVideoClickListener = listener
    }

    /**
     * Rebinds all items so every title is re-highlighted against the new text.
     */
    fun setSearchTitle(title: String) {
        mSearchTitle = title
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Replaces the stored ids with those of the given videos, then rebinds all items so checkbox
     * visibility follows.
     */
    fun setSelectList(selectVideoIds: List<Video>) {
        mSelectVideoIds.clear()
        for (video in selectVideoIds) {
            mSelectVideoIds.add(video.id)
        }
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Rebinds every item without a payload, so displayVideo redraws checkbox and more-icon
     * visibility for the new mode.
     */
    fun setSelectionMode(selectionMode: String) {
        mSelectionMode = selectionMode
        val bundle = Bundle()
        bundle.putString(SELECTION_MODE, selectionMode)
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * No rebind happens here; checked marks follow the tracker from the next bind on.
     */
    fun setSelectionTracker(tracker: SelectionTracker<Video>) {
        mTracker = tracker
    }

    /**
     * Does nothing when the type is unchanged; otherwise rebinds every item.
     */
    fun updateViewType(viewType: Int) {
        if (mViewType == viewType) return
        mViewType = viewType
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Callbacks for taps on the more-videos footer, on the item body and on the item's more icon.
     */
    interface OnVideoClickListener {
        fun onMoreClick()

        fun onVideoClick(video: Video, position: Int)

        fun onVideoMenuClick(view: View, video: Video, position: Int)
    }

    /**
     * Registers itself as click handler on the root and, when the layout contains them, on the
     * more icon and the more-videos footer.
     */
    inner class VideoViewHolder(val mBinding: ViewBinding) :
        RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        init {
            mBinding.root.setOnClickListener(this)
            mBinding.root.findViewById<AppCompatImageView>(R.id.iv_more)?.setOnClickListener(this)
            mBinding.root.findViewById<LinearLayout>(R.id.more_video)?.setOnClickListener(this)
        }

        /**
         * Details for SelectionTracker; the key is the Video at the holder's current adapter
         * position.
         */
        fun getItemDetails(): ItemDetails<Video> {
            return object : ItemDetails<Video>() {
                override fun getSelectionKey(): Video? {
                    return getItem(absoluteAdapterPosition)
                }

                override fun getPosition(): Int {
                    return absoluteAdapterPosition
                }
            }
        }

        /**
         * Ignores taps while the holder has no valid position or lies past the end of the list,
         * and taps on ad placeholder items. Otherwise it dispatches by the id of the tapped view,
         * and the root falls through to onVideoClick.
         */
        override fun onClick(v: View) {
            if (absoluteAdapterPosition <= itemCount - 1 && absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                val video = getItem(absoluteAdapterPosition)
                if (video.id == adId) return

                when (v.id) {
                    R.id.iv_more -> {
                        if (mOnVideoClickListener != null) {
                            mOnVideoClickListener!!.onVideoMenuClick(
                                v,
                                getItem(absoluteAdapterPosition),
                                absoluteAdapterPosition
                            )
                        }
                    }
                    R.id.more_video -> {
                        mOnVideoClickListener?.onMoreClick()
                    }
                    else -> {
                        mOnVideoClickListener?.onVideoClick(
                            getItem(absoluteAdapterPosition),
                            absoluteAdapterPosition
                        )
                    }
                }
            }
        }
    }

    /**
     * Diff rules for ListAdapter; the adId field here is a separate copy of the adapter's ad
     * marker.
     */
    class VideoCallback : DiffUtil.ItemCallback<Video>() {
        private var adId: Long = -999

        /**
         * An ad placeholder counts as the same item as whatever it is compared with, so DiffUtil
         * goes on to compare contents instead of treating it as a removal and an insertion.
         */
        override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
            return oldItem.id == adId || newItem.id == adId || oldItem.id == newItem.id
        }

        /**
         * These fields decide whether a rebind happens. Size, isNew and isEncrypted are not
         * compared, so a change to only those leaves the item as drawn.
         */
        override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
            return oldItem.duration == newItem.duration
                    && oldItem.width == newItem.width
                    && oldItem.height == newItem.height
                    && TextUtils.equals(oldItem.title, newItem.title)
                    && TextUtils.equals(oldItem.thumbnailPath, newItem.thumbnailPath)
                    && oldItem.watchProgress == newItem.watchProgress
                    && oldItem.lastPlaybackTime == newItem.lastPlaybackTime
                    && oldItem.isLastItem == newItem.isLastItem
        }

        /**
         * Called for items judged the same but with different contents. Differing ids, which occur
         * when an ad placeholder is matched with another item, return null so that the full bind
         * runs. Otherwise only changed fields go into the Bundle, and an empty Bundle also returns
         * null.
         */
        override fun getChangePayload(oldItem: Video, newItem: Video): Any? {
            if (oldItem.id != newItem.id) return null

            val diff = Bundle()
            if (!TextUtils.equals(oldItem.title, newItem.title)) {
                diff.putString(TITLE_CHANGED, newItem.title)
            }
            if (oldItem.width != newItem.width
                || oldItem.height != newItem.height
            ) {
                diff.putString(
                    RESOLUTION_CHANGED,
                    newItem.width.toString() + " x " + newItem.height
                )
            }
            if (oldItem.duration != newItem.duration) {
                diff.putLong(DURATION_CHANGED, newItem.duration)
            }
            if (!TextUtils.equals(oldItem.thumbnailPath, newItem.thumbnailPath)) {
                diff.putString(THUMBNAIL_CHANGED, newItem.thumbnailPath)
            }
            if (oldItem.watchProgress != newItem.watchProgress) {
                diff.putLong(WATCH_PROGRESS_CHANGED, newItem.watchProgress)
            }
            System.out.print("getChangePayload,oldItem.isLastItem != newItem.isLastItem:" + (oldItem.isLastItem != newItem.isLastItem))
            if (oldItem.isLastItem != newItem.isLastItem) {
                diff.putBoolean(LAST_ITEM_MORE, newItem.isLastItem)
            }
            return if (diff.size() == 0) null else diff
        }
    }

    /**
     * Maps a touch to the holder under it so that SelectionTracker can find the touched item.
     */
    class VideoItemDetailsLookup(private val mRecyclerView: RecyclerView) :
        ItemDetailsLookup<Video>() {
        override fun getItemDetails(e: MotionEvent): ItemDetails<Video> {
            val view = mRecyclerView.findChildViewUnder(e.x, e.y)
            return if (view != null) {
                val holder =
                    mRecyclerView.getChildViewHolder(view) as VideoViewHolder
                holder.getItemDetails()
            } else {
                emptyItemDetails
            }
        }

        /**
         * Touches on empty space report NO_POSITION with a placeholder key whose id is -1; each
         * access builds a new object.
         */
        private val emptyItemDetails: ItemDetails<Video>
            get() = object : ItemDetails<Video>() {
                override fun getSelectionKey(): Video {
                    val video = Video()
                    video.id = -1L
                    video.path = "video_empty_path"
                    return video
                }

                override fun getPosition(): Int {
                    return RecyclerView.NO_POSITION
                }
            }
    }

    /**
     * Keys are Video objects; SCOPE_CACHED means keys are needed only for items the RecyclerView
     * has bound or cached.
     */
    class VideoItemKeyProvider(private val mAdapter: RecentAdapter) :
        ItemKeyProvider<Video>(ItemKeyProvider.SCOPE_CACHED) {
        private var adId = -999L

        override fun getKey(position: Int): Video? {
            return mAdapter.getItem(position)
        }

        /**
         * Linear search of the current list using Video equality; returns -1, the same value as
         * RecyclerView.NO_POSITION, when the key is absent.
         */
        override fun getPosition(key: Video): Int {
            var index = 0
            for (video in mAdapter.currentList) {
                if (video == key) {
                    return index
                }
                index++
            }
            return -1
        }
    }
}
