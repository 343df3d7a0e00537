/*
 * A builder step that takes a context and returns the same AdRequest builder unchanged.
 */
package com.fenvaro.promotion.ads.admob.ext

import android.content.Context
import com.google.android.gms.ads.AdRequest

internal fun AdRequest.Builder.applyContext(
    context: Context
): AdRequest.Builder {
    return this
}
