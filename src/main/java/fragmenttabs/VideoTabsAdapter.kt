/*
 * Supplies a pager with six video pages. Each page is a VideoSubVideoFragment built with its own
 * position as its index, so each TAB_VIDEO_ constant both picks the page and tells the fragment
 * which page it is.
 */
package fragmenttabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.quavitia.tools.file.share.ui.show.fragment.sub.LocalRecentFragment
import com.quavitia.tools.file.share.ui.show.fragment.sub.VideoSubVideoFragment

class VideoTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    override fun getCount(): Int {
        return TAB_COUNT
    }

    override fun getItem(position: Int): Fragment {
        // A position outside 0..5, which getCount never yields, falls back to a
        // LocalRecentFragment instead of a video page.
        return when (position) {
            TAB_VIDEO_0 -> VideoSubVideoFragment.newInstance(TAB_VIDEO_0)
            TAB_VIDEO_1 -> VideoSubVideoFragment.newInstance(TAB_VIDEO_1)
            TAB_VIDEO_2 -> VideoSubVideoFragment.newInstance(TAB_VIDEO_2)
            TAB_VIDEO_3 -> VideoSubVideoFragment.newInstance(TAB_VIDEO_3)
            TAB_VIDEO_4 -> VideoSubVideoFragment.newInstance(TAB_VIDEO_4)
            TAB_VIDEO_5 -> VideoSubVideoFragment.newInstance(TAB_VIDEO_5)
            else -> LocalRecentFragment()
        }
    }

    companion object {
        const val TAB_VIDEO_0 = 0
        const val TAB_VIDEO_1 = 1
        const val TAB_VIDEO_2 = 2
        const val TAB_VIDEO_3 = 3
        const val TAB_VIDEO_4 = 4
        const val TAB_VIDEO_5 = 5
        /**
         * This must stay one past the highest TAB_VIDEO_ value, or pages beyond it would show the
         * fallback fragment.
         */
        const val TAB_COUNT = 6
    }

}
