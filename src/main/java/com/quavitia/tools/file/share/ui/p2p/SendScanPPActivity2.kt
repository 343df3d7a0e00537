/*
 * Shows up to five nearby peer devices found by the view model's search and connects to the one
 * the user taps. A successful connection opens the file transport screen with the peer's address
 * and name, and the scanning screen then finishes. A QR code scan is a second route: the scanned
 * text goes to WifiP2PApi.startScanning, and its shared-code callback opens the same transport
 * screen. In onCreate, initView must run before initData, because initData reads binding, and
 * initData must run before setWidgetListener, because the listener loop reads the slot lists that
 * initData fills.
 */
package com.quavitia.tools.file.share.ui.p2p

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.zxing.integration.android.IntentIntegrator
import ads.loadBannerAd
import com.fenvaro.p2plib.wifi.PeersConnect
import com.fenvaro.p2plib.wifi.WifiOptionCall
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.filetransport.FileTransportActivity
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.ui.invite.InviteActivity
import com.quavitia.tools.file.share.ui.p2p.viewmodel.SendScanPPViewModel
import com.quavitia.tools.file.share.ui.qr.QrHelper
import com.quavitia.tools.file.share.ui.view.RemoteImageView
import com.almero.tfiletransporter.transferproto.qrscanconn.model.QRCodeShare
import ui.binding.SendScanBinding
import app.common.ImageUtils
import net.caldetec.intToAddress
import model.QrScanResult
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendScanPPActivity2 : BaseManageActivity() {
    var tag: String = SendScanPPActivity2::class.java.simpleName
    private lateinit var binding: SendScanBinding
    /**
     * Slot i shows item i of each search result. With two devices, slots 0 and 1 are shown and
     * slots 2 to 4 get a null device and an empty name. Devices beyond the fifth are never shown.
     */
    private fun initData() {
        ivHear = listOf(
            binding.ivHearUser1,
            binding.ivHearUser2,
            binding.ivHearUser3,
            binding.ivHearUser4,
            binding.ivHearUser5
        )
        tvName = listOf(
            binding.tvNameUser1,
            binding.tvNameUser2,
            binding.tvNameUser3,
            binding.tvNameUser4,
            binding.tvNameUser5
        )
        // The slot lists are assigned first because the result callback indexes into them.
        viewModel.searchDevices { list: List<QrScanResult> ->
            ivHear.forEachIndexed { i, remoteImageView ->
                remoteImageView.remoteDevice = list.getOrNull(
                    i
                )
                // INVISIBLE rather than GONE keeps each empty slot's space, so the filled slots
                // stay in place.
                remoteImageView.visibility = if (list.getOrNull(i) != null) View.VISIBLE else View.INVISIBLE
            }
            tvName.forEachIndexed { i, remoteNameTextView ->
                remoteNameTextView.visibility =
                    if (list.getOrNull(i) != null) View.VISIBLE else View.INVISIBLE
                // An empty name clears any name left from an earlier, longer result.
                remoteNameTextView.text = if (list.getOrNull(i) != null) list[i].deviceName else ""
            }
        }
    }

    private fun initView() {
        // The binding must exist before any other init step runs, because every later step reads
        // it and an unset lateinit throws on access.
        binding = SendScanBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val toolbar = binding.titleBar.toolbar
        setupToolbarWithResTitle(
            toolbar,
            R.string.title_send_file_sm,
            R.mipmap.ic_back_tb_black_,
            R.color.app_title_text_color
        )
        initWindowInsets()
    }

    private fun initAds() {
        val adContainer = binding.sendPpAdContainer
        loadBannerAd(adContainer)
        // The sender's own avatar is loaded here, next to the ad setup.
        getUseHead()
        // The install prompt is hidden when ShareG.enabled is true and shown otherwise.
        binding.adInstall.visibility =
            if (ShareG.enabled) View.GONE else View.VISIBLE
    }

    private fun setWidgetListener() {
        binding.titleBar.toolbar
            .setNavigationOnClickListener { v -> onBackClick(v) }
        binding.btnScanQr
            .setOnClickListener { v -> onScanClick(v) }
        binding.tvInstallSl.setOnClickListener { v -> onInviteClick(v) }
        binding.btnRetry
            .setOnClickListener { }
        // Only the avatar slots get connect listeners; the name labels do not react to taps.
        for (remoteView in ivHear) {
            remoteView.setOnClickListener { v -> onRemoteViewClick(remoteView, v) }
        }
    }

    private lateinit var ivHear: List<RemoteImageView>
    private lateinit var tvName: List<TextView>
    /**
     * Created on first access, which is the searchDevices call in initData.
     */
    private val viewModel: SendScanPPViewModel by lazy {
        ViewModelProvider(this)[SendScanPPViewModel::class.java]
    }

    fun getUseHead() {
        // The bitmap is read on the IO dispatcher, and the image is set after withContext returns
        // to the coroutine's own context. A null bitmap leaves the current image unchanged. When
        // the stored head icon path is empty, the bitmap is set directly; otherwise it goes
        // through ImageUtils.loadAvatar, sized to the view's current width and height.
        lifecycleScope.launchWhenCreated {
            val headBitmap = withContext(CoroutinesHelper.ioDispatcher) {
                HeadIconManager.getHeadIconBitmap(applicationContext)
            }
            if (headBitmap != null) {
                if (HeadIconManager.isHeadIconPathEmpty(applicationContext)) {
                    binding.ivHearSend.setImageBitmap(headBitmap)
                } else {
                    ImageUtils.loadAvatar(
                        applicationContext, headBitmap,
                        binding.ivHearSend,
                        binding.ivHearSend.width,
                        binding.ivHearSend.height, true
                    )
                }
            }
        }
    }

    fun onBackClick(view: View?) {
        onBackPressed()
    }

    fun onScanClick(view: View?) {
        QrHelper.startScan(this)
    }

    fun onInviteClick(view: View?) {
        InviteActivity.start(this)
    }

    fun onRemoteViewClick(remoteView: RemoteImageView, view: View?) {
        clickToConnect(remoteView)
    }

    fun clickToConnect(remoteView: RemoteImageView) {
        // A slot that holds no device does nothing when tapped.
        val remoteDevice = remoteView.remoteDevice
        if (remoteDevice != null) {
            // Only exceptions thrown by connectDevice itself reach the catch block. Errors
            // reported later arrive through onErrorMessage.
            try {
                viewModel.connectDevice(this, remoteDevice, object : WifiOptionCall {
                    override fun onResult(isServer: Boolean) {
                        val deviceName = remoteDevice.deviceName
                        // Each toast is launched on Dispatchers.Main, so it shows on the main
                        // thread whichever thread calls the callback.
                        lifecycleScope.launch(Dispatchers.Main) {
                            Toast.makeText(
                                this@SendScanPPActivity2, "success",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // The transport screen is opened before this one finishes, so the back
                        // button from the transport screen does not return here.
                        startTransfer(remoteDevice.remoteAddress.address, deviceName)
                        finish()
                    }

                    override fun onErrorMessage(isServer: Boolean, error: String) {
                        super.onErrorMessage(isServer, error)
                        lifecycleScope.launch(Dispatchers.Main) {
                            Toast.makeText(
                                this@SendScanPPActivity2, error,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onInfo(isServer: Boolean, info: String) {
                        super.onInfo(isServer, info)
                        lifecycleScope.launch(Dispatchers.Main) {
                            Toast.makeText(
                                this@SendScanPPActivity2, info,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onStart(isServer: Boolean) {}

                    override fun onStop(isServer: Boolean) {}

                    fun onDisconnect(isMainThread: Boolean) {}
                })
            } catch (e: java.lang.Exception) {
                Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Pairs the local address from PeersConnect with the chosen peer's address and name, passing
     * false as the last argument to FileTransportActivity.createIntent.
     */
    private fun startTransfer(remoteInetAddress: InetAddress, remoteDeviceName: String?) {
        val localAddress = PeersConnect.localAddress
        val intent = FileTransportActivity.createIntent(
            this,
            localAddress,
            remoteInetAddress,
            remoteDeviceName,
            false
        )
        startActivity(intent)
    }

    @Deprecated("Deprecated in Java", ReplaceWith(""))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result for IntentIntegrator.REQUEST_CODE is handled here. Every other request
        // code is left to the super call.
        super.onActivityResult(requestCode, resultCode, data)
        // request code of the QR scan result
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // The scanned string and the currently connected address are passed to startScanning,
            // which answers through the callback object below.
            val qrStr = QrHelper.getScanResult(requestCode, resultCode, data)
            WifiP2PApi.startScanning(
                this,
                WifiP2PApi.getConnectedAddress(),
                qrStr,
                object : WifiOptionCall {
                    override fun onQrCodeShared(share: QRCodeShare, isServer: Boolean) {
                        super.onQrCodeShared(share, isServer)
                        // The shared address arrives as an int, and intToAddress converts it to
                        // the InetAddress that startTransfer needs.
                        startTransfer(share.address.intToAddress(), share.deviceName)
                        finish()
                    }

                    override fun onResult(isServer: Boolean) {}

                    // The scanned text is no share code of the other phone.
                    override fun onWarning(isServer: Boolean, msg: String) {
                        Toast.makeText(this@SendScanPPActivity2, R.string.qr_not_share_code_sm, Toast.LENGTH_SHORT).show()
                    }

                    override fun onInfo(isServer: Boolean, msg: String) {
                        super.onInfo(isServer, msg)
                    }

                    override fun onStart(isServer: Boolean) {}

                    override fun onStop(isServer: Boolean) {}

                    fun onDisconnect(isMainThread: Boolean) {}
                })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Peer discovery is stopped only on the back path. The connect and QR paths call finish
        // and do not call stopPeers.
        super.onBackPressed()
        viewModel.stopPeers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The P2P state is released and reset before initData starts a new device search.
        WifiP2PApi.release()
        WifiP2PApi.resetConnection()
        initView()
        initData()
        initAds()
        setWidgetListener()
    }

    override fun onPause() {
        super.onPause()
        // The ripple animation runs only while the screen is in the foreground: it starts in
        // onResume and stops here.
        binding.rippleView.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.rippleView.start()
    }
}
