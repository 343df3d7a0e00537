/*
 * Shows the loading layout under view type 7 by default; its binding and click handling come only
 * from ShareNodeProvider.
 */
package app.ui.provider

import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener

class LoadingProvider(
    animationAction: SelectionListener,
    private val spanCount: Int = 7,
    override val layoutId: Int = R.layout.item_loading_layout_sm
) : ShareNodeProvider(animationAction) {

    override val itemViewType: Int
        get() = spanCount
}
