/*
 * Maps upload progress onto the upper half of a ProgressDialog2 and updates it on the main
 * dispatcher, so the bar continues from where ProgressFirstHalfCallback stopped.
 */
package com.quavitia.tools.locallan.utilities

import android.content.Context
import com.quavitia.tools.locallan.views.ProgressDialog2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProgressSecondHalfCallback(
    private val progressDialog: ProgressDialog2,
    private val context: Context
) : (Int) -> Unit {
    private fun onProgress(progressIn: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // Upload phase fills the second half of the bar (50..100)
            val progress = if (progressIn / 2 + 50 <= 100) progressIn / 2 + 50 else 100
            progressDialog.setProgress(context, progress)
        }
    }

    override fun invoke(progress: Int) {
        onProgress(progress)
    }
}
