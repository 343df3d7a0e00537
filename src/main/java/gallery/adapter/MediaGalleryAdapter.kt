/*
 * Subclass of MediaAdapter that adds nothing. It passes the inflater, list-diff listener and
 * holder listener straight to the parent constructor.
 */
package gallery.adapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.AsyncListDiffer
import com.fenvaro.photos.gallery.data.bean.MediaObject
import gallery.adapter2.MediaAdapter
import gallery.listeners2.MediaHolderListener

class MediaGalleryAdapter(
    layoutInflater: LayoutInflater,
    differListener: AsyncListDiffer.ListListener<MediaObject>,
    mediaHolderListener: MediaHolderListener,
) : MediaAdapter(layoutInflater, differListener, mediaHolderListener)
