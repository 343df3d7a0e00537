package ui.tabs

import androidx.lifecycle.ViewModel
import com.quavitia.tools.file.share.R

/**
 * Titles of the image page's tabs, in GalleryTabsAdapter's order: by date, by folder, then JPG,
 * PNG, GIF and WEBP.
 */
class GalleryViewModel : ViewModel() {

    val tabTextIds: IntArray = intArrayOf(
        R.string.date, R.string.folders_sm, R.string.tab_image_jpg, R.string.tab_image_png, R.string.tab_image_gif, R.string.tab_image_webp
    )
}
