/*
 * Finds devices that announce themselves by UDP broadcast and asks one of them over TCP to receive
 * files. start binds the scanner port and runs a daemon thread that reads each datagram's
 * deviceName, records the sender with its arrival time, drops entries silent for over five seconds
 * and notifies observers of changes. The device map is shared by that thread and addObserver under
 * its own lock, and every state change passes through one atomic reference. close ends the thread
 * by closing the socket and releases waitClose.
 */
package com.almero.tfiletransporter.transferproto.broadcastconn

import com.almero.tfiletransporter.transferproto.Frames
import com.almero.tfiletransporter.transferproto.TransferProtoConstant
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.QrScanResult
import org.json.JSONObject
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/** States of a broadcast receiver. */
enum class BroadcastReceiverState { NoConnection, Requesting, Active, Closed }

/**
 * Observer of a broadcast receiver: onNewBroadcast(new device), onActiveRemoteDevicesUpdate(all
 * devices), onNewState(state).
 */
interface BroadcastReceiverObserver {
    fun onNewBroadcast(remoteDevice: QrScanResult)
    fun onActiveRemoteDevicesUpdate(remoteDevices: List<QrScanResult>)
    fun onNewState(state: BroadcastReceiverState)
}

/**
 * The sending side: listens for the waiting devices' UDP broadcasts, keeps the list of those seen
 * in the last few seconds, and asks one of them (requestFileTransferSuspend) to take files.
 */
class BroadcastReceiver(val deviceName: String, val log: Any? = null) {
    private val observers = CopyOnWriteArrayList<BroadcastReceiverObserver>()
    private val state = AtomicReference(BroadcastReceiverState.NoConnection)
    private val closed = CompletableDeferred<Unit>()
    /**
     * Maps each sender address to its scan result and the time it was last heard in milliseconds,
     * one entry per address, guarded by synchronized(devices).
     */
    private val devices = LinkedHashMap<InetAddress, Pair<QrScanResult, Long>>()
    @Volatile private var udp: DatagramSocket? = null

    /** Adds an observer; it is told the state and the devices already heard. */
    fun addObserver(listener: BroadcastReceiverObserver) {
        observers.add(listener)
        listener.onNewState(state.get())
        // The list is copied under the lock and the observer is called after the lock is released;
        // if no devices have been heard yet, no list is sent.
        synchronized(devices) { devices.values.map { it.first } }.takeIf { it.isNotEmpty() }?.let { listener.onActiveRemoteDevicesUpdate(it) }
    }

    /** Closes the listening socket; waitCloseSuspend() returns. */
    fun close() {
        // Closing the socket makes a blocked receive throw SocketException, which ends the
        // listening loop.
        runCatching { udp?.close() }
        newState(BroadcastReceiverState.Closed)
        closed.complete(Unit)
    }

    private fun newState(s: BroadcastReceiverState) {
        // Observers hear a state only when it differs from the previous one, so calling close
        // twice reports Closed once.
        if (state.getAndSet(s) != s) observers.forEach { it.onNewState(s) }
    }

    internal fun start(localAddress: InetAddress, broadcastAddress: InetAddress) {
        newState(BroadcastReceiverState.Requesting)
        val socket = DatagramSocket(null)
        try {
            socket.reuseAddress = true
            socket.broadcast = true
            // A loopback address only hears loopback; any other listens on all interfaces so that
            // broadcasts reach it.
            socket.bind(
                if (localAddress.isLoopbackAddress) InetSocketAddress(localAddress, TransferProtoConstant.BROADCAST_SCANNER_PORT)
                else InetSocketAddress(TransferProtoConstant.BROADCAST_SCANNER_PORT)
            )
            // The one-second timeout wakes the loop even when nobody broadcasts, so stale devices
            // still expire and a finished close is noticed.
            socket.soTimeout = 1000
        } catch (e: Exception) {
            // A failed bind leaves the receiver Closed and rethrows to the caller, and no thread
            // is started.
            socket.close()
            newState(BroadcastReceiverState.Closed)
            throw e
        }
        udp = socket
        newState(BroadcastReceiverState.Active)
        thread(isDaemon = true, name = "BroadcastReceiver-udp") {
            val buffer = ByteArray(1024)
            while (!closed.isCompleted) {
                var found: QrScanResult? = null
                try {
                    val packet = DatagramPacket(buffer, buffer.size)
                    socket.receive(packet)
                    val name = JSONObject(String(packet.data, 0, packet.length, Charsets.UTF_8)).getString("deviceName")
                    // Requests go to the sender's IP on the transfer server port, not to the
                    // datagram's source port.
                    found = QrScanResult(InetSocketAddress(packet.address, TransferProtoConstant.BROADCAST_TRANSFER_SERVER_PORT), name)
                } catch (e: java.net.SocketTimeoutException) {
                } catch (e: SocketException) {
                    break
                } catch (e: Exception) {
                }
                val now = System.currentTimeMillis()
                var isNew = false
                val list: List<QrScanResult>
                synchronized(devices) {
                    // isNew is set when the address was unknown or now carries a different result;
                    // a repeat of the same announcement only refreshes its time.
                    if (found != null) isNew = devices.put(found.remoteAddress.address, found to now)?.first != found
                    val before = devices.size
                    // A device last heard at 1000 ms is removed once a pass runs at 6001 or later,
                    // and that removal alone triggers a list update.
                    devices.entries.removeAll { now - it.value.second > 5000 }
                    if (devices.size != before) isNew = true
                    list = devices.values.map { it.first }
                }
                if (isNew) {
                    // Any change in this pass, even only an expiry, sends onNewBroadcast for the
                    // packet's device when one arrived, then the full current list.
                    if (found != null) observers.forEach { it.onNewBroadcast(found) }
                    observers.forEach { it.onActiveRemoteDevicesUpdate(list) }
                }
            }
        }
    }

    internal suspend fun waitClose() = closed.await()

    internal suspend fun requestTransfer(address: InetAddress) = withContext(Dispatchers.IO) {
        Socket().use { socket ->
            socket.connect(InetSocketAddress(address, TransferProtoConstant.BROADCAST_TRANSFER_SERVER_PORT), 3000)
            // The connect waits at most 3 s and the reply at most 5 s; either timeout throws out
            // of the call.
            socket.soTimeout = 5000
            Frames.write(DataOutputStream(socket.getOutputStream()), 0, JSONObject().put("deviceName", deviceName).toString())
            val (_, json) = Frames.read(DataInputStream(socket.getInputStream()))
            // Any reply carrying a deviceName is accepted, and use closes the socket on success
            // and on failure.
            if (!JSONObject(json).has("deviceName")) throw IOException("Bad reply")
        }
    }
}

/** Starts listening for broadcasts. */
suspend fun BroadcastReceiver.startReceiverSuspend(localAddress: InetAddress, broadcastAddress: InetAddress) =
    start(localAddress, broadcastAddress)

/** Suspends until the receiver is closed. */
suspend fun BroadcastReceiver.waitCloseSuspend() = waitClose()

/** Asks the device at address to take files; throws when it does not answer. */
suspend fun BroadcastReceiver.requestFileTransferSuspend(address: InetAddress) = requestTransfer(address)
