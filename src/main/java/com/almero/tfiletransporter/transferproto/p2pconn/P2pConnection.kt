/*
 * Runs a small framed TCP link between two devices: one side calls bindAddress and accepts exactly
 * one connection, the other calls connect with a 3000 ms timeout, and both then go through start.
 * start sends this device's name in a HANDSHAKE frame and hands the socket to a daemon reader
 * thread that dispatches incoming frames by type. The peer's HANDSHAKE completes the handshake
 * deferred that waitHandshake awaits. A TRANSFER_FILE frame is answered with REPLY, which
 * completes the deferred that requestTransfer awaits. close can be reached from the reader thread,
 * from sayBye or from any caller; it fails whatever is still pending with IOException("Closed")
 * and completes closed.
 */
package com.almero.tfiletransporter.transferproto.p2pconn

import com.almero.tfiletransporter.transferproto.Frames
import com.almero.tfiletransporter.transferproto.TransferProtoConstant
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** The device at the other end of a Wi-Fi Direct group link. */
data class P2pPeer(val deviceName: String, val address: InetSocketAddress) {
    /** The link after the handshake: both ends' addresses and the other's name. */
    data class PeerState(
        val localAddress: InetSocketAddress,
        val remoteAddress: InetSocketAddress,
        val remoteDeviceName: String
    )
}

/**
 * The handshake link of a Wi-Fi Direct group: the group owner binds, the client connects, then
 * both tell their names. requestTransferFile asks the other side to open the file browser.
 */
class P2pConnection(val deviceName: String, val log: Any? = null, val port: Int = TransferProtoConstant.P2P_GROUP_OWNER_PORT) {
    /**
     * A copy-on-write list lets the reader thread iterate listeners while other threads add to it.
     */
    private val listeners = CopyOnWriteArrayList<P2pConnectionListener>()
    /**
     * Only the first HANDSHAKE sets the state; a later one leaves it unchanged but still notifies
     * the listeners again.
     */
    private val handshake = CompletableDeferred<P2pPeer.PeerState>()
    private val closed = CompletableDeferred<Unit>()
    /**
     * Both sockets are written on an IO thread and read by close from any thread, hence volatile.
     */
    @Volatile private var socket: Socket? = null
    @Volatile private var serverSocket: ServerSocket? = null

    fun addListener(listener: P2pConnectionListener) {
        listeners.add(listener)
    }

    /**
     * The server socket is closed by use as soon as accept returns, so it serves exactly one
     * client; the accepted socket stays open and goes to start.
     */
    internal suspend fun bindAddress(address: InetAddress) = withContext(Dispatchers.IO) {
        val s = ServerSocket().use { server ->
            serverSocket = server
            // UNDISPATCHED makes the child reach awaitCancellation before bind runs. If the caller
            // is cancelled while accept blocks, the finally closes the server, and accept then
            // throws.
            val closer = launch(start = CoroutineStart.UNDISPATCHED) {
                try { awaitCancellation() } finally { runCatching { server.close() } }
            }
            try {
                server.reuseAddress = true
                server.bind(InetSocketAddress(address, port))
                server.accept()
            } finally {
                // Without this cancel, withContext would wait forever for its never-ending child
                // and bindAddress would never return.
                closer.cancel()
            }
        }
        start(s)
    }

    internal suspend fun connect(address: InetAddress) = withContext(Dispatchers.IO) {
        val s = Socket()
        try {
            // On timeout or refusal the socket is closed and the exception reaches the caller.
            s.connect(InetSocketAddress(address, port), 3000)
        } catch (e: Exception) {
            s.close()
            throw e
        }
        start(s)
    }

    private fun start(s: Socket) {
        // The socket is stored before anything is sent, so requestTransfer, sayBye and close can
        // already reach it.
        socket = s
        val output = DataOutputStream(s.getOutputStream())
        Frames.write(output, HANDSHAKE, JSONObject().put("deviceName", deviceName).toString())
        thread(isDaemon = true, name = "P2pConnection") {
            val input = DataInputStream(s.getInputStream())
            try {
                while (true) {
                    val (type, json) = Frames.read(input)
                    when (type) {
                        HANDSHAKE -> {
                            val state = P2pPeer.PeerState(
                                s.localSocketAddress as InetSocketAddress,
                                s.remoteSocketAddress as InetSocketAddress,
                                JSONObject(json).getString("deviceName")
                            )
                            handshake.complete(state)
                            listeners.forEach { it.onPeerConnected(P2pPeer(state.remoteDeviceName, state.remoteAddress)) }
                        }
                        TRANSFER_FILE -> {
                            // If TRANSFER_FILE arrives before the peer's HANDSHAKE, getCompleted
                            // throws; the catch below then ends the loop and the link closes.
                            handshake.getCompleted().let { st -> listeners.forEach { it.onPeerStateChanged(st, true) } }
                            Frames.write(output, REPLY, "{}")
                        }
                        // A REPLY with no request pending finds reply null and is ignored. Frame
                        // types not listed here fall through and are skipped.
                        REPLY -> reply?.complete(Unit)
                        CLOSE -> break
                    }
                }
            } catch (e: Exception) {
            } finally {
                // Any read failure, including the other end closing, ends the loop silently and
                // closes this side as well.
                close()
            }
        }
    }

    /**
     * Each requestTransfer replaces this field, so a REPLY completes only the latest request.
     */
    @Volatile private var reply: CompletableDeferred<Unit>? = null

    internal suspend fun waitHandshake(): P2pPeer.PeerState = handshake.await()

    internal suspend fun requestTransfer() = withContext(Dispatchers.IO) {
        val s = socket ?: throw IOException("Not connected")
        val answer = CompletableDeferred<Unit>()
        // reply is set before the frame is written, so even a very quick REPLY finds the deferred.
        // The call suspends until that REPLY arrives or close fails it.
        reply = answer
        Frames.write(DataOutputStream(s.getOutputStream()), TRANSFER_FILE, "{}")
        answer.await()
    }

    internal suspend fun sayBye() = withContext(Dispatchers.IO) {
        // Sending CLOSE makes the peer's reader break out of its loop; when no socket exists, only
        // the local close runs.
        socket?.let { Frames.write(DataOutputStream(it.getOutputStream()), CLOSE, "{}") }
        close()
    }

    internal suspend fun waitClosed() = closed.await()

    /**
     * Repeated calls do no harm: close errors are swallowed, and completing an already completed
     * deferred has no effect. Closing the socket makes the reader's blocking read throw, which
     * calls close once more.
     */
    fun close() {
        runCatching { serverSocket?.close() }
        runCatching { socket?.close() }
        handshake.completeExceptionally(IOException("Closed"))
        reply?.completeExceptionally(IOException("Closed"))
        closed.complete(Unit)
    }

    /**
     * These codes are the type of each frame, so both ends must use the same values.
     */
    private companion object {
        const val HANDSHAKE = 1
        const val TRANSFER_FILE = 2
        const val REPLY = 3
        const val CLOSE = 4
    }
}

/** Group owner: waits for the client on its group address. */
suspend fun P2pConnection.bind(address: InetAddress) = bindAddress(address)

/** Client: connects to the group owner. */
suspend fun P2pConnection.connectAddress(address: InetAddress) = connect(address)

/** Waits for the other side's name. */
suspend fun P2pConnection.waitHandshaking(): P2pPeer.PeerState = waitHandshake()

/** Asks the other side to open the file browser. */
suspend fun P2pConnection.requestTransferFile() = requestTransfer()

/** Tells the other side and closes. */
suspend fun P2pConnection.closeSuspend() = sayBye()

/** Suspends until the link closes. */
suspend fun P2pConnection.waitClose() = waitClosed()
