/*
 * Runs the sender's scanning screen. It starts and binds a wireless discovery service, shows up to
 * five found receivers as tappable avatar slots, and hands off to the waiting screen when one is
 * picked by tap or QR scan. The service reports through one callback object, which fills
 * devicesByIndex and the slot views. lastScanTime is refreshed by that callback, the network
 * receiver, retries and resume, and a watcher polls it every second to switch between the
 * searching and timed-out layouts. Back, a permission refusal or picking a device unbinds and
 * nulls the connection; back and refusal also destroy and stop the service.
 */
package com.quavitia.tools.file.share.ui.p2p

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.common.ImageUtils
import ads.ActivityLauncher
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.core.scan.P2PInfo
import com.quavitia.tools.file.share.dialog.SendPermissionDialog
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.isLocationEnabled
import com.quavitia.tools.file.share.helper.openLocationSettings
import com.quavitia.tools.file.share.helper.isStorageReady
import com.quavitia.tools.file.share.helper.requestImageAndAudio
import com.quavitia.tools.file.share.helper.showShortToast
import com.quavitia.tools.file.share.service.wlan.SendWlanService
import com.quavitia.tools.file.share.service.wlan.WlanCallback
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService
import com.quavitia.tools.file.share.ui.invite.InviteActivity
import com.quavitia.tools.file.share.ui.qr.QrHelper
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.SendScanBinding

@Deprecated("已废弃，整个方案重构")
class SendScanPPActivity : WlanPermissionActivity() {

    /**
     * Stays null until the binding connects and again after a disconnect, so every ?. call made
     * before that does nothing, including the QR button.
     */
    var wlanService: SendWlanService? = null
    private var serviceConnection: ServiceConnection? = null
    /**
     * Tracks which layout is showing, so setTimeOutUi only swaps views and calls the service when
     * the state really changes.
     */
    var timeOutShown: Boolean = false // 超时处理展示
    /**
     * Moved forward on every sign of activity; the watcher compares the current time against it.
     */
    var lastScanTime: Long = 0L // 上一次扫描的时间
    private lateinit var binding: SendScanBinding

    /**
     * A single lazy instance, because the service removes a listener by the object that was added,
     * so every add and remove must pass this same one.
     */
    val wlanInterface: WlanCallback by lazy {
        WlanInterfaceImpl(this@SendScanPPActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SendScanBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setupToolbarWithResTitle(
            binding.titleBar.toolbar, R.string.title_send_file_sm, R.mipmap.ic_back_tb_black_, R.color.app_title_text_color
        )
        setupGiftSwitch()
        ActivityLauncher.loadAd(this, binding.sendPpAdContainer)
        lifecycleScope.launchWhenCreated {
            val headIconBitmap = withContext(CoroutinesHelper.ioDispatcher) {
                HeadIconManager.getHeadIconBitmap(applicationContext)
            }
            headIconBitmap?.let {
                // The bitmap is set as it is when no head icon path is stored; otherwise it goes
                // through loadAvatar at the view's current size.
                if (HeadIconManager.isHeadIconPathEmpty(applicationContext))
                    binding.ivHearSend.setImageBitmap(it)
                else ImageUtils.loadAvatar(
                    applicationContext, it, binding.ivHearSend,
                    binding.ivHearSend.width, binding.ivHearSend.height, true
                )
            }
        }
        registerWifiReceiver()
        binding.btnScanQr.setOnClickListener {
            wlanService?.let {
                QrHelper.startScan(this@SendScanPPActivity)
            }
        }
        binding.tvInstallSl.setOnClickListener {
            InviteActivity.start(this@SendScanPPActivity)
        }
        // The service is started as well as bound, so it keeps running after unbinding until
        // stopService is called, as the back and reject paths do.
        try {
            startService(Intent(this, SendWlanService::class.java))
        } catch (e1: Exception) {
            Log.d("wangfeng", "SendScanPPActivity startService 发生错误:${e1.message}")
            e1.printStackTrace()
        }

        binding.btnRetry.setOnClickListener {
            // When all three conditions hold, the timer restarts and the search layout returns;
            // otherwise the dialog fixes only the first missing condition per tap.
            if (FTPServerService.isWifiConnected() && isStorageReady() && isLocationEnabled()
            ) {
                lastScanTime = System.currentTimeMillis()
                setTimeOutUi(false)
            } else {
                val dialog = SendPermissionDialog.createDialog(this) {
                    if (!FTPServerService.isWifiConnected()) {
                        val wifiManager =
                            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        // On Q and later an app can no longer switch Wi-Fi itself, so the
                        // connectivity panel is opened; older releases enable Wi-Fi directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val intent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                            startActivity(intent)
                        } else {
                            @Suppress("DEPRECATION")
                            wifiManager.isWifiEnabled = true
                        }
                        return@createDialog
                    }
                    if (!isLocationEnabled()) {
                        this@SendScanPPActivity.openLocationSettings()
                        return@createDialog
                    }
                    if (!isStorageReady()) {
                        // Only the storage path restarts the scan on success; the Wi-Fi and
                        // location paths rely on the receiver or a later retry.
                        requestImageAndAudio {
                            lastScanTime = System.currentTimeMillis()
                            setTimeOutUi(false)
                        }
                    }
                }
                dialog.show()
            }
        }

        // Set once, so onCreate never binds twice; nulling it elsewhere marks the connection as
        // already unbound.
        if (serviceConnection == null) {
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    if (service is SendWlanService.LocalBinder) {
                        wlanService = service.getService()
                        wlanService?.addListener(wlanInterface)
                        // Discovery starts on connect only when permissions are already granted;
                        // otherwise the request made in onResume starts it.
                        if (isRequestSatisfied()) {
                            wlanService?.start()
                        }
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    logInfo("SendScanPPActivity onServiceDisconnected")
                    wlanService?.removeListener(wlanInterface)
                    wlanService = null
                }

            }.also {
                bindService(Intent(this, SendWlanService::class.java), it, Context.BIND_AUTO_CREATE)
            }
        }
        updateDevicesUi()
        // Begins the first 10-second timeout window at screen creation.
        lastScanTime = System.currentTimeMillis()
        startTimeOutWatcher()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityLauncher.release(binding.sendPpAdContainer)
        logInfo("SendScanPPActivity onDestroy")
        // Unbinding happens whenever a connection is still bound. After connectDevice,
        // serviceConnection is already null, so no second unbind takes place.
        serviceConnection?.let {
            try {
                wlanService?.removeListener(wlanInterface)
                serviceConnection?.let { serviceConnection ->
                    unbindService(
                        serviceConnection
                    )
                }
                serviceConnection = null
            } catch (e1: Exception) {
                e1.printStackTrace()
                Log.d("wangfeng", "e:${e1.message}")
            }
            logInfo("SendScanPPActivity onDestroy t")
        }
        // Wrapped because unregistering a receiver that is not registered throws.
        try {
            unregisterReceiver(wifiReceiver)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    override fun onPause() {
        super.onPause()
        binding.rippleView.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.rippleView.start()
        // Returning to the screen restarts the timeout window, so time spent away never counts as
        // a failed scan.
        lastScanTime = System.currentTimeMillis()
        requesting = true

        // A refusal fully tears down: listener removed, service destroyed, unbound, stopped, then
        // the screen closes through the base back handling.
        fun onReject() {
            wlanService?.removeListener(wlanInterface)
            wlanService?.destroy()
            // Unbinding only while wlanService is set avoids unbinding a connection that never
            // connected or was already released.
            wlanService?.let {
                serviceConnection?.let { serviceConnection -> unbindService(serviceConnection) }
                serviceConnection = null
            }
            try {
                stopService(Intent(this, SendWlanService::class.java))
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            super.onBackPressed()
        }
        request({
            wlanService?.start()
        }, { onReject() })


    }


    override fun onBackPressed() {
        // With no bound service there is nothing to interrupt, so the screen closes without
        // asking.
        if (wlanService == null)
            super.onBackPressed()
        else {
            AlertDialog.Builder(this@SendScanPPActivity)
                .setMessage(R.string.hint_scan_break_fm)
                .setPositiveButton(
                    R.string.ok_s_m
                ) { dialogInterface, i ->
                    try {
                        wlanService?.removeListener(wlanInterface)
                        wlanService?.destroy()
                        wlanService?.let {
                            serviceConnection?.let { serviceConnection -> unbindService(serviceConnection) }
                            serviceConnection = null
                        }
                        stopService(Intent(this, SendWlanService::class.java))
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                    // The base back handling is called directly, because calling this override
                    // again would reopen the dialog.
                    super@SendScanPPActivity.onBackPressed()
                    dismissDialog(dialogInterface, i)
                }
                .setNegativeButton(R.string.cancel_sm) { dialogInterface, i ->
                    dialogInterface?.dismiss()
                }
                .show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun showSocketError(
        p2PInfo: P2PInfo,
    ) {
        val hint = getString(R.string.hint_connect_socket_sm, p2PInfo.userName)
        showShortToast(hint)
    }

    fun startTimeOutWatcher() {
        lifecycleScope.launch {
            while (isActive) {
                val currentTime = System.currentTimeMillis()
                // Example: lastScanTime at 0 ms and no devices; at about 11000 ms the gap exceeds
                // 10000, so the timed-out layout shows and the service disconnects. Later ticks
                // repeat the call, but timeOutShown blocks further changes.
                if (currentTime - lastScanTime > 10000L) {
                    // With devices present, this passes false and restores the search layout if
                    // the timeout layout was showing.
                    val isEmpty = devicesByIndex.isEmpty()
                    setTimeOutUi(isEmpty)
                }
                delay(1000L)
            }
        }
    }

    /**
     * Swaps the two sets of views and tells the service to disconnect when a timeout starts and to
     * close when one ends.
     */
    fun setTimeOutUi(isTimeOut: Boolean) {
        if (isTimeOut) {
            if (!timeOutShown) {
                searchViewIds.forEach {
                    findViewById<View>(it).visibility = View.GONE
                }
                timeOutViewIds.forEach {
                    findViewById<View>(it).visibility = View.VISIBLE
                }
                wlanService?.disconnect()
            }
        } else {
            if (timeOutShown) {
                timeOutViewIds.forEach {
                    findViewById<View>(it).visibility = View.GONE
                }
                searchViewIds.forEach {
                    findViewById<View>(it).visibility = View.VISIBLE
                }
                wlanService?.close()
            }
        }
        timeOutShown = isTimeOut
    }

    fun showConnectError(msg: String) {
        val hint = getString(R.string.hint_connect_device_error_sm)
        showShortToast(hint)
    }

    fun onQrResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        try {
            val resultJson = QrHelper.getScanResult(requestCode, resultCode, data)

            // Every activity result is forwarded here; any exception while reading or parsing is
            // caught and printed, and then nothing connects.
            val resultInfo = with(P2PInfo) { resultJson.fromJson() }
            // A device already found by discovery with the same deviceName is preferred; the
            // parsed QR info is used only when none matches.
            var targetDevice: P2PInfo? = devicesByIndex.toList().firstOrNull { pair ->
                pair.second.deviceName == (resultInfo?.deviceName ?: "")
            }?.second
            if (targetDevice == null) targetDevice = resultInfo
            targetDevice?.let {
                connectDevice(it)
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onQrResult(requestCode, resultCode, data)
    }


    /**
     * Runs on every Wi-Fi state or connectivity change, including any initial broadcast delivered
     * at registration.
     */
    var wifiReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            updateUi()
        }
    }

    fun registerWifiReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(wifiReceiver, intentFilter)
    }

    /**
     * Shown while searching and hidden on timeout; timeOutViewIds is the opposite set.
     */
    private val searchViewIds = listOf(
        R.id.rol_s_e_sm, R.id.tv_search, R.id.tv_ask
    )
    private val timeOutViewIds = listOf(
        R.id.tv_no_device, R.id.btn_retry, R.id.tv_no_device_tv1, R.id.tv_no_device_tv2,
        R.id.view_position
    )

    /**
     * The three slot lists line up by index 0 to 4, matching the keys of devicesByIndex, and their
     * size caps the number of slots.
     */
    val deviceLineIds: List<Int> = mutableListOf(
        R.id.lv_line_user_1_sm, R.id.lv_line_user_2_sm, R.id.lv_line_user_3_sm, R.id.lv_line_user_4_sm, R.id.lv_line_user_5_sm
    )
    internal val headIds: List<Int> = mutableListOf(
        R.id.iv_hear_user_1_sm, R.id.iv_hear_user_2_sm, R.id.iv_hear_user_3_sm, R.id.iv_hear_user_4_sm, R.id.iv_hear_user_5_sm
    )
    internal val nameIds: List<Int> = mutableListOf(
        R.id.tv_name_user_1_sm, R.id.tv_name_user_2_sm, R.id.tv_name_user_3_sm, R.id.tv_name_user_4_sm, R.id.tv_name_user_5_sm
    )

    /**
     * Maps slot index to the device shown there; slots are not kept contiguous, so gaps can appear
     * after a device is removed.
     */
    internal val devicesByIndex = hashMapOf<Int, P2PInfo>()

    fun updateDevicesUi() {
        Log.d("wangfeng", "setDevicesUI")

        // The line views are always hidden; only head and name views follow whether their slot is
        // filled.
        deviceLineIds.forEach {
            findViewById<View>(it).visibility = View.GONE
        }
        headIds.forEachIndexed { index, id ->
            findViewById<View>(id).visibility =
                if (devicesByIndex.containsKey(index)) View.VISIBLE else View.GONE
        }
        nameIds.forEachIndexed { index, id ->
            findViewById<View>(id).visibility =
                if (devicesByIndex.containsKey(index)) View.VISIBLE else View.GONE
        }
    }

    /**
     * The service is not stopped here, so it stays alive for the next screen. Nulling
     * serviceConnection makes onDestroy skip a second unbind.
     */
    fun connectDevice(p2PInfo: P2PInfo) {
        SendWaitPPActivity.Launcher.start(this, p2PInfo)
        wlanService?.removeListener(wlanInterface)
        wlanService?.let {
            serviceConnection?.let { serviceConnection -> unbindService(serviceConnection) }
            serviceConnection = null
        }
        finish()
    }


    private fun updateUi() {
        Log.d("wangfeng", "upDateUI FTPServerService.isWifiConnected():${FTPServerService.isWifiConnected()}")

        // Losing Wi-Fi empties every slot and forces the timeout layout at once, without waiting
        // for the watcher.
        if (FTPServerService.isWifiConnected().not()) {
            devicesByIndex.clear()
            updateDevicesUi()
            setTimeOutUi(true)
        } else {
            // Discovery runs only after storage access is ready, asking for it first when missing;
            // each path restarts the timeout window.
            if (isStorageReady()) {
                lastScanTime = System.currentTimeMillis()
                wlanService?.discover()
                setTimeOutUi(false)
            } else {
                requestImageAndAudio {
                    lastScanTime = System.currentTimeMillis()
                    wlanService?.discover()
                    setTimeOutUi(false)
                }
            }
        }


    }

    companion object {
        private fun dismissDialog(dialogInterface: DialogInterface?, i: Int) {
            dialogInterface?.dismiss()
        }


    }
}
