/*
 * Asks the Android media scanner to index the file named by the request inside the sendFile
 * directory, so it shows up in media apps.
 */
package com.fenvaro.p2plib.wifi

import android.media.MediaScannerConnection
import com.fenvaro.p2plib.utils.MediaType
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import java.io.File

internal suspend fun scanEndedFile(
    sendFile: File,
    request: FileExploreFile,
    mimeType: Pair<String, MediaType>
) {
    // Only the MIME string of the pair is used, and with a null callback the function returns
    // without waiting for the scan to finish.
    MediaScannerConnection.scanFile(
        WifiP2PApi.applicationContext, arrayOf(File(sendFile, request.name).canonicalPath),
        arrayOf(mimeType.first), null
    )
}
