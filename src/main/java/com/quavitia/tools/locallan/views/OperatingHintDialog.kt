/*
 * Shows a titled dialog with one focused text field for naming a new item, and on OK passes the
 * entered name with the given path to a callback.
 */
package com.quavitia.tools.locallan.views

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import com.quavitia.tools.locallan.R
import kotlin.jvm.internal.Ref

object OperatingHintDialog {

    /**
     * dirOrFile is a string resource used as the field hint. The dialog is shown at once and not
     * returned to the caller.
     */
    fun showCreateDialog(
        atx: Activity, path: String, ok: (String, String) -> Unit,
        dirOrFile: Int = R.string.edit_name_fm
    ) {
        val builder = AlertDialog.Builder(atx)
        val edtContext = Ref.ObjectRef<EditText>()
        builder.setTitle(R.string.title_create_dirs)
        val inflater = LayoutInflater.from(atx)
        val dialogView = inflater.inflate(R.layout.lan_dialog_c_edit_lan, null)
        edtContext.element = dialogView.findViewById(R.id.edt_c_d_fm)
        edtContext.element?.setHint(dirOrFile)
        edtContext.element?.isFocusable = true
        edtContext.element?.isFocusableInTouchMode = true
        edtContext.element?.requestFocus()
        builder.setView(dialogView)
        builder.setPositiveButton(
            android.R.string.ok,
            DialogInterface.OnClickListener { dialog, which ->
                val name = edtContext.element?.text?.toString()

                // Only exactly empty text is rejected and the name is not trimmed, so spaces-only
                // input reaches ok. A null name, when the field is missing, calls nothing.
                if (name?.isEmpty() == true) {
                    Toast.makeText(
                        atx.applicationContext, R.string.lan_name_not_empty,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    name?.let {
                        ok.invoke(it, path)
                    }
                }
            })
        // The empty listener leaves cancel with only the standard dismissal.
        builder.setNegativeButton(android.R.string.cancel, DialogInterface.OnClickListener { _, _ -> })
        builder.create().show()
    }

    /** The cancel button only closes the dialog. */
    @JvmStatic
    fun onNoopClick(dialog: DialogInterface, which: Int) {
    }
}
