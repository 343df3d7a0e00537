/*
 * Extends MediaAdapter with extra rows for a selection screen. A MediaSelection becomes a
 * VIEW_TYPE_CAMERA row, a MenuEntry becomes a VIEW_TYPE_SAMPLE row, and a MediaItem2 becomes an
 * add-more row with view type 19. Any other item keeps the base adapter's view type. Types 5 and 6
 * get selectable video and image holders here, and every remaining type is created by
 * MediaAdapter. Clicks reach selectListener, mediaHolderListener or addMoreCallback depending on
 * the holder.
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
import app.gallery.model.MenuEntry
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.simple.R
import gallery.adapter2.MediaAdapter
import gallery.listeners2.MediaHolderListener
import gallery.listeners2.SelectListener
import ui.select.holder.ClickableViewHolder
import ui.select.holder.SampleHolder
import ui.select.holder.SelectImageHolder
import ui.select.holder.SelectVideoHolder

internal class CameraSelectAdapter(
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
            is MenuEntry -> {
                VIEW_TYPE_SAMPLE
            }
            is MediaItem2 -> {
                // This 19 must match the add-more branch in onCreateViewHolder.
                19
            }

            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Fills sample rows before the base binding runs. super is called for every position,
     * including rows with the extra view types.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItemAt(position)) {
            is MenuEntry -> {
                (holder as? SampleHolder)?.bindSample(item)
            }
        }
        super.onBindViewHolder(holder, position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CAMERA -> {
                val view = layoutInflater.inflate(R.layout.holder_select_camera, parent, false)
                ClickableViewHolder(view, selectListener)
            }

            VIEW_TYPE_SAMPLE -> {
                val view = layoutInflater.inflate(R.layout.holder_select_sample, parent, false)
                SampleHolder(view, mediaHolderListener, selectListener)
            }

            19 -> {
                val view = layoutInflater.inflate(R.layout.holder_add_more_item, parent, false)
                AddMoreHolder(view)
            }


            // None of the branches in getItemViewType yields 5 or 6, so these types can only come
            // from super.getItemViewType.
            5 -> {
                val view = layoutInflater.inflate(R.layout.holder_select_item_video, parent, false)
                SelectVideoHolder(view, mediaHolderListener, selectListener)
            }
            6 -> {
                val view = layoutInflater.inflate(R.layout.holder_select_item_image, parent, false)
                SelectImageHolder(view, mediaHolderListener, selectListener)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        const val VIEW_TYPE_CAMERA = 9
        const val VIEW_TYPE_SAMPLE = 10
    }

    /**
     * The holder is inner so its click handler can reach addMoreCallback. With no callback set, a
     * click does nothing.
     */
    inner class AddMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                addMoreCallback?.invoke()
            }
        }
    }
}
