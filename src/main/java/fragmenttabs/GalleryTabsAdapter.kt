package fragmenttabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.quavitia.tools.file.share.ui.show.fragment.sub.ImageSubFragment

class GalleryTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return TAB_COUNT
    }

    override fun getItem(position: Int): Fragment {
        // Each page passes its own index as the image type: 0 dates, 1 folders, 2 JPG, 3 PNG,
        // 4 GIF, 5 WEBP.
        return ImageSubFragment.newInstance(position)
    }

    companion object {
        const val TAB_COUNT = 6
    }

}
