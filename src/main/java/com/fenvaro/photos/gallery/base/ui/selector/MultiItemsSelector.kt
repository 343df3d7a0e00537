/*
 * Keeps an ordered multi-choice selection plus a map from each item to its 1-based position, and
 * reports every change to registered observers. Registered providers supply the full item list for
 * selectAll and the size for isAllSelected, but only the first one is read. Providers and
 * observers registered with a Lifecycle are dropped at onDestroy, while addObserver registrations
 * last until removeObserver. Each mutation changes selectedItems and selectionIndices together.
 */
package com.fenvaro.photos.gallery.base.ui.selector

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MultiItemsSelector<Item>(
) : ItemSelector<Item> {
    /**
     * Only the first entry is consulted; a later provider takes over once earlier ones are
     * destroyed.
     */
    private val providers = mutableListOf<ItemSelector2<Item>>()
    private val observers = mutableListOf<SelectionObserver<Item>>()

    /**
     * Holds items in selection order; each item's value in selectionIndices is its index here plus
     * one.
     */
    override val selectedItems = mutableListOf<Item>()
    override val selectedCount: Int
        get() = selectedItems.size

    // Maps each selected item to its 1-based position in the selection order
    private val selectionIndices = mutableMapOf<Item, Int>()

    override val isSingleChoice: Boolean
        get() = false

    private fun firstProvider(): ItemSelector2<Item>? {
        return providers.firstOrNull()
    }

    private fun indexOf(item: Item): Int {
        return selectionIndices[item] ?: NOT_FOUND
    }

    private fun notifyItemStateChanged(item: Item, state: ItemState) {
        observers.forEach {
            it.onItemStateChanged(item, state)
        }
    }

    private fun notifyCleared() {
        observers.forEach {
            it.onCleared()
        }
    }

    private fun notifyItemMoved(from: Int, to: Int) {
        observers.forEach {
            it.onItemMoved(from, to)
        }
    }

    private fun notifyAllSelected() {
        observers.forEach {
            it.onAllSelected()
        }
    }

    override fun removeObserver(observer: SelectionObserver<Item>) {
        observers.remove(observer)
    }

    /**
     * The provider stays registered until the lifecycle reaches onDestroy, including while it is
     * only stopped.
     */
    override fun observeItemProvider(lifecycle: Lifecycle, provider: ItemSelector2<Item>) {
        providers.add(provider)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                providers.remove(provider)
            }
        })
    }

    override fun observeSelection(
        lifecycle: Lifecycle,
        observer: SelectionObserver<Item>
    ) {
        observers.add(observer)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                observers.remove(observer)
            }
        })
    }

    /**
     * Looks up the position map, so membership depends on Item's equals and hashCode.
     */
    override fun isSelected(item: Item): Boolean {
        return selectionIndices[item] != null
    }

    /**
     * Appends at the end and records the new list size as the position, e.g. a third selected item
     * gets 3.
     */
    override fun select(item: Item) {
        selectedItems.add(item)
        selectionIndices[item] = selectedItems.size
        notifyItemStateChanged(item, ItemState.Selected)
    }

    /**
     * from and to are list indices, and to is the item's final index. Observers first get
     * onItemMoved with those indices, then Update for each item whose position changed, e.g.
     * moving 0 to 2 in [A,B,C] gives [B,C,A] and Updates for all three.
     */
    override fun moveItem(from: Int, to: Int) {
        val item = selectedItems.removeAt(from)
        selectedItems.add(to, item)
        notifyItemMoved(from, to)

        selectedItems.forEachIndexed { index, item1 ->
            if (selectionIndices[item1] != index + 1) {
                selectionIndices[item1] = index + 1
                notifyItemStateChanged(item1, ItemState.Update)
            }
        }
    }

    override fun addObserver(observer: SelectionObserver<Item>) {
        observers.add(observer)
    }

    /**
     * Sends no per-item Deselected events; at most one onCleared.
     */
    override fun clearSelection(notify: Boolean) {
        selectionIndices.clear()
        selectedItems.clear()
        if (notify) {
            notifyCleared()
        }
    }

    /**
     * Items that are not selected are ignored. Otherwise Deselected is sent first, then every
     * later item moves down one position with an Update, e.g. removing B from [A,B,C] updates C to
     * position 2.
     */
    override fun deselect(item: Item) {
        val index = selectedItems.indexOfFirst { it == item }
        if (index >= 0) {
            selectedItems.removeAt(index)
            selectionIndices.remove(item)
            notifyItemStateChanged(item, ItemState.Deselected)
            for (i in index until selectedItems.size) {
                val selectedItem = selectedItems[i]
                selectionIndices[selectedItem] = i + 1
                notifyItemStateChanged(selectedItem, ItemState.Update)
            }
        }
    }

    /**
     * With no provider, null != 0 holds but null == size fails, so the result is false; an empty
     * provider also gives false. Only counts are compared, not the items.
     */
    override fun isAllSelected(): Boolean {
        return firstProvider()?.size != 0 && firstProvider()?.size == selectedItems.size
    }

    /**
     * The lists are rebuilt on the main thread. Observers get a single onAllSelected on Main, not
     * per-item events.
     */
    override suspend fun selectAll() {
        withContext(Dispatchers.Main) {
            // With no provider registered nothing changes and no event is sent.
            firstProvider()?.let { provider ->
                selectionIndices.clear()
                selectedItems.clear()
                // Positions follow the provider's own item order.
                selectedItems.addAll(provider.items)
                selectedItems.forEachIndexed { index, item1 ->
                    selectionIndices[item1] = index + 1
                }
                withContext(Dispatchers.Main) {
                    notifyAllSelected()
                }
            }
        }
    }

    companion object {
        const val NOT_FOUND = -1
    }
}
