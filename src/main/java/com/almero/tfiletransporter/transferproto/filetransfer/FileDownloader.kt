/*
 * Downloads a list of files from a FileSender over one TCP connection. start() sets Started and
 * runs a daemon thread that connects, retrying while the sender starts listening. For each file,
 * the thread sends a REQUEST with its path, reads a frame whose JSON gives the byte count, and
 * copies exactly that many bytes to a new local file. After the last file it sends FINISH and
 * turns Finished; an ERROR from the sender turns RemoteError, and any exception turns Error.
 * Observers get the per-file start, progress and end calls on that thread.
 */
package com.almero.tfiletransporter.transferproto.filetransfer

import com.almero.tfiletransporter.transferproto.Frames
import com.almero.tfiletransporter.transferproto.TransferProtoConstant
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import org.json.JSONObject
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/**
 * Fetches transferFile, from downloadFileIndex on, from the FileSender at remoteAddress into
 * downloadRootDir. A name already taken there gets " (n)" before its extension.
 */
class FileDownloader(
    val transferFile: List<FileExploreFile>,
    val downloadRootDir: File,
    val remoteAddress: InetAddress,
    val maxConnection: Int = 1,
    val downloadFileIndex: Long = 0L,
    val fileTransferLogger: Any? = null,
    val port: Int = TransferProtoConstant.FILE_TRANSFER_PORT
) {
    private val observers = CopyOnWriteArrayList<FileTransferObserver>()
    private val state = AtomicReference<FileTransferState>(FileTransferState.NotExecute)
    @Volatile private var socket: Socket? = null

    /** Adds an observer. */
    fun addObserver(listener: FileTransferObserver) {
        observers.add(listener)
    }

    private fun newState(s: FileTransferState): Boolean {
        val old = state.get()
        // Canceled, Finished, Error and RemoteError are final: once one is set, every later call
        // returns false and observers hear nothing. The compare-and-set also drops a change that
        // races with another, and the result tells cancel() whether it made the change.
        if (old is FileTransferState.Canceled || old is FileTransferState.Finished || old is FileTransferState.Error || old is FileTransferState.RemoteError) return false
        if (!state.compareAndSet(old, s)) return false
        observers.forEach { it.onNewState(s) }
        return true
    }

    /** Starts the download in the background; the sender gets a few seconds to start listening. */
    fun start() {
        newState(FileTransferState.Started)
        thread(isDaemon = true, name = "FileDownloader") {
            try {
                val s = connect()
                socket = s
                download(s)
            } catch (e: Exception) {
                newState(FileTransferState.Error(e.message ?: e.javaClass.simpleName))
            } finally {
                runCatching { socket?.close() }
            }
        }
    }

    private fun connect(): Socket {
        var last: Exception? = null
        // Makes up to 30 tries, each with a 2000 ms connect timeout and a 200 ms pause after a
        // failure. Checking the state on each try lets cancel() stop the loop; the exception it
        // throws is then dropped, because Canceled is final.
        repeat(30) {
            if (state.get() !is FileTransferState.Started) throw EOFException("Canceled")
            val s = Socket()
            try {
                s.connect(InetSocketAddress(remoteAddress, port), 2000)
                return s
            } catch (e: Exception) {
                s.close()
                last = e
                Thread.sleep(200)
            }
        }
        throw last ?: EOFException("Connect fail")
    }

    private fun download(s: Socket) {
        val input = DataInputStream(s.getInputStream().buffered())
        val output = DataOutputStream(s.getOutputStream().buffered())
        downloadRootDir.mkdirs()
        // Files before downloadFileIndex are skipped: with four files and index 2, only the third
        // and fourth are requested.
        for (file in transferFile.drop(downloadFileIndex.toInt())) {
            Frames.write(output, TransferFrame.REQUEST, JSONObject().put("path", file.path).toString())
            val (type, json) = Frames.read(input)
            // On ERROR no FINISH is sent; the finally block in start() closes the socket.
            if (type == TransferFrame.ERROR) {
                newState(FileTransferState.RemoteError(JSONObject(json).optString("msg")))
                return
            }
            val size = JSONObject(json).getLong("size")
            observers.forEach { it.onStartFile(file) }
            val target = freeFile(file.name)
            FileOutputStream(target).use { fos ->
                val buffer = ByteArray(64 * 1024)
                var received = 0L
                var lastReport = 0L
                while (received < size) {
                    // Reading at most the bytes still due keeps this loop from consuming the next
                    // frame. For example, a size of 100000 with the 65536-byte buffer reads up to
                    // 65536 bytes, then at most 34464.
                    val n = input.read(buffer, 0, minOf(buffer.size.toLong(), size - received).toInt())
                    // A stream that ends before size bytes arrive throws, and start() turns that
                    // into Error.
                    if (n < 0) throw EOFException("Connection closed")
                    fos.write(buffer, 0, n)
                    received += n
                    val now = System.currentTimeMillis()
                    // Progress is reported at most about every 100 ms, plus once when the file is
                    // complete.
                    if (now - lastReport > 100 || received >= size) {
                        lastReport = now
                        observers.forEach { it.onProgressUpdate(file, received) }
                    }
                }
            }
            observers.forEach { it.onEndFile(file) }
        }
        Frames.write(output, TransferFrame.FINISH, "{}")
        newState(FileTransferState.Finished)
    }

    private fun freeFile(name: String): File {
        var target = File(downloadRootDir, name)
        var n = 1
        while (target.exists()) {
            val dot = name.lastIndexOf('.')
            // The number goes before the last dot and is rebuilt from the original name each time:
            // with "a.txt" and "a (1).txt" taken, the result is "a (2).txt". A name with no dot,
            // or whose only dot is first such as ".cfg", gets " (1)" at the end.
            target = File(downloadRootDir, if (dot > 0) "${name.substring(0, dot)} ($n)${name.substring(dot)}" else "$name ($n)")
            n++
        }
        return target
    }

    /** Cancels: tells the other side, closes the socket. */
    fun cancel() {
        val s = socket
        // ERROR is sent to the sender only when this call actually sets Canceled and a connection
        // is already open. Closing the socket then makes the worker's blocking read fail, and that
        // Error is dropped because Canceled is final.
        if (newState(FileTransferState.Canceled) && s != null) {
            runCatching {
                Frames.write(DataOutputStream(s.getOutputStream()), TransferFrame.ERROR, JSONObject().put("msg", "Canceled").toString())
            }
        }
        runCatching { s?.close() }
    }
}
