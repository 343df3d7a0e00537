package com.fenvaro.photos.gallery.base.ui.selector

/** What happened to an item (or a group) of a selection. */
enum class ItemState {
    Selected,
    Deselected,
    Update
}
