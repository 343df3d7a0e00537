package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import filemanager.tools.fenvaro.net.filemanager.guide.GuideFragment

/**
 * The onboarding's four pages, each a GuideFragment showing the picture of its index.
 */
class GuidePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = GuideFragment.newInstance(position)
}
