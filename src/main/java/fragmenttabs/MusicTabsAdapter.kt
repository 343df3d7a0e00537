/*
 * Supplies a pager with TAB_COUNT pages that all show MusicSubFragment. Each page's fragment is
 * built with its tab index as the argument, so one fragment class serves all four pages.
 */
package fragmenttabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.quavitia.tools.file.share.ui.show.fragment.sub.MusicSubFragment

class MusicTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    override fun getCount(): Int {
        return TAB_COUNT
    }

    override fun getItem(position: Int): Fragment {
        // A position outside 0..3 gets index 0, the same page as the first tab.
        return when (position) {
            TAB_FIRST -> MusicSubFragment.newInstance(0)
            TAB_SECOND -> MusicSubFragment.newInstance(1)
            TAB_THIRD -> MusicSubFragment.newInstance(2)
            TAB_FOURTH -> MusicSubFragment.newInstance(3)
            else -> MusicSubFragment.newInstance(0)
        }
    }

    companion object {
        const val TAB_FIRST = 0
        const val TAB_SECOND = 1
        const val TAB_THIRD = 2
        const val TAB_FOURTH = 3
        const val TAB_COUNT = 4
    }

}
