package fragmenttabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import tabs.TabFragments

class PlaceholderTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    /**
     * This must match the number of positions that TabFragments.createFragment can build.
     */
    override fun getCount() = TAB_COUNT

    override fun getItem(position: Int): Fragment {
        // Every position, in range or not, is passed to the factory unchanged.
        return TabFragments.createFragment(position)
    }

    companion object {
        const val TAB_COUNT = 7
    }

}
