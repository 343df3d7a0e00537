/*
 * Callbacks an adapter uses to ask its host about columns, view types, selection state and
 * thumbnail loading for media items, on top of the click and selection callbacks of
 * ViewSelectionListener. getColumnCount, getPlaceholder, getThumbnailRequest and onItemBound have
 * no default and must be implemented. The other members default to false, true or -1.
 */
package gallery.listeners2

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.RequestBuilder
import com.fenvaro.photos.gallery.data.bean.MediaItem

//媒体项监听
interface MediaHolderListener : ViewSelectionListener {
    fun getColumnCount(): Int

    fun isEnabled(): Boolean {
        return false
    }

    fun getItemViewType(item: MediaItem): Int {
        return -1
    }

    fun isSelectionMode(): Boolean {
        return false
    }

    fun onItemLongClick(view: View, position: Int) {
        super.onItemClick(view, position)
    }

    /**
     * isSelectable defaults to false while isItemSelectable defaults to true, so the two
     * per-position checks disagree unless an implementer overrides them.
     */
    fun isSelectable(position: Int): Boolean {
        return false
    }

    fun isItemSelectable(position: Int): Boolean {
        return true
    }

    fun getSpanCount(): Int {
        return -1
    }

    fun getPlaceholder(): Drawable?

    fun getThumbnailRequest(): RequestBuilder<Drawable>

    fun onItemBound(view: View, position: Int)

    fun isMultiSelectable(): Boolean {
        return false
    }
}
