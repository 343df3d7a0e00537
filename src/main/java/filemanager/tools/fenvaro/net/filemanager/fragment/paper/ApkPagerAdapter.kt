/*
 * Supplies a ViewPager with four ApkFragment2 pages typed 0 to 3. Init stores one creator closure
 * per page, and getItem runs the closure at the requested position. Each fragment is therefore
 * built, and given its type and both selection callbacks, only when the pager asks for it, and
 * getCount follows the list's size.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ApkPagerAdapter(
    fm: FragmentManager,
    private val isSelectState: (() -> Boolean),
    private val isSelectIt: ((Long) -> Boolean),
) : FragmentPagerAdapter(fm, 1) {
    /**
     * This list is public and mutable, so changing it changes the page count and what getItem
     * builds.
     */
    val factories: MutableList<(() -> ApkFragment2)> = ArrayList<(() -> ApkFragment2)>()

    // Maps a page index to a lazy creator of its fragment.
    val fragmentFactory: ((Int) -> (() -> ApkFragment2)) =
        { position -> createUnsafe(position) }

    init {
        factories.add(0, fragmentFactory.invoke(0))
        factories.add(1, fragmentFactory.invoke(1))
        factories.add(2, fragmentFactory.invoke(2))
        factories.add(3, fragmentFactory.invoke(3))
    }

    private fun createUnsafe(position: Int): (() -> ApkFragment2) {
        return { fillValue(position) }
    }

    private fun fillValue(position: Int): ApkFragment2 {
        val apkFragment = ApkFragment2()
        apkFragment.type = (position)
        apkFragment.idFilter = isSelectIt
        apkFragment.checkedProvider = isSelectState
        return apkFragment
    }

    override fun getCount(): Int {
        return factories.size
    }

    override fun getItem(position: Int): Fragment {
        return factories[position].invoke()
    }
}
