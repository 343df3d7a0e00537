/*
 * Declares the selection contract: the selected list and its count, membership checks, select,
 * deselect, move, clear and select-all operations, and registration of item providers and
 * observers, either tied to a Lifecycle or added by hand.
 */
package com.fenvaro.photos.gallery.base.ui.selector

import androidx.lifecycle.Lifecycle

interface ItemSelector<Item> {
    val selectedItems: List<Item>
    val selectedCount: Int

    val isSingleChoice: Boolean get() = false

    fun removeObserver(observer: SelectionObserver<Item>) {}

    fun observeItemProvider(lifecycle: Lifecycle, provider: ItemSelector2<Item>)

    fun observeSelection(lifecycle: Lifecycle, observer: SelectionObserver<Item>)

    fun isSelected(item: Item): Boolean

    fun select(item: Item)

    fun moveItem(from: Int, to: Int)

    fun addObserver(observer: SelectionObserver<Item>)

    /**
     * In MultiItemsSelector, passing false clears without sending onCleared.
     */
    fun clearSelection(notify: Boolean = true)

    fun deselect(item: Item)

    fun isAllSelected(): Boolean

    /**
     * Suspending so implementations can switch dispatcher, as MultiItemsSelector does for Main.
     */
    suspend fun selectAll()
}
