/*
 * Shows video frame thumbnails in a horizontal RecyclerView, spaced evenly between a start and an
 * end time, with an empty spacer item at each end. loadThumbnails fills the shared thumbnails
 * list. The first onLayout sizes items from the view's own width, creates the adapter over that
 * same list, and reports the thumbnail count and item width to the listener. The adapter treats
 * any entry whose URI is Uri.EMPTY as a spacer, sized half the view wide. Every other entry is
 * loaded by Glide from the Thumbnail itself.
 */
package com.fenvaro.photos.gallery.simple.widget.video.frame

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.fenvaro.photos.gallery.simple.R

class VideoThumbnailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val thumbnails = mutableListOf<Thumbnail>()
    /**
     * Setup in onLayout runs only once, so later size changes do not resize items or the adapter.
     */
    private var needsLayout = true
    private var currentUri: Uri? = null

    /**
     * Computed from the screen only while still 0; the first onLayout overwrites it with half the
     * view width.
     */
    var mHalfScreenWidth: Int = 0
        get() {
            if (field == 0) {
                field = if (ScreenUtils.isLandscape(context)) {
                    ScreenUtils.getLongerSide() / 2
                } else {
                    ScreenUtils.getShorterSide() / 2
                }
            }
            return field
        }

    /**
     * Screen-based fallback matches onLayout when the view spans the screen: portrait 1080 gives
     * 1080/8 = 135, the same as 540/4; landscape 2400 gives 150 either way.
     */
    var mItemWidth: Int = 0
        get() {
            if (field == 0) {
                field = if (ScreenUtils.isLandscape(context)) {
                    ScreenUtils.getLongerSide() / 8 / 2
                } else {
                    ScreenUtils.getShorterSide() / 8
                }
            }
            return field
        }

    private var thumbCount = 0
    var mItemWidthChangeListener: OnItemWidthChangeListener? = null

    init {
        setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setLayoutManager(layoutManager)
    }

    fun loadThumbnails(uri: Uri, startTimeUs: Long, endTimeUs: Long, count: Int) {
        val uriStr = uri.toString()
        // The same URI is ignored even with new times or count, so a second call for one video
        // changes nothing.
        if (TextUtils.equals(uriStr, currentUri?.toString())) return
        currentUri = uri

        thumbCount = count
        thumbnails.clear()
        for (i in 0 until count) {
            // Times exclude endTimeUs: start 0, end 10,000,000, count 4 gives 0, 2,500,000,
            // 5,000,000 and 7,500,000.
            val progress: Float = (i * 1f) / count
            val result = startTimeUs + ((endTimeUs - startTimeUs) * progress).toLong()
            val thumbnail = Thumbnail(uri, result)
            thumbnails.add(thumbnail)
        }
        // Spacers make the list size count + 2; the trailing spacer's endTimeUs is never shown
        // because spacers are not bound.
        thumbnails.add(0, Thumbnail(Uri.EMPTY, 0L))
        thumbnails.add(Thumbnail(Uri.EMPTY, endTimeUs))
        // Before the first layout the adapter is null and is later built on this same list, so
        // nothing is lost.
        adapter?.notifyDataSetChanged()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (needsLayout) {
            // 根据RecyclerView的宽度计算条目宽度
            val width = right - left
            mHalfScreenWidth = width / 2
            mItemWidth =
                if (ScreenUtils.isLandscape(context)) mHalfScreenWidth / 8 else mHalfScreenWidth / 4

            // 初始化Adapter，并传递缩略图列表
            if (adapter == null) {
                // Sizes are copied in once; every holder created later uses these values.
                adapter = VideoThumbAdapter(context, thumbnails).apply {
                    halfScreenWidth = mHalfScreenWidth
                    itemWidth = mItemWidth
                }
            }
            needsLayout = false
            // thumbCount is 0 here if loadThumbnails has not run yet.
            mItemWidthChangeListener?.onItemWidthChanged(thumbCount, mItemWidth)
        }
    }

    class VideoThumbAdapter(
        context: Context,
        private val dataList: List<Thumbnail>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var halfScreenWidth = 0
        var itemWidth = 0
        private val inflater = LayoutInflater.from(context)

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun getItemViewType(position: Int): Int {
            val thumbnail = dataList[position]
            // Compares URI strings, so every entry built with Uri.EMPTY is a spacer.
            return if (TextUtils.equals(thumbnail.uri.toString(), Uri.EMPTY.toString())
            ) {
                VIEW_TYPE_EMPTY
            } else VIEW_TYPE_THUMB
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val thumbnail = dataList[position]
            if (holder is ThumbViewHolder) {
                // Spacer holders get no binding; their size is set at creation.
                holder.bind(thumbnail)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_THUMB) {
                val itemView = inflater.inflate(R.layout.holder_video_thumb, parent, false)
                ThumbViewHolder(itemView, itemWidth)
            } else {
                val itemView = inflater.inflate(R.layout.holder_video_empty, parent, false)
                // Spacer is half the view wide and as tall as a thumbnail is wide.
                itemView.layoutParams.apply {
                    width = halfScreenWidth
                    height = itemWidth
                }
                EmptyViewHolder(itemView)
            }
        }

        class ThumbViewHolder(itemView: View, width: Int) : RecyclerView.ViewHolder(itemView) {
            private val thumbView: AppCompatImageView =
                itemView.findViewById(R.id.video_thumb)

            init {
                val layoutParams = thumbView.layoutParams
                // A width of 0 keeps the size from the layout file.
                if (width > 0) {
                    layoutParams.width = width
                    layoutParams.height = width
                    thumbView.layoutParams = layoutParams
                }
            }

            fun bind(thumbnail: Thumbnail) {
                // The signature joins URI and time, so frames of one video get separate cache
                // entries.
                Glide.with(thumbView)
                    .asDrawable()
                    .load(thumbnail)
                    .signature(ObjectKey("${thumbnail.uri}_${thumbnail.thumbTimeUs}"))
                    .placeholder(ColorDrawable(Color.parseColor("#474747")))
                    .into(thumbView)
            }
        }

        class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        companion object {
            const val VIEW_TYPE_THUMB = 0x0
            const val VIEW_TYPE_EMPTY = 0x1
        }
    }

    /**
     * Called once, after the first layout fixes the item width.
     */
    interface OnItemWidthChangeListener {
        fun onItemWidthChanged(thumbCount: Int, itemWidth: Int)
    }
}
