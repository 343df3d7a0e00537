/*
 * Declares a view type 9 divider row with a fixed gray layout and adds no binding or click
 * handling of its own.
 */
package app.ui.provider

import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener

class GrayDividerProvider(
    animationAction: SelectionListener,
    override val itemViewType: Int = 9,
    override val layoutId: Int = R.layout.item_gray_4_layout_sm
) :
    ShareNodeProvider(animationAction)
