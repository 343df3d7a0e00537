/*
 * Binds a fixed list of TimeLocationItem entries to rows inflated from cgallery_item_time_more,
 * each row showing a cover, a title and a count line. RecyclerView calls onCreateViewHolder to
 * inflate a row and then onBindViewHolder, which passes the item at that position to the holder's
 * bind. Each holder registers itself as its row's click listener once, when it is created, and
 * forwards taps to the ViewSelectionListener with the holder's adapter position at that moment.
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

class MoreTimeAdapter internal constructor(
    val layoutInflater: LayoutInflater,
    val items: List<TimeLocationItem>,
    val onItemClickListener: ViewSelectionListener
) : RecyclerView.Adapter<MoreTimeAdapter.MoreTimeViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MoreTimeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreTimeViewHolder {
        return MoreTimeViewHolder(
            layoutInflater.inflate(R.layout.cgallery_item_time_more, parent, false)
        )
    }

    inner class MoreTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * The three views are looked up once per holder and reused on every later bind, so bind
         * only updates their content.
         */
        val cover: ImageView = itemView.findViewById(R.id.img_cover)
        val title: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.tv_subtitle)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(item: TimeLocationItem) {
            // A count of 0 starts no load, and the recycled cover is cleared instead.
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
            // Modes 4 and 5 format the count through a string resource, while any other mode shows
            // the bare number, so a count of 12 reads "12".
            subtitle.text =
            if (mode == 4 || mode == 5) {
                subtitle.context.getString(R.string.cgallery_album_count_text_1, count)
            } else {
                "$count"
            }
        }

        override fun onClick(v: View?) {
            // adapterPosition is read when the tap happens, so a row that moved after binding
            // reports its current index; while a layout change is pending it can be
            // RecyclerView.NO_POSITION, which is passed on unchanged.
            v?.let {
                onItemClickListener.onItemClick(it, adapterPosition)
            }
        }
    }
}
