/*
 * A single-method callback that hands a dialog's result of type T to its caller.
 */
package com.fenvaro.videolibrary.widget.dialog

fun interface OnDialogResultListener<T : Any> {
    fun onDialogResult(result: T)
}
