/*
 * Shows a device's name and SMB path, with a copy action and an OK button. Returns null when
 * context is null, and leaves showing the dialog to the caller.
 */
package com.quavitia.tools.locallan.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.R
import com.quavitia.tools.locallan.utilities.copyToClipboard

object PropertiesDialog {

    @SuppressLint("SetTextI18n")
    fun createPropertiesDialog(
        context: Context?,
        devicePath: String,
        deviceName: String,
        sureCallBack: () -> Unit
    ): AlertDialog? {

        var alertDialog: AlertDialog? = null
        context?.let {

            val builder = AlertDialog.Builder(it)
            val view = LayoutInflater.from(it).inflate(R.layout.dialog_properties_lan, null)

            val smbPath = "smb://$devicePath/"
            view.findViewById<TextView>(R.id.tv_device_name)
                .setText(deviceName)
            view.findViewById<TextView>(R.id.tv_path_content)
                .setText(smbPath)
            view.findViewById<View>(R.id.layout_copy).setOnClickListener {

                // Passes the exact displayed path to copyToClipboard, then confirms with a long
                // toast.
                it.context.copyToClipboard(smbPath)
                Toast.makeText(context, R.string.lan_copy_success, Toast.LENGTH_LONG).show()
            }
            view.findViewById<TextView>(R.id.btn_ok).setOnClickListener {
                // Dismisses before calling sureCallBack, so the callback runs with the dialog
                // already closed.
                alertDialog?.dismiss()
                sureCallBack()
            }

            builder.setView(view)
            alertDialog = builder.create()
        }

        return alertDialog
    }
}
