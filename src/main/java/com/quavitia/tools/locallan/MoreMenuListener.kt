/*
 * Routes the item type chosen in the bottom more-menu popup to the fragment's rename or properties
 * action, dismissing the popup before either action runs.
 */
package com.quavitia.tools.locallan

import android.content.Context
import android.util.Log
import com.quavitia.tools.locallan.views.BottomMoreAttachPopup

class MoreMenuListener(
    private val popup: BottomMoreAttachPopup,
    private val fragment: ServerDetailsFragment,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(type: Int) {
        onMenuItemSelected(type)
    }

    private fun onMenuItemSelected(type: Int) {
        // Any other type is ignored and leaves the popup open.
        when (type) {
            popup.typeRename -> {
                Log.d("LanDebug", "重命名")
                popup.dismiss()
                fragment.renameFile(context)
            }

            popup.typeProperties -> {
                popup.dismiss()
                Log.d("LanDebug", "属性")
                fragment.showProperties(context)
            }
        }
    }
}
