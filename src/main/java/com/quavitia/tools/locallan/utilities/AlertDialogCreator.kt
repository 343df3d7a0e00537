/*
 * Wraps a ProgressDialog2 as a suspend function of a scope that builds its dialog, whose cancel
 * action sets the cancelled flag in SmbUtils.
 */
package com.quavitia.tools.locallan.utilities

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.views.ProgressDialog2
import kotlinx.coroutines.CoroutineScope

class AlertDialogCreator(private val progress: ProgressDialog2, private val context: Context) :
    suspend (CoroutineScope) -> AlertDialog? {
    fun create(): AlertDialog? {
        return progress.createDialog(context) {
            Log.d("devtag", "停止")
            SmbUtils.setCancelled(true)
        }
    }

    /**
     * The scope is ignored, so the dialog is built on whatever dispatcher the caller uses.
     */
    override suspend fun invoke(scope: CoroutineScope): AlertDialog? {
        return create()
    }
}
