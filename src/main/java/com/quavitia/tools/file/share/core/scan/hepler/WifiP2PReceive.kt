/*
 * Runs the receiving side of a Wi-Fi Direct share: it forms a group, advertises a DNS-SD service
 * and opens a server socket once it is group owner. start registers the broadcast receiver,
 * installs directActionListener and calls createGroup. When the device's own info arrives, the
 * listener fills the inherited p2pInfo and advertises it as a TXT record, but only if that record
 * changed and no socket exists yet. When connection info shows this device owns a formed group,
 * socketHelper starts serving. onSocketCreated and release stop advertising and close the socket.
 */
package com.quavitia.tools.file.share.core.scan.hepler

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceInfo
import android.util.Log
import com.quavitia.tools.file.share.core.scan.socket.ServerSocketHelper
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.util.log.logInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import listener.WifiP2pEventListener
import logging.LogHelper

@SuppressLint("MissingPermission")
class WifiP2PReceive(ctx: Application, mP2pManager: WifiP2pManager) : AbstractWifiP2pHelper(ctx, mP2pManager) {

    /**
     * Set only by onSocketCreated and never reset here; once true, device-info callbacks no longer
     * add a local service.
     */
    private var socketCreated = false
    /**
     * Last TXT record sent to addLocalService; null means none is registered, so the next
     * device-info callback registers again.
     */
    private var serviceRecord: Map<String, String>? = null

    /**
     * True when every key in otherMap maps to an equal value in the receiver; extra keys in the
     * receiver are ignored and an empty otherMap gives true. Example: {a=1,b=2} against {a=1} is
     * true, but against {a=1,c=3} it is false because this["c"] is null.
     */
    private fun Map<String, String>.matchesAllEntries(otherMap: Map<String, String>): Boolean {
        for ((key, expectedValue) in otherMap) {
            if (expectedValue != this[key]) {
                return false
            }
        }
        return true
    }

    /**
     * The flag is set before local services are cleared, so a later device-info callback cannot
     * advertise the service again.
     */
    fun onSocketCreated() {
        socketCreated = true
        // 关闭socket
        socketHelper.close()
        try {
            p2pManager.clearLocalServices(
                channel, LoggingActionListener("socketIsCreated clearLocalServices")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Built from the inherited coroutine scope and socketPairs; initServer runs only from the
     * group-owner branch of onConnectionInfoAvailable.
     */
    private val socketHelper = ServerSocketHelper(
        coroutineScope,
        socketPairs
    )
    private val directActionListener =
        object : WifiP2pEventListener {
            override fun onSelfDeviceAvailable(wifiP2pDevice: WifiP2pDevice) {

                val deviceAddress = wifiP2pDevice.deviceAddress
                //防止没有配置 mac 权限

                Log.d("devlog", "onSelfDeviceAvailable :" + wifiP2pDevice)
                if (deviceAddress == null && deviceAddress == "02:00:00:00:00:00" && isQOrLater()) {
                    val wifiManager =
                        ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
                }

                // The same p2pInfo object is posted and then filled in by the next lines.
                p2pInfos.postValue(p2pInfo)
                p2pInfo.deviceName = wifiP2pDevice.deviceName
                p2pInfo.deviceAddress = deviceAddress
                p2pInfo.instanceName = instanceName
                val map = p2pInfo.toHashMap()
                // Repeated callbacks carrying the same name, address and instance return early.
                // Example: on the first call serviceRecord is null, so the map is stored; on a
                // second identical call matchesAllEntries is true, so nothing happens.
                if (serviceRecord == null || serviceRecord?.matchesAllEntries(map) == false) {
                    serviceRecord = map
                    logInfo("WifiP2PReceive onDeviceInfo $p2pInfo")
                } else {
                    return
                }


                Log.d("devlog", "socketIsCreated:" + socketCreated)
                // Advertising stops for good once a socket exists, even if the record changes
                // later.
                if (!socketCreated) {
                    // 创建Wi-Fi Direct服务
                    mP2pManager.addLocalService(
                        channel,
                        WifiP2pDnsSdServiceInfo.newInstance(
                            instanceName,
                            "_presence._tcp",
                            map
                        ),
                        object :
                            LoggingActionListener("WifiP2PReceive addLocalService") {
                            override fun onFailure(reason: Int) {
                                super.onFailure(reason)
                                // Clearing the record lets the next identical device update retry
                                // the registration.
                                serviceRecord = null
                            }

                            override fun onSuccess() {
                                super.onSuccess()

                            }
                        })
                }
            }

            // Peer lists are only logged; this side waits for others to connect to its group.
            override fun onPeersAvailable(wifiP2pDeviceList: Collection<WifiP2pDevice>) {
                Log.d("devlog", "触动管道可用的time")
            }

            override fun onDisconnection(info: WifiP2pGroup?) {
                Log.d("devlog", "服务端" + "onDisconnection")

                Log.d("devlog", "服务端断开连接啦")
            }

            override fun onWifiP2pEnabled(isEnable: Boolean) {
                Log.d("devlog", "wifiP2pEnable: " + isEnable)

            }

            override fun onConnectionInfoAvailable(wifiP2pInfo: WifiP2pInfo) {
                Log.d("devlog", "Scan 管道奇效！")
                // The wifiP2pInfo argument is ignored, and fresh info is requested instead. The
                // server starts only when the group is formed and this device is its owner.
                mP2pManager.requestConnectionInfo(channel) { info ->
                    if (info == null) return@requestConnectionInfo
                    if (info.groupFormed && info.isGroupOwner) {
                        socketHelper.initServer {
                            LogHelper.debug("result:", it, "devlog")
                        }
                        logInfo("receive requestConnectionInfo ${info.groupOwnerAddress?.hostAddress}")
                        HeadIconManager.isHeadIconPathEmpty(ctx)
                    }
                }
            }

            override fun onChannelDisconnected() {
                Log.d("devlog", "onChannelDisconnected")


            }

        }

    /**
     * The receiver and listener are set up before the group is requested, so the broadcasts that
     * follow from it reach directActionListener.
     */
    override fun start() {
        registerBroadcastReceiver()
        setListener(directActionListener)
        createGroup()


    }


    /**
     * On failure, any existing group is removed, and after 2 seconds one more createGroup is made;
     * that retry's result is only logged.
     */
    fun createGroup() {
        p2pManager.createGroup(
            channel,
            object : LoggingActionListener("WifiP2PReceive createGroup") {
                override fun onFailure(reason: Int) {
                    super.onFailure(reason)
                    errorMessage.postValue("")
                    coroutineScope.launch(Dispatchers.IO) {
                        p2pManager.removeGroup(
                            channel,
                            LoggingActionListener("WifiP2PReceive removeGroup reTry")
                        )
                        delay(2_000)
                        // If the scope was cancelled during the wait, the retry is skipped.
                        if (!isActive) return@launch
                        p2pManager.createGroup(
                            channel,
                            LoggingActionListener("WifiP2PReceive createGroup reTry")
                        )
                    }
                }

                override fun onSuccess() {
                    super.onSuccess()
                    Log.d("devlog", "创建群组成功")
                }
            })

    }

    /**
     * Requests discovery every 2 seconds until the coroutine scope is cancelled; other exceptions
     * are printed and the loop continues.
     */
    fun discoverPeers() {

        // 开始Wi-Fi Direct发现过程
        coroutineScope.launch(Dispatchers.IO) {
            while (isActive) {
                try {
                    p2pManager.discoverPeers(channel, LoggingActionListener("WifiP2PReceive discover"))
                    delay(2_000)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Rethrowing cancellation ends the loop instead of swallowing it.
                    if (e is CancellationException) throw e
                }
            }
        }
    }

    /**
     * Each teardown step has its own try, so a failure in one still lets the others run.
     */
    override fun release() {
        super.release()
        socketHelper.close()
        try {
            p2pManager.removeGroup(
                channel,
                LoggingActionListener("WifiP2PReceive removeGroup")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            p2pManager.clearLocalServices(
                channel,
                LoggingActionListener("WifiP2PReceive clearLocalServices")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Fixed once per process and shared by every instance: for example, a random value of
         * 0.4567 gives 456, so the name is "_share_file456".
         */
        private val instanceName = "_share_file" + (Math.random() * 1000).toInt()
    }
}
