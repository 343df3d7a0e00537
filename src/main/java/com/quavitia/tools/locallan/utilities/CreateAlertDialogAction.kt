/*
 * Asks the given ProgressDialog2 to build a cancel dialog for the given context, passing
 * StopDownloadAction as its action; the result may be null.
 */
package com.quavitia.tools.locallan.utilities

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.views.ProgressDialog2

class CreateAlertDialogAction(
    private val progressDialog: ProgressDialog2,
    private val context: Context
) {
    fun run(): AlertDialog? {
        return progressDialog.createCancelDialog(context, StopDownloadAction)
    }
}
