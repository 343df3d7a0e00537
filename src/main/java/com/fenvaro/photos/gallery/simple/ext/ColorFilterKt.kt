package com.fenvaro.photos.gallery.simple.ext

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt

/** Tints a drawable or image with this colour (source-in, keeping its alpha). */
fun @receiver:ColorInt Int.createTintFilter(): ColorFilter =
    PorterDuffColorFilter(this, PorterDuff.Mode.SRC_IN)
