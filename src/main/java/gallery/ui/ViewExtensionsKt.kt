/*
 * Sets a view's enabled flag; internal to this module.
 */
package gallery.ui

import android.view.View

internal fun setViewEnabled(view: View, enable: Boolean) {
    view.isEnabled = enable
}
