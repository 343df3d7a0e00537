/*
 * Builds, but does not show, an input dialog for naming a new folder. It reuses the rename layout
 * with its own title, hint and confirm text. The confirm button starts disabled. The text watcher
 * keeps a trimmed copy of the input in a captured variable and toggles the button, and the confirm
 * handler reads that variable later. Focus and the soft keyboard are raised shortly after creation
 * and hidden again on dismissal, both through coroutines in the activity's lifecycle scope. The
 * caller must show the returned dialog and close it from the callback.
 */
package com.quavitia.tools.locallan.views

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.locallan.R
import com.quavitia.tools.locallan.utilities.hideActivitySoftInput
import com.quavitia.tools.locallan.utilities.hideDialogSoftInput
import com.quavitia.tools.locallan.utilities.hideSoftInput
import com.quavitia.tools.locallan.utilities.showSoftInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AddFolderDialog {
    /**
     * Returns null when activity is null; otherwise returns the created dialog. Its click lambdas
     * read alertDialog and nameStr at click time, so they see the dialog assigned below and the
     * latest input.
     */
    fun createDialog(
        activity: FragmentActivity?,
        sureCallBack: (String, AlertDialog?) -> Unit
    ): AlertDialog? {
        var alertDialog: AlertDialog? = null
        activity?.let {
            val builder = AlertDialog.Builder(activity)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_rename_lan, null)
            (view.findViewById<View>(R.id.tv_title) as TextView).setText(R.string.add_folder)
            val editText = view.findViewById<View>(R.id.et_name) as EditText
            editText.setHint(R.string.lan_et_name_hint)
            var nameStr: String = editText.getText().trim().toString()
            val sureView = view.findViewById<View>(R.id.tv_ok) as TextView
            sureView.setText(R.string.lan_sure_str)
            view.findViewById<View>(R.id.tv_cancel)
                .setOnClickListener { onCancelClick(activity, alertDialog, it) }
            sureView.setOnClickListener { onSureClick(activity, alertDialog,nameStr,sureCallBack,it) }
            // This must come after setOnClickListener, which makes the view clickable again; in
            // the reverse order confirm would stay enabled for empty input.
            sureView.isClickable = false
            sureView.setTextColor(view.resources.getColor(R.color.lan_disable_color))
            editText.addTextChangedListener(SureButtonTextWatcher({ nameStr = it },editText,sureView,view))
            activity.lifecycleScope.launch(Dispatchers.Main) {
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                // The short wait gives the dialog time to appear before the keyboard is requested
                // for the focused field.
                delay(200L)
                editText.showSoftInput(activity)
            }

            builder.setOnDismissListener { onDialogDismiss(editText, activity,it) }
            builder.setView(view)
            alertDialog = builder.create()
        }
        return alertDialog
    }

    private fun onCancelClick(
        activity: FragmentActivity,
        alertDialog: AlertDialog?,
        view: View
    ) {
        activity.hideDialogSoftInput(alertDialog)
        alertDialog?.dismiss()
    }

    private fun onSureClick(activity: FragmentActivity,
                            alertDialog: AlertDialog?,
                            nameStr: String,
                            sureCallBack: (String, AlertDialog?) -> Unit,
                            view: View
    ) {
        activity.hideDialogSoftInput(alertDialog)
        // The dialog is not dismissed here; a blank name does nothing, and otherwise the callback
        // gets the name and the dialog so it can close it.
        if (nameStr.isNotEmpty()) sureCallBack.invoke(nameStr, alertDialog)
    }

    private fun onDialogDismiss(editText: EditText, activity: FragmentActivity, it: DialogInterface) {
        editText.clearFocus()
        editText.showSoftInputOnFocus = false
        activity.hideSoftInput(editText)
        // A second hide at activity level runs 200 ms later, after the dialog window is gone; the
        // coroutine is tied to the activity's lifecycle.
        activity.lifecycleScope.launch {
            delay(200L)
            activity.hideActivitySoftInput()
        }
    }

    // Passes the trimmed input back to the dialog and enables the confirm button only for non-empty input
    class SureButtonTextWatcher(private val onNameChanged: (String) -> Unit, private val editText:EditText,private val sureView:TextView,private val rootView:View): TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Reads the field rather than s and trims it, so "  docs " gives "docs" and enables
            // confirm, while "   " gives an empty name and disables it.
            val nameStr = editText.getText().trim().toString()
            onNameChanged(nameStr)
            if (nameStr.isNotEmpty()) {
                sureView.isClickable = true
                sureView.setTextColor(rootView.resources.getColor(R.color.lan_no_wifi_setup_btn_color))
            } else {
                sureView.isClickable = false
                sureView.setTextColor(rootView.resources.getColor(R.color.lan_disable_color))
            }
        }

    }
}
