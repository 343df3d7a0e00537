package com.fenvaro.p2plib.wifi

import com.almero.tfiletransporter.transferproto.filetransfer.SpeedCalculator

/**
 * StartSendSpeedListener puts the latest speed text into the state.
 */
class StartSendSpeedListener : SpeedCalculator.Companion.SpeedUpdateListener {
    /**
     * Each update copies the state and changes only speedString.
     */
    override fun onSpeedUpdated(progress: Long, speedString: String) {
        // render state.
        val target = PeersSendDown
        target.run { updateStateSingle { it.copy(speedString = speedString) }.bindSingle() }
    }
}
