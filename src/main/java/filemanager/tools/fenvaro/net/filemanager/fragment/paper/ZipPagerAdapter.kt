/*
 * Supplies a ViewPager with five ZipFragment2 pages typed 0 to 4. Init appends one creator closure
 * per page to factories, in index order. getItem runs the closure at the requested position, so a
 * new fragment is built only then, with its type set through setType and the two selection
 * callbacks stored as sizeFilter and checkProvider. getCount is the list's size.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ZipPagerAdapter(
    fm: FragmentManager,
    private val isSelectState: (() -> Boolean),
    private val isSelectIt: ((Long) -> Boolean),
) : FragmentPagerAdapter(fm, 1) {
    val factories: MutableList<(() -> ZipFragment2)> = ArrayList<(() -> ZipFragment2)>()

    // Maps a page index to a lazy creator of its fragment.
    val fragmentFactory: ((Int) -> (() -> ZipFragment2)) =
        { position -> createUnsafe(position) }

    init {
        factories.add(
            0,
            fragmentFactory.invoke(0),
        )
        factories.add(
            1,
            fragmentFactory.invoke(1),
        )
        factories.add(2, fragmentFactory.invoke(2))
        factories.add(
            3, fragmentFactory.invoke(3),
        )
        factories.add(
            4,
            fragmentFactory.invoke(4),
        )
    }

    private fun createUnsafe(position: Int): (() -> ZipFragment2) {
        // The closure keeps position, so every call yields a new fragment of that type.
        return { fillValue(position) }
    }

    private fun fillValue(position: Int): ZipFragment2 {
        val zf = ZipFragment2()
        zf.setType(position)
        zf.sizeFilter = isSelectIt
        zf.checkProvider = isSelectState
        return zf
    }

    override fun getCount(): Int {
        return factories.size
    }

    override fun getItem(position: Int): Fragment {
        return factories[position].invoke()
    }
}
