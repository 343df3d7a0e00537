package com.quavitia.tools.locallan.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.R

/**
 * The dialog shown while the subnet is scanned: the percent done and a stop button.
 */
class ScanWaitDialog {
    private var view: View? = null

    /** Builds the dialog; the stop button runs [stopCallBack] (which stops the scan). */
    fun createScanDialog(context: Context?, stopCallBack: () -> Unit): AlertDialog? {
        var alertDialog: AlertDialog? = null
        context?.let {
            val view = LayoutInflater.from(it).inflate(R.layout.dialog_scan_wait_lan, null)
            this.view = view
            view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                stopCallBack()
            }
            alertDialog = AlertDialog.Builder(it).setView(view).create()
        }
        alertDialog?.setCancelable(false)
        return alertDialog
    }

    /** Shows [progress] percent (0..100) of the scan. */
    fun updateProgress(context: Context?, progress: Int) {
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.pb_progress_lan).progress = progress
        view.findViewById<TextView>(R.id.tv_progress_lan).text =
            (context?.getString(R.string.scan_dialog_scanning) ?: "") + progress + "%"
    }
}
