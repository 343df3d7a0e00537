/*
 * Runs a request/response protocol over one TCP socket between two devices. bind() or connect()
 * opens the socket and does a handshake in which each side learns the other's file separator.
 * reader() then starts a daemon thread that reads frames and passes each to handle(). Outgoing
 * calls go through request(), which tags the body with a new id, parks a deferred in pending and
 * waits up to 10 s for the RESPONSE frame with that id; incoming requests are answered by reply()
 * with the same id. close() fails every waiting request, closes the socket and sets Closed.
 */
package com.almero.tfiletransporter.transferproto.fileexplore

import com.almero.tfiletransporter.transferproto.Frames
import com.almero.tfiletransporter.transferproto.TransferProtoConstant
import com.almero.tfiletransporter.transferproto.fileexplore.model.DownloadFilesReq
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreDir
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.almero.tfiletransporter.transferproto.fileexplore.model.HandshakeReq
import com.almero.tfiletransporter.transferproto.fileexplore.model.HandshakeResp
import com.almero.tfiletransporter.transferproto.fileexplore.model.SendFilesResp
import com.almero.tfiletransporter.transferproto.fileexplore.model.SendMsgReq
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

enum class FileExploreState { NoConnection, Connecting, Active, Closed }

/** What the other side asks of this one. */
interface FileExploreObserver {
    fun onNewState(state: FileExploreState) {}
    /** A chat message came. */
    fun onNewMsg(msg: SendMsgReq) {}
    /** The other side wants to send these files: start a FileDownloader from it. */
    fun onRequestSendFiles(files: List<FileExploreFile>, maxConnection: Int) {}
    /** The other side wants these files of ours: start a FileSender to it. */
    fun onRequestDownloadFiles(files: List<FileExploreFile>) {}
}

/** One directory listing of the other side. */
data class ScanDirResult(val path: String, val dirs: List<FileExploreDir>, val files: List<FileExploreFile>)

/**
 * The browsing connection between two devices: one binds (the server side), the other connects;
 * after a handshake each can list the other's folders, send chat messages, and ask to send or to
 * download files (the files themselves go through FileSender/FileDownloader).
 */
class FileExplore(val deviceName: String = "", val log: Any? = null, var rootDir: File? = null) {
    private val observers = CopyOnWriteArrayList<FileExploreObserver>()
    private val state = AtomicReference(FileExploreState.NoConnection)
    /**
     * Requests still waiting for their answer, keyed by the id sent with them; an entry is removed
     * when its RESPONSE comes, and all are cleared in close().
     */
    private val pending = ConcurrentHashMap<Int, CompletableDeferred<String>>()
    /**
     * Ids start at 1, and handle() reads a missing id as 0, so a frame without an id never matches
     * a request.
     */
    private val ids = AtomicInteger(1)
    private val closed = CompletableDeferred<Unit>()
    @Volatile private var socket: Socket? = null
    @Volatile private var output: DataOutputStream? = null
    /**
     * Holds this side's own separator until a handshake stores the other side's.
     */
    @Volatile var remoteFileSeparator: String = File.separator
        private set

    private val moshi = Moshi.Builder().build()
    private val fileListType = Types.newParameterizedType(List::class.java, FileExploreFile::class.java)

    fun addObserver(o: FileExploreObserver) {
        observers.add(o)
        o.onNewState(state.get())
    }

    fun removeObserver(o: FileExploreObserver) {
        observers.remove(o)
    }

    fun getCurrentState(): FileExploreState = state.get()

    private fun newState(s: FileExploreState) {
        if (state.getAndSet(s) != s) observers.forEach { it.onNewState(s) }
    }

    /** Server side: waits for the other side on localAddress. */
    suspend fun bind(localAddress: InetAddress, port: Int = TransferProtoConstant.FILE_EXPLORE_PORT) = withContext(Dispatchers.IO) {
        newState(FileExploreState.Connecting)
        val s = try {
            // use closes the listening socket as soon as one peer is accepted, so a bind() takes
            // only one connection; the accepted socket stays open.
            ServerSocket().use { server ->
                server.reuseAddress = true
                server.bind(InetSocketAddress(localAddress, port))
                // This soTimeout bounds accept(): if no peer comes within 30000 ms it throws, the
                // state goes Closed and the exception reaches the caller.
                server.soTimeout = 30000
                server.accept()
            }
        } catch (e: Exception) {
            newState(FileExploreState.Closed)
            throw e
        }
        // output must be set before the handshake reply is written through it.
        start(s)
        try {
            // The server reads first and the client writes first; if both read first, both would
            // block. DataInputStream keeps no buffer of its own, so this stream and the one
            // reader() creates later see the same bytes in order.
            val (type, json) = Frames.read(DataInputStream(s.getInputStream()))
            if (type != HANDSHAKE) throw IOException("No handshake")
            val req = moshi.adapter(HandshakeReq::class.java).fromJson(json)!!
            remoteFileSeparator = req.fileSeparator
            Frames.write(output!!, HANDSHAKE, moshi.adapter(HandshakeResp::class.java).toJson(HandshakeResp(File.separator)))
        } catch (e: Exception) {
            // A failed handshake closes the socket and sets Closed, so the state never reaches
            // Active.
            close()
            throw e
        }
        // The reader starts only after the handshake, so handle() never sees the HANDSHAKE frame;
        // the state turns Active there.
        reader(s)
    }

    /** Client side: connects to the other side at remoteAddress. */
    suspend fun connect(remoteAddress: InetAddress, port: Int = TransferProtoConstant.FILE_EXPLORE_PORT) = withContext(Dispatchers.IO) {
        newState(FileExploreState.Connecting)
        var s: Socket? = null
        var last: Exception? = null
        // Makes up to 20 attempts with a 2000 ms connect timeout and a 200 ms pause after each
        // failure, giving the other side time to call bind(). A refused attempt fails fast, so 20
        // refusals take about 4 s.
        for (i in 0 until 20) {
            val candidate = Socket()
            try {
                candidate.connect(InetSocketAddress(remoteAddress, port), 2000)
                s = candidate
                break
            } catch (e: Exception) {
                // Each failed socket is closed before the next try so none is left open.
                candidate.close()
                last = e
                Thread.sleep(200)
            }
        }
        if (s == null) {
            newState(FileExploreState.Closed)
            throw last ?: IOException("Connect fail")
        }
        start(s)
        try {
            Frames.write(output!!, HANDSHAKE, moshi.adapter(HandshakeReq::class.java).toJson(HandshakeReq(TransferProtoConstant.VERSION, File.separator)))
            val (type, json) = Frames.read(DataInputStream(s.getInputStream()))
            if (type != HANDSHAKE) throw IOException("No handshake")
            remoteFileSeparator = moshi.adapter(HandshakeResp::class.java).fromJson(json)!!.fileSeparator
        } catch (e: Exception) {
            close()
            throw e
        }
        reader(s)
    }

    private fun start(s: Socket) {
        socket = s
        output = DataOutputStream(s.getOutputStream())
    }

    private fun reader(s: Socket) {
        newState(FileExploreState.Active)
        thread(isDaemon = true, name = "FileExplore") {
            val input = DataInputStream(s.getInputStream())
            try {
                // Each frame body is a JSON object with id and body. Observers run on this thread,
                // so no other frame, responses included, is read until they return. Any exception,
                // including end of stream when the peer closes, bad JSON or an observer throwing,
                // ends the loop, and finally closes this side.
                while (true) {
                    val (type, json) = Frames.read(input)
                    handle(type, JSONObject(json))
                }
            } catch (e: Exception) {
            } finally {
                close()
            }
        }
    }

    private fun handle(type: Int, frame: JSONObject) {
        val id = frame.optInt("id")
        val body = frame.optString("body")
        when (type) {
            // A response whose id is no longer pending, because it timed out or is unknown, is
            // dropped.
            RESPONSE -> pending.remove(id)?.complete(body)
            // An empty path stands for null, which scanDir reads as rootDir.
            SCAN_DIR -> reply(id, scanDir(JSONObject(body).optString("path").ifEmpty { null }))
            SEND_MSG -> {
                val msg = moshi.adapter(SendMsgReq::class.java).fromJson(body)!!
                observers.forEach { it.onNewMsg(msg) }
                // For chat messages, observers run before the empty reply is sent. For the two
                // file requests below, the reply goes first, so the asker's request() returns
                // without waiting for what the observers start.
                reply(id, "{}")
            }
            SEND_FILES -> {
                val req = moshi.adapter(DownloadFilesReq::class.java).fromJson(body)!!
                // The reply echoes the bufferSize field of the request.
                reply(id, moshi.adapter(SendFilesResp::class.java).toJson(SendFilesResp(req.bufferSize)))
                observers.forEach { it.onRequestSendFiles(req.downloadFiles, req.bufferSize) }
            }
            DOWNLOAD_FILES -> {
                val req = moshi.adapter(DownloadFilesReq::class.java).fromJson(body)!!
                reply(id, "{}")
                observers.forEach { it.onRequestDownloadFiles(req.downloadFiles) }
            }
        }
    }

    private fun scanDir(path: String?): String {
        // With no rootDir, or a path that listFiles() cannot list, the result has empty lists; the
        // path comes back empty only when dir itself is null.
        val dir = if (path == null) rootDir else File(path)
        // Sorting uses the lower-cased name, so "Apple", "banana", "Cherry" keep that order,
        // whereas a case-sensitive sort would put "Cherry" before "banana".
        val children = dir?.listFiles()?.sortedBy { it.name.lowercase() } ?: emptyList()
        val dirs = JSONArray()
        val files = JSONArray()
        children.forEach {
            if (it.isDirectory) {
                // Directories are written key by key, and requestScanDir() reads these same four
                // keys back, so the names must match on both sides.
                dirs.put(JSONObject().put("name", it.name).put("path", it.path)
                    .put("childrenCount", it.list()?.size ?: 0).put("lastModify", it.lastModified()))
            } else {
                // Files go through the moshi adapter and are parsed back into a JSONObject, so
                // they nest as objects rather than as quoted strings.
                files.put(JSONObject(moshi.adapter(FileExploreFile::class.java)
                    .toJson(FileExploreFile(it.name, it.path, it.length(), it.lastModified()))))
            }
        }
        return JSONObject().put("path", dir?.path ?: "").put("dirs", dirs).put("files", files).toString()
    }

    private fun reply(id: Int, body: String) {
        // A failed write is ignored; the asking side then gets no answer and its request() times
        // out.
        runCatching { Frames.write(output!!, RESPONSE, JSONObject().put("id", id).put("body", body).toString()) }
    }

    private suspend fun request(type: Int, body: String): String {
        // Fails at once when no connection has been opened yet.
        val out = output ?: throw IOException("Not connected")
        val id = ids.getAndIncrement()
        val answer = CompletableDeferred<String>()
        // The deferred is registered before the frame is sent, so an answer that comes back
        // quickly still finds it.
        pending[id] = answer
        withContext(Dispatchers.IO) {
            Frames.write(out, type, JSONObject().put("id", id).put("body", body).toString())
        }
        // After 10000 ms without an answer, withTimeout throws TimeoutCancellationException;
        // close() instead fails the wait with IOException("Closed").
        return withTimeout(10000) { answer.await() }
    }

    /** Lists a folder of the other side (null: its root). */
    suspend fun requestScanDir(path: String?): ScanDirResult {
        // A null path is sent as an empty string, which the other side maps to its rootDir.
        val json = JSONObject(request(SCAN_DIR, JSONObject().put("path", path ?: "").toString()))
        val dirsJson = json.getJSONArray("dirs")
        val filesJson = json.getJSONArray("files")
        val dirs = (0 until dirsJson.length()).map {
            val d = dirsJson.getJSONObject(it)
            FileExploreDir(d.getString("name"), d.getString("path"), d.getInt("childrenCount"), d.getLong("lastModify"))
        }
        val files = (0 until filesJson.length()).map {
            moshi.adapter(FileExploreFile::class.java).fromJson(filesJson.getJSONObject(it).toString())!!
        }
        return ScanDirResult(json.getString("path"), dirs, files)
    }

    suspend fun requestMsg(msg: String) {
        // The message carries this side's current time in milliseconds.
        request(SEND_MSG, moshi.adapter(SendMsgReq::class.java).toJson(SendMsgReq(System.currentTimeMillis(), msg)))
    }

    suspend fun requestSendFiles(files: List<FileExploreFile>, maxConnection: Int): SendFilesResp =
        moshi.adapter(SendFilesResp::class.java).fromJson(
            request(SEND_FILES, moshi.adapter(DownloadFilesReq::class.java).toJson(DownloadFilesReq(files, maxConnection)))
        )!!

    suspend fun requestDownloadFiles(files: List<FileExploreFile>) {
        request(DOWNLOAD_FILES, moshi.adapter(DownloadFilesReq::class.java).toJson(DownloadFilesReq(files, 1)))
    }

    suspend fun waitClose() = closed.await()

    fun close() {
        // Closing the socket makes the reader thread's blocking read fail, so that thread ends and
        // calls close() again. The second call changes nothing visible, because pending is empty,
        // newState skips an unchanged state and the deferred is already complete.
        runCatching { socket?.close() }
        // Waiting requests fail with IOException at once instead of waiting out their timeout.
        pending.values.forEach { it.completeExceptionally(IOException("Closed")) }
        pending.clear()
        newState(FileExploreState.Closed)
        closed.complete(Unit)
    }

    private companion object {
        /**
         * Frame type codes, which both peers must share. A type not handled in handle() gets no
         * reply, so its sender times out.
         */
        const val HANDSHAKE = 1
        const val RESPONSE = 2
        const val SCAN_DIR = 3
        const val SEND_MSG = 4
        const val SEND_FILES = 5
        const val DOWNLOAD_FILES = 6
    }
}

/** Asks the other side to take these files; it answers with the connections it takes. */
suspend fun FileExplore.requestSendFilesSuspend(files: List<FileExploreFile>, maxConnection: Int): SendFilesResp =
    requestSendFiles(files, maxConnection)
