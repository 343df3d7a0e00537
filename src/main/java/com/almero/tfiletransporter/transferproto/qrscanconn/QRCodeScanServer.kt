package com.almero.tfiletransporter.transferproto.qrscanconn

import com.almero.tfiletransporter.transferproto.Frames
import com.almero.tfiletransporter.transferproto.TransferProtoConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.QrScanResult
import org.json.JSONObject
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/** States of the QR code server. */
enum class QRCodeScanState { NoConnection, Requesting, Active, Closed }

/**
 * Observer of the QR code server: onRequestTransfer(device that scanned the code),
 * onNewState(state).
 */
interface QRCodeScanServerObserver {
    fun onRequestTransfer(remoteDevice: QrScanResult)
    fun onNewState(state: QRCodeScanState)
}

/**
 * The side that shows the QR code: waits on TCP for the scanning side to say who it is.
 */
class QRCodeScanServer(val log: Any? = null) {
    private val observers = CopyOnWriteArrayList<QRCodeScanServerObserver>()
    private val state = AtomicReference(QRCodeScanState.NoConnection)
    @Volatile private var server: ServerSocket? = null

    /** Adds an observer. */
    fun addObserver(listener: QRCodeScanServerObserver) {
        observers.add(listener)
    }

    /** Stops listening. */
    fun close() {
        runCatching { server?.close() }
        server = null
        newState(QRCodeScanState.Closed)
    }

    private fun newState(s: QRCodeScanState) {
        if (state.getAndSet(s) != s) observers.forEach { it.onNewState(s) }
    }

    internal suspend fun bind(localAddress: InetAddress) = withContext(Dispatchers.IO) {
        runCatching { server?.close() }
        newState(QRCodeScanState.Requesting)
        val serverSocket = ServerSocket()
        try {
            serverSocket.reuseAddress = true
            serverSocket.bind(InetSocketAddress(localAddress, TransferProtoConstant.QR_CODE_SCAN_SERVER_PORT))
        } catch (e: Exception) {
            serverSocket.close()
            newState(QRCodeScanState.Closed)
            throw e
        }
        server = serverSocket
        newState(QRCodeScanState.Active)
        thread(isDaemon = true, name = "QRCodeScanServer") {
            while (true) {
                val socket = try { serverSocket.accept() } catch (e: SocketException) { break }
                socket.use {
                    runCatching {
                        it.soTimeout = 5000
                        val (_, json) = Frames.read(DataInputStream(it.getInputStream()))
                        val name = JSONObject(json).getString("deviceName")
                        Frames.write(DataOutputStream(it.getOutputStream()), 0, "{}")
                        val device = QrScanResult(InetSocketAddress(it.inetAddress, it.port), name)
                        observers.forEach { o -> o.onRequestTransfer(device) }
                    }
                }
            }
        }
    }
}

/**
 * The scanning side: checks that the server in the code answers (checkServerSuspend), then tells
 * it its name (requestFileTransferSuspend).
 */
class QRCodeScanClient(val log: Any? = null)

/** Binds the server to localAddress; returns once it listens. */
suspend fun QRCodeScanServer.startQRCodeScanServerSuspend(localAddress: InetAddress) = bind(localAddress)

/** Checks that the QR code server at address takes connections. */
suspend fun QRCodeScanClient.checkServerSuspend(address: InetAddress) = withContext(Dispatchers.IO) {
    java.net.Socket().use {
        it.connect(InetSocketAddress(address, TransferProtoConstant.QR_CODE_SCAN_SERVER_PORT), 3000)
        Frames.write(DataOutputStream(it.getOutputStream()), 1, "{}")
    }
}

/** Sends this device's name to the QR code server at address and waits for its answer. */
suspend fun QRCodeScanClient.requestFileTransferSuspend(address: InetAddress, deviceName: String) = withContext(Dispatchers.IO) {
    java.net.Socket().use {
        it.connect(InetSocketAddress(address, TransferProtoConstant.QR_CODE_SCAN_SERVER_PORT), 3000)
        it.soTimeout = 5000
        Frames.write(DataOutputStream(it.getOutputStream()), 0, JSONObject().put("deviceName", deviceName).toString())
        Frames.read(DataInputStream(it.getInputStream()))
        Unit
    }
}
