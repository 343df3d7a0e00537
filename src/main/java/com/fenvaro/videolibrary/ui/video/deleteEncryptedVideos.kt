/*
 * Deletes each existing file whose path appears in the view model's mEncryptedList; the list
 * itself is not changed.
 */
package com.fenvaro.videolibrary.ui.video

import java.io.File

fun deleteEncryptedVideos(fragment: VideoFragment) {
    fragment.mVideoLibraryViewModel.mEncryptedList.forEach { video ->
        val encryptFile =
            File(video.path)
        if (encryptFile.exists()) {
            encryptFile.delete()
        }
    }
}
