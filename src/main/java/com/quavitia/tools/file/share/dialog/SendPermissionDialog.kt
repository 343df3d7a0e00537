/*
 * Builds the confirmation dialog shown before sending, with a Wi-Fi hint group and a location hint
 * group, each visible only while its condition is unmet. OK dismisses the dialog and then runs the
 * caller's callback, while Cancel only dismisses it. The dialog is created but not shown here.
 */
package com.quavitia.tools.file.share.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.isLocationEnabled
import com.quavitia.tools.file.share.helper.isStorageReady
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService

object SendPermissionDialog {
    /**
     * The dialog is dismissed before sureCallback runs, so the callback starts with the dialog
     * already closing.
     */
    private fun onSureClick(alertDialog: AlertDialog?, sureCallback: () -> Unit, view: View) {
        alertDialog?.dismiss()
        sureCallback()
    }

    private fun onCancelClick(alertDialog: AlertDialog?, view: View) {
        alertDialog?.dismiss()
    }

    fun createDialog(context: Context, sureCallback: () -> Unit): AlertDialog {
        val dialogBuild = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_send_permission, null)

        val groupWifi = view.findViewById<Group>(R.id.group_wifi)
        val groupLocation = view.findViewById<Group>(R.id.group_location)
        // The Wi-Fi hint shows only while Wi-Fi is not connected.
        if (FTPServerService.isWifiConnected()) {
            groupWifi.isGone = true
        } else {
            groupWifi.isVisible = true
        }
        // The location hint is hidden only when storage is ready and location is enabled; if
        // either check fails, it shows.
        if (context.isStorageReady() && context.isLocationEnabled()) {
            groupLocation.isGone = true
        } else {
            groupLocation.isVisible = true
        }

        // The click listeners capture this variable, which is assigned below before the dialog can
        // be shown and clicked.
        var alertDialog: AlertDialog? = null

        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            onSureClick(alertDialog, sureCallback, it)
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onCancelClick(alertDialog, it)
        }
        dialogBuild.setView(view)

        alertDialog = dialogBuild.create()
        return alertDialog
    }
}
