/*
 * Binds album items to list rows. onCreateViewHolder inflates the same row layout for every view
 * type and hands each holder the shared click listener. onBindViewHolder then reads the item from
 * the base adapter's list.
 */
package app.gallery.album

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.album.AlbumViewHolder

import com.fenvaro.photos.gallery.simple.R

import gallery.listeners2.ViewSelectionListener

open class AlbumAdapter(
    private val inflater: LayoutInflater,
    private val itemClickListener: ViewSelectionListener
) : BaseAlbumAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of other types, and positions with no item, are left unbound rather than
        // failing.
        if (holder is AlbumViewHolder) {
            val item = getItemAt(position)
            if (item != null) {
                holder.bind(item, position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AlbumViewHolder(
            inflater.inflate(R.layout.holder_base_album_list, parent, false),
            itemClickListener
        )
    }
}
