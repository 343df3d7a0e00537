package gallery.ui

import android.view.View

/**
 * Only this view changes; a View's children keep their own enabled state.
 */
internal fun View.setViewEnabled(enable: Boolean) {
    isEnabled = enable
}
