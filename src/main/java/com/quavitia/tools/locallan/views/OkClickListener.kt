/*
 * Click listener that forwards each click, with the clicked view and its stored callback, holders,
 * checkbox and context, to ConnectServerDialog.connectAndHideKeyboard.
 */
package com.quavitia.tools.locallan.views

import android.content.Context
import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref

/**
 * The Ref holders themselves are passed on, not their contents, so the callee gets whatever they
 * hold at click time.
 */
class OkClickListener(
    private val callback: (String, String, String) -> Unit, private val ipAddressRef: Ref.ObjectRef<String>,
    private val usernameRef: Ref.ObjectRef<String>, private val anonymousBox: CheckBox,
    private val context: Context, private val passwordRef: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(v: View) {
        ConnectServerDialog.connectAndHideKeyboard(
            callback,
            ipAddressRef,
            usernameRef,
            anonymousBox,
            context,
            passwordRef,
            v
        )
    }

}
