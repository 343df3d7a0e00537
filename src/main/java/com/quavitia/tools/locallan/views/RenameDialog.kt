/*
 * Builds a rename dialog that edits a name without its trailing slash and returns the new name
 * through sureCallBack. A Ref.ObjectRef box holds the trimmed field text. NameTextWatcher updates
 * the box and recolours the confirm text. The confirm click reads the box, restores the slash if
 * the original name had one, dismisses, and then calls back. Returns null without a context and
 * does not show the dialog.
 */
package com.quavitia.tools.locallan.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.R
import com.quavitia.tools.locallan.utilities.hideKeyboard
import kotlin.jvm.internal.Ref

object RenameDialog {

    /**
     * Tracks the trimmed name and greys out confirm when it is empty. Input of only spaces counts
     * as empty.
     */
    private class NameTextWatcher(private var name: Ref.ObjectRef<String>,
                                  var nameView: EditText,
                                  var tvConfirm: TextView,
                                  var view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            name.element = nameView.text.trim().toString()
            if (name.element.isNotEmpty()) {
                tvConfirm.isClickable = true
                tvConfirm.setTextColor(view.resources.getColor(R.color.text_deep_color_lan))
            } else {
                tvConfirm.isClickable = false
                tvConfirm.setTextColor(view.resources.getColor(R.color.lan_disable_color))
            }
        }
    }

    fun createRenameDialog(
        context: Context?,
        name: String,
        sureCallBack: (String) -> Unit
    ): AlertDialog? {

        var alertDialog: AlertDialog? = null
        context?.let {

            val builder = AlertDialog.Builder(it)
            val view = LayoutInflater.from(it).inflate(R.layout.dialog_rename_lan, null)

            val nameView = view.findViewById<EditText>(R.id.et_name)
            Log.d("RenameDialog", "name is " + name)
            // removeSuffix drops only one slash: "docs/" shows as "docs", while "a//" shows as
            // "a/".
            nameView.setText(name.removeSuffix("/"))
            val curName = Ref.ObjectRef<String>()
            // Seeded from the field, so confirming without edits returns the original name with
            // its slash restored.
            curName.element = nameView.text.trim().toString()
            val tvConfirm = view.findViewById<TextView>(R.id.tv_ok)
            view.findViewById<TextView>(R.id.tv_cancel)
                .setOnClickListener {
                    hideKeyboard(context, alertDialog)
                    alertDialog?.dismiss()
                }
            tvConfirm.setOnClickListener {

                hideKeyboard(context, alertDialog)
                // This repeats the watcher's rule because the confirm text is clickable before any
                // edit; an empty name shows a toast and keeps the dialog open. For example,
                // original "docs/" renamed to "notes" yields "notes/".
                if(curName.element.isNotEmpty()) {
                    if(name.endsWith("/")) {
                        curName.element = curName.element + "/"
                    }
                    alertDialog?.dismiss()
                    sureCallBack(curName.element)
                } else {
                    Toast.makeText(context, R.string.lan_name_not_empty, Toast.LENGTH_SHORT).show()
                }
            }
            nameView.addTextChangedListener(NameTextWatcher(curName, nameView, tvConfirm, view))
            nameView.setFocusable(true)
            nameView.requestFocus()


            builder.setView(view)
            alertDialog = builder.create()
        }

        return alertDialog
    }
}
