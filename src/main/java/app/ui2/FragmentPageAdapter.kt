/*
 * Feeds a ViewPager2 from a fixed list of fragments, returning the fragment at each position and
 * using the list's size as the page count.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

internal class FragmentPageAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val fragments: List<Fragment>) : FragmentStateAdapter(fm, lifecycle) {
    override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
        // An IllegalStateException from the base detach handling is swallowed so the detach does
        // not crash.
        try {
            super.onViewDetachedFromWindow(holder)
        } catch (e: IllegalStateException) {
            // No-op
        }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.count()
    }
}
