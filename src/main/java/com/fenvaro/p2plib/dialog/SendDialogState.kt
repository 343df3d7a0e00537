package com.fenvaro.p2plib.dialog

/**
 * How a send or download ended, as the transfer dialog shows it.
 */
sealed class SendDialogState {
    object Cancelled : SendDialogState()
    object Completed : SendDialogState()
    data class Failed(val msg: String) : SendDialogState()
}
