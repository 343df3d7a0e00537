/*
 * Deletes each file whose path appears in the view model's encrypted list from disk, skipping
 * paths that no longer exist.
 */
package com.fenvaro.videolibrary.ui.toggle

import java.io.File

fun ToggleVideoFragment.deleteEncryptedVideos() {
    for (video in mVideoLibraryViewModel.mEncryptedList) {
        val file = File(video.path)
        if (file.exists()) {
            file.delete()
        }
    }
}
