/*
 * Shows a fixed list of TimeLocationItem entries as rows inflated from cgallery_item_search_time,
 * each with a cover, a title and a count line. onCreateViewHolder inflates a row without attaching
 * it to the parent, and onBindViewHolder hands the item at the bound position to the holder's
 * bind. The holder is its own row's click listener and reports each tap with the adapter position
 * at that moment to the ViewSelectionListener.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.GalleryMode
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem
import gallery.listeners2.ViewSelectionListener

class TimeLocationAdapter internal constructor(
    val layoutInflater: LayoutInflater,
    val items: List<TimeLocationItem>,
    val onItemClickListener: ViewSelectionListener
) : RecyclerView.Adapter<TimeLocationAdapter.TimeLocationViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TimeLocationViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLocationViewHolder {
        return TimeLocationViewHolder(
            layoutInflater.inflate(
                R.layout.cgallery_item_search_time, parent, false
            )
        )
    }

    inner class TimeLocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * Views are found once when the holder is created, and every rebind of a recycled holder
         * writes into the same three views.
         */
        val cover: ImageView = itemView.findViewById(R.id.img_cover)
        val title: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.tv_subtitle)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(item: TimeLocationItem) {
            // When the count is 0 no load is started, and the recycled view's image is cleared.
            if (item.count != 0) {
                Glide.with(itemView)
                    .load(item.cover?.uri)
                    .centerCrop()
                    .into(cover)
            } else {
                Glide.with(itemView).clear(cover)
                cover.setImageDrawable(null)
            }
            title.text = item.title
            val count = item.count
            val mode = GalleryMode.mode
            // Only modes 4 and 5 use the cgallery_album_count_text_1 format with the count as its
            // argument; every other mode shows the number alone, for example "7" for seven items.
            subtitle.text =
            if (mode == 4 || mode == 5) {
                subtitle.context.getString(R.string.cgallery_album_count_text_1, count)
            } else {
                "$count"
            }
        }

        override fun onClick(v: View?) {
            // The position comes from the holder when clicked rather than from bind time, so it
            // follows inserts and moves; during a pending layout change it may be
            // RecyclerView.NO_POSITION.
            v?.let {
                onItemClickListener.onItemClick(it, adapterPosition)
            }
        }

    }
}
