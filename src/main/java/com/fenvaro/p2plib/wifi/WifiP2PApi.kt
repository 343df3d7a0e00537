/*
 * Gathers the Wi-Fi peer-to-peer and LAN transfer entry points into one singleton that passes most
 * calls on to the Peers helper objects. init must run first: it stores the context, creates the
 * PeersRequest that the discovery, state, channel and manager methods read, and starts a
 * background pick of the local address. Both the server paths (startServer) and the client paths
 * (connectDevice) write the remote address, device name and local address into PeersConnect.
 * openFileExplorer and getConnectedAddress later read those values. release stops the server, then
 * the search, scan, send and receive, in that order.
 */
package com.fenvaro.p2plib.wifi

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.wifi.p2p.WifiP2pManager
import app.state.Callback
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.QrScanResult
import net.caldetec.getLocalAddresses
import java.io.File
import java.net.InetAddress
import java.util.Optional
import kotlin.jvm.JvmStatic

object WifiP2PApi {
    /**
     * Set only by init, and it is lateinit, so any method that reads it before init throws.
     */
    lateinit var peersRequest: PeersRequest
    lateinit var applicationContext: Context
    var TAG = javaClass.simpleName

    /**
     * Nullable, and add and remove use safe calls, so both do nothing if the list is set to null.
     */
    var optionCallList: MutableList<WifiOptionCall>? = mutableListOf()
    const val SERVER_FLAG = "IS_SERVER"

    /**
     * Holds the coroutine started by searchBySearchSever so that stopSearch can cancel it.
     */
    private var searchJob: Job? = null

    /** A setting: when set, the share protocol uses this address instead of the picked one. */
    @JvmStatic
    var addressOverride: InetAddress? = null

    fun init(context: Context) {
        this.applicationContext = context
        // init returns before this pick finishes, because it runs on Dispatchers.Default;
        // PeersConnect.localAddress is filled in only once the coroutine completes.
        CoroutineScope(Dispatchers.Default).launch {
            PeersConnect.localAddress = selectLocalAddress()
        }
        peersRequest = PeersRequest()
        peersRequest.init(context)
    }

    fun observePeers(observer: (List<PeersRequest.Models.Peer>) -> Unit) {
        peersRequest.observePeers(observer)
    }

    fun getPeersFlow(): Observable<PeersRequest.Models.State> {
        return peersRequest.observeState()
    }

    /**
     * The order of choice is addressOverride if set, then the first entry of getLocalAddresses,
     * then InetAddress.getLocalHost(). For example, with no override and addresses [a, b], the
     * result is a. The Optional here is always empty, so orElse always returns getLocalHost().
     */
    private fun selectLocalAddress(): InetAddress {
        addressOverride?.let { return it }
        val addresses = getLocalAddresses()
        if (addresses.isEmpty()) {
            val selectedAddress = Optional.empty<InetAddress>()
            return selectedAddress.orElse(InetAddress.getLocalHost())
        }
        return addresses[0]
    }

    @JvmStatic
    fun getConnectedAddress():InetAddress{
        return PeersConnect.localAddress
    }
    fun resetConnection(){
        // Re-runs the address pick on the calling thread, so a newly set addressOverride takes
        // effect at once. The getLocalHost fallback may block on a name lookup.
        PeersConnect.localAddress = selectLocalAddress()
    }
    fun clearSendState(){
        PeersSendDown.clearTransferSendListener()
    }
    fun clearReceiveState(){
        PeersSendDown.clearTransferReceiveListener()

    }

    fun removeOptionCall(optionCall: WifiOptionCall) {
        optionCallList?.remove(optionCall)
    }

    fun addOptionCall(optionCall: WifiOptionCall) {
        optionCallList?.add(optionCall)
    }

    fun observeResult(result: (WifiActionResult) -> Unit) {
        peersRequest.observeResult(result)
    }

    /**
     * Each stop call runs even if nothing of that kind was started; it is up to each helper to
     * handle the idle case.
     */
    fun release() {
        stopServer()
        stopSearch()
        stopScan()
        stopSend()
        stopReceive()
    }

    fun stopServer() {
        PeersSever.cancel()
    }

    fun stopSearch() {
        // Cancels the coroutine first, then marks the search stopped, and only then asks
        // PeersClient to cancel its own search.
        searchJob?.cancel()
        searchStopped = true
        PeersClient.cancelSearch()
    }

    fun stopScan() {
        PeersScan.runInBackground()
    }

    fun stopSend() {
        PeersSendDown.cancelSend()
    }

    fun stopReceive() {
        PeersSendDown.cancelDownload()
    }

    fun closeConnection() {
        PeersConnect.closeConnectPeers()
    }

    fun releaseConnect() {
        PeersConnect.release()
    }

    fun stopDiscovery() {
        peersRequest.stop()
    }

    fun stopFileExplore() {
        PeersFileExplore.stop()
    }


    /**
     * The server side of a QR or LAN handshake. On success it only records the peer in
     * PeersConnect and calls onResult(true); no connection is opened here.
     */
    fun startServer(context: Context, optionCall: WifiOptionCall) {
        PeersSever.createServer(object : Callback<QrScanResult> {
            override fun onSuccess(data: QrScanResult) {
                PeersConnect.remoteAddress = data.remoteAddress.address
                PeersConnect.localAddress = PeersConnect.localAddress
                PeersConnect.remoteDeviceName = data.deviceName
                optionCall.onResult(true)
            }

            override fun onError(errorMsg: String) {
                super.onError(errorMsg)
            }
        })
    }

    /**
     * Same server start as startServer, but on success it hands the found peer to connectToDevice
     * with isServer true, which also starts the file-explore connection.
     */
    fun startServerWithContext(context: Context, optionCall: WifiOptionCall) {
        PeersSever.createServer(object : Callback<QrScanResult> {
            override fun onSuccess(data: QrScanResult) {
                connectToDevice(
                    context,
                    PeersConnect.localAddress,
                    data.remoteAddress.address,
                    data.deviceName,
                    true,
                    optionCall
                )
            }

            override fun onError(errorMsg: String) {
                super.onError(errorMsg)
            }
        })
    }

    // start file browser page
    fun openFileExplorer(context: Context) {
        PeersFileExplore.open(context, PeersConnect.remoteAddress, PeersConnect.connected,
            PeersConnect.localAddress)
    }

    /**
     * Writes the addresses and name into PeersConnect before calling PeersFileExplore.connect, so
     * that later reads, such as in openFileExplorer, see this peer.
     */
    fun connectToDevice(
        context: Context,
        localAddress: InetAddress,
        remoteAddress: InetAddress,
        deviceName: String,
        isServer: Boolean,
        wifiOptionCall: WifiOptionCall? = null
    ) {
        PeersConnect.remoteAddress = remoteAddress
        PeersConnect.localAddress = localAddress
        PeersConnect.remoteDeviceName = deviceName

        PeersFileExplore.connect(
            context,
            remoteAddress,
            isServer,
            localAddress,
            wifiOptionCall
        )
    }

    fun getBindSate(): Observable<PeersRequest.Models.State> = peersRequest.observeState()

    /** Stops looking for peers once a connection is asked for. */
    fun stopConnection() {
        // Passes a null listener, so whether discovery actually stopped is never reported.
        peersRequest.p2pManager.stopPeerDiscovery(peersRequest.channel, null)
    }

    fun getChannel(): WifiP2pManager.Channel {
        return peersRequest.channel
    }

    fun getP2pManager(): WifiP2pManager {
        return peersRequest.p2pManager
    }

    fun connectPeer(peers: PeersRequest.Models.Peer, result: (WifiActionResult) -> Unit) {
        PeersConnect.connectPeers(peers, result)
    }

    private var searchStopped = false
    /**
     * Clears searchStopped and runs the server search on Dispatchers.Default. The Job is kept so
     * stopSearch can cancel it.
     */
    fun searchBySearchSever(find: (List<QrScanResult>) -> Unit) {
        searchStopped = false
        searchJob = CoroutineScope(Dispatchers.Default).launch {
            PeersClient.searchSever(find)
        }
    }

    /**
     * Runs the same search as searchBySearchSever but on the caller's thread and with no Job. The
     * only way stopSearch can reach it is through PeersClient.cancelSearch.
     */
    fun searchLanPeers(find: (List<QrScanResult>) -> Unit) {
        PeersClient.searchSever(find)
    }

    /**
     * The client side of the handshake. On success it records the server in PeersConnect and calls
     * onResult(false), so receivers can tell it apart from the server's onResult(true).
     */
    fun connectDevice(context: Context, remoteDevice: QrScanResult, optionCall: WifiOptionCall) {
        PeersClient.connectServer(remoteDevice, object : Callback<QrScanResult> {
            override fun onSuccess(data: QrScanResult) {
                PeersConnect.remoteAddress = data.remoteAddress.address
                PeersConnect.localAddress = PeersConnect.localAddress
                PeersConnect.remoteDeviceName = data.deviceName
                optionCall.onResult(false)
            }

            override fun onError(errorMsg: String) {
                super.onError(errorMsg)
                // A failed connect reaches optionCall as an error message on the client side.
                optionCall.onErrorMessage(false, errorMsg)
            }
        })
    }

    /**
     * Client counterpart of startServerWithContext. On success it runs connectToDevice with
     * isServer false; on failure it reports onErrorMessage the same way connectDevice does.
     */
    fun connectDeviceWithContext(
        context: Context,
        remoteDevice: QrScanResult,
        optionCall: WifiOptionCall
    ) {
        PeersClient.connectServer(remoteDevice, object : Callback<QrScanResult> {
            override fun onSuccess(data: QrScanResult) {
                connectToDevice(
                    context,
                    PeersConnect.localAddress,
                    data.remoteAddress.address,
                    data.deviceName,
                    false,
                    optionCall
                )
            }

            override fun onError(errorMsg: String) {
                super.onError(errorMsg)
                optionCall.onErrorMessage(false, errorMsg)
            }
        })
    }

    /**
     * Passes each generated QR bitmap to createBitmap and the scan outcome to simpleCallback.
     */
    fun scanQrCode(context: Context,createBitmap: (Bitmap) -> Unit,simpleCallback: Callback<QrScanResult>) {
        PeersScan.createQRCode(context,createBitmap,simpleCallback)
    }

    //start send to remoteAddress
    fun sendTransferFiles(
        activity: Activity,
        chooseApksIcon: Boolean,
        files: MutableList<PeersSendDown.AppInfo>
    ) {
        // Sends the chosen apps to the peer whose address was recorded in PeersConnect.
        PeersSendDown.sendApk(activity, chooseApksIcon, files)
    }

    fun setTransferReceiveListener(transferReceiveListener: PeersSendDown.TransferReceiveListener) {
        PeersSendDown.setTransferReceiveListener(transferReceiveListener)
    }

    fun setTransferSendListener(transferSendListener: PeersSendDown.TransferSendListener) {
        PeersSendDown.setTransferSendListener(transferSendListener)
    }

    /**
     * Sends plain files; progress reaches whichever listener was set with setTransferSendListener.
     */
    fun sendLocalFiles(activity: Activity, chooseFilesState: Boolean, files: MutableList<File>) {
        PeersSendDown.sendFile(activity, chooseFilesState, files)
    }


    /**
     * JvmStatic lets Java callers invoke this as a static method on WifiP2PApi.
     */
    @JvmStatic
    fun startScanning(activity: Activity, localAddress: InetAddress, json:String,optionCall: WifiOptionCall) {
        PeersScan.scanToConnect(activity,localAddress,json,optionCall)
    }
}
