/*
 * ViewModel linking the LAN screens to LocalLanRepository. It starts and stops device scans and
 * relays scan results and SMB connection outcomes to callbacks on the main thread. It saves and
 * deletes stored connection records on the IO dispatcher and exposes them as LiveData. A
 * successful connection stores the returned CIFS context in FileUtils and CifsContextHolder for
 * later file access. smbFiles and hasFiles hold browsing state that resetAndNavigate clears;
 * onCleared stops any scan.
 */
package com.quavitia.tools.locallan.viewmodels

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.quavitia.tools.locallan.R
import com.quavitia.tools.locallan.ScanDeviceCallback
import com.quavitia.tools.locallan.SMBConnectionCallback
import android.os.Handler
import android.os.Looper
import com.quavitia.tools.locallan.data.ConnectInfo
import com.quavitia.tools.locallan.data.Device
import com.quavitia.tools.locallan.data.ListItem
import com.quavitia.tools.locallan.data.LocalLanRepository
import com.quavitia.tools.locallan.data.SearchTitle
import com.quavitia.tools.locallan.data.TitleItem
import com.quavitia.tools.locallan.utilities.FileUtils
import com.quavitia.tools.locallan.utilities.CifsContextHolder
import com.quavitia.tools.locallan.utilities.ScanListener
import jcifs.CIFSContext
import jcifs.smb.SmbFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalLanViewModel(): ViewModel() {
    var isSearching = false
    var hasFiles = false
    private val repository = LocalLanRepository.getInstance()
    var smbFile: SmbFile? = null
    val smbFiles = ArrayList<SmbFile>()
    var deviceNames: List<String> = emptyList()
    var connectInfos: List<ConnectInfo> = emptyList()

    init {
        Log.d("devuser", "LocalLanViewModel init")
    }
    fun deleteConnectInfo(context: Context, vararg connectInfo: ConnectInfo) {
        Log.d("devuser", "deleteConnectInfo:$connectInfo");
        // Runs off the main thread in viewModelScope, so the delete is cancelled if the ViewModel
        // is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteConnectInfos(context, *connectInfo)
        }
    }
    fun observeConnectInfos(context: Context): LiveData<List<ConnectInfo>> {
        // The repository flow is collected only while the returned LiveData has active observers.
        return repository.observeConnectInfos(context).asLiveData()
    }

    var currentPath: LiveData<String> = FileUtils.pathLiveData
    var devices = MutableLiveData<MutableList<Device>>()
    val credentials = SearchTitle("")
    var deviceInfo = TitleItem("")

    var connectInfoLiveData: MutableLiveData<List<ListItem>> = MutableLiveData()

    /**
     * Each call starts a repository scan. Every result, found or not, is posted to the main
     * looper. There answered is incremented, so onScanProgress receives a running count of results
     * received, while onDeviceFound fires only for code 0 with a non-null device.
     */
    fun addCallback(callback: ScanDeviceCallback) {
        val main = Handler(Looper.getMainLooper())
        repository.startScan(object : ScanListener.ScanCallbacks {
            // Touched only inside main-looper posts, so increments are serialized on one thread.
            var answered = 0
            override fun onResult(device: Device?, index: Int, code: Int) {
                main.post {
                    answered++
                    if (code == 0 && device != null) callback.onDeviceFound(device.ipAddress, device.deviceName)
                    callback.onScanProgress(answered)
                }
            }

            override fun onFinished() {
                main.post { callback.onFinished() }
            }
        })
    }
    fun connect(ip: String,  username: String,  password: String,  connectCompleteCallback: SMBConnectionCallback) {
        // On code 0 with a root file, the context is stored as the FileUtils default, as an entry
        // keyed by the root's canonical path, and in CifsContextHolder, all before onSuccess runs.
        // Any other outcome, including code 0 with a null root, goes to onError with the code.
        return repository.connectSmb(ip, username, password) { code: Int, rootFile: SmbFile?, context: CIFSContext? ->
            Handler(Looper.getMainLooper()).post {
                if (code == 0 && rootFile != null) {
                    FileUtils.smbContext = context
                    FileUtils.putSmbContext(rootFile.canonicalPath, context)
                    CifsContextHolder.cifsContext = context
                    connectCompleteCallback.onSuccess(mutableListOf(rootFile))
                } else {
                    connectCompleteCallback.onError(code)
                }
            }
        }
    }

    /**
     * Delegates to the repository check, not to NetworkUtils.isWifiConnected.
     */
    fun isWifiConnected(context: Context) = repository.isNetworkAvailable(context)

    /**
     * Only stops the repository scan; the stored CIFS contexts are left in place.
     */
    fun disconnect() {
        repository.stopScan()
    }

    override fun onCleared() {
        disconnect()
        super.onCleared()
    }


    fun addConnectInfo(context: Context, deviceName: String, deviceIp: String, username: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveConnectInfo(context, deviceName, deviceIp, username, password)
        }
    }
    fun resetAndNavigate(view: View) {
        // Empties the browsing stack and resets hasFiles, then pops back to local_lan_fragment,
        // keeping that destination because inclusive is false.
        while (smbFiles.isNotEmpty()) {
            smbFiles.removeLast()
        }
        hasFiles = false
        Navigation.findNavController(view).popBackStack(R.id.local_lan_fragment, false)
    }
}
