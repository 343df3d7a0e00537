/*
 * Binds the grouped other-albums row. It shows the title and group name, and loads up to four
 * thumbnails into a two-by-two grid with one Glide request builder prepared in init. Clicks go to
 * the listener with the adapter position. The row is disabled and dimmed to 0.4 while the
 * listener's isEnabled is true.
 */
package app.gallery.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.common.lib.widget.SquareCornerImageView
import com.fenvaro.photos.gallery.data.bean.OtherAlbumItem

import app.gallery.listener.AlbumItemListener

class OtherAlbumHolder(itemView: View, callback: AlbumItemListener) :
    RecyclerView.ViewHolder(itemView) {

    private val callback: AlbumItemListener

    private val titleView: TextView

    private val countView: TextView

    private val topLeftThumb: ImageView
    private val topRightThumb: ImageView
    private val bottomLeftThumb: ImageView
    private val bottomRightThumb: SquareCornerImageView

    private val requestBuilder: RequestBuilder<Drawable>

    init {
        this.callback = callback

        // The click listener is set once, and absoluteAdapterPosition is read at click time, so it
        // follows the row after moves.
        itemView.setOnClickListener {
            onItemClick(it)
        }
        titleView = itemView.findViewById(R.id.album_item_title)

        countView = itemView.findViewById(R.id.album_item_count)

        topLeftThumb = itemView.findViewById(R.id.album_other_thumb_top_left)
        topRightThumb = itemView.findViewById(R.id.album_other_thumb_top_right)
        bottomLeftThumb = itemView.findViewById(R.id.album_other_thumb_bottom_left)
        bottomRightThumb = itemView.findViewById(R.id.album_other_thumb_bottom_right)

        val placeHolder =
            ContextCompat.getDrawable(
                itemView.context,
                com.fenvaro.photos.gallery.simple.R.drawable.ic_photo_default
            )
        // Built once per holder and reused for each load. frame(0) asks for the first frame when a
        // URI is a video, and the placeholder shows until each load ends.
        requestBuilder = Glide.with(itemView).asDrawable()
            .placeholder(placeHolder)
            .centerCrop()
            .frame(0)
    }


    private fun onItemClick(view: View) {
        callback.onItemClick(view, absoluteAdapterPosition)
    }

    fun bind(album: OtherAlbumItem) {
        titleView.text = album.getLocalizedName(itemView.context)
        countView.text = album.moreAlbumName
        val images = album.mThumbs
        // The last thumbnail shows how many more albums are grouped here
        if (album.moreAlbumCount > 0) {
            // Counts of zero or below are passed as 0, so -2 becomes 0.
            bottomRightThumb.setText(album.moreAlbumCount)
        } else {
            bottomRightThumb.setText(0)
        }
        // All four slots are cleared first so a recycled row shows no old images in slots the new
        // album leaves empty; with two thumbs, only the top two are loaded.
        topLeftThumb.setImageResource(0)
        topRightThumb.setImageResource(0)
        bottomLeftThumb.setImageResource(0)
        bottomRightThumb.setImageResource(0)

        var index = 0
        for (image in images) {
            when (index) {
                0 -> {
                    requestBuilder.load(image.uri).into(topLeftThumb)
                }
                1 -> {
                    requestBuilder.load(image.uri).into(topRightThumb)
                }
                2 -> {
                    requestBuilder.load(image.uri).into(bottomLeftThumb)
                }
                3 -> {
                    requestBuilder.load(image.uri).into(bottomRightThumb)
                    // Stopping after the fourth image ignores any further thumbnails.
                    break
                }
            }
            index++
        }

        if (callback.isEnabled) {
            itemView.isEnabled = false
            itemView.alpha = .4f
        } else {
            itemView.isEnabled = true
            itemView.alpha = 1f
        }


    }

}
