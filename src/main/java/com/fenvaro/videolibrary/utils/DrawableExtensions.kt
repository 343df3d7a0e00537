/*
 * Tints a drawable with a solid color in SRC_IN mode, so the color shows only where the drawable
 * has pixels.
 */
package com.fenvaro.videolibrary.utils

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.annotation.ColorInt

inline fun Drawable.tint(@ColorInt color: Int) {
    // BlendModeColorFilter exists only from API 29, so older versions use the deprecated
    // PorterDuff form.
    if (SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
