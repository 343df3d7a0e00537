/*
 * Copies the current transfer state with process set to the given progress, then awaits and
 * returns the emitted state.
 */
package com.fenvaro.p2plib.wifi

import kotlinx.coroutines.rx3.await

internal suspend fun updateProgress(
    progress: Long
): PeersSendDown.FileTransferDialogState {
    return PeersSendDown.updateStateSingle { oldState ->
        oldState.copy(
            process = progress
        )
    }.await()
}
