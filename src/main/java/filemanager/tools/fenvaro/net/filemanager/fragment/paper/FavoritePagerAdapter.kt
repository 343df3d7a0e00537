/*
 * Feeds a fragment pager with five FavoriteFragment2 pages of types 0 through 4, each wired when
 * it is created with the constructor's two callbacks: isSelectIt goes to sizeFilter and
 * isSelectState goes to selectionChecker.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FavoritePagerAdapter(
    fm: FragmentManager,
    private val isSelectState: () -> Boolean,
    private val isSelectIt: (Long) -> Boolean,
) : FragmentPagerAdapter(fm, 1) {
    companion object {
        private fun createFragment(type: Int, selectIt: (Long) -> Boolean, selectState: () -> Boolean): () -> FavoriteFragment2 {
            return {
                val fragment = FavoriteFragment2()
                fragment.type = type
                fragment.sizeFilter = selectIt
                fragment.selectionChecker = selectState
                fragment
            }
        }
    }

    val fragmentFactories: (Int) -> () -> FavoriteFragment2 = { type -> createFragment(type, isSelectIt, isSelectState) }
    /**
     * These five entries fix the page count. getItem invokes the entry for a position, so each
     * call builds a new fragment, and any index outside 0..4 throws.
     */
    private val factories = ArrayList<() -> FavoriteFragment2>().apply {
        add(0, fragmentFactories(0))
        add(1, fragmentFactories(1))
        add(2, fragmentFactories(2))
        add(3, fragmentFactories(3))
        add(4, fragmentFactories(4))
    }
    override fun getCount(): Int = factories.size
    override fun getItem(i: Int): Fragment = factories[i].invoke()
}
