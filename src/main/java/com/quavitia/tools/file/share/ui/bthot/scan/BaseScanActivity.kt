/*
 * Scan screens recheck storage, write-settings and Bluetooth on each onResume, in that order, and
 * call startScan only when all three pass.
 */
package com.quavitia.tools.file.share.ui.bthot.scan

import com.quavitia.tools.file.share.dialog.PermissionDialogs
import com.quavitia.tools.file.share.helper.isStorageReady
import com.quavitia.tools.file.share.helper.requestImageAndAudio
import com.quavitia.tools.file.share.ui.BaseManageActivity

abstract class BaseScanActivity : BaseManageActivity() {

    abstract fun startScan()

    override fun onResume() {
        super.onResume()
        checkPermissions()
    }

    fun checkPermissions() {
        if (isStorageReady()) {
            when {
                !PermissionDialogs.canWriteSettings(this) ->
                    PermissionDialogs.showWriteSettingsDialog(this)
                // When enableBluetooth returns false, nothing happens until the next onResume.
                !PermissionDialogs.enableBluetooth(this) -> Unit
                else -> startScan()
            }
        } else {
            // The callback is empty, so after permissions are granted, scanning waits for the next
            // onResume.
            requestImageAndAudio {

            }
        }
    }
}
