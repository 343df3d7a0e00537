/*
 * Shows one MenuEntry's icon in a grid cell and reports taps by adapter position. The listener
 * supplies the image request builder and the placeholder, so loading style is decided outside the
 * holder. With no callback, a tap does nothing.
 */
package ui.select.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.simple.R
import app.gallery.model.MenuEntry
import gallery.listeners2.MediaHolderListener
import gallery.listeners2.SelectListener

class SampleHolder(
    itemView: View,
    val listener: MediaHolderListener,
    val callback: SelectListener? = null
) :
    RecyclerView.ViewHolder(itemView) {

    val sampleImage: ImageView = itemView.findViewById(R.id.sample_img)

    init {
        itemView.setOnClickListener {
            onItemClick(this, it)
        }
    }
    private fun onItemClick(holder: SampleHolder, view: View) {
        // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) if the item left the adapter
        // before the tap was handled.
        holder.callback?.onSampleClick( holder.absoluteAdapterPosition)
    }
    fun bindSample(sampleItem: MenuEntry) {
        val requestBuilder = listener.getThumbnailRequest()
        val requestOption = listener.getPlaceholder()
        requestBuilder.load(sampleItem.icon).placeholder(requestOption).into(sampleImage)
    }

}
