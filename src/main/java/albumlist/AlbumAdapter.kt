package albumlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gallery.album.BaseAlbumAdapter
import app.gallery.holder.CreateAlbumHolder
import app.gallery.holder.GalleryAlbumHolder
import app.gallery.holder.OtherAlbumHolder
import app.gallery.holder.PlaceholderHolder
import app.gallery.listener.AlbumItemListener
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.OtherAlbumItem

/**
 * The gallery's album list (BaseAlbumFragment): the create-album row (bucket 7) spans the whole
 * row (view type 1, see AlbumSpanSizeLookup), the folded "more albums" entry shows its four
 * thumbnails, every other album its cover with select and pin marks; an empty slot shows nothing.
 */
open class AlbumAdapter(
    private val inflater: LayoutInflater,
    private val callback: AlbumItemListener
) : BaseAlbumAdapter() {

    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position) ?: return 3
        return when {
            item.bucketId == AlbumItem.GALLERY3_CREATE_ALBUM_ID -> 1
            item is OtherAlbumItem -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> CreateAlbumHolder(inflater.inflate(R.layout.holder_create_album, parent, false), callback)
        2 -> OtherAlbumHolder(inflater.inflate(R.layout.holder_album_other, parent, false), callback)
        3 -> PlaceholderHolder(inflater.inflate(R.layout.holder_album_empty, parent, false))
        else -> GalleryAlbumHolder(inflater.inflate(R.layout.holder_album_item, parent, false), callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        when (holder) {
            is CreateAlbumHolder -> holder.bind()
            is OtherAlbumHolder -> (item as? OtherAlbumItem)?.let { holder.bind(it) }
            is GalleryAlbumHolder -> item?.let { holder.bind(it, position) }
        }
    }
}
