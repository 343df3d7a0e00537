/*
 * Runs the receive screen of a Wi-Fi peer-to-peer file transfer. onCreate calls WifiP2PApi.release
 * and resetConnection, inflates the layout, registers a Wi-Fi P2P callback through the view model,
 * and then fills in the toolbar, ad, avatar, storage gauge and QR code before wiring the buttons.
 * Two callbacks lead on to FileTransportActivity: onResult from the P2P setup and onQrCodeShared
 * from the QR code. Both pass PeersConnect's addresses and finish this screen. The ripple view
 * rolRESm runs between onResume and onPause, and updateConnectionState swaps it for a retry layout
 * based on Wi-Fi state.
 */
package com.quavitia.tools.file.share.ui.p2p

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.ImageUtils
import ads.ActivityLauncher
import com.fenvaro.p2plib.wifi.PeersConnect
import com.fenvaro.p2plib.wifi.WifiOptionCall
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.fenvaro.p2plib.wifi.isWifiConnected
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.dialog.SendPermissionDialog
import com.quavitia.tools.file.share.filetransport.FileTransportActivity
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.getDataStorageStats
import com.quavitia.tools.file.share.helper.getDownloadDirectory
import com.quavitia.tools.file.share.ui.BaseManageActivity
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService
import com.quavitia.tools.file.share.ui.p2p.viewmodel.ReceiveScanPPViewModel
import com.almero.tfiletransporter.transferproto.qrscanconn.model.QRCodeShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.ActivityReceiveScanBinding

class ReceiveScanPPActivity2 : BaseManageActivity() {

    /**
     * Created lazily on first access through ViewModelProvider, so the view model is scoped to
     * this activity; its first use is initData in onCreate.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(ReceiveScanPPViewModel::class.java)
    }

    /**
     * Assigned only in initView, so any method that touches binding before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityReceiveScanBinding

    private fun initData() {
        viewModel.initWifiP2p(this, object : WifiOptionCall {

            override fun onInfo(isServer: Boolean, msg: String) {
                super.onInfo(isServer, msg)
                // Shown directly on the callback's thread, unlike the toast in onResult.
                Toast.makeText(this@ReceiveScanPPActivity2, msg, Toast.LENGTH_SHORT).show()
            }

            override fun onEnabled(isServer: Boolean) {
            }

            override fun onWarning(isServer: Boolean, msg: String) {
                super.onWarning(isServer, msg)
                Toast.makeText(this@ReceiveScanPPActivity2, msg, Toast.LENGTH_SHORT).show()
            }

            // The toast is posted to the main dispatcher through lifecycleScope, but
            // startFileTransport and finish run right away on whatever thread delivered the
            // callback.
            override fun onResult(isServer: Boolean) {
                lifecycleScope.launch(Dispatchers.Main) {
                    Toast.makeText(
                        this@ReceiveScanPPActivity2,
                        "success",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                startFileTransport()
                this@ReceiveScanPPActivity2.finish()
            }

            override fun onErrorMessage(isServer: Boolean, msg: String) {
                super.onErrorMessage(isServer, msg)
            }

            override fun onStart(isServer: Boolean) {
            }

            override fun onStop(isServer: Boolean) {
            }
        })
    }

    private fun initView() {
        binding =
            ActivityReceiveScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupViews() {
        val toolbar = binding.titleBar.toolbar
        setupToolbarWithResTitle(
            toolbar,
            R.string.title_receive_file_sm,
            R.mipmap.ic_back_tb_black_,
            R.color.app_title_text_color
        )
        setGiftSwitchVisible()
        ActivityLauncher.loadAd(this, binding.receiveAdTCSm)
        loadHeadImage()

        // The triple is read as total, available and used bytes, in that order.
        val stats = getDataStorageStats()
        val totalSpace = stats.first
        val availableSpace = stats.second
        val usedSpace = stats.third

        // Builds the available string followed by something like "12 GB/64 GB", with sizes
        // formatted for the device locale.
        val availableText = resources.getString(R.string.available) +
                Formatter.formatFileSize(this@ReceiveScanPPActivity2, availableSpace) +
                "/${Formatter.formatFileSize(this@ReceiveScanPPActivity2, totalSpace)}"
        binding.tvAvailable.text = availableText
        // Float division gives a percentage: 32 GB used of 64 GB becomes 0.5 * 100 = 50. A total
        // of 0 yields NaN, which toInt turns into 0.
        binding.pbStorage.progress = ((usedSpace / totalSpace.toFloat()) * 100).toInt()

        binding.tvPath.text = getDownloadDirectory()
        showQrCode()
    }

    private fun setWidgetListener() {
        binding.titleBar.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // When Wi-Fi is off, the dialog offers to turn it on; otherwise the button only refreshes
        // the ripple or retry state.
        binding.btnRetry.setOnClickListener {
            if (!isWifiConnected()) {
                // Ask the user to turn wifi on
                SendPermissionDialog.createDialog(this) {
                    // Once Wi-Fi is connected, confirming the dialog does nothing.
                    if (!FTPServerService.isWifiConnected()) {
                        val wifiManager: WifiManager =
                            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        // From Android Q, apps can no longer switch Wi-Fi on themselves, so the
                        // system connectivity panel is opened instead of calling setWifiEnabled.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val panelIntent =
                                Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                            startActivity(panelIntent)
                        } else {
                            wifiManager.setWifiEnabled(true)
                        }
                    }
                }.show()
            } else {
                updateConnectionState()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopped here and restarted in onResume, so the animation only runs while the screen is
        // in the foreground.
        binding.rolRESm.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.rolRESm.start()
    }

    fun loadHeadImage() {
        // The bitmap is read on the IO dispatcher, and the views are updated only once the
        // lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            val bitmap = withContext(CoroutinesHelper.ioDispatcher) {
                HeadIconManager.getHeadIconBitmap(applicationContext)
            }
            if (bitmap != null) {
                // When the stored head icon path is empty, the bitmap is set directly; otherwise
                // ImageUtils.loadAvatar draws it at the views' current sizes.
                if (HeadIconManager.isHeadIconPathEmpty(applicationContext)) {
                    binding.ivHearReceiveSm.setImageBitmap(bitmap)
                    binding.ivHearReceiveSmRetry.setImageBitmap(bitmap)
                } else {
                    ImageUtils.loadAvatar(
                        applicationContext, bitmap, binding.ivHearReceiveSm,
                        binding.ivHearReceiveSm.width, binding.ivHearReceiveSm.height, true
                    )
                    ImageUtils.loadAvatar(
                        applicationContext, bitmap, binding.ivHearReceiveSmRetry,
                        binding.ivHearReceiveSmRetry.width,
                        binding.ivHearReceiveSmRetry.height, true
                    )
                }
            }
        }
    }

    fun showQrCode() {
        // Of these callbacks, only onQrCodeShared takes action; it moves on to the transfer screen
        // just as onResult does in initData.
        viewModel.createQrCode(this, binding.ivQrCodePSm, object : WifiOptionCall {

            override fun onQrCodeShared(share: QRCodeShare, isServer: Boolean) {
                super.onQrCodeShared(share, isServer)
                startFileTransport()
                this@ReceiveScanPPActivity2.finish()
            }

            override fun onInfo(isServer: Boolean, msg: String) {
                super.onInfo(isServer, msg)
            }

            override fun onEnabled(isServer: Boolean) {
            }

            override fun onWarning(isServer: Boolean, msg: String) {
                super.onWarning(isServer, msg)
            }

            override fun onResult(isServer: Boolean) {
            }

            override fun onErrorMessage(isServer: Boolean, msg: String) {
                super.onErrorMessage(isServer, msg)
            }

            override fun onStart(isServer: Boolean) {
            }

            override fun onStop(isServer: Boolean) {
            }

        })
    }

    fun updateConnectionState() {
        // Connected means the normal ripple shows and runs; disconnected means both ripples stop
        // and the retry layout replaces the normal group, which stays INVISIBLE and so keeps its
        // space.
        if (isWifiConnected()) {
            binding.rolRESmRetry.stop()
            binding.rolRESm.start()
            binding.layoutRippleRetry.visibility = View.GONE
            binding.groupRippleNormal.visibility = View.VISIBLE
        } else {
            binding.rolRESmRetry.stop()
            binding.rolRESm.stop()
            binding.groupRippleNormal.visibility = View.INVISIBLE
            binding.layoutRippleRetry.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed has started finishing the activity; the view model then
        // stops peer discovery and the P2P group.
        viewModel.stopPeerDiscovery()
        viewModel.stopGroup()
    }

    fun startFileTransport() {
        // Reads the shared PeersConnect addresses and name at call time, so they must already be
        // set by the time either success callback fires.
        val intent = FileTransportActivity.createIntent(
            this, PeersConnect.localAddress,
            PeersConnect.remoteAddress,
            PeersConnect.remoteDeviceName, true
        )
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These calls come before initData, so the view model registers its Wi-Fi P2P callback
        // only after them.
        WifiP2PApi.release()
        WifiP2PApi.resetConnection()
        // initView must run first because setupViews and setWidgetListener both dereference
        // binding.
        initView()
        initData()
        setupViews()
        setWidgetListener()
    }

}
