/*
 * Adds three row kinds to a media adapter: time-line group headers, a search header built from a
 * MediaSize, and an add-more row built from a MediaItem2. getItemViewType maps each kind to a
 * code, onCreateViewHolder inflates the layout for that code, and onBindViewHolder fills the
 * headers while handing everything else to the base adapter. Header checkboxes read and report
 * group selection through the TimeLineListener. Search and add-more taps go to optional callbacks
 * and do nothing when those are null.
 */
package photos.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AsyncListDiffer

import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem

import app.gallery.listener.SearchListener
import app.gallery.listener.TimeLineListener
import app.gallery.model.MediaItem2
import app.gallery.model.MediaSize
import gallery.adapter2.MediaAdapter
import gallery.listeners2.MediaHolderListener

open class PhotosAdapter(
    private val layoutInflater: LayoutInflater,
    private val mCheckDayListener: TimeLineListener,
    differListener: AsyncListDiffer.ListListener<MediaObject>,
    private val holderListener: MediaHolderListener,
    private val searchListener: SearchListener? = null,
    private val moreListener: (() -> Unit)? = null,
) :
    MediaAdapter(layoutInflater, differListener, holderListener) {

    // Position of the group header whose group value matches the target's, or NO_POSITION.
    fun findPosition(target: MediaObject): Int {
        // Scans from the top, skips non-header items and returns the first match, so with
        // duplicate group values the earlier header wins. The header's own timeLineType decides
        // which group value both sides are compared by.
        for (i in 0 until getCurrentList().size) {
            val item = getCurrentList()[i]
            if (item is TimeLineGroupItem) {
                val timeLineType = item.timeLineType
                if (item.getGroupValue(timeLineType) == target.getGroupValue(timeLineType)) {
                    return i
                }
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Codes 1, 2 and 19 must match the branches in onCreateViewHolder. Checks run in this order,
     * so an item of more than one of these types gets the first code. Any other item keeps the
     * base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position)
        if (item is TimeLineGroupItem) {
            return 1
        } else if (item is MediaSize) {
            return 2
        } else if (item is MediaItem2) {
            return 19
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        // Both the holder and the item type are checked. A mismatched pair, and every
        // AddMoreViewHolder, falls through to the base adapter's binding.
        if (holder is TitleViewHolder && item is TimeLineGroupItem) {
            holder.bind(item)
        } else if (holder is SearchViewHolder && item is MediaSize) {
            holder.bindHeader(item)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> TitleViewHolder(
                layoutInflater.inflate(
                    R.layout.photos_item_time_line_title,
                    parent,
                    false
                )
            )
            19 -> AddMoreViewHolder(
                layoutInflater.inflate(
                    com.fenvaro.photos.gallery.simple.R.layout.holder_add_more_item,
                    parent,
                    false
                )
            )
            2 -> SearchViewHolder(
                layoutInflater.inflate(
                    R.layout.cgallery_header_image_search,
                    parent,
                    false
                )
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }


    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        val titleText = itemView.findViewById<TextView>(R.id.title)
        val checkBox = itemView.findViewById<AppCompatImageView>(R.id.check_box)

        /**
         * The listener is attached once per holder, not on each bind. onClick looks up the item by
         * the holder's position at tap time.
         */
        init {
            checkBox.setOnClickListener(this)
            checkBox.setBackgroundResource(R.drawable.cgallery_checkbox_title_btn)
        }

        fun bind(groupItem: TimeLineGroupItem) {
            // Type 0 shows the year and 1 the month. Any other value is treated as a day, with
            // fixed labels for today and yesterday before falling back to the day text.
            when (groupItem.timeLineType) {
                0 -> titleText.text = groupItem.year
                1 -> titleText.text = groupItem.timeLineMonth
                else -> {
                    if (groupItem.isToday) {
                        titleText.setText(R.string.fenvaro_browser_event_today)
                    } else if (groupItem.isYesterday) {
                        titleText.setText(R.string.fenvaro_browser_time_yesterday)
                    } else {
                        titleText.text = groupItem.day
                    }
                }
            }

            // The checkbox is set again on every bind because holders are reused. Outside
            // multi-select it is GONE, so it takes no space.
            if (holderListener.isMultiSelectable()) {
                checkBox.isSelected = mCheckDayListener.isGroupEnabled(
                    groupItem
                )
                checkBox.visibility = View.VISIBLE
            } else {
                checkBox.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            if (v == null) {
                return
            }
            when (v.id) {
                R.id.check_box -> {
                    val item = getItemAt(absoluteAdapterPosition)
                    if (item is TimeLineGroupItem) {
                        checkBox.isSelected = !checkBox.isSelected
                        // The box is toggled first, so the new state is the one reported. For a
                        // header at position 10 with itemCount 3, the call gets 11 and 14.
                        mCheckDayListener.onGroupRangeChanged(
                            absoluteAdapterPosition + 1,
                            absoluteAdapterPosition + item.itemCount + 1,
                            checkBox.isSelected
                        )
                    }
                }
            }
        }

    }

    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_media_count)
        val searchButton: TextView = itemView.findViewById(R.id.btn_search)

        init {
            searchButton.setOnClickListener {
                searchListener?.onSearchClick()
            }
        }

        /**
         * The text is formatted from the header's width and height. The search button shows only
         * while flipped is true.
         */
        fun bindHeader(header: MediaSize) {
            titleView.text = titleView.context.getString(
                R.string.cgallery_album_tips_home,
                header.width,
                header.height
            )
            searchButton.isVisible = header.flipped
        }
    }

    inner class AddMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // The whole row is the tap target.
            itemView.setOnClickListener {
                moreListener?.invoke()
            }
        }
    }
}
