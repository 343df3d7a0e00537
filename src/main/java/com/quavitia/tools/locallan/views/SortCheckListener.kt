/*
 * Check-change listener that forwards every event to AddServerDialog.updateAnonymousState. It
 * passes the edit texts, handler, context, check box, three Ref holders and label captured at
 * construction, followed by the toggled button and its new checked state.
 */
package com.quavitia.tools.locallan.views

import android.content.Context
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class SortCheckListener(
    private val firstEditText: EditText,
    private val secondEditText: EditText,
    private val handler: AddServerDialog,
    private val context: Context,
    private val checkBox: CheckBox,
    private val firstRef: Ref.ObjectRef<*>,
    private val secondRef: Ref.ObjectRef<*>,
    private val thirdRef: Ref.ObjectRef<*>,
    private val label: TextView
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        AddServerDialog.updateAnonymousState(
            firstEditText, secondEditText, handler, context,
            checkBox, firstRef, secondRef, thirdRef, label, compoundButton, checked
        )
    }
}
