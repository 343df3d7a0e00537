/*
 * A ViewPager2 fragment adapter whose page list is managed by an AsyncListDiffer. Submitted lists
 * are diffed on a background executor, using the given item callback or config, and the changes
 * are sent to this adapter through AdapterListUpdateCallback. Each constructor registers a
 * listener, so onCurrentListChanged fires after every commit.
 */
package fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class FragmentListAdapter<T> : FragmentStateAdapter {

    private val differ: AsyncListDiffer<T>

    private val listChangeListener =
        AsyncListDiffer.ListListener<T> { previousList: List<T>, currentList: List<T> ->
            onCurrentListChanged(previousList, currentList)
        }

    constructor(fragment: Fragment, diffCallback: DiffUtil.ItemCallback<T>) : super(fragment) {
        differ = AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())
        differ.addListListener(listChangeListener)
    }

    constructor(fragment: Fragment, config: AsyncDifferConfig<T>) : super(fragment) {
        differ = AsyncListDiffer(AdapterListUpdateCallback(this), config)
        differ.addListListener(listChangeListener)
    }

    fun submitList(list: List<T>?) {
        differ.submitList(list)
    }

    /**
     * The callback runs once the submitted list has been committed as the current list.
     */
    fun submitList(list: List<T>?, commitCallback: Runnable?) {
        differ.submitList(list, commitCallback)
    }

    open fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {}

    fun getCurrentList(): List<T> = differ.currentList

    /**
     * A position outside the list returns null instead of throwing.
     */
    open fun getItem(position: Int): T? = differ.currentList.getOrNull(position)

    override fun getItemCount(): Int = differ.currentList.size
}
