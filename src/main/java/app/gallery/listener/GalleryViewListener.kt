package app.gallery.listener

import gallery.listeners2.PhotoActionListener

/**
 * Both edit-mode callbacks are abstract, so every implementer must handle them.
 */
interface GalleryViewListener : PhotoActionListener {
    fun onEnterEditMode()
    fun onExitEditMode()
}
