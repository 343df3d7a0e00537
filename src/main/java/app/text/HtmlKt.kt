/*
 * Extension wrappers around HtmlCompat that convert HTML strings to Spanned and back, defaulting
 * to legacy parsing and to consecutive paragraph lines on output.
 */
package app.text

import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

inline fun String.fromHtml2(
    flags: Int = Html.FROM_HTML_MODE_LEGACY,
    imageGetter: Html.ImageGetter? = null,
    tagHandler: Html.TagHandler? = null
): Spanned = HtmlCompat.fromHtml(this, flags, imageGetter, tagHandler)

inline fun Spanned.toHtml2(option: Int = Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE): String = HtmlCompat.toHtml(this, option)
