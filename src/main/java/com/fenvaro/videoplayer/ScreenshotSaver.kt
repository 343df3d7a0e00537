/*
 * Passes a captured bitmap to the activity's screenshot saver.
 */
package com.fenvaro.videoplayer

import android.graphics.Bitmap

fun saveTakenScreenshot(activity: VideoPlayerActivity, bitmap: Bitmap) {
    VideoPlayerActivity.saveScreenshot(activity, bitmap)
}
