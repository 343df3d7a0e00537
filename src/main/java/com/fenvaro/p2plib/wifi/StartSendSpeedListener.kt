package com.fenvaro.p2plib.wifi

import com.almero.tfiletransporter.transferproto.filetransfer.SpeedCalculator

/**
 * StartSendSpeedListener puts the latest speed text into the state.
 */
class StartSendSpeedListener : SpeedCalculator.a_2.a_3 {
    /**
     * Each update copies the state and changes only speedString.
     */
    override fun a(time: Long, speed: String) {
        // render state.
        val target = PeersSendDown.instance
        target.post(target.setState { it.copy(speedString = speed) })
    }
}
