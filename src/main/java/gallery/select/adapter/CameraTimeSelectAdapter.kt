/*
 * Works like the camera selection adapter but without sample rows. MediaSelection items get a
 * VIEW_TYPE_CAMERA row and MediaItem2 items get an add-more row of type 19, while other items keep
 * MediaAdapter's view type. Binding is left entirely to MediaAdapter, since onBindViewHolder is
 * not overridden here.
 */
package gallery.select.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AsyncListDiffer
import kotlin.Function0 as Callback
import app.gallery.model.MediaItem2
import app.gallery.model.MediaSelection
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.simple.R
import gallery.adapter2.MediaAdapter
import gallery.listeners2.MediaHolderListener
import gallery.listeners2.SelectListener
import ui.select.holder.ClickableViewHolder
import ui.select.holder.SelectWithTimeImageHolder
import ui.select.holder.SelectWithTimeVideoHolder

internal class CameraTimeSelectAdapter(
    private val layoutInflater: LayoutInflater,
    differListener: AsyncListDiffer.ListListener<MediaObject>,
    private val mediaHolderListener: MediaHolderListener,
    private val selectListener: SelectListener? = null,
    private val addMoreCallback: Callback<Unit>? = null
) : MediaAdapter(layoutInflater, differListener, mediaHolderListener) {

    override fun getItemViewType(position: Int): Int {
        return when (getItemAt(position)) {
            is MediaSelection -> {
                VIEW_TYPE_CAMERA
            }
            is MediaItem2 -> {
                19
            }

            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CAMERA -> {
                val view = layoutInflater.inflate(R.layout.holder_select_camera, parent, false)
                ClickableViewHolder(view, selectListener)
            }

            19 -> {
                val view = layoutInflater.inflate(R.layout.holder_add_more_item, parent, false)
                AddMoreHolder(view)
            }


            // Types 5 and 6 can only come from super.getItemViewType. The image holder reuses the
            // plain select image layout, while the video holder has its own with-time layout.
            5 -> {
                val view =
                    layoutInflater.inflate(R.layout.holder_select_with_time_video, parent, false)
                SelectWithTimeVideoHolder(view, mediaHolderListener, selectListener)
            }
            6 -> {
                val view =
                    layoutInflater.inflate(R.layout.holder_select_item_image, parent, false)
                SelectWithTimeImageHolder(view, mediaHolderListener, selectListener)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        /**
         * Same value as the camera type in CameraSelectAdapter, kept separately in this companion.
         */
        const val VIEW_TYPE_CAMERA = 9
    }

    /**
     * Invokes addMoreCallback on click when one was given; otherwise the row ignores taps.
     */
    inner class AddMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                addMoreCallback?.invoke()
            }
        }
    }
}
