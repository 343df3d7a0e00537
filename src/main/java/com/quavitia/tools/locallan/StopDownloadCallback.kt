/*
 * Invoking this object calls SmbUtils.setCancelled(true) to request that SMB downloads be
 * cancelled.
 */
package com.quavitia.tools.locallan

import android.util.Log
import com.quavitia.tools.locallan.utilities.SmbUtils

object StopDownloadCallback : () -> Unit {
    override fun invoke() {
        stop()
    }

    fun stop() {
        Log.d("jdoe", "停止")
        SmbUtils.setCancelled(true)
    }
}
