/*
 * Reports whether a context, cast to Activity, is destroyed; other contexts throw.
 */
package com.fenvaro.videolibrary.utils

import android.app.Activity
import android.content.Context

object ActivityUtils {
    fun isDestroy(context: Context): Boolean {
        return (context as Activity?)!!.isDestroyed
    }

}
