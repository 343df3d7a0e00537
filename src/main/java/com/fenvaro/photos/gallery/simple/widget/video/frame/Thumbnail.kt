/*
 * Names one video frame to load: source URI, frame time and a fixed 200-pixel size.
 */
package com.fenvaro.photos.gallery.simple.widget.video.frame

import android.net.Uri

class Thumbnail(var uri: Uri, var thumbTimeUs: Long) {
    val width: Int = 200
    val height: Int = 200
}
