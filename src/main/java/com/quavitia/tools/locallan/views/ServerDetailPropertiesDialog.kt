/*
 * Builds a properties dialog for one SMB entry and returns it at once. A main-thread coroutine
 * fetches the path and the read, write and hidden flags on the IO dispatcher, then fills the
 * inflated view. Those fields stay blank until the network calls finish, and the copy action is
 * only wired after that. The OK button dismisses through the captured dialog variable, which is
 * assigned just before returning.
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
import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.utilities.copyToClipboard
import com.quavitia.tools.locallan.utilities.setFileIcon
import jcifs.smb.SmbFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ServerDetailPropertiesDialog {

    private fun dismissDialog(dialog: AlertDialog?, view: View) {
        dialog?.dismiss()
    }

    @SuppressLint("SetTextI18n")
    fun createDialog(
        context: Context?,
        smbFile: SmbFile,
        item: ServerDetail
    ): AlertDialog? {
        // Without a context no dialog is built, so callers must handle a null result.
        if (context == null) return null
        val builder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_properties_server_lan, null)
        var dialog: AlertDialog? = null
        // The scope is created here and is not cancelled by this code, so it keeps running after
        // createDialog returns.
        CoroutineScope(Dispatchers.Main).launch {
            // Keeps only the part after the last slash, so "share/docs/a.txt" becomes "a.txt", and
            // a name without a slash stays whole.
            val name = item.name.substringAfterLast("/")

            val path = withContext(Dispatchers.IO) {
                smbFile.path
            }

            // Any exception while probing a flag is printed and shown as "no" instead of failing
            // the dialog.
            val canRead = withContext(Dispatchers.IO) {
                try {
                    smbFile.canRead()
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }

            val canWrite = withContext(Dispatchers.IO) {
                try {
                    smbFile.canWrite()
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }

            val hidden = withContext(Dispatchers.IO) {
                try {
                    smbFile.isHidden
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }

            // The size row shows item.label exactly as given.
            dialogView.findViewById<TextView>(R.id.tv_size_content).text = item.label
            setFileIcon(dialogView.findViewById(R.id.iv_properties_icon), item.type, item.path)
            dialogView.findViewById<TextView>(R.id.tv_type_content).text = if (item.isDirectory) "Folder" else "File"
            dialogView.findViewById<TextView>(R.id.tv_device_name).text = name
            dialogView.findViewById<TextView>(R.id.tv_path_content).text = path
            dialogView.findViewById<TextView>(R.id.tv_date_content).text = item.date
            dialogView.findViewById<TextView>(R.id.tv_readable_content).text =
                if (canRead) dialogView.resources.getString(R.string.lan_yes) else dialogView.resources.getString(R.string.lan_no)
            dialogView.findViewById<TextView>(R.id.tv_writeable_content).text =
                if (canWrite) dialogView.resources.getString(R.string.lan_yes) else dialogView.resources.getString(R.string.lan_no)
            dialogView.findViewById<TextView>(R.id.tv_hidden_content).text =
                if (hidden) dialogView.resources.getString(R.string.lan_yes) else dialogView.resources.getString(R.string.lan_no)
            // Copying uses the path fetched above, so this action does nothing until the coroutine
            // reaches this line.
            dialogView.findViewById<View>(R.id.layout_copy).setOnClickListener {
                copyText(context, path, it)
            }
        }
        // The listener is set before create(), but it reads dialog only at click time, when it
        // already holds the created instance.
        val btnCancel = dialogView.findViewById<TextView>(R.id.btn_ok)
        btnCancel.setOnClickListener {
            dismissDialog(dialog, it)
        }
        builder.setView(dialogView)
        dialog = builder.create()
        return dialog
    }

    private fun copyText(context: Context, s: String, view: View) {
        copyToClipboard(context, s, view)
    }

    /**
     * Shows a long toast after the clipboard call, whatever that call did.
     */
    private fun copyToClipboard(context: Context, s: String, view: View) {
        context.copyToClipboard(s)
        Toast.makeText(context, R.string.lan_copy_success, Toast.LENGTH_LONG).show()
    }

}
