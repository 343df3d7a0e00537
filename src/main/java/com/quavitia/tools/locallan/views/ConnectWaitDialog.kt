/*
 * Creates a waiting dialog, or returns null without a context. Its only exit is the cancel button,
 * which runs cancelCallBack and then dismisses.
 */
package com.quavitia.tools.locallan.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.R

class ConnectWaitDialog {
    fun createConnectWaitDialog(
        context: Context?,
        cancelCallBack: () -> Unit
    ): AlertDialog? {

        var alertDialog: AlertDialog? = null
        context?.let {

            val builder = AlertDialog.Builder(it)
            val view = LayoutInflater.from(it).inflate(R.layout.dialog_connect_wait, null)

            view.findViewById<Button>(R.id.btn_cancel)
                .setOnClickListener {
                    cancelCallBack()
                    alertDialog?.dismiss()
                }
            builder.setView(view)
            alertDialog = builder.create()
        }

        // Made non-cancelable so back presses and outside touches cannot close it without
        // cancelCallBack running. The ?. skips this when context was null.
        alertDialog?.setCancelable(false)
        return alertDialog
    }
}
