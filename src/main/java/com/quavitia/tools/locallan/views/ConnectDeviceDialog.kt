/*
 * Builds the SMB sign-in dialog, whose connect button works only when both credentials are filled
 * or anonymous access is checked. Two Ref.ObjectRef boxes hold the trimmed username and password.
 * The watchers write them and recolour the button as the user types. The anonymous checkbox clears
 * and locks the fields. The connect click reads the boxes and passes them, with the remember flag,
 * to the caller's callback. The dialog is only created, so the caller must show it.
 */
package com.quavitia.tools.locallan.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.R
import kotlin.jvm.internal.Ref

class ConnectDeviceDialog {
    /**
     * Keeps the shared username box in step with the name field and checks again whether
     * connecting is allowed. It holds the password box and checkbox only to read them.
     */
    private class NameTextWatcher(var username: Ref.ObjectRef<String>,
                                  var nameView: EditText,
                                  var password: Ref.ObjectRef<String>,
                                  var anonymousAccess: CheckBox,
                                  var confirmBtn: TextView,
                                  var view: View): TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            username.element = nameView.text.trim().toString()
            // The button is enabled when both trimmed values are non-empty or anonymous access is
            // checked. For example, "admin" with an empty password stays disabled, and "  " trims
            // to empty, which also disables it.
            if((username.element.isNotEmpty()
                        && password.element.isNotEmpty()) || anonymousAccess.isChecked) {
                confirmBtn.isClickable = true
                confirmBtn.setTextColor(view.resources.getColor(R.color.lan_btn_color))
            } else {
                confirmBtn.isClickable = false
                confirmBtn.setTextColor(view.resources.getColor(R.color.lan_disable_color))
            }
        }
    }

    /**
     * Mirror of NameTextWatcher for the password field: it writes the password box and applies the
     * same enable rule, so typing in either field updates the button.
     */
    private class PasswordTextWatcher(var password: Ref.ObjectRef<String>,
                                      var passwordView: EditText,
                                      var username: Ref.ObjectRef<String>,
                                      var anonymousAccess: CheckBox,
                                      var confirmBtn: TextView,
                                      var view: View): TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            password.element = passwordView.text.trim().toString()
            if((username.element.isNotEmpty()
                        && password.element.isNotEmpty()) || anonymousAccess.isChecked) {
                confirmBtn.isClickable = true
                confirmBtn.setTextColor(view.resources.getColor(R.color.lan_btn_color))
            } else {
                confirmBtn.isClickable = false
                confirmBtn.setTextColor(view.resources.getColor(R.color.lan_disable_color))
            }
        }
    }

    /**
     * Returns null when context is null. Otherwise the title is the connect prefix, then the
     * device name, then the SMB label and IP inside parentheses.
     */
    @SuppressLint("SetTextI18n")
    fun createConnectDialog(
        context: Context?,
        deviceName: String,
        deviceIp: String,
        sureConnectCallBack: (String, String, Boolean) -> Unit
    ): AlertDialog? {

        var alertDialog: AlertDialog? = null
        context?.let {

            val builder = AlertDialog.Builder(it)
            val view = LayoutInflater.from(it).inflate(R.layout.dialog_connect_lan, null)

            val title = view.findViewById<TextView>(R.id.tv_connect_title)
            val anonymousAccess = view.findViewById<CheckBox>(R.id.cb_anonymous_access)
            val rememberCb = view.findViewById<CheckBox>(R.id.cb_remember_pw)
            title.setText(view.resources.getString(R.string.lan_connect_to) +
                    deviceName + "(" + view.resources.getString(R.string.lan_smb) + deviceIp + ")")
            val nameView = view.findViewById<EditText>(R.id.et_username)
            val passwordView = view.findViewById<EditText>(R.id.et_password)
            // Both boxes start empty so the enable checks and the callback never see an unset
            // value before the user types.
            val username = Ref.ObjectRef<String>()
            username.element = ""
            val password = Ref.ObjectRef<String>()
            password.element = ""
            val connectBtn = view.findViewById<TextView>(R.id.btn_ok)
            connectBtn.setOnClickListener{

                // alertDialog is read at click time, after builder.create() has assigned it, so
                // the keyboard is hidden through the created dialog's window token. This click
                // does not dismiss the dialog.
                sureConnectCallBack(username.element, password.element, rememberCb.isChecked)
                var inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(alertDialog?.window?.decorView?.windowToken, 0)
            }
            // setOnClickListener makes a view clickable, so disabling the button has to come after
            // it. The button stays inactive until a watcher or the checkbox enables it.
            connectBtn.setClickable(false)
            view.findViewById<TextView>(R.id.btn_cancel)
                .setOnClickListener {
                    alertDialog?.dismiss()
                }
            // This runs after the box's state has changed, so the setText("") calls below fire the
            // watchers with isChecked already true and the button stays enabled. Unchecking leaves
            // both fields empty, so the button is disabled to match.
            anonymousAccess.setOnCheckedChangeListener { buttonView, isChecked ->

                if(isChecked) {
                    connectBtn.setClickable(true)
                    nameView.setText("")
                    nameView.setHint(R.string.lan_no_need_to_fill_in)
                    passwordView.setHint(R.string.lan_no_need_to_fill_in)
                    nameView.setEnabled(false)
                    passwordView.setEnabled(false)
                    passwordView.setText("")
                    connectBtn.setTextColor(view.resources.getColor(R.color.lan_btn_color))
                } else {
                    nameView.setHint(R.string.lan_et_username_hint)
                    passwordView.setHint(R.string.lan_et_password_hint)
                    connectBtn.setClickable(false)
                    nameView.setEnabled(true)
                    passwordView.setEnabled(true)
                    connectBtn.setTextColor(view.resources.getColor(R.color.lan_disable_color))
                }
            }
            nameView.addTextChangedListener(NameTextWatcher(username, nameView, password, anonymousAccess, connectBtn, view))
            passwordView.addTextChangedListener(PasswordTextWatcher(password, passwordView, username, anonymousAccess, connectBtn, view))
            builder.setView(view)
            alertDialog = builder.create()
        }

        return alertDialog
    }

}
