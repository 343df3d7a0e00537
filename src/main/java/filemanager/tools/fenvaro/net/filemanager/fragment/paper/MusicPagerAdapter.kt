/*
 * Supplies five MusicFragment2 pages, indexes 0 to 4, to a FragmentPagerAdapter. Each page is
 * built lazily by a stored supplier that sets the fragment's type to its index and passes on the
 * adapter's selection lambdas. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page currently
 * shown is resumed.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MusicPagerAdapter(
    fm: FragmentManager,
    private val isSelectState: () -> Boolean,
    private val isSelectIt: (Long) -> Boolean
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    val pageFactory = { d: Int -> createPageSupplier(this@MusicPagerAdapter, d) }

    val pages: List<() -> MusicFragment2> = run {

        var music = arrayListOf<() -> MusicFragment2>()
        music.add(0, pageFactory(0))
        music.add(1, pageFactory(1))
        music.add(2, pageFactory(2))
        music.add(3, pageFactory(3))
        music.add(4, pageFactory(4))
        music

    }

    override fun getCount() = pages.size

    /**
     * Each call builds a new fragment; FragmentPagerAdapter calls getItem only when no fragment
     * for that position already exists in the FragmentManager.
     */
    override fun getItem(position: Int): Fragment = pages[position]()

    companion object {

        private fun createPageSupplier(adapter: MusicPagerAdapter, d: Int): () -> MusicFragment2 = { createFragment(d, adapter) }

        private fun createFragment(d: Int, adapter: MusicPagerAdapter): MusicFragment2 {
            return MusicFragment2().apply {
                type = d
                idFilter = adapter.isSelectIt
                selectedProvider = adapter.isSelectState
            }
        }


    }
}
