/*
 * Lets two devices pair by QR code. One side binds a QR scan server to its local address and
 * renders a QR image holding its device name and address as JSON. The other side parses that JSON,
 * checks the server and asks it for a file transfer. createQRCode sets the shared callback that
 * both server events and failures report to, so it must run before those can be delivered. The
 * lazily built server is shared by every call and is closed by stopServer or runInBackground.
 */
package com.fenvaro.p2plib.wifi

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.state.Callback
import com.fenvaro.p2plib.utils.getDefaultMoshi
import com.fenvaro.p2plib.utils.getDeviceName
import com.fenvaro.p2plib.utils.toJson
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.almero.tfiletransporter.transferproto.qrscanconn.QRCodeScanServer
import com.almero.tfiletransporter.transferproto.qrscanconn.QRCodeScanState
import com.almero.tfiletransporter.transferproto.qrscanconn.QRCodeScanClient
import com.almero.tfiletransporter.transferproto.qrscanconn.QRCodeScanServerObserver
import com.almero.tfiletransporter.transferproto.qrscanconn.checkServerSuspend
import com.almero.tfiletransporter.transferproto.qrscanconn.requestFileTransferSuspend
import com.almero.tfiletransporter.transferproto.qrscanconn.startQRCodeScanServerSuspend
import com.almero.tfiletransporter.transferproto.qrscanconn.model.QRCodeShare
import app.log.LogPrinter
import net.caldetec.intToAddress
import net.caldetec.toInt
import model.QrScanResult
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PeersScan {

    /**
     * The tag comes from WifiP2PApi's simple name, so log lines from here carry that class's tag.
     */
    private val TAG: String = WifiP2PApi::class.java.simpleName

    const val QR_CODE_RESULT_KEY = "QR_CODE_RESULT_KEY";

    // Makes sure the failure callback is delivered only once.
    private val resultSent = AtomicBoolean(false)

    /**
     * Assigned by createQRCode; because it is lateinit, notifying before the first createQRCode
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var simpleCallback: Callback<QrScanResult>

    /**
     * Built on first use and kept as one instance for the life of this object, so every
     * createQRCode call and stopServer act on the same server.
     */
    private val qrcodeServer: QRCodeScanServer by lazy {
        QRCodeScanServer(LogPrinter)
    }

    // Stops the QR code server off the calling thread.
    fun runInBackground() {
        Dispatchers.IO.asExecutor().execute {
            stopServer()
        }
    }

    @JvmStatic
    fun stopServer() {
        qrcodeServer.close()
    }

    /**
     * Returns at once; the rest runs on an IO coroutine. Bind success leads to a JSON payload, a
     * bitmap and then createBitmap on the main thread. A bind or bitmap failure reaches onError at
     * most once, while each remote transfer request reaches onSuccess.
     */
    fun createQRCode(
        context: Context,
        createBitmap: (Bitmap) -> Unit,
        simpleCallback: Callback<QrScanResult>
    ) {
        this.simpleCallback = simpleCallback
        resultSent.set(false)
        CoroutineScope(Dispatchers.IO).launch {
            val localAddress = PeersConnect.localAddress
            // The observer is registered before binding, so requests that arrive right after the
            // bind are not missed.
            qrcodeServer.addObserver(object : QRCodeScanServerObserver {
                override fun onRequestTransfer(remoteDevice: QrScanResult) {
                    LogPrinter.logDebug(TAG, "Receive request: $remoteDevice")
                    notifySuccess(remoteDevice)
                }

                override fun onNewState(state: QRCodeScanState) {
                    LogPrinter.logDebug(TAG, "Qrcode server state: $state")
                }
            })
            // runCatching turns a bind exception into a Result, so the failure branch reports it
            // instead of ending the coroutine.
            val bindResult = kotlin.runCatching {
                qrcodeServer.startQRCodeScanServerSuspend(localAddress)
            }
            if (bindResult.isSuccess) {
                LogPrinter.logDebug(TAG, "Bind address success.")
                val bitmapResult = kotlin.runCatching {
                    // The address is packed into an int with toInt, and scanToConnect unpacks it
                    // with intToAddress. If toJson returns null, the !! throws inside runCatching
                    // and the failure path takes over.
                    val content = QRCodeShare(
                        version = 20230523,
                        deviceName = getDeviceName(),
                        address = localAddress.toInt()
                    ).toJson()!!

                    getQrCodeBitmap(context, content)
                }

                if (bitmapResult.isSuccess) {
                    val bitmap = bitmapResult.getOrThrow()
                    // Moves delivery to the main thread, so createBitmap always runs there.
                    CoroutineScope(Dispatchers.Main).launch {
                        createBitmap.invoke(bitmap)
                    }
                }
                // Non-null only when encoding failed; in that case no bitmap was delivered.
                val throwable = bitmapResult.exceptionOrNull()
                if (throwable != null) {
                    LogPrinter.logError(TAG, "Create qrcode fail: ${throwable.message}", throwable)
                    notifyFailure("Create qrcode bitmap fail.")
                }
            }
            if (bindResult.isFailure) {
                val message = "Bind address: $localAddress fail"
                LogPrinter.logError(TAG, message, null)
                notifyFailure(message)
            }
        }
    }

    private fun notifyFailure(message: String) {
        // The flag is reset by each createQRCode call, so only the first failure of a call reaches
        // onError.
        if (resultSent.compareAndSet(false, true)) {
            this.simpleCallback.onError(message)
        }
    }

    /**
     * Not guarded by resultSent, so several transfer requests each produce an onSuccess call.
     */
    private fun notifySuccess(result: QrScanResult) {
        this.simpleCallback.onSuccess(result)
    }


    /**
     * The UTF-8 bytes are re-read as ISO-8859-1, one char per byte. ZXing's default byte-mode
     * charset then writes exactly those UTF-8 bytes into the 320 by 320 pixel code. Encoding runs
     * on Dispatchers.Default.
     */
    suspend fun getQrCodeBitmap(context: Context, content: String): Bitmap {
        return withContext(Dispatchers.Default) {
            val bitMatrix =
                com.google.zxing.MultiFormatWriter().encode(
                    String(content.toByteArray(Charsets.UTF_8), Charsets.ISO_8859_1),
                    BarcodeFormat.QR_CODE,
                    320,
                    320,
                    null
                )
            BarcodeEncoder().createBitmap(bitMatrix)
        }
    }

    /**
     * Parses the scanned JSON, checks the server at the packed address and requests a transfer
     * under this device's name. It reports through optionCall: onWarning for unparseable input,
     * onQrCodeShared on success and onErrorMessage on failure.
     */
    fun scanToConnect(
        activity: Activity,
        localAddress: InetAddress,
        json: String,
        optionCall: WifiOptionCall
    ) {
        PeersSendDown.run {
            kotlinx.coroutines.rx3.rxSingle(Dispatchers.Main) {
                val qrcodeShares = listOf(json)
                // A parse exception becomes null, and firstOrNull then yields that lone element,
                // so bad JSON ends up in the warning branch below.
                val qrcodeShare: QRCodeShare? = qrcodeShares.map {
                    try {
                        getDefaultMoshi().adapter(QRCodeShare::class.java).fromJson(it)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                }.firstOrNull()
                if (qrcodeShare == null) {
                    withContext(Dispatchers.Main){
                        optionCall.onWarning(
                            isServer = false, msg = "Don't find any qrcode share: $qrcodeShares"
                        )
                    }
                    // Ends the Single with Unit, so no connection is attempted.
                    return@rxSingle Unit
                }
                val client = QRCodeScanClient(LogPrinter)
                // If either the server check or the transfer request throws, the whole block fails
                // and the address is not returned.
                val address = kotlin.runCatching {
                    val address = qrcodeShare.address.intToAddress()
                    client.checkServerSuspend(address)
                    LogPrinter.logDebug(
                        TAG, "Client connect address: $address success."
                    )
                    client.requestFileTransferSuspend(address, getDeviceName())
                    address
                }

                if (address.isSuccess) {
                    withContext(Dispatchers.Main) {
                        val serverAddress = address.getOrThrow()
                        Log.i(
                            TAG,
                            "localAddress:${localAddress}," + "serverAddress:${serverAddress}," +
                                    "remoteDeviceInfo:${qrcodeShare.deviceName}",
                        )
                    }
                    optionCall.onQrCodeShared(qrcodeShare, false)
                }
                if (address.isFailure) {
                    withContext(Dispatchers.Main) {
                        optionCall.onErrorMessage(isServer = false, msg = "Scan to connect error")
                    }
                }
                // The Single emits the Result itself, so a failed connection arrives as a value
                // rather than as an Rx error.
                address
            }
            .bindSingle() }
    }
}
