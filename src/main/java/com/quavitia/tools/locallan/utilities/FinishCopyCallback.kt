/*
 * Ends a copy or move after upload: unless mode is exactly "copy", every source SmbFile is
 * deleted. Then the alert dialog, if any, is dismissed on the main dispatcher. The Int argument is
 * ignored.
 */
package com.quavitia.tools.locallan.utilities

import android.util.Log
import androidx.appcompat.app.AlertDialog
import jcifs.smb.SmbFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FinishCopyCallback(
    private val mode: String,
    private val files: List<SmbFile>,
    private val alertDialog: AlertDialog?
) : (Int) -> Unit {
    private fun finishCopy(s: Int) {
        if (mode != "copy") {
            for (f in files) {
                f.delete()
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            alertDialog?.dismiss()
        }

        Log.d("jdoe", "结束")
    }

    override fun invoke(progress: Int) {
        finishCopy(progress)
    }
}
