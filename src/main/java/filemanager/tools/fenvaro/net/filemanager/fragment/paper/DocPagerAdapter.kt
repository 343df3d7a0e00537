/*
 * Feeds a fragment pager with pageCount DocFragment2 pages, where page i gets type i and the two
 * selection callbacks passed to the constructor. The factory list is filled once at construction,
 * and getItem runs the stored factory for a position, so each call yields a fresh fragment that
 * shares the same callbacks.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class DocPagerAdapter(
    fm: FragmentManager,
    private val isSelectState: () -> Boolean,
    private val isSelectIt: (Long) -> Boolean,
    private val pageCount: Int,
) : FragmentPagerAdapter(fm, 1) {
    companion object {
        private fun createFragment(type: Int, selectIt: (Long) -> Boolean, selectState: () -> Boolean): () -> DocFragment2 {
            return {
                val fragment = DocFragment2()
                fragment.type = type
                fragment.setItemFilter(selectIt)
                fragment.setSelectState(selectState)
                fragment
            }
        }
    }

    val fragmentFactories: (Int) -> () -> DocFragment2 = { type -> createFragment(type, isSelectIt, isSelectState) }
    val factories = ArrayList<() -> DocFragment2>().apply {
        // A pageCount of zero or below leaves the list empty, so getCount reports 0.
        for (i in 0 until pageCount) {
            add(i, fragmentFactories(i))
        }
    }
    override fun getCount(): Int = factories.size
    override fun getItem(i: Int): Fragment = factories[i].invoke()
}
