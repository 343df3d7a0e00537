/*
 * Runs the receiving side of a Bluetooth-plus-hotspot file share. It shows the local user's name
 * and avatar, then starts and binds ReceiveService so the service outlives this screen. When the
 * service is bound, three callbacks are attached: one shows the hotspot password, one draws a QR
 * code of the connection info, and one leaves for the transfer or verify screen. startScan only
 * opens the Wi-Fi AP once Bluetooth is discoverable. scanState carries a scan request made before
 * binding over to onServiceConnected, which replays it.
 */
package com.quavitia.tools.file.share.ui.bthot.scan

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.service.hot.ConnectCallback
import com.quavitia.tools.file.share.service.hot.HotspotCallback
import com.quavitia.tools.file.share.service.hot.HotspotInfoCallback
import com.quavitia.tools.file.share.service.hot.ReceiveService
import com.quavitia.tools.file.share.ui.bthot.verify.ReceiveVerifyActivity
import com.quavitia.tools.file.share.ui.qr.QrHelper
import com.quavitia.tools.file.share.ui.transfer.TransferActivity
import ui.binding.ActivityScanReceiveBinding
import app.common.ImageUtils
import kotlinx.coroutines.withContext
import app.share.transfer.WifiShareInfo

/**
 * Receiver scan screen that ties the Bluetooth discoverable state to ReceiveService's hotspot and
 * finishes itself once a peer connects or verification starts.
 */
class ReceiveScanActivity : BaseScanActivity() {
    lateinit var binding: ActivityScanReceiveBinding
    /**
     * Stays null until binding completes and again after disconnect. While it is non-null, back
     * navigation asks for confirmation before leaving.
     */
    var service: ReceiveService? = null
    var requestCount = 0
    var scanState = 0 // 0 未扫描，1 扫描，2 已扫描

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanReceiveBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setupToolbarWithResTitle(binding.titleBar.toolbar, R.string.title_receive_file_sm, R.mipmap.ic_back_tb_black_, R.color.app_title_text_color)
        applyDefaultSystemBars()

        binding.tvReceiveNameSm.text = HeadIconManager.getUserName(applicationContext)
        // launchWhenStarted holds the block until the activity is started. The bitmap is read on
        // the IO dispatcher and applied back on the main thread, and a null bitmap leaves the view
        // untouched.
        lifecycleScope.launchWhenStarted {
            withContext(CoroutinesHelper.ioDispatcher) {
                HeadIconManager.getHeadIconBitmap(this@ReceiveScanActivity.applicationContext)
            }?.let {
                // With no stored head icon path the bitmap is set directly; otherwise loadAvatar
                // is used, sized to the view's current width and height.
                if (HeadIconManager.isHeadIconPathEmpty(this@ReceiveScanActivity.applicationContext)) {
                    binding.ivHearReceiveSm.setImageBitmap(it)
                } else {
                    ImageUtils.loadAvatar(this@ReceiveScanActivity.applicationContext, it, binding.ivHearReceiveSm, binding.ivHearReceiveSm.width, binding.ivHearReceiveSm.height, true)
                }
            }
        }

        // Starting the service before binding keeps it running after unbindService in onDestroy,
        // because a started service stays alive until it is stopped.
        startService(Intent(this, ReceiveService::class.java))
        bindService(Intent(this, ReceiveService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service can outlive this activity, so its callbacks are cleared here to stop it from
        // calling into a destroyed screen.
        service?.let {
            it.wifiApCallback = null
            it.receiveCallback = null
            it.removeListener(connectListener)
        }
        unbindService(serviceConnection)
    }

    override fun onPause() {
        super.onPause()
        binding.rolRESm.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.rolRESm.start()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        if (service == null) {
            super.onBackPressed()
        } else {
            // Leaving while bound would abandon an active receive, so the user must confirm.
            // Confirming stops receiving first.
            AlertDialog.Builder(this)
                .setMessage(R.string.hint_scan_break_fm)
                .setPositiveButton(R.string.ok_s_m, { dialog, which ->
                    service?.stopReceiving()
                    // Calls the superclass directly so this override's dialog is not shown a
                    // second time.
                    super.onBackPressed()
                    dialog?.dismiss()
                })
                .setNegativeButton(R.string.cancel_sm, { dialog, which ->
                    dialog?.dismiss()
                })
                .show()
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Only the in-process LocalBinder exposes the service object, and any other binder is
            // ignored.
            if (service is ReceiveService.LocalBinder) {
                this@ReceiveScanActivity.service = service.service
                service.service?.wifiApCallback = this@ReceiveScanActivity.ssidPwdListener
                service.service?.receiveCallback = this@ReceiveScanActivity.verifyListener
                service.service?.addListener(this@ReceiveScanActivity.connectListener)
                // If startScan ran before binding finished, it only set scanState to 1. The
                // hotspot is opened here instead, and the state moves to 2 so it is not opened
                // again.
                if (scanState == 1) {
                    this@ReceiveScanActivity.service?.openWifiAp()
                    scanState = 2
                }
            }
        }

        // Dropping the reference makes onBackPressed skip the confirmation, and startScan falls
        // back to deferring through scanState.
        override fun onServiceDisconnected(name: ComponentName?) {
            this@ReceiveScanActivity.service?.wifiApCallback = null
            this@ReceiveScanActivity.service?.receiveCallback = null
            this@ReceiveScanActivity.service?.removeListener(connectListener)
            this@ReceiveScanActivity.service = null
        }
    }

    /**
     * Of the hotspot details only the password is shown; ssid, ip and mac are ignored.
     */
    var ssidPwdListener =
        HotspotInfoCallback { ssid, ip, password, mac ->
            binding.tvDeviceNameSm.text = getString(R.string.text_ssid_pwd_s_sm, password)
        }

    var connectListener = object : ConnectCallback {
        override fun onWifiApReady(connectInfo: WifiShareInfo) {
            // Encodes the connection info as JSON into a QR code for the sender to scan. The image
            // is set only while the activity is started.
            lifecycleScope.launchWhenStarted {
                binding.ivQrCodeSm.setImageBitmap(withContext(CoroutinesHelper.mainDispatcher) {
                    QrHelper.getQrCodeBitmap(this@ReceiveScanActivity, connectInfo.toJson())
                })
            }
        }

        // A peer has connected, so control passes to the receive transfer screen and this one
        // finishes.
        override fun connect() {
            TransferActivity.openReceive(this@ReceiveScanActivity)
            finish()
        }

    }

    var verifyListener = object : HotspotCallback {
        // Verification has begun, so this screen hands off to ReceiveVerifyActivity and closes.
        override fun onStarted() {
            ReceiveVerifyActivity.start(this@ReceiveScanActivity)
            finish()
        }

        override fun onError(mac: String) {
        }

    }

    override fun startScan() {
        var adapter = BluetoothAdapter.getDefaultAdapter()
        // The hotspot opens only while the adapter is connectable and discoverable; any other mode
        // asks the user to make the device discoverable.
        if (adapter.scanMode == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            if (service == null) {
                scanState = 1
            } else {
                // The scanState < 2 guard keeps repeated startScan calls from reopening the AP.
                if (scanState < 2) {
                    service?.openWifiAp()
                    scanState = 2
                }
            }
        } else {
            // Asks the system to make the device discoverable for 300 seconds.
            val requestBlueScan = {
                val discoverableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE)
                discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300)
                startActivity(discoverableIntent)
            }
            // Post-increment makes the first call ask right away (0 > 0 is false, count becomes
            // 1). From the second call on (1 > 0), a dialog is shown first.
            if (requestCount++ > 0) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.hint_scan_blue_fm)
                    .setPositiveButton(R.string.ok_s_m)
                    { dialog, i ->
                        requestBlueScan()
                        dialog?.dismiss()
                    }
                    .setNegativeButton(R.string.cancel_sm)
                    { dialog, i ->
                        service?.stopReceiving()
                        // Declining stops receiving and leaves through the superclass, which
                        // bypasses this class's confirmation dialog.
                        super.onBackPressed()
                        dialog?.dismiss()
                    }
                    .show()
            } else {
                requestBlueScan()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_CANCELED) {
            if (data?.action == BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE) {
            }
        }
    }

}
