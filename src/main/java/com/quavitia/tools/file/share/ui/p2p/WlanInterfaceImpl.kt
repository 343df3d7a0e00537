/*
 * Receives discovery events from the wireless service for the scanning screen and turns them into
 * slot updates on it. On each device list it drops slots whose device is gone, keeps those still
 * present, and places up to five new devices into the lowest free slots with click handlers, name
 * and avatar. Connection and error events either move to the transfer screen or show a toast. It
 * writes the activity's devicesByIndex and lastScanTime directly, so it depends on that activity's
 * view ids and fields.
 */
package com.quavitia.tools.file.share.ui.p2p

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.ImageUtils
import com.quavitia.tools.file.share.core.scan.P2PInfo
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.getUserAvatarPath
import com.quavitia.tools.file.share.service.wlan.WlanCallback
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService
import com.quavitia.tools.file.share.ui.transfer.TransferActivity
import com.quavitia.tools.file.share.util.log.logInfo
import net.fenvaro.android.xmlparser.application.AbstractApplication
import java.io.File

class WlanInterfaceImpl(private val activity: SendScanPPActivity) : WlanCallback {
    var macAddress: String = "02:00:00:00:00:00"
    /**
     * A completed connection opens the transfer screen and closes the scanning screen.
     */
    override fun connect() {
        logInfo("SendScanPPActivity connect")
        TransferActivity.openSendWlan(activity)
        activity.finish()
    }

    override fun onDisconnected(msg: String) {
        super.onDisconnected(msg)
        activity.showConnectError(msg)
    }

    override fun onPeerRemoved(info: P2PInfo) {
        super.onPeerRemoved(info)
        activity.showSocketError(info)
    }

    override fun onDevicesChanged(devices: MutableCollection<P2PInfo>) {
        super.onDevicesChanged(devices)
        Log.d("wangfeng", "SendScanPPActivity ${devices.size}")
        // Devices arriving while Wi-Fi is connected end any timeout state right away.
        if (devices.isNotEmpty() &&FTPServerService.isWifiConnected()){
            activity.setTimeOutUi(false)
        }

        // Matches on deviceAddress plus instanceName. Kept devices are removed from the caller's
        // collection so that only new ones remain below. Example: slots {0:A, 1:B}, incoming [B,
        // C] leaves slot 1 for B, frees slot 0, and C then fills slot 0.
        activity.devicesByIndex.toList().forEach { pair ->
            val firstOrNull =
                devices.firstOrNull { pair.second.deviceAddress == it.deviceAddress && pair.second.instanceName == it.instanceName }
            if (firstOrNull == null) {
                activity.devicesByIndex.remove(pair.first)
            } else devices.remove(firstOrNull)
        }

        activity.lastScanTime = System.currentTimeMillis()
        activity.updateDevicesUi()

        // At most five new devices are handled per event; when every slot is full, the rest are
        // skipped.
        devices.take(5).forEach { entry ->
            logInfo("SendScanPPActivity $entry")
            if (activity.devicesByIndex.containsValue(entry).not()) {
                var emptyPos = 0
                // Finds the lowest free index; reaching nameIds.size means all slots are taken.
                while (activity.devicesByIndex.containsKey(emptyPos) && emptyPos < activity.nameIds.size) {
                    emptyPos++
                }
                if (emptyPos < activity.nameIds.size) {
                    val clickListener = View.OnClickListener {
                        entry.toString()
                        activity.connectDevice(entry)
                    }
                    activity.devicesByIndex[emptyPos] = entry
                    activity.findViewById<TextView>(activity.nameIds[emptyPos])
                        ?.setOnClickListener(clickListener)
                    activity.findViewById<ImageView>(activity.headIds[emptyPos])
                        ?.setOnClickListener(clickListener)
                    activity.findViewById<TextView>(activity.nameIds[emptyPos])?.text =
                        entry.userName
                    // The bundled icon chosen by userIcon is shown first; a stored avatar file,
                    // when it exists, is loaded over it.
                    HeadIconManager.avatarIcons[entry.userIcon]?.let {
                        activity.findViewById<ImageView>(activity.headIds[emptyPos])
                            ?.setImageResource(it)
                    }

                    getUserAvatarPath(activity, entry.userName, "").let { path ->
                        if (path.isNotEmpty()) {
                            val file = File(path)
                            if (file.exists())
                                activity.findViewById<ImageView>(activity.headIds[emptyPos]).let { headView ->
                                    ImageUtils.loadAvatar(
                                        AbstractApplication.getApplication(),
                                        file,
                                        headView,
                                        headView.width,
                                        headView.height,
                                        true,
                                        null,
                                        null,
                                        System.currentTimeMillis().toString()
                                    )
                                }

                        }
                    }

                    activity.updateDevicesUi()
                }
            }
        }

    }
}
