/*
 * Extension shortcuts over TextUtils for digit-only checks and trimmed length.
 */
package app.text

import android.text.TextUtils

inline fun CharSequence.isDigitsOnly(): Boolean = TextUtils.isDigitsOnly(this)

inline fun CharSequence.getTrimmedLength(): Int = TextUtils.getTrimmedLength(this)
