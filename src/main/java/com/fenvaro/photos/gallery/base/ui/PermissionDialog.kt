package com.fenvaro.photos.gallery.base.ui

import android.app.Activity
import app.common2.PermissionUtils

/**
 * The gallery's storage-permission prompt: on confirm, action gets isGotoSettings back (true: the
 * caller opens the app's system settings; false: it asks for the permissions again).
 */
fun Activity.showPermissionDialog(isGotoSettings: Boolean, action: (Boolean) -> Unit) {
    val text = if (isGotoSettings) R.string.cgallery_goto_settings
    else R.string.fenvaro_permission_read_external_storage
    PermissionUtils.showPermissionDialog(this, text) { action(isGotoSettings) }
}
