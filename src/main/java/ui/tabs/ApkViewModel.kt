package ui.tabs

import androidx.lifecycle.ViewModel
import com.quavitia.tools.file.share.R

/**
 * Titles of the app page's tabs, in LocalTabsAdapter's order: installed apps, then package files.
 */
class ApkViewModel : ViewModel() {

    val tabTitles: IntArray = intArrayOf(R.string.installed_sm, R.string.packages_sm)
}
