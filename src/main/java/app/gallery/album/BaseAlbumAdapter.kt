/*
 * Holds the list behind the adapter. submitList replaces all contents and redraws every row,
 * getItemAt reads with bounds checks, and refreshItems re-binds current rows without changing the
 * list.
 */
package app.gallery.album

import androidx.recyclerview.widget.RecyclerView

import com.fenvaro.photos.gallery.data.bean.AlbumItem

abstract class BaseAlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val albumItems: MutableList<AlbumItem?> = mutableListOf()
    override fun getItemCount(): Int {
        return albumItems.size
    }

    fun getItemAt(position: Int): AlbumItem? {
        // A negative or out-of-range position, or an empty list, gives null instead of throwing.
        return (if (albumItems.isNotEmpty() && position >= 0 && position < albumItems.size)
            albumItems.get(position)
        else
            null)
    }

    fun submitList(albumList : List<AlbumItem>) {
        albumItems.clear()
        albumItems.addAll(albumList)
        notifyDataSetChanged()
    }

    fun refreshItems() {
        notifyItemRangeChanged(0, getItemCount())
    }
}
