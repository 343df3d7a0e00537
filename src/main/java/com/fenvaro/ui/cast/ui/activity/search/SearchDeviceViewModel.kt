/*
 * Discovers UPnP devices through MRSearch and posts each event into LiveData for observers. Each
 * found device is sorted into matched or unmatched by looking up a stored record with its name and
 * UDN. connectDevice verifies a chosen device, makes it the CastManager device on success, stores
 * the record that later marks it as matched, and reports progress through connectState. stopSearch
 * and connectDevice share searchStopped and connectJob so that stopping discards a pending
 * verification. initSearch must run first, because the other calls do nothing while search is
 * null.
 */
package com.fenvaro.ui.cast.ui.activity.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cast.CastManager
import app.cast2.DatabaseHolder
import media.MediaBeanManager
import entity.MediaEntity
import com.fenvaro.cast_component.MRSearch
import com.fenvaro.ui.cast.manager.CastControlManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mm2d.upnp.Device

class SearchDeviceViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned inside a coroutine launched by initSearch, so it stays null for a moment after that
     * call returns; it is null again after release, and every use is a safe call.
     */
    private var search: MRSearch? = null
    /**
     * Holds the coroutine started by the latest verification result, so stopSearch can cancel it
     * even during its 1500 ms delay.
     */
    private var connectJob: Job? = null

    //取消连接状态标志位
    private var searchStopped: Boolean = false

    /*已匹配的设备*/
    val matchedDevices: MutableLiveData<Device> = MutableLiveData()

    /*未匹配的设备*/
    val unmatchedDevices: MutableLiveData<Device> = MutableLiveData()

    /*被移除的设备，用于从搜索结果中移除失效设备*/
    val newDevice: MutableLiveData<Device> = MutableLiveData()

    /*结束搜索的回调*/
    val searchFinished: MutableLiveData<Device> = MutableLiveData()

    /*连接状态，0:start,1:success,-1:fail*/
    val connectState: MutableLiveData<Int> = MutableLiveData()

    init {
        CastManager.init(application)
    }

    /*停止搜索，并且清空正在连接的设备*/
    fun stopSearch() {
        // Set before cancelling so that a verification callback arriving later returns without
        // posting any state.
        searchStopped = true
        search?.stopDiscovery()
        connectJob?.cancel()
        CastManager.setDevice(null)
    }

    fun connectDevice(device: Device,isControl:Boolean = true) {
        // Connecting to the device that is already current returns without posting anything, so
        // observers see no new state.
        if (CastManager.getDevice() != null) {
            if (CastManager.getDevice() == device) {
                return
            }
        }
        searchStopped = false
        // Posted before verification starts; if search is still null, verifyDevice never runs and
        // the state stays 0.
        connectState.postValue(0)
        search?.verifyDevice(device) {
            connectJob = viewModelScope.launch(Dispatchers.Main) {
                if (searchStopped) return@launch
                if (!it) {
                    delay(1500)
                    connectState.postValue(
                        -1
                    )
                } else {
                    // Stops any running control before switching devices, passing isControl
                    // through.
                    CastControlManager.stopControl(isControl)
                    CastManager.setDevice(device)
                    if (isControl) {
                        MediaBeanManager.setCurrentMediaBean(null)
                    }
                    // Launched on viewModelScope, not as a child of connectJob, so cancelling
                    // connectJob does not stop the insert.
                    viewModelScope.launch(Dispatchers.IO) {
                        //记录已连接的设备
                        DatabaseHolder.defaultDatabaseInfo.mediaDao().insert(
                            MediaEntity(
                                0L,
                                device.friendlyName,
                                device.serialNumber,
                                device.udn
                            )
                        )
                    }
                    // Success also waits 1500 ms, and the insert is not awaited, so 1 can be
                    // posted before the record is written.
                    delay(1500)
                    connectState.postValue(
                        1
                    )
                }

            }
        }

    }

    fun releaseSearch() {
        search?.release()
        search = null
    }

    /*
    * 初始化搜索
    * */
    fun initSearch(lifecycle: Lifecycle) {
        // Releases any earlier search first, so calling this again does not leave an old discovery
        // running.
        search?.release()
        search = null
        viewModelScope.launch(Dispatchers.Main) {
            val builder = MRSearch.Builder(lifecycle)
            builder.configure {
                /*在此处过滤数据*/
                onDeviceAdded {
                    // The database lookup in onDeviceAdd runs off the main thread.
                    viewModelScope.launch(Dispatchers.IO) {
                        onDeviceAdd(it)
                    }
                }
                onDeviceRemoved {
                    viewModelScope.launch(Dispatchers.Main) {
                        newDevice.postValue(it)
                    }
                }
                onFinished {
                    viewModelScope.launch(Dispatchers.Main) {
                        searchFinished.postValue(null)
                    }
                }
            }
            search = builder.build()
        }
    }

    private suspend fun onDeviceAdd(device: Device) {
        withContext(Dispatchers.IO) {
            val connectedDevice = DatabaseHolder.defaultDatabaseInfo.mediaDao().findEntity(
                device.friendlyName,
                device.udn
            )
            // Each added device waits 200 ms after the lookup before it is posted.
            delay(200)
            // A device counts as matched when a record with the same name and UDN exists, which
            // connectDevice inserts after a successful verification.
            if (!(connectedDevice == null)) {
                matchedDevices.postValue(device)
            } else {
                unmatchedDevices.postValue(device)
            }
        }
    }

    /**
     * 刷新搜索
     */
    fun refreshSearch() {
        search?.refresh()
    }

    override fun onCleared() {
        super.onCleared()
        // Does the same as releaseSearch when the ViewModel is cleared.
        search?.release()
        search = null
    }
}
