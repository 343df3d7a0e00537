/*
 * Gates file sharing until Wi-Fi is connected and the storage and location checks pass, showing
 * either an action prompt or a ready icon for each condition. Callers set the shared isSending and
 * isReceiving flags through the companion starters, and those flags later choose which scan screen
 * opens. checkAndFinish is triggered from onResume, from the click handlers, from the permission
 * result and from a receiver for Wi-Fi, connectivity and location-mode broadcasts. Once
 * isFtpReady() holds, it opens the matching scan screen and finishes; otherwise it refreshes the
 * indicators. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.quavitia.tools.file.share.ui.show.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import ui.binding.SendPermissionBinding
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.helper.isLocationEnabled
import com.quavitia.tools.file.share.helper.openLocationSettings
import com.quavitia.tools.file.share.helper.resultForRequestLocation
import com.quavitia.tools.file.share.helper.isFtpReady
import com.quavitia.tools.file.share.helper.isStorageReady
import com.quavitia.tools.file.share.helper.requestLocationPermission
import com.quavitia.tools.file.share.ui.BaseManageActivity
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService
import ads.ActivityLauncher

class SendPermissionActivity : BaseManageActivity() {
    private lateinit var tvOpenWifi: TextView
    private lateinit var ivHaveWifi: View
    private lateinit var tvOpenLocation: TextView
    private lateinit var ivHaveLocation: View
    lateinit var binding: SendPermissionBinding

    /**
     * These flags live in the companion, so they are process-wide and each start call overwrites
     * them; their values also outlast this activity.
     */
    companion object Statics {
        /**
         * Passed to startActivityForResult so the calling activity can match the result in
         * onActivityResult.
         */
        const val REQUEST_CODE = 33
        var isReceiving = false
        var isSending = false

        /**
         * 打开权限页面
         */
        fun start(context: Context, isSending: Boolean = false, isReceiving: Boolean = false) {
            // The flags are set before launching because the activity reads them from the
            // companion rather than from Intent extras.
            Statics.isSending = isSending
            Statics.isReceiving = isReceiving
            val intent = Intent(context, SendPermissionActivity::class.java)
            context.startActivity(intent)
        }

        fun startForResultActivity(activity: Activity, isSending: Boolean = false, isReceiving: Boolean = false) {
            Statics.isSending = isSending
            Statics.isReceiving = isReceiving
            val intent = Intent(activity, SendPermissionActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Each row shows exactly one of its prompt or its ready icon. The location row counts as ready
     * only when both storage and location pass, so location on with storage not ready still shows
     * the prompt.
     */
    private fun updateStatusViews() {
        if (FTPServerService.isWifiConnected()) {
            tvOpenWifi.visibility = View.GONE
            ivHaveWifi.visibility = View.VISIBLE
        } else {
            ivHaveWifi.visibility = View.GONE
            tvOpenWifi.visibility = View.VISIBLE
        }
        if (
            isStorageReady()
            && isLocationEnabled()
        ) {
            tvOpenLocation.visibility = View.GONE
            ivHaveLocation.visibility = View.VISIBLE
        } else {
            ivHaveLocation.visibility = View.GONE
            tvOpenLocation.visibility = View.VISIBLE
        }
    }

    /**
     * 条件满足时跳转并关闭页面，否则刷新状态
     */
    fun checkAndFinish() {
        // Several triggers, such as resume and a broadcast, can arrive while the page is closing;
        // this guard stops a second navigation.
        if (isFinishing) return
        if (isFtpReady()) {
            // If isSending is true, the receive scan opens. If both flags are false, the send scan
            // opens. If only isReceiving is true, nothing opens and the page just finishes.
            if (isSending) {
                ShareG.startReceiveScanPPWithPermission(this)
            } else if (!isReceiving) {
                ShareG.startSendScanPPWithPermission(this)
            }
            finish()
        } else {
            updateStatusViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        binding = SendPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val titleBar = binding.titleBar
        setupToolbarWithResTitle(
            titleBar.toolbar,
            R.string.title_permision,
            R.mipmap.ic_back_tb_black_,
            R.color.app_title_text_color
        )
        // These views come from findViewById, not the binding, and must be assigned before
        // onResume reaches updateStatusViews.
        tvOpenWifi = findViewById(R.id.tv_open_wifi)
        // 未连接WIFI时打开WIFI设置，否则检查并跳转
        tvOpenWifi.setOnClickListener {
            // Leaving for Wi-Fi settings relies on onResume to recheck when the user comes back.
            if (!FTPServerService.isWifiConnected()) {
                ActivityLauncher.beforeExternalLaunch()
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            } else {
                checkAndFinish()
            }
        }
        ivHaveWifi = findViewById(R.id.iv_have_wifi)
        tvOpenLocation = findViewById(R.id.tv_open_location)
        // 检测开关定位并且跳转到发送页面
        tvOpenLocation.setOnClickListener {
            if (
                isStorageReady()
                && isLocationEnabled()
            ) {
                checkAndFinish()
            } else {
                try {
                    // Inside the callback, location services still off sends the user to system
                    // settings. If the request throws, it is only printed, and the screen stays on
                    // the prompt.
                    requestLocationPermission {
                        if (!isLocationEnabled()
                        ) {
                            openLocationSettings()
                        } else {
                            checkAndFinish()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        ivHaveLocation = findViewById(R.id.iv_have_location)

        // These actions let the screen advance on its own when the user toggles Wi-Fi or location,
        // for example from quick settings.
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION) // wifi打开或关闭
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION) // 接收网络状态改变
        intentFilter.addAction(LocationManager.MODE_CHANGED_ACTION) // 定位状态改变
        try {
            // A failed registration is only logged, and the page keeps working through onResume
            // and the click handlers.
            registerReceiver(receiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("jdoe", "发生错误:${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow acts like back, falling back to finish() if onBackPressed
            // throws.
            android.R.id.home -> {
                try {
                    onBackPressed()
                } catch (e: Exception) {
                    finish()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The location-permission result takes the same branch as the click callback: settings if
        // location is off, otherwise a check.
        resultForRequestLocation(requestCode, grantResults) {
            if (!isLocationEnabled()) {
                openLocationSettings()
            } else {
                checkAndFinish()
            }
        }
    }

    /**
     * Each broadcast ignores its contents and simply reruns the full readiness check.
     */
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            Log.d("jdoe", "收到广播")
            checkAndFinish()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("jdoe", "权限onResume")
        // Rechecks after returning from the Wi-Fi or location settings, so navigation happens as
        // soon as every condition holds.
        checkAndFinish()
    }

}
