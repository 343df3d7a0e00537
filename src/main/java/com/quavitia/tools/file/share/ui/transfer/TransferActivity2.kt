/*
 * Shows the items waiting in SelectHelper and, when this side is not the server, turns them into
 * local File objects and hands them to WifiP2PApi for sending. onCreate fixes the order: the
 * intent is parsed into the view model first, then the layout is inflated and the empty or list
 * view is chosen, then the transfer listeners are registered and files are sent. On Android Q and
 * later, items are first copied into cacheDir/image_cache, which is cleared before new thumbnails
 * are cached. On older versions, each item's path is used directly.
 */
package com.quavitia.tools.file.share.ui.transfer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fenvaro.p2plib.wifi.PeersSendDown
import com.fenvaro.p2plib.wifi.PeersSendDown.TransferReceiveListener
import com.fenvaro.p2plib.wifi.PeersSendDown.TransferSendListener
import com.fenvaro.p2plib.wifi.WifiOptionCall
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.isApk
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import ui.binding.ActivityTransferBinding
import app.share.SelectHelper
import viewmodel.TransferViewModel
import document.UriDocument
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import okio.buffer
import okio.sink
import okio.source

class TransferActivity2 : BaseManageActivity(), WifiOptionCall {

    lateinit var binding: ActivityTransferBinding
    /**
     * Created on first access, which is handleIntent() at the start of onCreate, so isServer is
     * already parsed when sendFiles() reads it.
     */
    val viewModel: TransferViewModel by lazy {
        ViewModelProvider(this).get(TransferViewModel::class.java)
    }
    private val tag = "TransferActivity2"

    companion object {

        @JvmStatic
        fun start(context: Context, isServer: Boolean) {
            context.startActivity(Intent(context, TransferActivity2::class.java).apply {
                putExtra("IS_SERVER", isServer)
            })
        }
    }

    private fun handleIntent() {
        viewModel.parseIntent(intent)
    }

    /**
     * Must run after initView(), because binding is lateinit. An empty wait list shows flEmptySm
     * and hides clSRUserSm, and a non-empty list does the reverse.
     */
    private fun initData() {
        SelectHelper.apply {
            val itemList = (this.waitAssignList)
            binding.clSRUserSm.visibility = if (itemList.size == 0) View.GONE else View.VISIBLE
            binding.flEmptySm.visibility = if (itemList.size != 0) View.GONE else View.VISIBLE
        }
    }

    private fun initView() {
        binding = ActivityTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart(isServer: Boolean) {

    }

    override fun onStop(isServer: Boolean) {

    }

    override fun onEnabled(isEnabled: Boolean) {

    }

    override fun onResult(success: Boolean) {

    }

    /**
     * Each info message from the Wi-Fi layer is passed to the view model with this activity and is
     * also shown to the user as a short toast.
     */
    override fun onInfo(isServer: Boolean, msg: String) {
        super.onInfo(isServer, msg)
        viewModel.onInfo(this)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    private fun setWidgetListener() {
        WifiP2PApi.setTransferSendListener(object : TransferSendListener {
            override fun onFileStart(fileExploreFile: FileExploreFile) {
                super.onFileStart(fileExploreFile)
            }

            override fun onError(msg: String) {
                super.onError(msg)
            }

            override fun onStart() {
            }

            override fun onMessage(msg: String) {
                super.onMessage(msg)
            }

            override fun onComplete() {
            }

            override fun onFileProgress(fileExploreFile: FileExploreFile, curReceiveSize: Long) {
                super.onFileProgress(fileExploreFile, curReceiveSize)
            }

            override fun onWarning() {
            }

            override fun onCanceled() {
            }

        })
        WifiP2PApi.setTransferReceiveListener(object : TransferReceiveListener {
            override fun onFileStart(fileExploreFile: FileExploreFile) {
                super.onFileStart(fileExploreFile)
            }

            override fun onError(msg: String) {
                super.onError(msg)
            }

            override fun onStart() {
            }

            override fun onMessage(msg: String) {
                super.onMessage(msg)
            }

            override fun onComplete() {
            }

            override fun onFileProgress(fileExploreFile: FileExploreFile, curReceiveSize: Long) {
                super.onFileProgress(fileExploreFile, curReceiveSize)
            }

            override fun onWarning() {
            }

            override fun onCanceled() {
            }
        })
    }

    /**
     * handleIntent() has to come before sendFiles(), which returns early based on
     * viewModel.isServer. initView() has to come before initData(), which touches binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent()
        initView()
        initData()
        setWidgetListener()
        sendFiles()
        viewModel.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Deletes only the regular files directly inside image_cache and leaves subdirectories and
     * their contents in place. The use block closes the directory stream that Files.list opens.
     */
    fun clearImageCache(context: Activity){
        val imageCacheDir =Paths.get(context.cacheDir.toString(), "image_cache")
        if (Files.exists(imageCacheDir)&&Files.isDirectory(imageCacheDir)){
            Files.list(imageCacheDir).use { stream ->
                stream.forEach {
                    if (!Files.isDirectory(it))Files.delete(it)
                }
            }
        }
    }
    /**
     * Does not create image_cache. If that directory is missing, opening the output stream throws,
     * the exception is printed, and the method returns null. A file of the same name already in
     * the cache is overwritten.
     */
    fun copyToImageCache(sourceFile: File, context: Context): File? {
        try {
            val imageCacheDir = File("${context.cacheDir.absolutePath}${File.separator}image_cache")
            val destFile = File(imageCacheDir, sourceFile.name)
            sourceFile.inputStream().use {
                destFile.outputStream().use { out ->
                    it.copyTo(out)
                }
            }
            return destFile
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Always returns a file named after displayName in image_cache, or null if anything throws.
     * Opening the okio sink truncates the file. If thumbnailUri is set but the resolver gives a
     * null stream, the method returns that now empty file. With no thumbnailUri, it returns the
     * file as it was, or a new empty file.
     */
    fun cacheFile(it: TransferData): File? {
        val dir = File(cacheDir, "image_cache")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        try {
            val file = File(dir, it.displayName)
            if (!file.exists()) {
                file.createNewFile()
            }
            it.thumbnailUri?.let { uri ->
                file.sink().buffer().use { sink ->
                    val inputStream = contentResolver.openInputStream(uri) ?: return file
                    inputStream.use {
                        inputStream.source().buffer().use { source ->
                            sink.writeAll(source)
                        }
                    }
                }
            }
            return file
        } catch (e:Throwable){
            return null
        }
    }

    fun resolveUriToFile(context: Context, uri: Uri): File {
        // Throws a NullPointerException if UriDocument.fromUri returns null or the document URI
        // has no path.
        val realPath = UriDocument.fromUri(context, uri)!!.documentUri().path!!
        return File(realPath)
    }

    fun sendFiles() {
        // Only the client side sends. A server returns before touching the selection.
        if (viewModel.isServer) return
        val list = SelectHelper.instance.getWaitAssignList()
        val files = mutableListOf<File>()
        // The cache is cleared once, before the loop, so files cached in this pass are not
        // deleted. On Q and later, it is cleared only when at least one item has a thumbnailUri.
        if (isQOrLater() && list.any { it.thumbnailUri != null }) clearImageCache(this)
        list.forEach {
            if (isQOrLater()) {
                // label and displayName are joined with no separator, so label "Download/" and
                // displayName "a.jpg" give <external storage>/Download/a.jpg.
                val file = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + it.label + it.displayName)
                if (it.thumbnailUri != null) {
                    val key = PeersSendDown.cacheKey
                    cacheFile(it)?.let { f ->
                        files.add(f)
                    }
                } else {
                    // On Q and later, an item with no thumbnailUri is sent only if it is not an
                    // APK and has a fileUri. Any other item is left out of the list.
                    if (!it.mimeType.isApk() && null != it.fileUri) {
                        // Copy into the app's image cache before sending
                        val dir = File(cacheDir, "image_cache")
                        if (!dir.exists()){
                            dir.mkdirs()
                        }
                        // copyTo overwrites an existing file of the same name in image_cache.
                        files.add(file.copyTo(File(dir, file.name), overwrite = true))
                    }
                }
            } else{
                // Before Q, the stored path is sent as is, with no copy.
                val file = File(it.path)
                files.add(file)
            }
        }
        // The list is sent even when it is empty, for example when every item was skipped or
        // failed to cache.
        WifiP2PApi.sendLocalFiles(this, viewModel.isServer, files)
    }

    @SuppressLint("SetTextI18n")
    fun showProgress() {
        // launchWhenResumed pauses the loop while the activity is not resumed. Because onResume
        // calls this method each time, every resume starts another loop.
        lifecycleScope.launchWhenResumed {
            while (isActive) {
                binding.pbTransferPgS.progress = 50
                binding.tvTransferSpeed.text = "100kbs/m"
                binding.tvTransferSize.text = "10m/20m"
                delay(500)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showProgress()
    }

    /**
     * super.finish() runs first, then the view model is notified.
     */
    override fun finish() {
        super.finish()
        viewModel.onFinish()
    }
}
