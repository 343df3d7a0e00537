/*
 * Holds at most one FileExplore connection to the peer at a time. connect builds a new one,
 * closing any previous one, and attaches the observer that hands peer requests to PeersSendDown.
 * It then binds (server side) or connects (client side) on an IO coroutine and reports the outcome
 * on the main thread through WifiOptionCall. On success it marks PeersConnect as connected and can
 * open the transport screen. stop closes the connection and clears that flag.
 */
package com.fenvaro.p2plib.wifi

import android.content.Context
import android.content.Intent
import android.os.Environment
import app.log.LogPrinter
import com.almero.tfiletransporter.transferproto.fileexplore.FileExplore
import com.almero.tfiletransporter.transferproto.fileexplore.FileExploreObserver
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.fenvaro.p2plib.utils.getDeviceName
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The browsing connection with the peer (FileExplore). When the peer offers files they are
 * downloaded; when it asks for files of ours they are sent.
 */
object PeersFileExplore {
    /** The screen that shows the connection, started by open(). */
    const val FILE_TRANSPORT_ACTIVITY = "com.quavitia.tools.file.share.filetransport.FileTransportActivity"
    var className: String? = PeersFileExplore::class.java.simpleName

    /**
     * Swapped with getAndSet, so replacing or clearing the connection returns the old one in one
     * atomic step, ready to be closed.
     */
    private val current = AtomicReference<FileExplore?>(null)

    /**
     * Throws when there is no connection, so use it only between connect and stop.
     */
    fun fileExplore(): FileExplore = current.get() ?: throw IllegalStateException("No file explore connection.")

    private val observer = object : FileExploreObserver {
        override fun onRequestSendFiles(files: List<FileExploreFile>, maxConnection: Int) {
            // The download runs on an IO coroutine, so the observer callback returns at once.
            CoroutineScope(Dispatchers.IO).launch { PeersSendDown.downloadFiles(files, maxConnection) }
        }

        override fun onRequestDownloadFiles(files: List<FileExploreFile>) {
            PeersSendDown.sendExploreFiles(files)
        }
    }

    fun connect(
        context: Context,
        remoteAddress: InetAddress,
        isServer: Boolean,
        localAddress: InetAddress,
        optionCall: WifiOptionCall?,
        openScreen: Boolean = true
    ) {
        val explore = FileExplore(getDeviceName(), LogPrinter, Environment.getExternalStorageDirectory())
        // The previous connection, if any, is closed only after the new one is in place.
        current.getAndSet(explore)?.close()
        explore.addObserver(observer)
        CoroutineScope(Dispatchers.IO).launch {
            val result = runCatching {
                // runCatching turns a bind or connect exception into a failed result. Its message,
                // or "Connect fail" when it has none, goes to onErrorMessage.
                if (isServer) explore.bind(localAddress) else explore.connect(remoteAddress)
            }
            // Switches to Main before touching PeersConnect, the callback and startActivity.
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    PeersConnect.connected = true
                    optionCall?.onResult(isServer)
                    if (openScreen) open(context, remoteAddress, isServer, localAddress)
                } else {
                    optionCall?.onErrorMessage(isServer, result.exceptionOrNull()?.message ?: "Connect fail")
                }
            }
        }
    }

    fun open(context: Context, remoteAddress: InetAddress, isServer: Boolean, localAddress: InetAddress) {
        // The addresses travel as raw byte arrays (InetAddress.address), not as strings.
        val intent = Intent().setClassName(context, FILE_TRANSPORT_ACTIVITY)
            .putExtra("local_address", localAddress.address)
            .putExtra("remote_address", remoteAddress.address)
            .putExtra("remote_device", PeersConnect.remoteDeviceName)
            .putExtra(WifiP2PApi.SERVER_FLAG, isServer)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun stop() {
        current.getAndSet(null)?.close()
        PeersConnect.connected = false
    }
}
