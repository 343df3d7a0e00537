/*
 * Resolves a theme attribute, following references, to its color data. It falls back to the
 * default when the context is null or the attribute is missing.
 */
package com.fenvaro.videolibrary.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

fun getColorForTheme(context: Context?, resId: Int, defaultColor: Int = Color.WHITE): Int {
    val value = TypedValue()
    val isAttrExists = context?.theme?.resolveAttribute(resId, value, true)
    return isAttrExists?.takeIf { it }?.let { value.data } ?: defaultColor
}
