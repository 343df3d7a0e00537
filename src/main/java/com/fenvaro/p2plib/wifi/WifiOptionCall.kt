package com.fenvaro.p2plib.wifi

import com.almero.tfiletransporter.transferproto.qrscanconn.model.QRCodeShare

/**
 * Every method has an empty default, so implementers override only what they need. isServer is
 * true on the receiving side, which waits or shows its QR code, and false on the sending side.
 */
interface WifiOptionCall {

    fun onResult(isServer: Boolean) { }
    fun onStart(isServer: Boolean) { }
    fun onStop(isServer: Boolean) { }

    fun onQrCodeShared(share: QRCodeShare, isServer: Boolean) { }

    fun onEnabled(isServer: Boolean) { }

    fun onInfo(isServer: Boolean, msg: String) { }
    fun onWarning(isServer: Boolean, msg: String) { }

    fun onErrorMessage(isServer: Boolean, msg: String) { }


}
