/*
 * Shows the receive screen for Wi-Fi sharing: it starts and binds ReceiveWlanService, registers a
 * WlanCallback that shows the device's user name, device name and a QR code of its JSON, and opens
 * TransferActivity once a connection arrives. A broadcast receiver for Wi-Fi and connectivity
 * changes switches between the normal ripple and a retry layout, based on
 * FTPServerService.isWifiConnected(). Receiving starts in one of two ways: when the service
 * connects and isRequestSatisfied() holds, or when the permission request made in onResume
 * succeeds. On leaving, the listener is removed and the service is unbound and stopped. The back
 * key asks for confirmation while a service reference is held.
 */
package com.quavitia.tools.file.share.ui.p2p

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.text.format.Formatter
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import ads.ActivityLauncher

import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.core.scan.P2PInfo
import com.quavitia.tools.file.share.dialog.SendPermissionDialog
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.getDataStorageStats
import com.quavitia.tools.file.share.helper.getDownloadDirectory
import com.quavitia.tools.file.share.helper.isLocationEnabled
import com.quavitia.tools.file.share.helper.openLocationSettings
import com.quavitia.tools.file.share.helper.isStorageReady
import com.quavitia.tools.file.share.helper.requestImageAndAudio
import com.quavitia.tools.file.share.service.wlan.ReceiveWlanService
import com.quavitia.tools.file.share.service.wlan.WlanCallback
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService
import com.quavitia.tools.file.share.ui.qr.QrHelper
import com.quavitia.tools.file.share.ui.transfer.TransferActivity
import com.quavitia.tools.file.share.util.log.logInfo

import app.common.ImageUtils
import ui.binding.ActivityReceiveScanBinding

import kotlinx.coroutines.withContext

@Deprecated("已废弃，整个方案重构")
class ReceiveScanPPActivity : WlanPermissionActivity() {

    lateinit var binding: ActivityReceiveScanBinding

    /**
     * Starts as true, and onCreate reads it before onResume or onPause can change it, so the
     * service start and bind in onCreate runs for every new instance.
     */
    private var isResumed = true
    private var adContainer: ViewGroup? = null
    var wlanService: ReceiveWlanService? = null
    /**
     * Keeps the bound service in wlanService and registers wlanInterface on it, so device info and
     * connect events reach this screen.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            if (service is ReceiveWlanService.LocalBinder) {
                wlanService = service.service.apply {
                    addConnectListener(wlanInterface)
                }

                // If onResume's request resolved before the bind completed, onScanRequested found
                // wlanService null and did nothing, so receiving starts here instead when
                // isRequestSatisfied() reports true.
                if (isRequestSatisfied()) {
                    wlanService?.startReceive()
                }

            }

        }

        override fun onServiceDisconnected(className: ComponentName?) {
            wlanService?.removeConnectListener(wlanInterface)
            // Clearing the field makes onBackPressed skip the confirm dialog.
            wlanService = null
        }
    }

    /**
     * onDeviceInfo overwrites this with the JSON string that is encoded into the QR code.
     */
    var macAddress = "02:00:00:00:00:00"

    /**
     * Created once on first use, so every addConnectListener and removeConnectListener call passes
     * the same instance.
     */
    val wlanInterface: WlanCallback by lazy {
        object : WlanCallback {
            @SuppressLint("SetTextI18n")
            override fun onDeviceInfo(device: P2PInfo) {
                Log.d("zhangsan", "设备可用或者变化")
                binding.tvReceiveNameSm.text = getString(R.string.username_sm)
                binding.tvReceiveNameSm2.text = device.userName

                binding.tvDeviceNameSm.text = getString(R.string.device_name_sm)
                binding.tvDeviceNameSm2.text = device.deviceName

                // The QR bitmap is built from the device JSON, and the error text is hidden only
                // after the bitmap has been set.
                lifecycleScope.launchWhenCreated {
                    val qrCode = with(P2PInfo) { device.toJson() }
                    macAddress = qrCode
                    logInfo("mDevice() qrCode = $qrCode")
                    binding.ivQrCodePSm.setImageBitmap(QrHelper.getQrCodeBitmap(this@ReceiveScanPPActivity, qrCode))
                    binding.tvErrorQrCodeSm.visibility = View.GONE
                }
            }

            /**
             * After finish, onDestroy removes the listener, stops and unbinds the service, but
             * destroyIt is not called on this path.
             */
            override fun connect() {
                Log.d("zhangsan", "ReceiveScanPPActivity connect")

                // 连接成功
                TransferActivity.openReceiveWlan(this@ReceiveScanPPActivity)
                finish()
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReceiveScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarWithResTitle(
            binding.titleBar.toolbar,
            R.string.title_receive_file_sm,
            R.mipmap.ic_back_tb_black_,
            R.color.app_title_text_color
        )

        setupGiftSwitch()

        adContainer = findViewById(R.id.receive_ad_t_c_sm)
        // The ad bound to this container is unbound in onDestroy.
        adContainer?.let { ActivityLauncher.bindAd(this, it) }

        lifecycleScope.launchWhenCreated {
            // The head icon is read on the IO dispatcher, and the views are set back on the
            // lifecycle scope's thread.
            val iconBitmap = withContext(CoroutinesHelper.ioDispatcher) {
                HeadIconManager.getHeadIconBitmap(applicationContext)
            }
            iconBitmap?.let {
                // When no head icon path is set, the returned bitmap is shown as is. Otherwise it
                // is loaded circle-cropped at each view's current width and height.
                if (HeadIconManager.isHeadIconPathEmpty(applicationContext)) {
                    binding.ivHearReceiveSm.setImageBitmap(it)
                    binding.ivHearReceiveSmRetry.setImageBitmap(it)
                } else {
                    ImageUtils.loadAvatar(
                        applicationContext, it,
                        binding.ivHearReceiveSm,
                        binding.ivHearReceiveSm.width,
                        binding.ivHearReceiveSm.height,
                        isCircle = true,
                    )
                    ImageUtils.loadAvatar(
                        applicationContext, it,
                        binding.ivHearReceiveSmRetry,
                        binding.ivHearReceiveSmRetry.width,
                        binding.ivHearReceiveSmRetry.height,
                        isCircle = true,
                    )
                }
            }
        }

        binding.btnRetry.setOnClickListener {
            onScanButtonClick(it)
        }

        // storage usage
        val (total, available, used) = getDataStorageStats()
        // Builds the label from the localized "available" prefix plus both sizes, for example the
        // prefix, then "40 GB/120 GB".
        val string = resources.getString(R.string.available) +
                Formatter.formatFileSize(this, available) +
                "/" +
                Formatter.formatFileSize(this, total)
        findViewById<TextView>(R.id.tv_available).text = string
        // Float division gives the used share as a percent: used 30 GB of total 120 GB gives 0.25
        // × 100 = 25.
        findViewById<ProgressBar>(R.id.pb_storage).progress = ((used.toFloat() / total) * 100).toInt()
        binding.tvPath.text = getDownloadDirectory()


        if (isResumed) {
            // A service that is both started and bound keeps running until it is stopped and also
            // unbound, which is why each exit path does both.
            startService(Intent(this, ReceiveWlanService::class.java))
            bindService(Intent(this, ReceiveWlanService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)

            val mFilter = IntentFilter().apply {
                addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
            // Registered once here and unregistered in onDestroy.
            registerReceiver(receiver, mFilter)
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        logInfo("ReceiveScanPPActivity onDestroy")
        adContainer?.let { ActivityLauncher.unbindAd(it) }
        // The service is released whether or not it is still connected. unbindService throws if
        // the connection is not bound, hence the catch.
        try {
            wlanService?.removeConnectListener(wlanInterface)
            stopService(Intent(this, ReceiveWlanService::class.java))
            unbindService(serviceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logInfo("ReceiveScanPPActivity onDestroy t")
        try {
            // unregisterReceiver throws if the receiver is not registered, so the failure is
            // caught and logged.
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restarts the ripple and passes onScanRequested and stopAndFinish to request as its two
     * callbacks, so every resume repeats the permission request.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true

        binding.rolRESm.start()
        request(
            ::onScanRequested,
            ::stopAndFinish
        )
    }

    /**
     * Stops the ripple animation while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        binding.rolRESm.stop()
    }

    /**
     * Routing the toolbar's home button through onBackPressed gives it the same exit confirmation
     * as the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The broadcast's intent is ignored, and each Wi-Fi or connectivity change just re-reads the
     * current state.
     */
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            refreshWifiState()
        }
    }

    /**
     * The ripple state follows FTPServerService.isWifiConnected(), not the broadcast's contents.
     * INVISIBLE keeps the normal group's layout space while the retry layout shows.
     */
    private fun refreshWifiState() {

        if (FTPServerService.isWifiConnected()) {
            Log.d("zhangsan", "打开WIFI")
            // 启动左侧波纹
            binding.rolRESmRetry.stop()
            binding.rolRESm.start()

            binding.layoutRippleRetry.visibility = View.GONE
            binding.groupRippleNormal.visibility = View.VISIBLE
        } else {
            // 停掉左侧波纹
            binding.rolRESmRetry.stop()
            binding.rolRESm.stop()

            binding.groupRippleNormal.visibility = View.INVISIBLE
            binding.layoutRippleRetry.visibility = View.VISIBLE
        }

    }

    /**
     * Handles the retry button. When Wi-Fi, storage and location are all ready, only the layout is
     * refreshed. Otherwise a dialog opens whose action fixes just the first missing item, in the
     * order Wi-Fi, location, storage. For example, with Wi-Fi on, location off and storage not
     * ready, it opens location settings, and the user must tap retry again for storage.
     */
    private fun onScanButtonClick(view: View) {
        if (FTPServerService.isWifiConnected() && isStorageReady() && isLocationEnabled()) {
            refreshWifiState()
        } else {

            SendPermissionDialog.createDialog(this) {
                if (!FTPServerService.isWifiConnected()) {

                    val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // From Android 10 (Q), apps can no longer switch Wi-Fi on through WifiManager,
                    // so the internet connectivity settings panel is opened instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
                    } else wifiManager.isWifiEnabled = true //打开wifi

                } else if (!isLocationEnabled()) {
                    openLocationSettings()     // 打开位置开关
                } else if (!isStorageReady()) {
                    // After storage access is handled, the ripple and retry layout are updated
                    // again.
                    requestImageAndAudio { refreshWifiState() } // 申请存储权限
                }
            }.show()
        }

    }

    /**
     * Does nothing if the service is not bound yet. The service connection then starts receiving
     * when isRequestSatisfied() holds.
     */
    private fun onScanRequested() {
        // 所有权限已允许
        logInfo("request isRunnable??")
        wlanService?.startReceive()
    }

    /**
     * Releases the service without asking and leaves the screen. The four calls share one try, so
     * an exception from any of them skips the calls after it.
     */
    private fun stopAndFinish() {
        try {
            wlanService?.removeConnectListener(wlanInterface)
            wlanService?.destroyIt()
            unbindService(serviceConnection)
            stopService(Intent(this, ReceiveWlanService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Calls the superclass directly, which skips the confirm dialog in this class's
        // onBackPressed.
        super.onBackPressed()
    }

    /**
     * While a service reference is held, leaving asks for confirmation. Once onServiceDisconnected
     * clears the reference, back leaves at once.
     */
    override fun onBackPressed() {
        if (wlanService == null) {
            super.onBackPressed()
        } else {
            try {
                AlertDialog.Builder(this)
                    .setMessage(R.string.hint_scan_break_fm)
                    .setPositiveButton(R.string.ok_s_m) { di, i -> confirmExit(di, i) }
                    .setNegativeButton(R.string.cancel_sm) { di, i -> dismissDialog(di, i) }
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only closes the dialog. The screen and service stay as they were.
     */
    private fun dismissDialog(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }

    private fun confirmExit(di: DialogInterface?, i: Int) {
        // The activity is finished first, then the service is released. destroyIt is called
        // here and in stopAndFinish, not in onDestroy.
        super.onBackPressed()
        try {
            wlanService?.removeConnectListener(wlanInterface)
            wlanService?.destroyIt()
            unbindService(serviceConnection)
            stopService(Intent(this, ReceiveWlanService::class.java))

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The dialog is dismissed last, after the activity has already been asked to finish.
        di?.dismiss()
    }



}
