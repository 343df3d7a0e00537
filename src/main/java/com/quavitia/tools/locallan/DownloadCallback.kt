/*
 * Receives a download result and passes it to handleShareResult on the main thread. It uses the
 * dialog and fragment supplied when it was built.
 */
package com.quavitia.tools.locallan

import android.util.Log
import androidx.appcompat.app.AlertDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadCallback(private val dialog: AlertDialog?, private val fragment: ServerDetailsFragment) : (Int, List<File>?) -> Unit {
    override fun invoke(type: Int, files: List<File>?) {
        onDownloadFinished(type, files)
    }

    fun onDownloadFinished(type: Int, files: List<File>?) {
        Log.d("jdoe", "下载完毕:${type}, $files")
        // Dispatchers.Main lets handleShareResult work with views whichever thread calls this.
        CoroutineScope(Dispatchers.Main).launch {
            handleShareResult(dialog, type, files, fragment)
        }
    }
}
