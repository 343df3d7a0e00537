/*
 * Holds a dialog's string tag: two fixed values, or any tag the caller supplies through
 * CustomDialogTag.
 */
package com.almero.rxutils

sealed class DialogTag(val tag: String) {

    object LoadingDialogTag : DialogTag("loading_dialog")

    object OptionalDialogTag : DialogTag("optional_dialog")

    class CustomDialogTag(tag: String) : DialogTag(tag)

}
