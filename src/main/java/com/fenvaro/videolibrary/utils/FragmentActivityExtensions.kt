/*
 * Builds a new VideoScanner for this activity with the given listener on every call.
 */
package com.fenvaro.videolibrary.utils

import androidx.fragment.app.FragmentActivity
import com.fenvaro.videolibrary.ui.VideoScanner

internal fun FragmentActivity.getVideoScanner(listener:VideoScanner.OnVideoScannerListener):VideoScanner {
    return VideoScanner(this,listener)
}
