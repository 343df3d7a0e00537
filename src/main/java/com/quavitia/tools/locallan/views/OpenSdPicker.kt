/*
 * No-argument callback that forwards the held dialog and activity to confirmSelectionFor with the
 * flag true.
 */
package com.quavitia.tools.locallan.views

import androidx.fragment.app.FragmentActivity

internal class OpenSdPicker(
    private val dialog: DirectorySelectDialog,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        DirectorySelectDialog.confirmSelectionFor(dialog, activity, true)
    }
}
