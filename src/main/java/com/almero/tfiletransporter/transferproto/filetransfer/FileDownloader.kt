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
    private val observers = CopyOnWriteArrayList<c_2>()
    private val state = AtomicReference<d_2>(d_2.d_3)
    @Volatile private var socket: Socket? = null

    /** Adds an observer. */
    fun c(listener: c_2) {
        observers.add(listener)
    }

    private fun newState(s: d_2): Boolean {
        val old = state.get()
        if (old is d_2.a_2 || old is d_2.c_2 || old is d_2.b_2 || old is d_2.e_2) return false
        if (!state.compareAndSet(old, s)) return false
        observers.forEach { it.c(s) }
        return true
    }

    /** Starts the download in the background; the sender gets a few seconds to start listening. */
    fun J() {
        newState(d_2.f_2)
        thread(isDaemon = true, name = "FileDownloader") {
            try {
                val s = connect()
                socket = s
                download(s)
            } catch (e: Exception) {
                newState(d_2.b_2(e.message ?: e.javaClass.simpleName))
            } finally {
                runCatching { socket?.close() }
            }
        }
    }

    private fun connect(): Socket {
        var last: Exception? = null
        repeat(30) {
            if (state.get() !is d_2.f_2) throw EOFException("Canceled")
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
        for (file in transferFile.drop(downloadFileIndex.toInt())) {
            Frames.write(output, TransferFrame.REQUEST, JSONObject().put("path", file.path).toString())
            val (type, json) = Frames.read(input)
            if (type == TransferFrame.ERROR) {
                newState(d_2.e_2(JSONObject(json).optString("msg")))
                return
            }
            val size = JSONObject(json).getLong("size")
            observers.forEach { it.d(file) }
            val target = freeFile(file.name)
            FileOutputStream(target).use { fos ->
                val buffer = ByteArray(64 * 1024)
                var received = 0L
                var lastReport = 0L
                while (received < size) {
                    val n = input.read(buffer, 0, minOf(buffer.size.toLong(), size - received).toInt())
                    if (n < 0) throw EOFException("Connection closed")
                    fos.write(buffer, 0, n)
                    received += n
                    val now = System.currentTimeMillis()
                    if (now - lastReport > 100 || received >= size) {
                        lastReport = now
                        observers.forEach { it.b(file, received) }
                    }
                }
            }
            observers.forEach { it.a(file) }
        }
        Frames.write(output, TransferFrame.FINISH, "{}")
        newState(d_2.c_2)
    }

    private fun freeFile(name: String): File {
        var target = File(downloadRootDir, name)
        var n = 1
        while (target.exists()) {
            val dot = name.lastIndexOf('.')
            target = File(downloadRootDir, if (dot > 0) "${name.substring(0, dot)} ($n)${name.substring(dot)}" else "$name ($n)")
            n++
        }
        return target
    }

    /** Cancels: tells the other side, closes the socket. */
    fun q() {
        val s = socket
        if (newState(d_2.a_2) && s != null) {
            runCatching {
                Frames.write(DataOutputStream(s.getOutputStream()), TransferFrame.ERROR, JSONObject().put("msg", "Canceled").toString())
            }
        }
        runCatching { s?.close() }
    }
}
