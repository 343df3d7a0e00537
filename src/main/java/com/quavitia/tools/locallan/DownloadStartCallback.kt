/*
 * Serves as an (Int) -> Unit callback that forwards each progress value to a ProgressDialog2.
 */
package com.quavitia.tools.locallan

import android.content.Context
import com.quavitia.tools.locallan.views.ProgressDialog2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadStartCallback(private val dialog: ProgressDialog2, private val context: Context) : (Int) -> Unit {
    override fun invoke(actionResult: Int) = startDownload(actionResult)

    fun startDownload(actionResult: Int) {
        // Each call launches on the main dispatcher, so values from background threads update the
        // dialog on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            dialog.setProgress(context, actionResult)
        }
    }
}
