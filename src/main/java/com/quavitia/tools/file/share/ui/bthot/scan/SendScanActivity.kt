/*
 * Runs the sender's scan screen. It starts and binds SendService, and it begins the scan only
 * after both the bound service and a startScan call are present. Each receiver the service reports
 * fills one of five fixed view slots. sendCmdInterface receives peers from the service, places
 * each in the first free slot found by walking down from the current count, wires its tap handler
 * and loads its avatar, and onMacDetected empties that slot again. A tap or a scanned QR code
 * calls tryConnect on the service, and connectListener then opens the transfer screen or offers to
 * shut the service down.
 */
package com.quavitia.tools.file.share.ui.bthot.scan

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.BitmapFactory
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import ui.binding.ScanSendBinding
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.core.cmd.ConnectInfoExchange
import com.quavitia.tools.file.share.dialog.HintDialog
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.helper.showShortToast
import com.quavitia.tools.file.share.service.hot.ConnectCallback2
import com.quavitia.tools.file.share.service.hot.HotspotConnector
import com.quavitia.tools.file.share.service.hot.SendService
import com.quavitia.tools.file.share.ui.bthot.verify.SendVerifyActivity
import com.quavitia.tools.file.share.ui.qr.QrHelper
import com.quavitia.tools.file.share.ui.transfer.TransferActivity
import com.quavitia.tools.file.share.util.log.logDebug
import com.quavitia.tools.file.share.util.log.logInfo
import app.common.ImageUtils
import kotlinx.coroutines.withContext
import app.share.transfer.BluetoothPeer
import app.share.transfer.WifiShareInfo

class SendScanActivity : BaseScanActivity() {
    lateinit var binding: ScanSendBinding
    var sendService: SendService? = null

    /**
     * Attaches and detaches the service callbacks, and starts a scan that was requested before
     * binding finished.
     */
    private val serviceConnection = SendServiceConnection()

    // 0: nothing yet, 1: permission granted before the service was bound, 2: scan started
    var permState = 0

    /**
     * Slot index i uses the i-th entry of lineViewIds, avatarViewIds and nameViewIds, so all three
     * lists must stay the same length and order; the slot limit in onConnected is taken from
     * lineViewIds.size.
     */
    val lineViewIds = listOf(
        R.id.lv_line_user_1_sm,
        R.id.lv_line_user_2_sm,
        R.id.lv_line_user_3_sm,
        R.id.lv_line_user_4_sm,
        R.id.lv_line_user_5_sm,
    )
    val avatarViewIds = listOf(
        R.id.iv_hear_user_1_sm,
        R.id.iv_hear_user_2_sm,
        R.id.iv_hear_user_3_sm,
        R.id.iv_hear_user_4_sm,
        R.id.iv_hear_user_5_sm,
    )
    val nameViewIds = listOf(
        R.id.tv_name_user_1_sm,
        R.id.tv_name_user_2_sm,
        R.id.tv_name_user_3_sm,
        R.id.tv_name_user_4_sm,
        R.id.tv_name_user_5_sm,
    )

    /**
     * Maps a slot index (0 to 4) to the peer shown there; refreshUserViews shows a slot's views
     * exactly when its key is present.
     */
    val serverInfo = HashMap<Int, Pair<BluetoothPeer, WifiShareInfo>>()
    /**
     * Time of the last tryConnect sent to each peer, used to drop a repeated tap within 300 ms.
     */
    val lastSendTime = HashMap<BluetoothPeer, Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanSendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithResTitle(
            binding.titleBar.toolbar,
            R.string.title_send_file_sm,
            R.mipmap.ic_back_tb_black_,
            R.color.app_title_text_color
        )
        checkPermissions()
        lifecycleScope.launchWhenCreated {
            // Reads the local user's head icon off the main thread, then sets it on the main
            // thread; a null bitmap leaves the view as it is.
            val headIconBitmap = withContext(CoroutinesHelper.ioDispatcher) {
                HeadIconManager.getHeadIconBitmap(applicationContext)
            }
            if (headIconBitmap != null) {
                // With no stored head icon path the bitmap is set directly; otherwise
                // ImageUtils.loadAvatar draws it at the view's current size.
                if (HeadIconManager.isHeadIconPathEmpty(applicationContext)) {
                    binding.ivHearSend.setImageBitmap(headIconBitmap)
                } else {
                    ImageUtils.loadAvatar(
                        applicationContext,
                        headIconBitmap,
                        binding.ivHearSend,
                        binding.ivHearSend.width,
                        binding.ivHearSend.height,
                        true
                    )
                }
            }
        }
        Log.d("jdoe", "发送没有PP")
        // All slots start hidden because serverInfo is still empty.
        refreshUserViews()

        binding.btnScanQr.setOnClickListener {
            QrHelper.startScan(this)
        }

        // The service is started as well as bound, so unbinding in onDestroy does not by itself
        // stop it; shutdown is called explicitly on the exit paths.
        startService(Intent(this, SendService::class.java))
        bindService(Intent(this, SendService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)

        logInfo("SendScanActivity onCreate")
    }

    /**
     * Removes the two callbacks that onServiceConnected attached, then unbinds.
     */
    override fun onDestroy() {
        super.onDestroy()
        sendService?.let {
            it.connectListener = null
            it.removeConnectListener(connectListener)
        }
        unbindService(serviceConnection)
    }

    /**
     * Can be called before the service is bound: permState becomes 1, and onServiceConnected
     * starts the scan later. Once the state is 2, further calls do nothing, so the scan starts at
     * most once per activity.
     */
    override fun startScan() {
        logInfo("SendScanActivity hasPer hasPer4Hot = $permState")
        sendService
            ?.also {
                if (permState < 2) {
                    it.startScan()
                    permState = 2
                }
            }
            ?: let {
                permState = 1
            }
    }

    /**
     * Divider lines are always hidden; avatar and name views follow serverInfo, so call this after
     * every change to it.
     */
    private fun refreshUserViews() {
        lineViewIds.forEachIndexed { _, viewId: Int ->
            findViewById<View>(viewId).visibility = View.GONE
        }
        avatarViewIds.forEachIndexed { index, viewId: Int ->
            findViewById<View>(viewId).visibility =
                if (serverInfo.containsKey(index)) View.VISIBLE else View.GONE
        }
        nameViewIds.forEachIndexed { index, viewId: Int ->
            findViewById<View>(viewId).visibility =
                if (serverInfo.containsKey(index)) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A QR code carries the receiver's connection info. A parse failure is only logged and
        // nothing happens, while empty content shows an error toast. The peer passed to tryConnect
        // is null here because no Bluetooth peer is known.
        val recvContent = QrHelper.getScanResult(requestCode, resultCode, data)
        logDebug("SendScan onActivityResult:$recvContent")
        if (recvContent.isNotEmpty()) {
            var wifiInfo: WifiShareInfo? = null
            try {
                wifiInfo = ConnectInfoExchange.parseIpInfo(recvContent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (wifiInfo != null) {
                sendService?.tryConnect(wifiInfo, null)
            }
        } else {
            showShortToast(getString(R.string.fenvaro_error))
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

    /**
     * While bound, leaving asks for confirmation, and OK shuts the service down before going back.
     * When unbound, back works at once.
     */
    override fun onBackPressed() {
        sendService?.also { _ ->
            AlertDialog.Builder(this).setMessage(R.string.hint_scan_break_fm).setPositiveButton(
                R.string.ok_s_m
            ) { dialog, _ ->
                sendService?.shutdown()
                super.onBackPressed()
                dialog?.dismiss()
            }
                .setNegativeButton(R.string.cancel_sm) { dialog, _ ->
                    dialog?.dismiss()
                }
                .show()
        } ?: let {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // rolSe runs only while the activity is in the foreground.
        binding.rolSe.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.rolSe.start()
    }

    inner class SendServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Only this service's LocalBinder is accepted; any other binder leaves sendService
            // null.
            if (service is SendService.LocalBinder) {
                sendService = service.getService()
                sendService?.connectListener = sendCmdInterface
                sendService?.addConnectListener(connectListener)
                // Finishes a startScan call that arrived before binding.
                if (permState == 1) { // has permission
                    sendService?.startScan()
                    permState = 2
                }
            }
        }

        /**
         * Also clears sendService, so later startScan calls fall back to permState 1.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            sendService?.connectListener = null
            sendService?.removeConnectListener(connectListener)
            sendService = null
        }
    }

    var sendCmdInterface = object : ConnectCallback2() {
        override fun onConnected(info: Pair<BluetoothPeer, WifiShareInfo>) {
            logInfo("SendScan devInfo \t ${info.first.user.name}")
            info.also { device ->
                if (serverInfo.size < lineViewIds.size) {
                    // Searches down from the count for a free key. Example: keys {0,1} give size
                    // 2, and slot 2 is free. Keys {0,2} (after slot 1 was removed) give 2 (taken),
                    // then 1 (free). Keys {1,2} fall through to 0.
                    var first = serverInfo.size
                    while (serverInfo.containsKey(first)) {
                        first--
                    }
                    if (first >= 0) {
                        serverInfo[first] = device

                        refreshUserViews()

                        // The handler keeps the slot index, not the device, and looks up
                        // serverInfo at tap time. A tap on an emptied slot does nothing, and after
                        // the slot is reused it connects to the new peer.
                        val onClickListener = View.OnClickListener {
                            serverInfo[first]?.also { device_clk ->
                                val curTime = System.currentTimeMillis()
                                // With no earlier send, lastTime falls back to 301 ms before the
                                // moment it is read, just outside the 300 ms window.
                                val lastTime = (lastSendTime[device_clk.first]
                                    ?: (System.currentTimeMillis() - 301))
                                // ignore repeated taps within 300 ms
                                if (curTime - lastTime > 300) {
                                    // On Android Q and later, a tap with Wi-Fi off opens a dialog
                                    // that links to Wi-Fi settings. It returns without connecting
                                    // and without recording a send time, so the next tap is not
                                    // throttled.
                                    if (isQOrLater()) {
                                        val wifiManager = applicationContext.getSystemService(
                                            Context.WIFI_SERVICE
                                        ) as WifiManager
                                        if (!wifiManager.isWifiEnabled) {
                                            HintDialog.showAlert(
                                                this@SendScanActivity,
                                                getString(R.string.wifi_state),
                                                getString(R.string.open_wifi_setting_sm),
                                                getString(R.string.ok_s_m),
                                                getString(R.string.cancel_sm),
                                                { _, _ ->
                                                    startActivity(
                                                        Intent(
                                                            Settings.ACTION_WIFI_SETTINGS
                                                        )
                                                    )
                                                }
                                            )
                                            return@OnClickListener
                                        }
                                    }
                                    sendService?.tryConnect(device_clk.second, device_clk.first)
                                    // The send time is recorded only after tryConnect is called,
                                    // so the 300 ms window counts from the last real attempt.
                                    lastSendTime[device_clk.first] = System.currentTimeMillis()
                                }
                            }
                        }

                        val mBlue = device.first
                        val mUser = mBlue.user
                        // The name and avatar views of the slot share the same handler.
                        findViewById<TextView>(nameViewIds[first])?.also { textView ->
                            textView.setOnClickListener(onClickListener)
                        }
                        findViewById<ImageView>(avatarViewIds[first])?.also { textView ->
                            textView.setOnClickListener(onClickListener)
                        }
                        findViewById<TextView>(nameViewIds[first])?.also { mText ->
                            mText.text = mUser.name
                        }
                        lifecycleScope.launchWhenCreated {
                            // If the peer's icon value is a key in avatarIcons, that built-in
                            // resource is shown. Otherwise the value is decoded as a file path. A
                            // failed or null decode leaves the avatar unchanged.
                            val defaultIcon = HeadIconManager.avatarIcons[mUser.icon]
                            if (defaultIcon != null) {
                                findViewById<ImageView>(avatarViewIds[first])?.also { mIcon ->
                                    mIcon.setImageResource(defaultIcon)
                                }
                            } else {
                                val bitmap = withContext(CoroutinesHelper.mainDispatcher) {
                                    try {
                                        BitmapFactory.decodeFile(mUser.icon)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                                if (bitmap != null) {
                                    findViewById<ImageView>(avatarViewIds[first])?.also { mIcon ->
                                        mIcon.setImageBitmap(bitmap)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Frees the slot of the first peer whose MAC matches, so onConnected can reuse it. An
        // unknown MAC changes nothing.
        override fun onMacDetected(mac: String) {
            serverInfo.entries.firstOrNull { it.value.first.mac == mac }?.also { entry ->
                serverInfo.remove(entry.key)?.also {
                    refreshUserViews()
                }
            }
        }

        // A Wi-Fi change sends the user to SendVerifyActivity and closes this screen.
        override fun onWifiChanged() {
            SendVerifyActivity.start(this@SendScanActivity)
            this@SendScanActivity.finish()
        }
    }

    var connectListener = object : HotspotConnector {
        // Both buttons do the same thing: shut the service down and close the screen.
        override fun disconnect() {
            logInfo("SendScan errorConnect")
            AlertDialog.Builder(this@SendScanActivity)
                .setMessage(getString(R.string.time_out_again_sm))
                .setPositiveButton(R.string.ok_s_m) { dialog, _ ->
                    sendService?.shutdown()
                    this@SendScanActivity.finish()
                    dialog?.dismiss()
                }
                .setNegativeButton(R.string.exit_sm) { dialog, _ ->
                    sendService?.shutdown()
                    this@SendScanActivity.finish()
                    dialog?.dismiss()
                }.show()
        }

        // Success moves on to the send transfer screen and closes this one, so back does not
        // return to the scan.
        override fun connect() {
            logInfo("SendScanActivity connect")
            TransferActivity.openSend(this@SendScanActivity)
            this@SendScanActivity.finish()
        }
    }
}
