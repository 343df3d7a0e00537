/*
 * Typed span lookup, over the whole text by default, and conversion of any CharSequence to an
 * immutable Spanned.
 */
package app.text

import android.text.Spanned
import android.text.SpannedString

inline fun <reified T> Spanned.getSpansInRange(start: Int = 0, end: Int = length): Array<T> =
    getSpans(start, end, T::class.java)

inline fun CharSequence.toSpanned(): Spanned = SpannedString.valueOf(this)
