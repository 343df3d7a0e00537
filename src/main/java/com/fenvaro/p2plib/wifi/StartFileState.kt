/*
 * Starts a new file's transfer state by building a fresh state rather than copying the old one. It
 * holds only the request and a process of 0, so any other fields take their defaults.
 */
package com.fenvaro.p2plib.wifi

import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import kotlinx.coroutines.rx3.await
import java.util.Optional

internal suspend fun startFileState(request: FileExploreFile): PeersSendDown.FileTransferDialogState {
    // Suspends until the update completes and returns the state it emits.
    return PeersSendDown.updateStateSingle {
        PeersSendDown.FileTransferDialogState(
            transferFile = Optional.of(request),
            process = 0
        )
    }.await()
}
