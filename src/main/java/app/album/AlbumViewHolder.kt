/*
 * Binds one album row in a RecyclerView: its localized name, its total count and a cover thumbnail
 * loaded through Glide, with a placeholder drawable as the fallback. Click and long-click
 * listeners are created once per holder and pass the holder's current adapter position to a
 * ViewSelectionListener. Subclasses can add to binding through onBind, which runs last and
 * receives the same placeholder.
 */
package app.album

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.ViewSelectionListener

open class AlbumViewHolder(itemView: View, listener: ViewSelectionListener) : RecyclerView.ViewHolder(itemView) {

    private val thumbView: ImageView = itemView.findViewById<ImageView>(R.id.album_item_thumb)
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.album_item_title)
    private val countView: TextView = itemView.findViewById<TextView>(R.id.album_item_count)
    /**
     * Built once per holder and reused on every bind, so rebinding creates no new listeners.
     */
    private val clickListener = View.OnClickListener { handleClick(listener, this, it) }
    private val longClickListener = View.OnLongClickListener {
        handleLongClick(
            listener,
            this,
            it
        )
    }

    fun bind(albumItem: AlbumItem, position: Int) {
        // The tag holds the position from bind time, but the click handlers read
        // absoluteAdapterPosition, which stays correct after items move.
        itemView.tag = position
        itemView.setOnClickListener(clickListener)
        itemView.setOnLongClickListener(longClickListener)
        val mediaItem = albumItem.cover
        val context = thumbView.context
        val placeholder = ContextCompat.getDrawable(context, R.drawable.ic_photo_default)
        val builder = Glide.with(thumbView)
            .asBitmap().error(placeholder)
        val titleContext = titleView.context
        titleView.text = albumItem.getLocalizedName(titleContext)
        countView.text = albumItem.totalCount.toString()
        if (mediaItem != null) {
            // frame(0L) takes the first frame when the source is a video, and the signature ties
            // the cache entry to createSignature, so a changed signature forces a new load.
            builder.load(mediaItem.thumbnailSource)
                .centerCrop()
                .frame(0L)
                .signature(mediaItem.createSignature())
                .into(thumbView)
        } else {
            // Clearing cancels any load still pending from an earlier bind of this recycled view,
            // so a late result cannot replace the placeholder.
            Glide.with(thumbView).clear(thumbView)
            thumbView.setImageDrawable(placeholder)
        }
        onBind(albumItem, position, placeholder)
    }

    open fun onBind(albumItem: AlbumItem, position: Int, placeholder: Drawable?) {
    }

    companion object {
        fun handleClick(listener: ViewSelectionListener, holder: AlbumViewHolder, v: View) {
            listener.onItemClick(v, holder.absoluteAdapterPosition)
        }

        fun handleLongClick(
            listener: ViewSelectionListener,
            holder: AlbumViewHolder,
            v: View
        ): Boolean {
            listener.onItemSelected(holder.absoluteAdapterPosition)
            // Returning true consumes the long press, so a normal click does not also fire.
            return true
        }
    }

    fun getCountView(): TextView = countView

    fun getThumbView(): ImageView = thumbView

}
