/*
 * Builds a confirm/cancel AlertDialog from the dialog_normal_lan layout, filling an optional
 * title, the content and an optional confirm label. The button listeners are wired before the
 * dialog exists, so both share a Ref.ObjectRef holder that createNormalDialog fills once
 * builder.create() returns. Each click dismisses through that holder and then runs its callback.
 */
package com.quavitia.tools.locallan.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.R
import kotlin.jvm.internal.Ref

object NormalDialogBuilder {


    /**
     * Dismisses before calling cancelCallBack; when no callback is given, cancel only closes the
     * dialog.
     */
    private fun onCancelClick(alertDialog: Ref.ObjectRef<AlertDialog?>, cancelCallBack: (() -> Unit)?, view: View) {
        alertDialog.element?.dismiss()
        cancelCallBack?.invoke()
    }

    private fun onConfirmClick(alertDialog: Ref.ObjectRef<AlertDialog?>, sureCallBack: () -> Unit, view: View) {
        alertDialog.element?.dismiss()
        sureCallBack.invoke()
    }


    fun createNormalDialog(context: Context?, title: String? = null,
                           content: String, confirmTxt:String?=null,
                           sureCallBack: () -> Unit,
                           cancelCallBack: (() -> Unit)?=null
        ): AlertDialog? {
        // Mutable holder read by the click lambdas. It stays null, and so does the return value,
        // when context is null, because the let block is skipped.
        val alertDialog = Ref.ObjectRef<AlertDialog?>()
        context?.let{
            val builder = AlertDialog.Builder(context)
            val contentView =
                LayoutInflater.from(context).inflate(R.layout.dialog_normal_lan, null)
            if (title == null) {
                contentView.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
            } else {
                contentView.findViewById<TextView>(R.id.tv_title).text = title
            }
            contentView.findViewById<TextView>(R.id.tv_content).text = content
            // A null confirmTxt leaves the label that the layout defines on the confirm button.
            confirmTxt?.let {
                contentView.findViewById<Button>(R.id.tv_confirm).text = it
            }
            val btnCancel = contentView.findViewById<Button>(R.id.tv_cancel)
            btnCancel.setOnClickListener {
                onCancelClick(alertDialog, cancelCallBack, it)
            }

            val btnDone = contentView.findViewById<Button>(R.id.tv_confirm)
            btnDone.setOnClickListener {
                onConfirmClick(alertDialog, sureCallBack, it)
            }


            builder.setView(contentView)
            alertDialog.element = builder.create()
        }
        return alertDialog.element
    }
}
