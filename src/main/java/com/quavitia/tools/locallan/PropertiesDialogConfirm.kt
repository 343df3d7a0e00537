/*
 * Confirm action for a dialog that only writes a log entry when invoked.
 */
package com.quavitia.tools.locallan

import android.util.Log

object PropertiesDialogConfirm : () -> Unit {
    private fun confirm() {
        Log.d("jdoe", "点击了确定")
    }

    override fun invoke() {
        confirm()
    }
}
