package gallery.listeners2

import android.view.View

/**
 * Clicks on a bottom control bar (detail, select and cutout bars). Every callback has an empty
 * default, so implementers override only what they need.
 */
interface PhotoActionListener {
    fun onMoreClick(view: View) {}

    fun onDeleteClick() {}

    fun onSessionEnd() {}

    fun onShareClick() {}

    fun onRecoverClick() {}

    fun onEditClick() {}

    fun onDecryptClick() {}

    fun onFavoriteClick(favorite: Boolean) {}
}
