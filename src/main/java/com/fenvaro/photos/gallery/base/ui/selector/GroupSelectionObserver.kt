/*
 * Gives observers of a grouped selector an empty-by-default callback for changes in a whole
 * group's selection state.
 */
package com.fenvaro.photos.gallery.base.ui.selector

interface GroupSelectionObserver<Group, Item> : SelectionObserver<Item> {
    fun onGroupStateChanged(group: Group, state: ItemState) {}
}
