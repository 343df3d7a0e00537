/*
 * Checks that a string holds ASCII digits only, so signs, spaces and decimal points make it fail.
 */
package app.gallery.utils

import java.util.regex.Pattern

fun String.isNumeric(): Boolean {
    // Compiled again on each call.
    val pattern = Pattern.compile("[0-9]*")
    return pattern.matcher(this).matches()
}
