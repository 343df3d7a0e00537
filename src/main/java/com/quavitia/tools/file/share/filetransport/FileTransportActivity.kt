/*
 * Shows another phone's folders and a chat with it over a FileExplore session, and receives and
 * sends files. onCreate reuses a running session or first stores the peer in PeersConnect and
 * connects; attach then registers the chat observer and asks for the root listing. Listings land
 * in `listing`, which FilesAdapter reads, and chat lines go into `messages`, which MessagesAdapter
 * reads; both lists sit in a two-page ViewPager. Picked files are copied into the cache and passed
 * to sendImageFiles, and received files are written to the history database once receiveListener
 * sees the transfer complete. UI work runs on MainScope, which onDestroy cancels.
 */
package com.quavitia.tools.file.share.filetransport

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almero.tfiletransporter.transferproto.fileexplore.FileExplore
import com.almero.tfiletransporter.transferproto.fileexplore.FileExploreObserver
import com.almero.tfiletransporter.transferproto.fileexplore.ScanDirResult
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.almero.tfiletransporter.transferproto.fileexplore.model.SendMsgReq
import com.fenvaro.p2plib.setting.Settings
import com.fenvaro.p2plib.wifi.PeersConnect
import com.fenvaro.p2plib.wifi.PeersFileExplore
import com.fenvaro.p2plib.wifi.PeersSendDown
import com.fenvaro.p2plib.wifi.WifiOptionCall
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.fenvaro.p2plib.wifi.sendImageFiles
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.data.createRecord
import com.quavitia.tools.file.share.data.room.DataHelper
import com.quavitia.tools.file.share.helper.getMimeTypeFromName
import com.quavitia.tools.file.share.helper.isApkMimeType
import com.quavitia.tools.file.share.helper.isAudio
import com.quavitia.tools.file.share.helper.isImage
import com.quavitia.tools.file.share.helper.isVideo
import com.quavitia.tools.file.share.helper.queryFirstOrNull
import java.io.File
import com.google.android.material.tabs.TabLayoutMediator
import java.net.InetAddress
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.binding.FileItemBinding
import ui.binding.FileTransportActivityBinding
import ui.binding.MessageItemBinding

/**
 * The connection screen between two phones: the other phone's folders (tap a folder to open it,
 * a file to download it) and the chat (the button sends a message); the toolbar's send action picks
 * files of this phone and offers them to the other one. It opens the browsing connection itself
 * unless one is already up.
 */
class FileTransportActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    /**
     * Keys of the launch intent's extras, plus the request code that onActivityResult checks.
     */
    companion object {
        const val LOCAL_ADDRESS_EXTRA = "local_address"
        const val REMOTE_ADDRESS_EXTRA = "remote_address"
        const val REMOTE_DEVICE_EXTRA = "remote_device"
        const val IS_SERVER_EXTRA = "IS_SERVER"
        const val REQUEST_SEND_FILES = 3

        /**
         * The addresses travel as raw bytes (four for IPv4), and onCreate rebuilds them with
         * InetAddress.getByAddress; isServer is handed to PeersFileExplore.connect.
         */
        fun createIntent(
            context: Context,
            localAddress: InetAddress,
            remoteAddress: InetAddress,
            remoteDeviceName: String?,
            isServer: Boolean
        ): Intent = Intent(context, FileTransportActivity::class.java)
            .putExtra(LOCAL_ADDRESS_EXTRA, localAddress.address)
            .putExtra(REMOTE_ADDRESS_EXTRA, remoteAddress.address)
            .putExtra(REMOTE_DEVICE_EXTRA, remoteDeviceName)
            .putExtra(IS_SERVER_EXTRA, isServer)
    }

    lateinit var binding: FileTransportActivityBinding
    /**
     * Null until attach runs, and every request method returns early while it is null, so taps
     * made before the connection is up do nothing.
     */
    private var explore: FileExplore? = null
    /**
     * The last folder scan that succeeded; FilesAdapter reads only this, and each successful scan
     * replaces it whole.
     */
    private var listing: ScanDirResult? = null
    /**
     * first is true for a line this phone sent; the list order is the chat order, so an index is
     * also the adapter position.
     */
    private val messages = mutableListOf<Pair<Boolean, String>>()
    private val filesAdapter = FilesAdapter()
    private val messagesAdapter = MessagesAdapter()

    /**
     * launch runs on MainScope's main dispatcher, so the list and the adapter notification are
     * touched only on the main thread.
     */
    private val observer = object : FileExploreObserver {
        override fun onNewMsg(msg: SendMsgReq) {
            launch { addMessage(false, msg.msg) }
        }
    }

    /** The files of the transfer under way to this phone; when it completes they go into the history. */
    private val received = mutableListOf<FileExploreFile>()
    /**
     * Both callbacks lock `received`, so adding a file and the copy-and-clear in onComplete cannot
     * interleave.
     */
    private val receiveListener = object : PeersSendDown.TransferReceiveListener {
        override fun onFileStart(file: FileExploreFile) {
            synchronized(received) { received += file }
        }

        override fun onComplete() {
            // The list is copied and cleared under the lock, so files that start after this go
            // into the next batch; saveHistory then runs outside the lock, on the callback's
            // thread.
            saveHistory(synchronized(received) { received.toList().also { received.clear() } })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FileTransportActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.toolbar.title = intent.getStringExtra(REMOTE_DEVICE_EXTRA) ?: ""
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.viewPager.adapter = PagesAdapter()
        // Tab titles follow PagesAdapter's page order: page 0 is the file list, page 1 the chat.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = if (position == 0) "Files" else "Messages"
        }.attach()
        binding.floatingActionButton.setOnClickListener { askMessage() }
        binding.toolbar.menu.add(0, R.id.send_file, 0, R.string.send_sm).setOnMenuItemClickListener {
            // Any type may be picked, several at once; the result comes back in onActivityResult
            // under REQUEST_SEND_FILES.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_SEND_FILES)
            true
        }
        // Registered before the session exists, so a receive that starts early is still recorded.
        WifiP2PApi.setTransferReceiveListener(receiveListener)

        // A throw from fileExplore() is treated like "no session" and leads to the connect path
        // below.
        val current = runCatching { PeersFileExplore.fileExplore() }.getOrNull()
        if (current != null) {
            attach(current)
        } else {
            // Rebuilds the addresses from the raw bytes createIntent stored.
            val local = InetAddress.getByAddress(intent.getByteArrayExtra(LOCAL_ADDRESS_EXTRA))
            val remote = InetAddress.getByAddress(intent.getByteArrayExtra(REMOTE_ADDRESS_EXTRA))
            // The transfers read the peer from PeersConnect, as after WifiP2PApi.connectToDevice.
            PeersConnect.localAddress = local
            PeersConnect.remoteAddress = remote
            PeersConnect.remoteDeviceName = intent.getStringExtra(REMOTE_DEVICE_EXTRA) ?: ""
            PeersFileExplore.connect(this, remote, intent.getBooleanExtra(IS_SERVER_EXTRA, false), local,
                object : WifiOptionCall {
                    override fun onResult(isServer: Boolean) {
                        // Attaches only once the connection reports back; until then explore stays
                        // null.
                        attach(PeersFileExplore.fileExplore())
                    }
                }, openScreen = false)
        }
    }

    /**
     * Order matters: the observer is registered before the first listing request, and the null
     * path asks for the root folder.
     */
    private fun attach(fileExplore: FileExplore) {
        explore = fileExplore
        fileExplore.addObserver(observer)
        openFolder(null)
    }

    private fun openFolder(path: String?) {
        val fileExplore = explore ?: return
        launch {
            // A failed scan is ignored, leaving the old listing on screen; on success the whole
            // list is redrawn because both the folder count and the file count can change.
            runCatching { fileExplore.requestScanDir(path) }.onSuccess {
                listing = it
                filesAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun download(file: FileExploreFile) {
        val fileExplore = explore ?: return
        // This runs in a scope of its own on the IO dispatcher, which onDestroy's cancel() does
        // not reach.
        CoroutineScope(Dispatchers.IO).launch {
            // The peer is asked first; PeersSendDown starts fetching the single file only when
            // that request succeeds.
            runCatching { fileExplore.requestDownloadFiles(listOf(file)) }.onSuccess {
                PeersSendDown.downloadFiles(listOf(file), 1)
            }
        }
    }

    /** The picked files are offered to the other phone, which downloads them (FileExplore send request). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SEND_FILES || resultCode != RESULT_OK || data == null) return
        // Several picks arrive in clipData and one pick in data.data; with three files picked, the
        // three clip URIs are used and data.data is ignored.
        val uris = data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } } ?: listOfNotNull(data.data)
        CoroutineScope(Dispatchers.IO).launch {
            // Each URI is copied on its own, so a pick that fails to copy drops only that file
            // from the send.
            sendImageFiles(uris.mapNotNull { runCatching { localFile(it) }.getOrNull() })
        }
    }

    /** A file:// pick is sent as it is; other content is copied into the cache under its display name first. */
    private fun localFile(uri: Uri): File {
        if (uri.scheme == "file") return File(uri.path!!)
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "file"
        // Only the last name segment is kept, so "../a.txt" becomes "a.txt", and an empty name,
        // "." or ".." becomes "file"; two picks with the same name share one cache file.
        val target = File(File(cacheDir, "send").apply { mkdirs() },
            File(name).name.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "file")
        // The copy overwrites any earlier file of that name in the send folder.
        contentResolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
        return target
    }

    private fun askMessage() {
        val input = EditText(this)
        AlertDialog.Builder(this)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> sendMessage(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun sendMessage(text: String) {
        val fileExplore = explore ?: return
        // Blank text is not sent, and the line appears in the chat only after requestMsg succeeds.
        if (text.isBlank()) return
        launch {
            runCatching { fileExplore.requestMsg(text) }.onSuccess { addMessage(true, text) }
        }
    }

    private fun addMessage(mine: Boolean, text: String) {
        // Callers reach this only from coroutines on MainScope, so the list and the adapter change
        // on the main thread.
        messages += mine to text
        messagesAdapter.notifyItemInserted(messages.size - 1)
    }

    /** One record from the other phone (type 0, received) and one row for each file in the download folder. */
    private fun saveHistory(files: List<FileExploreFile>) {
        // blockingGet blocks the calling thread until the folder setting is read.
        val dir = File(Settings.getDownloadDir().blockingGet())
        val record = createRecord(0, User(intent.getStringExtra(REMOTE_DEVICE_EXTRA) ?: ""))
        val history = DataHelper.getInstance(this)
        history.insertRecord(record)
        // Each file is looked up by name in the download folder, not by a path from the transfer,
        // and gets the recordId read after the record is inserted.
        history.insertData(*files.map { historyItem(File(dir, it.name)) }.onEach {
            it.recordId = record.recordId.toLong()
            it.setReceiveFinish()
            it.fileUri = ShareG.getFileProviderUri(this, it.path)
        }.toTypedArray())
    }

    private fun historyItem(file: File): TransferData {
        val mime = file.name.getMimeTypeFromName()
        // The first branch that matches wins: "photo.jpg" gives an image item with a media id,
        // while an unknown type falls back to a document.
        return when {
            mime.isImage() -> ImageInfo(mime, file.name, file.length(), file.path).apply { mediaId = imageMediaId(file) }
            mime.isVideo() -> VideoInfo(mime, file.name, file.length(), file.path)
            mime.isAudio() -> AudioInfo(mime, file.name, file.length(), file.path)
            mime.isApkMimeType() -> ApkInfo(file.name, file.length(), file.path)
            else -> DocumentInfo(mime, file.name, file.length(), file.path)
        }
    }

    /** The received photo's media-store id (the file is scanned first): the history's viewer loads the photo by it. */
    private fun imageMediaId(file: File): Long {
        // A single count; the scanner's completion callback releases the wait.
        val scanned = CountDownLatch(1)
        MediaScannerConnection.scanFile(this, arrayOf(file.path), null) { _, _ -> scanned.countDown() }
        // Bounded, so a scanner that never calls back only delays the query.
        scanned.await(5, TimeUnit.SECONDS)
        // The image is found by its file path in the DATA column; with no matching row the id is
        // 0.
        return contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            "${MediaStore.Images.Media.DATA} = ?", arrayOf(file.path), null)?.queryFirstOrNull { it.getLong(0) } ?: 0
    }

    /**
     * Listener and observer are removed, then MainScope's coroutines are cancelled, all before
     * super.onDestroy.
     */
    override fun onDestroy() {
        PeersSendDown.clearTransferReceiveListener()
        explore?.removeObserver(observer)
        cancel()
        super.onDestroy()
    }

    private class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)
    private class FileHolder(val item: FileItemBinding) : RecyclerView.ViewHolder(item.root)
    private class MessageHolder(val item: MessageItemBinding) : RecyclerView.ViewHolder(item.root)

    /** Page 0 lists the other phone's folder, page 1 the chat. */
    private inner class PagesAdapter : RecyclerView.Adapter<Holder>() {
        /**
         * Always two pages; the view type is the position, so each page builds its own
         * RecyclerView bound to the right adapter.
         */
        override fun getItemCount() = 2
        override fun getItemViewType(position: Int) = position
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val list = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
                adapter = if (viewType == 0) filesAdapter else messagesAdapter
            }
            return Holder(list)
        }
        /**
         * Nothing to bind here; each page's inner RecyclerView binds its own rows.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {}
    }

    private inner class FilesAdapter : RecyclerView.Adapter<FileHolder>() {
        private val dateFormat = DateFormat.getDateTimeInstance()
        /**
         * Folders come first, then files: with 2 folders and 3 files there are 5 rows, and row 3
         * shows files[1].
         */
        override fun getItemCount(): Int = listing?.let { it.dirs.size + it.files.size } ?: 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FileHolder(FileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(holder: FileHolder, position: Int) {
            val item = holder.item
            val current = listing ?: return
            // The selection checkbox is hidden on every row, since this list has nothing to
            // select.
            item.fileCb.visibility = android.view.View.GONE
            if (position < current.dirs.size) {
                val dir = current.dirs[position]
                item.titleTv.text = dir.name
                item.fileIv.setImageResource(R.drawable.ic_type_folder)
                item.modifiedDateTv.text = dateFormat.format(Date(dir.lastModify))
                // For a folder, the size field shows how many children it has.
                item.filesSizeTv.text = "${dir.childrenCount}"
                holder.itemView.setOnClickListener { openFolder(dir.path) }
            } else {
                val file = current.files[position - current.dirs.size]
                item.titleTv.text = file.name
                item.fileIv.setImageResource(R.drawable.ic_type_doc)
                item.modifiedDateTv.text = dateFormat.format(Date(file.lastModify))
                item.filesSizeTv.text = android.text.format.Formatter.formatShortFileSize(holder.itemView.context, file.size)
                holder.itemView.setOnClickListener { download(file) }
            }
        }
    }

    private inner class MessagesAdapter : RecyclerView.Adapter<MessageHolder>() {
        override fun getItemCount() = messages.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MessageHolder(MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(holder: MessageHolder, position: Int) {
            val item = holder.item
            val (mine, text) = messages[position]
            // Both text views are set on every bind, so a recycled row never keeps the other
            // side's text.
            item.myMessageTv.text = if (mine) text else ""
            item.remoteMessageTv.text = if (mine) "" else text
        }
    }
}
