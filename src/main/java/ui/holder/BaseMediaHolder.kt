/*
 * Base RecyclerView holder for a gallery grid cell. It loads a thumbnail with Glide, shows
 * favorite, zoom and selection state, and passes taps to a MediaHolderListener. That listener
 * supplies the shared Glide request, the placeholder, the column and span counts, and the mode
 * checks. bind must be called for each item and runs the favorite, image, selection and zoom
 * updates in that order. A clickable flag, shared by bind and the Glide request listener, blocks
 * taps until the current thumbnail has loaded or failed.
 */
package ui.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.common2.ScreenUtils
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.MediaHolderListener

abstract class BaseMediaHolder(
    itemView: View,
    private val mediaHoldListener: MediaHolderListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Reset to false by each bind and set to true by requestListener when the load ends; only
     * clickListener checks it, so long presses are not held back.
     */
    private var clickable = false
    protected val imageView: ImageView = itemView.findViewById(R.id.iv_image)
    protected val selectOverlay: View = itemView.findViewById(R.id.select_overlay)
    private val favoriteIcon: ImageView = itemView.findViewById(R.id.iv_favorite)
    protected val selectCheckBox: ImageView = itemView.findViewById(R.id.cb_select)
    protected val zoomIcon: AppCompatImageView = itemView.findViewById(R.id.cgallery_zoom_icon)

    /**
     * One builder from the listener is reused for the fixed icons in init and for every thumbnail
     * in bindImage.
     */
    private val requestManager: RequestBuilder<Drawable> = mediaHoldListener.getThumbnailRequest()

    /**
     * The image and the zoom icon share this listener and are told apart by view id; both calls
     * pass imageView and the current adapter position.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view?.id) {
            R.id.iv_image -> {
                if (clickable) {
                    mediaHoldListener.onItemClick(
                        imageView,
                        absoluteAdapterPosition,
                    )
                }
            }

            R.id.cgallery_zoom_icon -> {
                if (clickable) {
                    mediaHoldListener.onItemLongClick(
                        imageView,
                        absoluteAdapterPosition,
                    )
                }
            }
        }
    }

    /**
     * Returns false so the long press is not consumed.
     */
    private val longClickListener = View.OnLongClickListener { view ->
        view?.let {
            mediaHoldListener.onItemBound(it, absoluteAdapterPosition)
        }
        false
    }

    // 图片加载完成（成功或失败）后才允许点击
    private val requestListener = object : RequestListener<Drawable> {
        // Both callbacks return false, so Glide still puts the loaded image or the error drawable
        // on the target.
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            clickable = true
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            clickable = true
            return false
        }
    }

    /**
     * The favorite icon, zoom icon and checkbox drawable are set once for each holder, not on
     * every bind.
     */
    init {
        // 常规绑定监听
        bindListeners()
        // 常规配置
        requestManager
            .load(R.drawable.holder_media_favorite)
            .into(favoriteIcon)
        requestManager
            .load(R.drawable.ic_select_pvw)
            .into(zoomIcon)
        selectCheckBox.setImageResource(R.drawable.cgallery_checkbox_btn)
    }

    open fun bind(mediaItem: MediaItem) {
        // The tag holds the item id, and clickable is reset before the new load starts so taps on
        // the previous thumbnail are ignored.
        itemView.tag = mediaItem.id
        clickable = false

        updateFavorite(mediaItem)
        // getColumnCount decides the layout in bindImage, while updateSelection checks
        // getSpanCount separately.
        bindImage(mediaHoldListener.getColumnCount(), mediaItem)
        updateSelection(mediaItem)
        updateZoomIcon()
    }

    /**
     * Visibility is written only when it would change.
     */
    private fun updateFavorite(item: MediaItem) {
        if(item.isFavorite){
            if(favoriteIcon.visibility != View.VISIBLE){
                favoriteIcon.visibility = View.VISIBLE
            }
        } else {
            if(favoriteIcon.visibility == View.VISIBLE){
                favoriteIcon.visibility = View.GONE
            }
        }
    }

    /**
     * transitionName is the item id as a string. With two columns the first frame is fitted inside
     * half the screen's shorter side by half its longer side, e.g. 1080x2400 gives 540x1200. Any
     * other column count crops the image to fill the view at Glide's default size.
     */
    private fun bindImage(spanCount: Int, item: MediaItem) {
        imageView.transitionName = item.id.toString()
        var errorRequestBuilder = mediaHoldListener.getPlaceholder()
        if(spanCount == 2){
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            requestManager
                .load(item.path)
                .frame(0L)
                .override(ScreenUtils.getShorterSide()/2, ScreenUtils.getLongerSide()/2)
                .listener(requestListener)
                .error(errorRequestBuilder)
                .priority(Priority.IMMEDIATE)
                .into(imageView)
        } else {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            requestManager
                .load(item.path)
                .frame(0L)
                .error(errorRequestBuilder)
                .priority(Priority.IMMEDIATE)
                .listener(requestListener)
                .into(imageView)
        }
    }

    /**
     * Shown whenever the listener reports isEnabled, and set to GONE otherwise.
     */
    open fun updateZoomIcon() {
        if (mediaHoldListener.isEnabled()) {
            if (zoomIcon.visibility != View.VISIBLE) {
                zoomIcon.visibility = View.VISIBLE
            }
        } else {
            if (zoomIcon.visibility == View.VISIBLE) {
                zoomIcon.visibility = View.GONE
            }
        }
    }

    /**
     * In multi-select mode the checkbox is shown only when the span count is not 1, and this
     * method never hides it while that mode lasts. The checked state and the overlay follow
     * isItemSelectable for the current adapter position.
     */
    open fun updateSelection(mediaItem: MediaItem) {
        if (mediaHoldListener.isMultiSelectable()) {
            if(selectCheckBox.visibility != View.VISIBLE && mediaHoldListener.getSpanCount() != 1){
                selectCheckBox.visibility = View.VISIBLE
            }
            if(mediaHoldListener.isItemSelectable(absoluteAdapterPosition)){
                if (!selectCheckBox.isSelected) {
                    selectCheckBox.isSelected = true
                }
                if (selectOverlay.visibility != View.VISIBLE) {
                    selectOverlay.visibility = View.VISIBLE
                }
            } else {
                if (selectCheckBox.isSelected) {
                    selectCheckBox.isSelected = false
                }
                if (selectOverlay.visibility == View.VISIBLE) {
                    selectOverlay.visibility =  View.GONE
                }
            }
        } else {
            if(selectCheckBox.visibility == View.VISIBLE){
                selectCheckBox.visibility = View.GONE
            }
            if (selectOverlay.visibility == View.VISIBLE) {
                selectOverlay.visibility = View.GONE
            }
        }
    }

    /**
     * Only the image gets a long-click listener; the favorite icon and the checkbox get no
     * listeners here.
     */
    private fun bindListeners() {
        zoomIcon.setOnClickListener(clickListener)
        imageView.setOnClickListener(clickListener)
        imageView.setOnLongClickListener(longClickListener)
    }
}
