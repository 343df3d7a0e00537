/*
 * Builds an alert dialog where the user enters a server address and either a username and password
 * or an anonymous flag, plus an alias, and hands these to a caller's callback when OK is tapped.
 * Text watchers on the address and credential fields copy trimmed text into local variables and
 * recompute whether OK is enabled. The checkbox switches between anonymous and credential modes.
 * Listeners are attached before any prefill from an existing ConnectInfo, so prefilled values flow
 * through the same state updates.
 */
package com.quavitia.tools.locallan.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.R
import com.quavitia.tools.locallan.data.ConnectInfo
import com.quavitia.tools.locallan.utilities.hideKeyboard

class AddServerDialog {
    /**
     * Returns null when context is null; otherwise the dialog is created but not shown. The
     * callback receives address, username, password, the checkbox state and the trimmed alias, in
     * that order.
     */
    fun createDialog(
        context: Context?,
        info: ConnectInfo? = null,
        addServerCallback: (String, String, String, Boolean, String) -> Unit
    ): AlertDialog? {
        var alertDialog: AlertDialog? = null
        context?.let {
            val builder = AlertDialog.Builder(it)
            val viewError =
                LayoutInflater.from(context).inflate(R.layout.dialog_add_server_lan, null)
            val tvOk = viewError.findViewById<TextView>(R.id.tv_btn_ok)
            val etUserName = viewError.findViewById<EditText>(R.id.et_username)
            val etPwd = viewError.findViewById<EditText>(R.id.et_password)
            val etSer = viewError.findViewById<EditText>(R.id.et_server)
            val cbRemember = viewError.findViewById<CheckBox>(R.id.cb_anonymous_access)
            val etName = viewError.findViewById<EditText>(R.id.et_alias)
            // These hold the latest trimmed field text, written by the watchers below and read by
            // the OK listener, so OK sends what the fields held at their last change rather than
            // reading them at click time.
            var username = ""
            var password = ""
            var ipAddress = ""
            tvOk.setOnClickListener(View.OnClickListener { v: View ->
                Log.d("wangfeng", "okBtn okBtn")
                val imm = context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden and the callback invoked, but this listener does not
                // dismiss the dialog.
                imm.hideSoftInputFromWindow(alertDialog?.window?.decorView?.windowToken, 0)
                addServerCallback.invoke(
                    ipAddress, username, password, cbRemember.isChecked,
                    etName.text.trim().toString()
                )
            })
            // setOnClickListener makes a view clickable, so this must come after it; OK starts
            // disabled until updateOkButtonState finds the required fields filled.
            tvOk.isClickable = false
            val tvBtnCancel = viewError.findViewById<TextView>(R.id.tv_btn_cancel)
            tvBtnCancel.setOnClickListener(View.OnClickListener { v: View ->
                hideKeyboard(context, alertDialog)
                alertDialog?.dismiss()
            })
            etUserName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    username = etUserName.text.trim().toString()
                    updateOkButtonState(
                        context, cbRemember, ipAddress, username,
                        password, tvOk
                    )
                }
            })
            etPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    password = etPwd.text.trim().toString()
                    updateOkButtonState(
                        context, cbRemember, ipAddress, username,
                        password, tvOk
                    )
                }
            })
            etSer.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    ipAddress = etSer.text.trim().toString()
                    updateOkButtonState(
                        context, cbRemember, ipAddress, username,
                        password, tvOk
                    )
                }
            })
            // Checking clears and disables both credential fields; clearing their text fires their
            // watchers, which reset username and password to empty.
            cbRemember.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                updateAnonymousState(
                    etUserName, etPwd, this, context, cbRemember,
                    username, password, ipAddress, tvOk, isChecked
                )
            })
            info?.let {
                if (it.userName.isEmpty() && it.password.isEmpty()) {
                    cbRemember.isChecked = true
                } else {
                    etUserName.setText(it.userName)
                    etPwd.setText(it.password)
                }
                etSer.setText(it.deviceIp)
                etName.setText(it.deviceName)
            }
            builder.setView(viewError)
            alertDialog = builder.create()
        }
        return alertDialog
    }

    /**
     * Toggles the credential fields between anonymous and credential modes, then re-evaluates OK
     * using the string values captured when the checkbox changed.
     */
    private fun updateAnonymousState(
        etUserName: EditText,
        etPwd: EditText,
        dialog: AddServerDialog,
        context: Context,
        cbRemember: CheckBox,
        username: String?,
        password: String?,
        ipAddress: String?,
        tvOk: TextView,
        isChecked: Boolean
    ) {
        if (isChecked) {
            // Setting empty text fires the watchers before the fields are disabled, so each
            // watcher runs updateOkButtonState with the box already checked.
            etUserName.setText("")
            etPwd.setText("")
            etUserName.isEnabled = false
            etPwd.isEnabled = false
            etUserName.setHint(R.string.lan_no_need_to_fill_in)
            etPwd.setHint(R.string.lan_no_need_to_fill_in)
        } else {
            // Unchecking does not restore earlier text, so the user must type credentials again
            // before OK is enabled.
            etUserName.isEnabled = true
            etPwd.isEnabled = true
            etUserName.setHint(R.string.lan_et_username_hint)
            etPwd.setHint(R.string.lan_et_password_hint)
        }
        dialog.updateOkButtonState(context, cbRemember, ipAddress!!, username!!, password!!, tvOk)
    }

    private fun updateOkButtonState(
        context: Context,
        cbRemember: CheckBox,
        ipAddress: String,
        username: String,
        password: String,
        tvOk: TextView
    ) {
        // Anonymous access only needs the server address
        val isNite = if (cbRemember.isChecked) {
            ipAddress.isNotEmpty()
        } else {
            ipAddress.isNotEmpty() && username.isNotEmpty() && password.isNotEmpty()
        }
        if (isNite) {
            tvOk.isClickable = true
            tvOk.setTextColor(context.resources.getColor(R.color.lan_btn_color))
        } else {
            tvOk.isClickable = false
            tvOk.setTextColor(context.resources.getColor(R.color.lan_disable_color))
        }
    }
}
