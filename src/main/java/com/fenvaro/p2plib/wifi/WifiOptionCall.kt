package com.fenvaro.p2plib.wifi

import com.almero.tfiletransporter.transferproto.qrscanconn.model.QRCodeShare

/**
 * Every method has an empty default, so implementers override only what they need. In WifiP2PApi,
 * onResult gets true from the server path and false from the client path.
 */
interface WifiOptionCall {

    fun onResult(request: Boolean) { }
    fun onStart(request: Boolean) { }
    fun onStop(request: Boolean) { }

    fun onQrCodeShared(qRCodeShare: QRCodeShare, request: Boolean) { }

    fun onEnabled(request: Boolean) { }

    fun onInfo(request: Boolean, msg: String) { }
    fun onWarning(request: Boolean, msg: String) { }

    fun onErrorMessage(request: Boolean, msg: String) { }


}
