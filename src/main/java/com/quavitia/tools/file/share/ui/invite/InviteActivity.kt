/*
 * Invites others to install the app: it shows a QR code and offers three ways to share, by
 * Bluetooth, by hotspot or through the system share sheet. onCreate builds the layout, native ad,
 * toolbar, QR code and button listeners. The Bluetooth share asks InviteApkLoader for the
 * installed APK's URI and sends it to the Bluetooth app. While the screen is between onStart and
 * onStop, an inner receiver turns Bluetooth adapter state changes into toasts.
 */
package com.quavitia.tools.file.share.ui.invite

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import ads.ActivityLauncher
import ui.binding.ActivityReceiveBinding
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.shareAppContent
import com.quavitia.tools.file.share.helper.showShortToast
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.ui.qr.QrHelper

class InviteActivity : BaseManageActivity() {
    lateinit var binding: ActivityReceiveBinding
    /**
     * Nullable because it comes from findViewById; if the layout lacks that id, the native ad is
     * neither shown nor destroyed.
     */
    private var adContainer: ViewGroup? = null

    private fun setupToolbar() {
        with(binding.toolbar) {
            setupToolbarWithResTitle(
                this,
                R.string.invite_sm,
                R.mipmap.ic_back_tb_black_,
                R.color.app_title_text_color
            )
        }
    }

    private fun setupClickListeners() {
        // One listener serves all three buttons and picks the action by view id; ids not listed
        // here do nothing.
        val listener = View.OnClickListener { view ->
            when (view.id) {
                R.id.rlBlueToothButton -> shareApkViaBluetooth()
                R.id.rlHotSportButton -> receiveByHotSpot()
                R.id.rlMoreShare -> shareApp()
            }
        }
        with(binding) {
            rlBlueToothButton.setOnClickListener(listener)
            rlHotSportButton.setOnClickListener(listener)
            rlMoreShare.setOnClickListener(listener)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, InviteActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStatusBar()
        binding = ActivityReceiveBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Looked up after setContentView, since findViewById only finds views in the layout that
        // is already set.
        adContainer = findViewById(R.id.invite_ad_t_c_sm)
        adContainer?.let {
            ActivityLauncher.showNativeAd(this, it)
        }
        setupToolbar()
        loadQrCode()
        setupClickListeners()
    }

    fun showToast(@StringRes resourceId: Int) {
        val string = resources.getString(resourceId)
        showShortToast(string)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_switch_tl_sm, menu)
        return true
    }

    private fun loadQrCode() {
        // The QR code encodes the receive_content string filled in with this package name, the
        // same text that shareApp sends.
        lifecycleScope.launchWhenCreated {
            binding.ivQrCode.setImageBitmap(
                QrHelper.getQrCodeBitmap(
                    applicationContext,
                    getString(R.string.receive_content, packageName)
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adContainer?.let {
            ActivityLauncher.destroyNativeAd(it)
        }
    }

    fun shareApp() {
        val title = resources.getString(R.string.app_name_sm)
        val content = getString(R.string.receive_content, packageName)
        shareAppContent(this, title, content)
    }

    fun startBluetoothShare() {
        shareApkViaBluetooth()
    }

    fun receiveByHotSpot() {
        ActivityLauncher.launch(this) {
            // The hotspot screen is started from inside ActivityLauncher.launch, not directly.
            InviteByHotSportActivity.startActivity(this)
        }
    }

    fun shareApkViaBluetooth() {
        lifecycleScope.launchWhenCreated {
            // loadApk returns null when the APK file is missing; the elvis branch then shows
            // "Share error.". When a URI is found, the let block returns Unit, which is not null,
            // so no toast follows.
            InviteApkLoader.loadApk(applicationContext)?.first?.let { uri ->
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("*/*").setPackage("com.android.bluetooth")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The send intent names the package com.android.bluetooth, and the chooser wraps
                // it; both carry FLAG_ACTIVITY_NEW_TASK.
                startActivity(
                    Intent.createChooser(intent, "Share app")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )

            } ?: showShortToast("Share error.")
        }

    }


    // 创建一个蓝牙状态的广播
    private var stateReceiver: StateReceiver? = null

    /**
     * The toolbar home button acts like Back; if onBackPressed throws, the activity is finished
     * instead. The item is reported as handled either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            try {
                onBackPressed()
            } catch (e: Exception) {
                finish()
            }
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * The null check stops a second registration, so only one receiver is registered at a time.
     */
    override fun onStart() {
        super.onStart()
        // 注册蓝牙状态的广播
        if (stateReceiver == null) {
            stateReceiver = StateReceiver()
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            registerReceiver(stateReceiver, filter)
        }
    }

    /**
     * The field is cleared after unregistering, so the next onStart registers a fresh receiver and
     * onStop never unregisters the same one twice.
     */
    override fun onStop() {
        super.onStop()
        // 注销蓝牙状态的广播
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver)
            stateReceiver = null
        }
    }


    /**
     * Inner, so it can call the activity's showToast.
     */
    internal inner class StateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val blueToolState: Int =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    when (blueToolState) {
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            showToast(R.string.blue_tooth_turning_on)
                        }
                        BluetoothAdapter.STATE_ON -> {
                            showToast(R.string.blue_tooth_on)
                        }
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            showToast(R.string.blue_tooth_turning_off)
                        }
                        BluetoothAdapter.STATE_OFF -> {
                            // 关闭蓝牙
                            showToast(R.string.blue_tooth_off)
                        }
                    }
                }
            }
        }
    }
}
