/*
 * Forwards each speed update into the shared PeersSendDown state.
 */
package com.fenvaro.p2plib.wifi

import com.almero.tfiletransporter.transferproto.filetransfer.SpeedCalculator

internal class StartDownSpeedListener : SpeedCalculator.Companion.SpeedUpdateListener {
    override fun onSpeedUpdated(progress: Long, speedString: String) {
        PeersSendDown.run {
            updateStateSingle {
                // Only speedString is replaced and every other field of the current state is kept;
                // the progress argument is ignored here.
                it.copy(speedString = speedString)
            }.bindSingle()
        }
    }
}
