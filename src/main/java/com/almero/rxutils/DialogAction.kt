/*
 * Three singleton actions a dialog can report, plus a helper that passes the optional-dialog tag
 * to showOptionalDialog.
 */
package com.almero.rxutils

sealed class DialogAction {

    object Confirm : DialogAction()

    object Cancel : DialogAction()

    object Dismiss : DialogAction()

    fun showOptional() {
        showOptionalDialog(DialogTag.OptionalDialogTag)
    }

}
