/*
 * Wraps a caller-built Dialog in a DialogFragment. newInstance stores the show and cancel
 * listeners, onCreateDialog asks the show listener for the dialog, and onResume sizes its window.
 * When no show listener is set, the default dialog is used instead. The listeners live only in
 * fields set by newInstance, so instances must be made through it.
 */
package com.fenvaro.videolibrary.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import screen.ScreenUtils

class CommonDialog : DialogFragment() {

    private var mOnDialogCancelListener: OnDialogCancelListener? = null
    private var mOnShowDialogListener: OnShowDialogListener? = null


    companion object {

        fun newInstance(
            onShowDialogListener: OnShowDialogListener?,
            onDialogCancelListener: OnDialogCancelListener? = null,
            cancelable: Boolean
        ): CommonDialog {
            val commonDialog = CommonDialog()
            commonDialog.isCancelable = cancelable
            commonDialog.mOnDialogCancelListener = onDialogCancelListener
            commonDialog.mOnShowDialogListener = onShowDialogListener
            return commonDialog
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (mOnDialogCancelListener != null) {
            mOnDialogCancelListener?.onCancel()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // retainInstance keeps this fragment instance, and with it the listener fields, across
        // configuration changes of the activity.
        retainInstance = true
        return if (mOnShowDialogListener == null) {
            super.onCreateDialog(savedInstanceState)
        } else {
            mOnShowDialogListener?.getDialog(requireContext())!!
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume. The width is 150 less than the screen width ScreenUtils
        // reports, so 1080 gives 930, and the height wraps its content.
        dialog?.window?.setLayout(ScreenUtils.getScreenWidth(context) - 150, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    interface OnDialogCancelListener {
        fun onCancel()
    }

    interface OnShowDialogListener {
        fun getDialog(context: Context): Dialog
    }
}
