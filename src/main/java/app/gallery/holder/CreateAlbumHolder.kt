/*
 * Holder for the create-album action. bind attaches a shared click listener that calls the
 * listener's onRefresh, and disables the action while the listener's isEnabled is true.
 */
package app.gallery.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.gallery.listener.AlbumItemListener

import com.fenvaro.photos.gallery.common.lib.R

class CreateAlbumHolder(itemView: View, callback: AlbumItemListener) :
    RecyclerView.ViewHolder(itemView) {

    private val createAlbumView: View
    private val callback: AlbumItemListener

    private val clickListener = View.OnClickListener {
        onCreateAlbumClick(it)
    }

    init {
        this.callback = callback
        createAlbumView = itemView.findViewById(R.id.cgallery_action_create_album)
    }

    private fun onCreateAlbumClick(view: View) {
        callback.onRefresh()
    }

    fun bind() {
        createAlbumView.setOnClickListener(clickListener)
        // This is recomputed on each bind because the holder is reused for later positions.
        createAlbumView.isEnabled = !callback.isEnabled
    }


}
