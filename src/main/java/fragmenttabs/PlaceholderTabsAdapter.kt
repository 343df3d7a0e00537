package fragmenttabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.p0_2

import tabs.TabFragments

class PlaceholderTabsAdapter(fm: FragmentManager) : p0_2(fm, 1) {

    /**
     * This must match the number of positions that TabFragments.factory can build.
     */
    override fun h() = TAB_COUNT

    override fun y(position: Int): Fragment {
        // Every position, in range or not, is passed to the factory unchanged.
        return TabFragments.factory(position)
    }

    companion object {
        const val TAB_COUNT = 7
    }

}
