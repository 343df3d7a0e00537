/*
 * Source-retained IntDef over the five FUNCTION_ constants; lint flags an Int annotated with
 * @Function that takes any other value.
 */
package com.fenvaro.videolibrary.ui

import androidx.annotation.IntDef
import com.fenvaro.videolibrary.FUNCTION_ENCRYPTED
import com.fenvaro.videolibrary.FUNCTION_FOLDER
import com.fenvaro.videolibrary.FUNCTION_RECENT_DETAIL
import com.fenvaro.videolibrary.FUNCTION_SEARCH
import com.fenvaro.videolibrary.FUNCTION_VIDEO

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    FUNCTION_VIDEO,
    FUNCTION_FOLDER,
    FUNCTION_SEARCH,
    FUNCTION_ENCRYPTED,
    FUNCTION_RECENT_DETAIL
)
annotation class Function
