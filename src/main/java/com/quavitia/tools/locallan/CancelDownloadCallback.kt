/*
 * Singleton callback that cancels a running download by setting SmbUtils' shared cancelled flag.
 */
package com.quavitia.tools.locallan

import android.util.Log
import com.quavitia.tools.locallan.utilities.SmbUtils

object CancelDownloadCallback : () -> Unit {
    override fun invoke() {
        cancelDownload()
    }

    private fun cancelDownload() {
        Log.d("chenjie", "停止")
        SmbUtils.setCancelled(true)
    }
}
