/*
 * Forwards the chosen share type to the progress dialog's setProgress on a new IO coroutine, so
 * the caller returns at once.
 */
package com.quavitia.tools.locallan

import android.content.Context
import com.quavitia.tools.locallan.views.ProgressDialog2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareTypeListener(
    private val dialog: ProgressDialog2,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(shareType: Int) {
        onShareTypeSelected(shareType)
    }

    private fun onShareTypeSelected(shareType: Int) {
        // Each selection starts its own coroutine in a fresh scope.
        CoroutineScope(Dispatchers.IO).launch {
            dialog.setProgress(context, shareType)
        }
    }
}
