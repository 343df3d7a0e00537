/*
 * Advertises this device on the local network and takes transfer requests from devices that heard
 * it. start() binds a TCP server socket and a UDP socket, then runs two daemon threads. One thread
 * sends a JSON datagram with the protocol version and deviceName every second. The other answers
 * each TCP request with this device's name and reports the caller to every observer as a
 * QrScanResult. The state goes NoConnection, Requesting, Active, then Closed on a bind failure or
 * close(); close() closes both sockets, which ends both threads, and completes the deferred that
 * waitClose() awaits.
 */
package com.almero.tfiletransporter.transferproto.broadcastconn

import com.almero.tfiletransporter.transferproto.Frames
import com.almero.tfiletransporter.transferproto.TransferProtoConstant
import kotlinx.coroutines.CompletableDeferred
import model.QrScanResult
import org.json.JSONObject
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/** States of a broadcast sender. */
enum class BroadcastSenderState { NoConnection, Requesting, Active, Closed }

/** Observer of a broadcast sender: onRequestTransfer(device asking to send), onNewState(state). */
interface BroadcastSenderObserver {
    fun onRequestTransfer(remoteDevice: QrScanResult)
    fun onNewState(state: BroadcastSenderState)
}

/**
 * The waiting (receiving) side: tells the LAN its name by UDP broadcast once a second and takes
 * transfer requests on TCP. On a loopback address the "broadcast" goes to the address itself.
 * log: the caller's logger, kept for the caller; the protocol does not write to it.
 */
class BroadcastSender(val deviceName: String, val log: Any? = null) {
    private val observers = CopyOnWriteArrayList<BroadcastSenderObserver>()
    private val state = AtomicReference(BroadcastSenderState.NoConnection)
    private val closed = CompletableDeferred<Unit>()
    @Volatile private var udp: DatagramSocket? = null
    @Volatile private var server: ServerSocket? = null

    /** Adds an observer. */
    fun addObserver(listener: BroadcastSenderObserver) {
        observers.add(listener)
        // The new observer is told the current state at once, so it does not have to wait for the
        // next change to learn it.
        listener.onNewState(state.get())
    }

    /** Closes both sockets; waitCloseSuspend() returns. */
    fun close() {
        runCatching { udp?.close() }
        runCatching { server?.close() }
        newState(BroadcastSenderState.Closed)
        closed.complete(Unit)
    }

    private fun newState(s: BroadcastSenderState) {
        // getAndSet swaps and compares in one step, so observers hear only real changes; a second
        // close() notifies nobody.
        if (state.getAndSet(s) != s) observers.forEach { it.onNewState(s) }
    }

    internal fun start(localAddress: InetAddress, broadcastAddress: InetAddress) {
        newState(BroadcastSenderState.Requesting)
        val target = if (localAddress.isLoopbackAddress) localAddress else broadcastAddress
        val serverSocket = ServerSocket()
        try {
            // reuseAddress lets the fixed server port be bound again while an earlier socket on it
            // is still in TIME_WAIT.
            serverSocket.reuseAddress = true
            serverSocket.bind(InetSocketAddress(localAddress, TransferProtoConstant.BROADCAST_TRANSFER_SERVER_PORT))
            // Port 0 gives the UDP socket any free local port; only the scanner port it sends to
            // is fixed.
            val udpSocket = DatagramSocket(InetSocketAddress(localAddress, 0))
            udpSocket.broadcast = true
            server = serverSocket
            udp = udpSocket
        } catch (e: Exception) {
            // If either socket fails to bind, the server socket is closed so the port is not held,
            // the state turns Closed and the caller gets the exception.
            serverSocket.close()
            newState(BroadcastSenderState.Closed)
            throw e
        }
        newState(BroadcastSenderState.Active)
        thread(isDaemon = true, name = "BroadcastSender-udp") {
            // The payload is built once, since deviceName cannot change after construction.
            val payload = JSONObject().put("version", TransferProtoConstant.VERSION)
                .put("deviceName", deviceName).toString().toByteArray(Charsets.UTF_8)
            while (!closed.isCompleted) {
                try {
                    udp?.send(DatagramPacket(payload, payload.size, target, TransferProtoConstant.BROADCAST_SCANNER_PORT))
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    break
                } catch (e: Exception) {
                    // A send error after close() ends the loop; any other send error is retried
                    // after a one-second wait.
                    if (closed.isCompleted) break
                    Thread.sleep(1000)
                }
            }
        }
        thread(isDaemon = true, name = "BroadcastSender-tcp") {
            while (!closed.isCompleted) {
                // close() closes the server socket, which makes the blocking accept() throw
                // SocketException and ends this thread.
                val socket = try { serverSocket.accept() } catch (e: SocketException) { break }
                socket.use {
                    runCatching {
                        // Connections are handled one at a time; the 5000 ms read timeout keeps a
                        // silent peer from holding up the next caller.
                        it.soTimeout = 5000
                        val input = DataInputStream(it.getInputStream())
                        val output = DataOutputStream(it.getOutputStream())
                        // Any failure in this exchange, such as a timeout, bad JSON or a missing
                        // deviceName, is dropped by runCatching. use then closes the socket and
                        // the loop goes on to the next caller.
                        val (_, json) = Frames.read(input)
                        val name = JSONObject(json).getString("deviceName")
                        Frames.write(output, 0, JSONObject().put("deviceName", deviceName).toString())
                        // The reply is written before observers are told; the reported address is
                        // the peer's IP and the port it connected from.
                        val device = QrScanResult(InetSocketAddress(it.inetAddress, it.port), name)
                        observers.forEach { o -> o.onRequestTransfer(device) }
                    }
                }
            }
        }
    }

    internal suspend fun waitClose() = closed.await()
}

/** Starts broadcasting from localAddress to broadcastAddress and listening for requests. */
suspend fun BroadcastSender.startSenderSuspend(localAddress: InetAddress, broadcastAddress: InetAddress) =
    start(localAddress, broadcastAddress)

/** Suspends until the sender is closed. */
suspend fun BroadcastSender.waitCloseSuspend() = waitClose()
