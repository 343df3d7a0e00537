/*
 * Holds one shared cast controller and the path it last cast, so screens can start, reuse or stop
 * casting without building duplicate controllers. initControl builds the controller on first use
 * and registers it with the given lifecycle on the main thread. Later calls only reconfigure the
 * callbacks, and cast again only when the path changed. stopControl releases the controller, and
 * checkDeviceState asks a UPnP device's AVTransport service whether it is usable.
 */
package com.fenvaro.ui.cast.manager

import android.util.Log
import androidx.lifecycle.Lifecycle
import app.cast.CastManager
import com.fenvaro.cast_component.MRControl
import com.fenvaro.cast_component.data.enums.CastType
import com.fenvaro.cast_component.data.enums.TransportStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.mm2d.upnp.Action
import net.mm2d.upnp.Device
import net.mm2d.upnp.Service
import media.MediaBeanManager
import app.util2.UpnpLookup

object CastControlManager {

    var control: MRControl? = null
    var config: MRControl.Builder? = null
    var currentPath: String? = null

    /**
     * With isStopService true, this also resets the global cast type and current media. Either way
     * the controller is released and set to null, so the next initControl builds a fresh one.
     */
    fun stopControl(isStopService: Boolean = true) {
        if (isStopService) {
            CastManager.setCastType(CastType.NONE)
            MediaBeanManager.setCurrentMediaBean(null)
        }
        control?.release()
        control = null
    }

    /**
     * 初始化控制
     */
    fun initControl(
        filePath: String?,
        lifecycle: Lifecycle?,
        result: MRControl.Callbacks.() -> Unit
    ) {
        if (filePath == null) return

        // On the first call the builder keeps the callbacks and the control is built from it;
        // later calls reuse both.
        if (!isControlInitialized()) {
            config = MRControl.Builder()
            config?.configure(result)
            control = config?.let {
                MRControl(it)
            }
            control?.let { created ->
                CoroutineScope(Dispatchers.Main).launch {
                    lifecycle?.addObserver(created)
                }
            }
            playMedia(filePath)

        } else {
            config?.configure(result)
            // Lifecycle observers must be added on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                control?.let {
                    lifecycle?.addObserver(it)
                }
            }
            Log.d(
                "Tavrin",
                "initControl: currentPath -> $currentPath, filePath -> $filePath"
            )
            // Casts only when there is no path yet or the path is new. For example, with
            // currentPath "a.mp4", a filePath of "a.mp4" does nothing, while "b.mp4" casts and
            // replaces currentPath.
            if (currentPath == null) {
                playMedia(filePath)
            } else if (currentPath != filePath) {
                playMedia(filePath)
            }
        }

    }

    /**
     * 是否已经初始化Control
     */
    fun isControlInitialized(): Boolean {
        return control != null
    }

    private fun playMedia(path: String) {
        control?.castFile(path)
        currentPath = path
    }

    /**
     * 注册回调, 查询媒体信息
     */
    fun registerCallbacks(
        callbackOnResult: ((Map<String, String>) -> Unit)? = null,
        callbackOnError: ((String) -> Unit)? = null
    ) {
        control?.getMediaInfo(callbackOnResult, callbackOnError)
    }

    /**
     * 判断投播设备状态
     */
    fun checkDeviceState(
        device: Device?,
        checkResult: (Boolean) -> Unit
    ) {
        // Each early exit reports false: no device, no AVTransport service, or no GetTransportInfo
        // action.
        if (device == null) {
            checkResult(false)
            return
        }
        val service: Service? =
            UpnpLookup.findService(device, "urn:upnp-org:serviceId:AVTransport")

        if (service == null) {
            checkResult(false)
            return
        }

        val getTransportInfoAction: Action? =
            UpnpLookup.findAction(service, "GetTransportInfo")

        if (getTransportInfoAction == null) {
            checkResult(false)
            return
        }

        getTransportInfoAction.invoke(
            mapOf("InstanceID" to "0"),
            true,
            { result ->
                Log.d("Tavrin", "checkDeviceState: getTransportInfoAction result -> $result")

                // A missing or empty status counts as unavailable, and any status value other than
                // ERROR_OCCURRED counts as available.
                if (result.isEmpty() || !result.containsKey("CurrentTransportStatus")) {
                    checkResult(false)

                } else if (result["CurrentTransportStatus"] != TransportStatus.ERROR_OCCURRED.name) {
                    checkResult(true)

                } else {
                    checkResult(false)
                }

            },
            { error ->
                Log.d("Tavrin", "checkDeviceState: getTransportInfoAction error result -> $error")
                checkResult(false)
            }
        )
    }

    /**
     * 清空当前播放路径
     */
    fun clearCurrentPath() {
        // After this, the next initControl on an existing controller casts its path even if it
        // equals the previous one.
        currentPath = null
    }
}
