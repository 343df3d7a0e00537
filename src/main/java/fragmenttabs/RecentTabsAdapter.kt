/*
 * Supplies a one-page pager whose single page is always a new LocalRecentFragment.
 */
package fragmenttabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.quavitia.tools.file.share.ui.show.fragment.sub.LocalRecentFragment

class RecentTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    override fun getCount(): Int {
        return 1
    }

    /**
     * The position is ignored, so any index gets the same page.
     */
    override fun getItem(position: Int): Fragment {
        return LocalRecentFragment()
    }

    companion object {
        const val TAB_RECENT = 1
    }

}
