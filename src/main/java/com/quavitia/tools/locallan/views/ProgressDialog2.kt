package com.quavitia.tools.locallan.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.R

/**
 * The progress dialog of a transfer: a bar with its percent and a cancel button. [progress] is
 * where the bar starts.
 */
class ProgressDialog2(private var progress: Int) {
    private var view: View? = null

    /** Builds the dialog; the cancel button runs [cancelCallBack] and closes it. */
    fun createDialog(context: Context?, cancelCallBack: () -> Unit): AlertDialog? {
        var alertDialog: AlertDialog? = null
        context?.let {
            val view = LayoutInflater.from(it).inflate(R.layout.dialog_progress_lan, null)
            this.view = view
            view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                cancelCallBack()
                alertDialog?.dismiss()
            }
            alertDialog = AlertDialog.Builder(it).setView(view).create()
            setProgress(it, progress)
        }
        alertDialog?.setCancelable(false)
        return alertDialog
    }

    fun createCancelDialog(context: Context?, cancelCallBack: () -> Unit): AlertDialog? {
        return createDialog(context, cancelCallBack)
    }

    /** Shows [progress] percent (0..100); from any thread, the views change on the main thread. */
    fun setProgress(context: Context?, progress: Int) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { setProgress(context, progress) }
            return
        }
        this.progress = progress
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.pb_progress_lan).progress = progress
        view.findViewById<TextView>(R.id.tv_progress_lan).text = "$progress%"
    }
}
