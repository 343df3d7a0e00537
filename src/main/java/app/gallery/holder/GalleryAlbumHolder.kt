/*
 * Binds one album row on top of AlbumViewHolder. onBind first sets the badges and thumbnail, then
 * the selection state. The thumbnail depends on the cover and bucketId. Selection depends on the
 * listener's isEnabled and the album's isCanSelect. Every branch sets visibility, enablement and
 * alpha explicitly, so a recycled view keeps nothing from an earlier album.
 */
package app.gallery.holder

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import app.album.AlbumViewHolder
import app.common2.AppUtils
import app.gallery.listener.AlbumItemListener

import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.bean.AlbumItem

open class GalleryAlbumHolder(itemView: View, callback: AlbumItemListener) :
    AlbumViewHolder(itemView, callback) {

    private val callback: AlbumItemListener
    private val checkBox: AppCompatImageView
    private val selectOverlay: ImageView
    private val videoIndicator: AppCompatImageView
    private var topMark: AppCompatImageView

    init {
        this.callback = callback
        checkBox = itemView.findViewById(R.id.cgallery_album_checkbox)
        // The image is set once here; later binds change only isSelected.
        checkBox.setImageResource(R.drawable.cgallery_album_check_btn)
        selectOverlay = itemView.findViewById(R.id.select_overlay)
        videoIndicator = itemView.findViewById(R.id.cgallery_album_video_indicator)
        topMark = itemView.findViewById(R.id.cgallery_album_top_mark)
    }

    override fun onBind(album: AlbumItem, position: Int, defaultThumbDrawable: Drawable?) {
        updateTypeIcon(album, defaultThumbDrawable)
        updateSelection(album)
    }

    private fun updateTypeIcon(album: AlbumItem, defaultThumbDrawable: Drawable?) {
        topMark.visibility = if (album.isTop) View.VISIBLE else View.GONE
        videoIndicator.visibility =
            if (album.bucketId == 2) View.VISIBLE else View.GONE
        val cover = album.cover
        // An album with a cover returns here without touching the thumbnail or count view; only
        // coverless albums reach the choice below.
        if (cover != null) return
        getCountView().visibility = View.VISIBLE
        var thumbDrawable: Drawable? = null
        // Albums without a cover show a themed icon chosen by album type
        when (album.bucketId) {
            3 -> thumbDrawable =
                AppUtils.getAttrDrawable(itemView.context, R.attr.albumFavoriteDrawable)

            4 -> thumbDrawable =
                AppUtils.getAttrDrawable(itemView.context, R.attr.albumRecycleBinDrawable)

            18 -> thumbDrawable =
                AppUtils.getAttrDrawable(itemView.context, R.attr.albumCleanDrawable)

            // Bucket 5 also replaces the count text with rawName, and bucket 8 clears it.
            5 -> {
                getCountView().text = album.rawName
                thumbDrawable = AppUtils.getAttrDrawable(itemView.context, R.attr.albumOtherDrawable)
            }

            8 -> {
                getCountView().text = ""
                thumbDrawable =
                    AppUtils.getAttrDrawable(itemView.context, R.attr.albumPrivateDrawable)
            }
        }
        // Buckets not listed above fall back to defaultThumbDrawable.
        if (thumbDrawable != null) {
            getThumbView().setImageDrawable(thumbDrawable)
        } else {
            getThumbView().setImageDrawable(defaultThumbDrawable)
        }
        // For bucket 18, the count view shows the path, except when the path is the literal text
        // "null", which hides it. TextUtils.equals treats a null path as unequal to that text, so
        // a null path is shown as empty text.
        if (album.bucketId == 18) {
            val path = album.path
            if (TextUtils.equals(path, "null")) {
                getCountView().visibility = View.GONE
            } else {
                getCountView().visibility = View.VISIBLE
                getCountView().text = path
            }
        }
    }

    private fun updateSelection(album: AlbumItem) {
        val canSelect = album.isCanSelect
        // The checkbox never takes clicks itself, so taps reach itemView.
        checkBox.isClickable = false

        if (callback.isEnabled) {
            if (canSelect) {
                checkBox.visibility = View.VISIBLE
                // The return value of onAlbumItemClick becomes the checked state, and it is asked
                // again on every bind while selection is on.
                val isSelected = callback.onAlbumItemClick(album)
                checkBox.isSelected = isSelected
                selectOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE
                itemView.isEnabled = true
                itemView.alpha = 1f
            } else {
                checkBox.visibility = View.GONE
                selectOverlay.visibility = View.GONE
                itemView.isEnabled = false
                itemView.alpha = .4f
            }
        } else {
            // Outside selection, isSelected is reset too, so a recycled checkbox does not keep an
            // earlier album's state.
            checkBox.visibility = View.GONE
            checkBox.isSelected = false
            itemView.isEnabled = true
            itemView.alpha = 1f
            selectOverlay.visibility = View.GONE

        }
    }


}
