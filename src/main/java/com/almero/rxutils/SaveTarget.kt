/*
 * Picks a save destination: either an explicit Uri or one of three fixed audio, video or image
 * targets.
 */
package com.almero.rxutils

import android.net.Uri

sealed class SaveTarget {
    class UriTarget(val uri: Uri) : SaveTarget()
    object AudioTarget : SaveTarget()
    object VideoTarget : SaveTarget()
    object ImagesTarget : SaveTarget()
}
