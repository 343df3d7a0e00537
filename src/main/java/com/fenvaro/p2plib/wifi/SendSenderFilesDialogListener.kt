/*
 * A listener for SendDialogState that does nothing with any state given.
 */
package com.fenvaro.p2plib.wifi

import com.fenvaro.p2plib.dialog.SendDialogState

internal val sendSenderFilesDialogListener: (SendDialogState) -> Unit = { _: SendDialogState -> }
