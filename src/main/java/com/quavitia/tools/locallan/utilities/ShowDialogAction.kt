/*
 * Shows the dialog when it is not null. It can be run as a suspend block, whose CoroutineScope is
 * ignored, or as a plain call.
 */
package com.quavitia.tools.locallan.utilities

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope

class ShowDialogAction(private val dialog: AlertDialog?) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return dialog?.show()
    }

    operator fun invoke() {
        dialog?.show()
    }
}
