/*
 * Shows each reported percentage as "N%" in the dialog's path text view and, unlike the local
 * variant, does not log it.
 */
package com.quavitia.tools.locallan.views

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SafProgressCallback(private val dialog: DirectorySelectDialog) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        publishProgress(progress)
    }

    private fun publishProgress(progress: Int) {
        // Each call starts a new main-thread coroutine in a fresh scope.
        CoroutineScope(Dispatchers.Main).launch {
            dialog.binding.tvMovePathFm.text = "$progress%"
        }
    }
}
