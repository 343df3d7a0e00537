package app.gallery.listener

import gallery.listeners2.PhotoActionListener

/**
 * The select bar's clicks plus the edit-mode callbacks; every member has an empty default, so an
 * implementer overrides only what it handles.
 */
interface GalleryViewListener : PhotoActionListener {
    fun onEnterEditMode() {}
    fun onExitEditMode() {}
    fun onRenameClick() {}
    fun onCollageClick() {}
    fun onCopyClick() {}
    fun onMoveClick() {}
    fun onDetailClick() {}
}
