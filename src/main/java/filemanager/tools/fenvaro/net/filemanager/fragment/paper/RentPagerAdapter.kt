package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.p0_2
import app.function.Callback
import app.function.LongPredicate

class RentPagerAdapter(
    fm: FragmentManager,
    private val isSelectState: Callback<Boolean>,
    private val isSelectIt: LongPredicate<in Long?, Boolean>,
) : p0_2(fm, 1) {
    /**
     * Holds creators, not fragments. Its size is the page count, so there are five pages.
     */
    private val factories: MutableList<Callback<RentFragment2>> = ArrayList()

    // Maps a page index to a lazy creator of its fragment.
    val fragmentFactory: LongPredicate<Int, Callback<RentFragment2>> =
        LongPredicate { position -> createUnsafe(position) }

    /**
     * fragmentFactory must stay declared above this block. Initializers run in source order, so it
     * would still be null here otherwise.
     */
    init {
        // Each index equals the current size, so these calls append. Reordering them throws
        // IndexOutOfBoundsException.
        factories.add(
            0,
            fragmentFactory.invoke(0)
        )
        factories.add(
            1,
            fragmentFactory.invoke(1)
        )
        factories.add(2, fragmentFactory.invoke(2))
        factories.add(
            3,
            fragmentFactory.invoke(3)
        )
        factories.add(
            4,
            fragmentFactory.invoke(4),
        )
    }

    private fun createUnsafe(position: Int): Callback<RentFragment2> {
        return Callback { fillValue(position) }
    }

    /**
     * The page index becomes the type, so page 1 gets type 1.
     */
    private fun fillValue(position: Int): RentFragment2 {
        val fr = RentFragment2()
        fr.type = (position)
        fr.setFilter((isSelectIt))
        fr.setChangeListener((isSelectState))
        return fr
    }

    override fun h(): Int {
        return factories.size
    }

    override fun y(position: Int): Fragment {
        // Runs the creator on every call, so each request builds a new fragment.
        return factories[position].invoke()
    }
}
