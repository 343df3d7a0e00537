/*
 * Binds video rows and opens the player from the thumbnail. convert fills the duration, size,
 * title with optional search highlighting, thumbnail and choose mark, but only for a FileNode
 * holding a VideoInfo. onChildClick keeps the base selection toggle and launches VideoLookActivity
 * when ivIcon is tapped.
 */
package app.ui.provider

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.helper.formatByteCount
import com.quavitia.tools.file.share.helper.formatElapsed
import com.quavitia.tools.file.share.helper.highlightHint
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.quavitia.tools.file.share.ui.view.VideoLookActivity
import com.quavitia.tools.file.share.weight.SelectIconView
import com.chad.library.adapter.base.entity.node.BaseNode
import node.FileNode

class VideoProvider(
    animationAction: SelectionListener,
    private val spanCount: Int = 4,
    override val layoutId: Int = R.layout.item_sub_video_comom
) : ShareNodeProvider(animationAction) {

    init {
        // ivIcon opens the player in onChildClick. The base class ignores it because it is not one of its
        // ids.
        addChildClickViewIds(R.id.ivIcon)
    }

    /**
     * View type the adapter routes nodes by; taken from spanCount, 4 by default.
     */
    override val itemViewType: Int
        get() = spanCount


    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        super.convert(helper, item)
        if (item is FileNode) {
            item.transferData.let {
                if (it is VideoInfo) {
                    // removePrefix drops only one leading "00:", so "00:03:25" shows as "03:25",
                    // "00:00:07" as "00:07", and "01:03:25" stays whole.
                    helper.setText(
                        R.id.tvSubTitle,
                        formatElapsed(
                            it.duration
                        ).removePrefix("00:")
                    )

                    helper.setText(
                        R.id.tvSize,
                        item.transferData.size.formatByteCount()
                    )
                    // Without a queryKey the plain name is shown. Otherwise queryKey is non-null
                    // here, since isNullOrEmpty returned false.
                    if (item.queryKey.isNullOrEmpty()) {
                        helper.setText(
                            R.id.tvTitle,
                            item.transferData.displayName
                        )
                    } else {
                        // highlightHint marks queryKey inside the display name; the view is looked
                        // up with getViewOrNull, so a layout without tvTitle skips this step.
                        helper.getViewOrNull<TextView>(
                            R.id.tvTitle
                        )?.text = item.transferData.displayName.highlightHint(
                            item.queryKey!!
                        )
                    }
                    helper.getViewOrNull<SelectIconView>(
                        R.id.ivIcon
                    )?.loadIcon(
                        item.transferData
                    )
                    // Unlike FileGridProvider, an unchosen video shows an explicit unchosen icon,
                    // so every rebind resets the mark either way.
                    helper.setImageResource(
                        R.id.iv_choose_item_sub_,
                        if (item.isChosen()) R.mipmap.ic_choose else R.mipmap.ic_no_choose
                    )
                }
            }
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // Base handling runs first, so taps on the item row and choose icons still toggle
        // selection in video rows.
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.ivIcon -> {
                if (data is FileNode) {
                    // Starts the viewer for any FileNode. The transferData type is not checked
                    // here, unlike in convert.
                    VideoLookActivity.launch(
                        context,
                        data.transferData
                    )
                }
            }
        }
    }
}
