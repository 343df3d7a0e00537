/*
 * Callbacks a selector sends when its selection changes; every method defaults to empty, so
 * observers override only what they use.
 */
package com.fenvaro.photos.gallery.base.ui.selector

interface SelectionObserver<Item> {
    fun onItemStateChanged(item: Item, state: ItemState) {}

    fun onCleared() {}

    fun onAllSelected() {}

    /**
     * MultiItemsSelector passes list indices here, before its per-item Update events.
     */
    fun onItemMoved(from: Int, to: Int) {}

    fun onRangeStateChanged(
        startIndexInclusive: Int,
        endIndexInclusive: Int,
        state: ItemState,
    ) {}
}
