/*
 * Shared singleton action that logs, then sets the cancelled flag in SmbUtils to true.
 */
package com.quavitia.tools.locallan.utilities

import android.util.Log

object StopDownloadAction : () -> Unit {
    private fun stop() {
        Log.d("jdoe", "停止")
        SmbUtils.setCancelled(true)
    }

    override fun invoke() {
        stop()
    }
}
