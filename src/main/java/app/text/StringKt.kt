/*
 * HTML-escapes a String through TextUtils as an extension function.
 */
package app.text

import android.text.TextUtils

inline fun String.htmlEncode2(): String = TextUtils.htmlEncode(this)
