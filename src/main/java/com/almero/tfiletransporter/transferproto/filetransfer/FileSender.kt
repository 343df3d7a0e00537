/*
 * Serves files to one downloader over TCP. start() binds the transfer port on all local addresses
 * and returns; a daemon thread accepts connections until one comes from address, stops listening
 * and runs serve(). serve() reads frames in a loop: each REQUEST names a file by its explore path
 * and gets a size frame followed by the raw bytes, FINISH sets Finished, and ERROR sets
 * RemoteError. Observers get the per-file start, progress and end calls on that thread, and
 * newState() treats Canceled, Finished, Error and RemoteError as final.
 */
package com.almero.tfiletransporter.transferproto.filetransfer

import com.almero.tfiletransporter.transferproto.Frames
import com.almero.tfiletransporter.transferproto.TransferProtoConstant
import org.json.JSONObject
import sender.SenderFile
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/**
 * Offers files to the downloader at address: listens on the transfer port, takes one connection
 * from that address and streams each file it asks for (by path), until it says it is done.
 */
class FileSender(
    val files: List<SenderFile>,
    val address: InetAddress,
    val logPrinter: Any? = null,
    val port: Int = TransferProtoConstant.FILE_TRANSFER_PORT
) {
    private val observers = CopyOnWriteArrayList<FileTransferObserver>()
    private val state = AtomicReference<FileTransferState>(FileTransferState.NotExecute)
    @Volatile private var server: ServerSocket? = null
    @Volatile private var socket: Socket? = null

    /** Adds an observer. */
    fun addObserver(listener: FileTransferObserver) {
        observers.add(listener)
    }

    private fun newState(s: FileTransferState): Boolean {
        val old = state.get()
        if (old is FileTransferState.Canceled || old is FileTransferState.Finished || old is FileTransferState.Error || old is FileTransferState.RemoteError) return false
        // The compare-and-set result tells cancel() whether this call was the one that set
        // Canceled.
        if (!state.compareAndSet(old, s)) return false
        observers.forEach { it.onNewState(s) }
        return true
    }

    /** Starts listening; returns at once. */
    fun start() {
        val serverSocket = ServerSocket()
        try {
            serverSocket.reuseAddress = true
            // InetSocketAddress(port) is the wildcard address, so the port listens on every
            // interface; the peer check below limits who is served.
            serverSocket.bind(InetSocketAddress(port))
        } catch (e: Exception) {
            serverSocket.close()
            // A bind failure is reported only through the Error state; start() itself does not
            // throw.
            newState(FileTransferState.Error("Bind fail: ${e.message}"))
            return
        }
        server = serverSocket
        newState(FileTransferState.Started)
        thread(isDaemon = true, name = "FileSender") {
            try {
                var s: Socket
                while (true) {
                    s = serverSocket.accept()
                    // Only the device this sender was made for is served.
                    if (s.inetAddress == address || (s.inetAddress.isLoopbackAddress && address.isLoopbackAddress)) break
                    s.close()
                }
                socket = s
                // The listener is closed once the right peer is connected, so no second connection
                // is taken.
                serverSocket.close()
                serve(s)
            } catch (e: Exception) {
                // When cancel() closes the server or the socket, accept() or a read throws here,
                // and that Error is dropped because Canceled is final.
                newState(FileTransferState.Error(e.message ?: e.javaClass.simpleName))
            } finally {
                runCatching { serverSocket.close() }
                runCatching { socket?.close() }
            }
        }
    }

    private fun serve(s: Socket) {
        val input = DataInputStream(s.getInputStream().buffered())
        val output = DataOutputStream(s.getOutputStream().buffered())
        while (true) {
            val (type, json) = Frames.read(input)
            when (type) {
                TransferFrame.FINISH -> {
                    newState(FileTransferState.Finished)
                    return
                }
                TransferFrame.ERROR -> {
                    newState(FileTransferState.RemoteError(JSONObject(json).optString("msg")))
                    return
                }
                TransferFrame.REQUEST -> {
                    val path = JSONObject(json).getString("path")
                    // The optional offset starts the file partway through; without it the whole
                    // file is sent.
                    val offset = JSONObject(json).optLong("offset", 0L)
                    // Only files in this sender's list can be fetched, matched by their explore
                    // path rather than by any path on disk.
                    val senderFile = files.firstOrNull { it.exploreFile.path == path }
                    // A missing or unreadable file ends the whole session, with an ERROR frame to
                    // the downloader and Error here.
                    if (senderFile == null || !senderFile.realFile.canRead()) {
                        val msg = "Can't read file: $path"
                        Frames.write(output, TransferFrame.ERROR, JSONObject().put("msg", msg).toString())
                        newState(FileTransferState.Error(msg))
                        return
                    }
                    val file = senderFile.exploreFile
                    val length = senderFile.realFile.length()
                    // The size sent is what remains after offset: a 1000-byte file asked for from
                    // offset 400 gets size 600 and bytes 400 to 999, while progress counts from
                    // 400 up to 1000.
                    Frames.write(output, TransferFrame.HEADER, JSONObject().put("size", length - offset).toString())
                    observers.forEach { it.onStartFile(file) }
                    FileInputStream(senderFile.realFile).use { fis ->
                        fis.channel.position(offset)
                        val buffer = ByteArray(64 * 1024)
                        var sent = offset
                        var lastReport = 0L
                        while (sent < length) {
                            // Each read is capped at the bytes left, so no more than length is
                            // sent.
                            val n = fis.read(buffer, 0, minOf(buffer.size.toLong(), length - sent).toInt())
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            sent += n
                            val now = System.currentTimeMillis()
                            if (now - lastReport > 100 || sent >= length) {
                                lastReport = now
                                observers.forEach { it.onProgressUpdate(file, sent) }
                            }
                        }
                        // output is buffered, so flushing after each file puts its last bytes on
                        // the wire before the next frame is awaited.
                        output.flush()
                    }
                    observers.forEach { it.onEndFile(file) }
                }
            }
        }
    }

    /** Cancels: tells the other side, closes the sockets. */
    fun cancel() {
        val s = socket
        // The downloader is told with an ERROR frame only when this call sets Canceled and a
        // connection exists. Closing the server socket also ends a thread still waiting in
        // accept().
        if (newState(FileTransferState.Canceled) && s != null) {
            runCatching {
                Frames.write(DataOutputStream(s.getOutputStream()), TransferFrame.ERROR, JSONObject().put("msg", "Canceled").toString())
            }
        }
        runCatching { server?.close() }
        runCatching { s?.close() }
    }
}
