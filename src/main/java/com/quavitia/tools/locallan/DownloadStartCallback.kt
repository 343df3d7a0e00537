package com.quavitia.tools.locallan

import android.content.Context
import com.quavitia.tools.locallan.views.DownloadDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadStartCallback(private val dialog: DownloadDialog, private val context: Context) {
    fun startDownload(actionResult: Int) {
        // This scope is created per call and never kept, so nothing cancels it.
        CoroutineScope(Dispatchers.Main).launch {
            dialog.showProgress(context, actionResult)
        }
    }
}
