/*
 * Logs each reported percentage and shows it as "N%" in the dialog's path text view.
 */
package com.quavitia.tools.locallan.views

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalProgressCallback(private val dialog: DirectorySelectDialog) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        publishProgress(progress)
    }
    private fun publishProgress(progress: Int) {
        Log.d("DirectorySelect", "本地progress:$progress")

        // Dispatchers.Main keeps the view write on the UI thread, whichever thread reports
        // progress.
        CoroutineScope(Dispatchers.Main).launch {
            dialog.binding.tvMovePathFm.text="$progress%"
        }
    }
}
