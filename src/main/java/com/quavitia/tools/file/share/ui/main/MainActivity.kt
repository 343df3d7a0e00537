/*
 * Runs the app's home screen: it inflates a view binding, attaches one shared click listener to
 * every home tile and drawer-header row, and sends each tap to the Wi-Fi peer, QR, FTP, invite,
 * record or promotion helpers. Sending and receiving pass up to three gates in order: image
 * permission, then audio permission through runAudioSend or runAudioReceive, then a connected
 * Wi-Fi network, before ShareG starts the scan flow. onCreate must run before anything touches
 * binding, layoutConnect or onGlobalLayoutListener, which are lateinit. An ad container's layout
 * listener moves tiles when the ad sits too close to the receive tile, and onActivityResult turns
 * a scanned QR code into a connection that opens the transfer screen.
 */
package com.quavitia.tools.file.share.ui.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import app.state.Callback
import com.fenvaro.p2plib.wifi.PeersConnect
import com.google.zxing.integration.android.IntentIntegrator
import com.almero.tfiletransporter.transferproto.qrscanconn.model.QRCodeShare
import com.quavitia.tools.file.share.filetransport.FileTransportActivity
import net.caldetec.intToAddress
import com.fenvaro.p2plib.wifi.PeersRequest
import com.fenvaro.p2plib.wifi.WifiOptionCall
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.application.ThemeUtils
import com.quavitia.tools.file.share.helper.getStringPref
import com.quavitia.tools.file.share.helper.shareAppContent
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.PermissionTool
import com.quavitia.tools.file.share.helper.getResourceDimension
import com.quavitia.tools.file.share.helper.requestImageAndAudio
import com.quavitia.tools.file.share.ui.BaseManageActivity
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService
import com.quavitia.tools.file.share.ui.ftp.FtpActivity
import com.quavitia.tools.file.share.ui.invite.InviteActivity
import com.quavitia.tools.file.share.ui.qr.QrHelper
import com.quavitia.tools.file.share.ui.qr.ScanFind
import com.quavitia.tools.file.share.ui.record.RecordActivity
import com.quavitia.tools.file.share.weight.emm.MyDrawerArrowDrawable
import util.DimenUtils
import app.common.ImageUtils
import ui.binding.ActivityShareMainBinding
import model.QrScanResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.util.billing.GiftHelper
import net.fenvaro.android.xmlparser.PrivacyActivity
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView
import promotion.PromotionHelper
import java.io.File
import java.util.ArrayList

/**
 * Inherits setupToolbarWithResTitle and initWindowTop from BaseManageActivity; every other piece
 * of home-screen state lives in the fields below.
 */
class MainActivity : BaseManageActivity() {
    companion object {
        const val TAG = "MainActivity"
    }

    /**
     * Assigned only in onCreateOptionsMenu, and only when gifts are enabled, so it stays null
     * otherwise and every use checks it first.
     */
    var giftBadgeView: GiftBadgeActionView? = null
    /**
     * Null until setupDrawerArrow runs, and replaced by a new instance each time that method runs;
     * the badge updates in onPeersChanged, the drawer callbacks and onResume all go through this
     * field.
     */
    var drawerArrowDrawable: MyDrawerArrowDrawable? = null

    /**
     * Assigned at the end of onCreate; onResume reads it through updateConnectLayoutVisibility,
     * which is safe because onResume always follows onCreate.
     */
    private lateinit var layoutConnect: View

    /**
     * Filled from the LAN peer search callback in handleWidgetClick.
     */
    private var selectedPeer: QrScanResult? = null
    lateinit var p2pPeer: PeersRequest.Models.Peer
    /**
     * Latch for onGlobalLayoutChanged: it stays true while the ad container has a non-zero height,
     * so the gap check runs once per appearance of the ad rather than on every layout pass.
     */
    var adShown = false
    lateinit var binding: ActivityShareMainBinding
    /**
     * Kept as a field so that onDestroy can remove the exact instance that onCreate registered; a
     * new lambda would not match and would stay attached.
     */
    private lateinit var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private var adContainer: ViewGroup? = null
    /**
     * ShareG.enabled picks between two home modes. When it is true, the myBlack overlay is shown
     * (tapping it finishes the activity), the title bar and share tile are hidden and the drawer
     * is locked closed; when it is false, the reverse holds. It first refreshes the header user
     * info and builds the drawer toggle, so it must run after setupToolbar, which sets up the
     * action bar that setupDrawerArrow reads.
     */
    private fun updateHomeVisibility() {
        updateUserInfo() // 更新用户信息
        setupDrawerArrow() // 设置抽屉箭头
        binding.myBlack.visibility = if (ShareG.enabled) View.VISIBLE else View.GONE
        binding.titleBarRoot.visibility = if (ShareG.enabled) View.GONE else View.VISIBLE
        binding.flHomeShareSm.visibility = if (ShareG.enabled) View.GONE else View.VISIBLE
        if (ShareG.enabled) {
            binding.dlMainFm.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            binding.dlMainFm.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    /**
     * The view argument is ignored; the method only exists so that the myBlack click lambda has a
     * named target.
     */
    private fun finishOnClick(view: View) {
        finish()
    }

    /**
     * Single dispatcher for the listener built in setWidgetListener, keyed on the tapped view's
     * id. Ids that are registered but have no branch here, such as the server button, fall through
     * the when with no effect, as do the empty connect_server and send_file branches.
     */
    private fun handleWidgetClick(view: View) {
        when (view.getId()) {
            R.id.btn_allow -> PermissionTool.openAppSettings(this)
            R.id.cancel_all -> {
                WifiP2PApi.release()
            }

            // scanQrCode takes two callbacks: the first shows a generated code bitmap in
            // binding.qrCode, the second receives the scan result. On success it connects from
            // PeersConnect.localAddress to the scanned remote address and device name, passing
            // true and a WifiOptionCall that overrides nothing.
            R.id.qr -> {
                WifiP2PApi.scanQrCode(
                    this,
                    { bitmap -> binding.qrCode.setImageBitmap(bitmap) },
                    object : Callback<QrScanResult> {
                        override fun onSuccess(data: QrScanResult) {
                            WifiP2PApi.connectToDevice(
                                this@MainActivity,
                                PeersConnect.localAddress,
                                data.remoteAddress.address,
                                data.deviceName,
                                true,
                                object : WifiOptionCall {}
                            )
                        }

                        override fun onError(errorMsg: String) {
                            super.onError(errorMsg)
                        }
                    })
            }

            R.id.scan -> {
                QrHelper.startScan(this)
            }

            R.id.cancel_server -> {
                WifiP2PApi.stopServer()
            }

            R.id.search_server -> {
                // The callback logs the whole peer list and keeps the first peer whose deviceName
                // equals the given string exactly; break stops at that first match, so later peers
                // with the same name never replace it. When no peer matches, selectedPeer keeps
                // whatever value it had before.
                WifiP2PApi.searchLanPeers {
                    Log.d(WifiP2PApi.TAG, "it:$it")
                    for (peer in it) {
                        if (peer.deviceName == "SG A104SH") {
                            selectedPeer = peer
                            break
                        }
                    }
                }
            }

            R.id.cancel_search_server -> {
                WifiP2PApi.stopSearch()
            }

            R.id.connect_server -> {
            }

            R.id.send_file -> {
            }

            // Send flow, first gate: image permission. If it is already granted, only Wi-Fi is
            // checked and a toast is shown when it is off. If not, the image permission is
            // requested and either a full or a partial grant moves on to runAudioSend, which
            // checks audio next.
            R.id.fl_home_send_sm -> {
                val requestType = PermissionTool.RequestType.IMAGE // 声明请求类型
                val hasPermission = PermissionTool.isPermissionGranted(this, requestType)
                if (hasPermission) {
                    if (!FTPServerService.isWifiConnected()) {
                        Toast.makeText(
                            this,
                            getString(R.string.please_connect_to_wifi),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        ShareG.startSendScanPPWithPermission(this)
                    }
                } else {
                    PermissionTool.requestMediaPermission(this, requestType, true, object : PermissionTool.PermissionResultCallback() {
                        override fun onGranted() { runAudioSend() } // ✅ 必须有权限才操作
                        override fun onPartialGranted() { runAudioSend() }
                    })
                }
            }

            // Receive flow: the same gates as sending, but run inside requestImageAndAudio's block
            // and ending in startReceiveScanPPWithPermission; a full or partial image grant
            // continues in runAudioReceive.
            R.id.fl_home_receive_sm -> {
                requestImageAndAudio {
                    val requestType = PermissionTool.RequestType.IMAGE
                    val hasPermission = PermissionTool.isPermissionGranted(this, requestType)
                    if (hasPermission) {
                        if (!FTPServerService.isWifiConnected()) {
                            Toast.makeText(
                                this,
                                getString(R.string.please_connect_to_wifi),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            ShareG.startReceiveScanPPWithPermission(this)
                        }
                    } else {
                        PermissionTool.requestMediaPermission(this, requestType, true, object : PermissionTool.PermissionResultCallback() {
                                override fun onGranted() { runAudioReceive() } // ✅ 必须有权限才操作
                                override fun onPartialGranted() { runAudioReceive() }
                            })
                    }
                }
            }

            // The share and scan tiles both pass their action as the trailing lambda of
            // AdManager.launch, so the action runs from that call rather than directly on the tap.
            R.id.fl_home_share_sm -> {
                AdManager.launch(this) {
                    InviteActivity.start(this)
                }
            }

            R.id.fl_home_scan_sm -> {
                AdManager.launch(this) {
                    QrHelper.startScan(this)
                }
            }

            // Drawer row for computer connection: the permission helper runs first, then
            // AdManager.launch, and only then the FTP page opens.
            R.id.navConnectComputer -> {
                requestImageAndAudio {
                    AdManager.launch(this) {
                        openFtpPage()
                    }
                }
            }

            R.id.navShare -> {
                shareApp()
            }
            R.id.navSavePath-> {
                openSavePath()
            }
            R.id.navPrivacyPolicy -> {
                openPrivacyPolicy()
            }

            R.id.navRemoveAds -> {
                removeAds()
            }

            R.id.navRate -> {
                rateApp()
            }

            R.id.nav_feed_back -> {
                openFeedback()
            }

            // Opens the gift activity directly, without going through AdManager.launch as the
            // other header rows do.
            R.id.action_recommend -> {
                startActivity(Intent(this, GiftWithGameActivity::class.java))
            }

        }
    }

    /**
     * Second stage of receiving, reached after the image step. With audio already granted it
     * checks Wi-Fi and starts the receive scan; otherwise it requests audio with a callback that
     * repeats the same Wi-Fi check. That callback overrides only onGranted, unlike the image-stage
     * callbacks, which also handle onPartialGranted.
     */
    private fun runAudioReceive() {
        val requestType = PermissionTool.RequestType.AUDIO // 明确声明这是音频权限请求
        val callback = object : PermissionTool.PermissionResultCallback() {
            override fun onGranted() {
                if (!FTPServerService.isWifiConnected()) {
                    Toast.makeText(
                        this@MainActivity,
                        this@MainActivity.getString(R.string.please_connect_to_wifi),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    ShareG.startReceiveScanPPWithPermission(this@MainActivity)
                }
            }
        }

        val hasPermission = PermissionTool.isPermissionGranted(this, requestType)
        if (hasPermission) {
            if (!FTPServerService.isWifiConnected()) {
                Toast.makeText(this, getString(R.string.please_connect_to_wifi), Toast.LENGTH_SHORT).show()
            } else {
                ShareG.startReceiveScanPPWithPermission(this)
            }
        } else {
            PermissionTool.requestMediaPermission(this, requestType, true, callback)
        }
    }

    /**
     * Mirror of runAudioReceive for the send direction: audio permission, then Wi-Fi, then
     * startSendScanPPWithPermission, both when the permission is already held and in the onGranted
     * callback.
     */
    private fun runAudioSend() {
        val requestType = PermissionTool.RequestType.AUDIO // 明确声明这是音频权限请求
        val callback = object : PermissionTool.PermissionResultCallback() {
            override fun onGranted() {
                if (!FTPServerService.isWifiConnected()) {
                    Toast.makeText(
                        this@MainActivity,
                        this@MainActivity.getString(R.string.please_connect_to_wifi),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    ShareG.startSendScanPPWithPermission(this@MainActivity)
                }
            }
        }

        val hasPermission = PermissionTool.isPermissionGranted(this, requestType)
        if (hasPermission) {
            if (!FTPServerService.isWifiConnected()) {
                Toast.makeText(this, getString(R.string.please_connect_to_wifi), Toast.LENGTH_SHORT).show()
            } else {
                ShareG.startSendScanPPWithPermission(this)
            }
        } else {
            PermissionTool.requestMediaPermission(this, requestType, true, callback)
        }
    }

    /**
     * Sets the toolbar title, icon and text color, then attaches a drawer toggle to dlMainFm.
     * setupDrawerArrow, which runs right after this from updateHomeVisibility, adds a second
     * toggle to the same drawer, so both toggles receive drawer events.
     */
    private fun setupToolbar() {
        if (binding.toolbar == null) {
            return
        }
        val toolbar = binding.toolbar
        setupToolbarWithResTitle(
            toolbar,
            R.string.app_name_sm,
            R.mipmap.home_ic_menu,
            R.color.app_title_text_color
        )
        val toggle = ActionBarDrawerToggle(
            this, binding.dlMainFm, binding.toolbar,
            R.string.open_sm, R.string.close_sm
        )
        // syncState is wrapped so that a failure there is only printed and the drawer listener
        // below still gets registered.
        try {
            toggle.syncState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding!!.dlMainFm.addDrawerListener(toggle)
        // Sets the menu icon again after the toggle has synced its state.
        binding.toolbar.setNavigationIcon(R.mipmap.home_ic_menu)
    }

    /**
     * Called on every global layout pass of the ad container. Once the container has a height, it
     * measures the gap between the ad's top y and the receive tile's bottom. Example: ad y 900 px,
     * tile y 700 px with height 180 px gives bottom 880 and a gap of 20; if spaceY is 80 px, then
     * 20 < 80 and moveAdUp runs. A height of 0 clears adShown, so the check runs again the next
     * time the ad appears.
     */
    private fun onGlobalLayoutChanged() {
        if (adContainer == null) return
        if (adContainer!!.height != 0) {
            if (!adShown) {
                adShown = true
                val y = adContainer!!.y
                val tileBottomY =
                    binding!!.flHomeReceiveSm.y + binding!!.flHomeReceiveSm.height
                val difF = y - tileBottomY
                val spaceY = DimenUtils.dpToPx(40)
                if (difF < spaceY) {
                    moveAdUp()
                }
            }
        } else {
            adShown = false
        }
    }

    /**
     * Gift-list callback passed to GiftHelper.loadGiftList in onCreate. It hands the peers to
     * PromotionHelper, refreshes the badges and calls invalidateOptionsMenu, which makes
     * onCreateOptionsMenu run again. The drawer arrow badge shows only when gifts are enabled, the
     * user is not VIP and PromotionHelper does not report disconnected. It always returns true.
     */
    private fun onPeersChanged(peers: ArrayList<*>): Boolean {
        PromotionHelper.updatePeers(peers)
        PromotionHelper.refreshGiftBadge(this)
        if (giftBadgeView != null) giftBadgeView!!.reset()
        invalidateOptionsMenu()

        if (drawerArrowDrawable != null) {
            drawerArrowDrawable!!.setBadgeVisible(
                GiftHelper.isGiftEnabled(getApplicationContext()) && !PromotionHelper.isVip() &&
                        !PromotionHelper.isDisconnected(this)
            )
        }
        return true
    }

    private fun onConnectLayoutClick(view: View) {
        openFtpPage()
    }

    /**
     * Every home button and drawer row shares one listener, so adding a new control means
     * registering it here and adding a branch in handleWidgetClick. The header rows come from
     * header view 0 of the navigation view.
     */
    private fun setWidgetListener() {
        val listener =
            View.OnClickListener { view -> handleWidgetClick(view) }
        binding.btnAllow.setOnClickListener(listener)

        binding.cancelAll.setOnClickListener(listener)
        binding.qr.setOnClickListener(listener)
        binding.sendFile.setOnClickListener(listener)
        binding.scan.setOnClickListener(listener)
        binding.server.setOnClickListener(listener)
        binding.cancelServer.setOnClickListener(listener)
        binding.searchServer.setOnClickListener(listener)
        binding.cancelSearchServer.setOnClickListener(listener)
        binding.connectServer.setOnClickListener(listener)
        binding.flHomeSendSm.setOnClickListener(listener)
        binding.flHomeReceiveSm.setOnClickListener(listener)
        binding.flHomeShareSm.setOnClickListener(listener)
        binding.flHomeScanSm.setOnClickListener(listener)

        val header = binding.navigationView.getHeaderView(0)
        header.findViewById<RelativeLayout>(R.id.navConnectComputer).setOnClickListener(listener)
        header.findViewById<RelativeLayout>(R.id.navShare).setOnClickListener(listener)
        header.findViewById<RelativeLayout>(R.id.navSavePath).setOnClickListener(listener)
        header.findViewById<RelativeLayout>(R.id.navPrivacyPolicy).setOnClickListener(listener)
        header.findViewById<RelativeLayout>(R.id.navRemoveAds).setOnClickListener(listener)
        header.findViewById<RelativeLayout>(R.id.navRate).setOnClickListener(listener)
        header.findViewById<RelativeLayout>(R.id.nav_feed_back).setOnClickListener(listener)
        header.findViewById<RelativeLayout>(R.id.action_recommend).setOnClickListener(listener)

        // The remove-ads row is hidden for ad-free users, and the recommend row is shown only
        // while gifts are enabled; both checks run once, at setup time.
        if (PromotionHelper.isAdFree(applicationContext)) {
            header.findViewById<RelativeLayout>(R.id.navRemoveAds).setVisibility(
                View.GONE
            )
        }
        header.findViewById<RelativeLayout>(R.id.action_recommend)
            .setVisibility(if (GiftHelper.isGiftEnabled(applicationContext)) View.VISIBLE else View.GONE)

        binding.myBlack.setOnClickListener { view -> finishOnClick(view) }
    }

    /**
     * Builds a drawer toggle that uses MyDrawerArrowDrawable, created from the support action
     * bar's themed context; the !! throws if no action bar has been set up yet. Closing the drawer
     * recomputes the arrow badge; opening it binds the promotion header and shows the unread count
     * when the user is not VIP and the count is above 0. For example, a count of 3 shows "3" in
     * tvBadge, while a count of 0 hides it. Each call creates a new toggle and drawable and adds
     * one more drawer listener.
     */
    fun setupDrawerArrow() {
        val header = binding!!.navigationView.getHeaderView(0)
        val promotionPlayIconLayout =
            header.findViewById<ConstraintLayout>(R.id.promotion_play_icon_layout)
        val promotionPlayIconLayoutIcon =
            header.findViewById<ImageView>(R.id.promotion_play_icon_layout_icon)
        val promotionPlayIconLayoutAppInfo =
            header.findViewById<TextView>(R.id.promotion_play_icon_layout_app_info)
        val tvBadge = header.findViewById<TextView>(R.id.tv_badge)

        val supportActionBar = supportActionBar
        val context = supportActionBar!!.themedContext
        drawerArrowDrawable = MyDrawerArrowDrawable(context)
        val drawerToggle = object : ActionBarDrawerToggle(
            this@MainActivity,
            binding!!.dlMainFm, binding!!.toolbar,
            R.string.fenvaro_open, R.string.close_sm
        ) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                if (this@MainActivity.drawerArrowDrawable != null) this@MainActivity.drawerArrowDrawable!!.setBadgeVisible(
                    GiftHelper.isGiftEnabled(getApplicationContext()) && !PromotionHelper.isVip() &&
                            !PromotionHelper.isDisconnected(getApplicationContext())
                )
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                PromotionHelper.bindDrawerHeader(
                    this@MainActivity,
                    promotionPlayIconLayout,
                    promotionPlayIconLayoutIcon,
                    promotionPlayIconLayoutAppInfo
                )
                if (!PromotionHelper.isVip() && PromotionHelper.getUnreadCount() > 0) {
                    tvBadge.setText(PromotionHelper.getUnreadCount().toString())
                    tvBadge.setVisibility(View.VISIBLE)
                } else {
                    tvBadge.setVisibility(View.GONE)
                }
            }
        }
        // The custom drawable is installed before the color is set and before syncState, so the
        // synced indicator uses this drawable with the emm_em_sm color.
        drawerArrowDrawable?.let { drawerToggle.setDrawerArrowDrawable(it) }
        if (drawerArrowDrawable != null) drawerArrowDrawable!!.color =
            ContextCompat.getColor(this, R.color.emm_em_sm)
        drawerToggle.syncState()
        binding!!.dlMainFm.addDrawerListener(drawerToggle)
        if (drawerArrowDrawable != null) drawerArrowDrawable!!.setBadgeVisible(
            GiftHelper.isGiftEnabled(applicationContext) && !PromotionHelper.isVip() && !PromotionHelper.isDisconnected(
                this
            )
        )
    }

    fun reserved() {
    }


    /**
     * Builds the share text from the receive_content string with the package name filled in, and
     * hands it with the app name to shareAppContent.
     */
    fun shareApp() {
        val title = resources.getString(R.string.app_name_sm)
        val message = getString(
            R.string.receive_content,
            getPackageName()
        )
        shareAppContent(this, title, message)
    }

    /**
     * Opens the market listing for this package and passes GiftHelper's referrer tag.
     */
    fun rateApp() {
        GiftHelper.openMarket(this, packageName, GiftHelper.getReferrerTag())
    }

    /**
     * Fills the drawer header with the user's name and avatar. If no custom avatar path is set,
     * the icon is looked up in avatarIcons by the stored index, and a null result leaves the image
     * as it was. Otherwise the file is loaded only if it exists, with the avatar_version
     * preference passed as userKey. In onCreate the image view may not be laid out yet, so the
     * width and height passed can be 0. Any exception is printed and swallowed so that onCreate
     * and onResume keep going.
     */
    fun updateUserInfo() {
        try {
            val tvUserName =
                binding!!.navigationView.getHeaderView(0).findViewById<TextView>(R.id.tvUserName)
            tvUserName.text = HeadIconManager.getUserName(this@MainActivity)
            if (HeadIconManager.isHeadIconPathEmpty(this@MainActivity)) {
                val resId = HeadIconManager.avatarIcons[HeadIconManager.getHeadIcon(
                    this@MainActivity
                )]
                if (resId != null) {
                    binding!!.navigationView.getHeaderView(0).findViewById<ImageView>(
                        R.id.ivUserIcon
                    ).setImageResource(resId)
                }
            } else {
                val file = File(HeadIconManager.getHeadIconPath(this@MainActivity))
                if (file.exists()) {
                    val imageView =
                        binding!!.navigationView.getHeaderView(0).findViewById<ImageView>(
                            R.id.ivUserIcon
                        )
                    val version =
                        this@MainActivity.getStringPref("avatar_version", "")
                    ImageUtils.loadAvatar(
                        this@MainActivity,
                        file, imageView,
                        imageView.width, imageView.height, true, userKey = version
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The connect banner is visible only when the FTP server is running and reports a non-null
     * local address; in every other case it is hidden.
     */
    fun updateConnectLayoutVisibility() {
        val isRunning = FTPServerService.isServerRunning()
        if (isRunning) {
            if (FTPServerService.getLocalAddress() != null) {
                layoutConnect.visibility = View.VISIBLE
            } else {
                layoutConnect.visibility = View.GONE
            }
        } else {
            layoutConnect.visibility = View.GONE
        }
    }

    private fun openFtpPage() {
        FtpActivity.start(this)
    }

    /**
     * Passes 2 when the system is in dark mode and 1 otherwise; FeedbackActivity decides what the
     * number means.
     */
    fun openFeedback() {
        if (ThemeUtils.isSystemDarkMode(this)) {
            FeedbackActivity.start(this@MainActivity, 2)
        } else {
            FeedbackActivity.start(this@MainActivity, 1)
        }
    }

    /**
     * super runs first, then GiftHelper sees every result before the request-specific branches.
     * Request 33 restarts scanFind and launches a new scan. The ZXing request code reads the
     * scanned text and hands it with the connected address to startScanning, whose callbacks open
     * the transfer screen or show a toast. The whole body sits in a try, so a failure is only
     * printed.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            GiftHelper.onActivityResult(this, requestCode, resultCode)
            when (requestCode) {
                33 -> {
                    scanFind.start(this)
                    QrHelper.startScan(this)
                }

                IntentIntegrator.REQUEST_CODE -> {
                    val content = QrHelper.getScanResult(requestCode, resultCode, data)
                    WifiP2PApi.startScanning(
                        this,
                        WifiP2PApi.getConnectedAddress(),
                        content,
                        object : WifiOptionCall {
                            // The other phone took this one's request: the transfer screen opens on the sending side.
                            override fun onQrCodeShared(share: QRCodeShare, isServer: Boolean) {
                                // share.address arrives as an int and is converted by intToAddress
                                // before it is passed as the remote address.
                                startActivity(FileTransportActivity.createIntent(this@MainActivity, PeersConnect.localAddress, share.address.intToAddress(), share.deviceName, false))
                            }

                            // The scanned text is no share code of the other phone.
                            override fun onWarning(isServer: Boolean, msg: String) {
                                Toast.makeText(this@MainActivity, R.string.qr_not_share_code_sm, Toast.LENGTH_SHORT).show()
                            }
                        }
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Declared below its use in onActivityResult, but Kotlin runs property initializers when the
     * object is constructed, so it is set before any result can arrive.
     */
    private val scanFind = ScanFind()

    /**
     * The back button first closes an open drawer. Otherwise, in ShareG.enabled mode it finishes
     * the activity directly, and in normal mode it shows GiftHelper's exit dialog.
     */
    override fun onBackPressed() {
        if (binding!!.dlMainFm.isDrawerOpen(GravityCompat.START)) {
            binding!!.dlMainFm.closeDrawers()
        } else {
            if (ShareG.enabled) {
                finish()
            } else {
                GiftHelper.showExitDialog(this)
            }
        }
    }

    /**
     * The order matters here. DimenUtils.init runs before any dpToPx call, and the binding is
     * inflated before setContentView. The permission launchers are registered during onCreate
     * because AndroidX activity-result launchers must be registered before the activity is
     * STARTED. setupToolbar runs before updateHomeVisibility, whose drawer setup needs the action
     * bar, and the layout listener field is assigned before it is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DimenUtils.init(this)
        initWindowTop()
        binding = ActivityShareMainBinding.inflate(layoutInflater)

        setContentView(binding.root)
        PermissionTool.registerLaunchers(this) // 注册权限启动器
        setupToolbar()
        updateHomeVisibility()

        setWidgetListener()

        onGlobalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayoutChanged() }
        // findViewById can return null if the layout has no native-ad container; in that case
        // neither the listener nor the ad load is set up, and onDestroy skips cleanup.
        adContainer = findViewById<ViewGroup>(R.id.layout_native_ads)
        if (adContainer != null) {
            val vto = adContainer!!.viewTreeObserver
            vto?.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
        adContainer?.let { AdManager.loadAd(this, it) }
        // Loads the tool list from the given path; the gift list reports back asynchronously
        // through onPeersChanged.
        GiftHelper.loadToolList(applicationContext, "/ToolAppList.xml")
        GiftHelper.loadGiftList(this) { peers ->
            onPeersChanged(
                peers
            )
        }
        layoutConnect = findViewById<View>(R.id.layout_connect)
        layoutConnect.setOnClickListener { view -> onConnectLayoutClick(view) }
    }

    /**
     * Runs at first display and again after each invalidateOptionsMenu. The standard search item
     * is always hidden. The gift item is shown, with its action view kept as giftBadgeView, only
     * when gifts are enabled; the cast throws if the menu gives that item a different view type.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        getMenuInflater().inflate(R.menu.menu_main_nv_sm, menu)
        if (menu == null) return true
        val standardSearch = menu.findItem(R.id.toolbar_search)
        if (standardSearch != null) standardSearch.isVisible = false
        if (GiftHelper.isGiftEnabled(this)) {
            menu.findItem(R.id.ml_menu_gift).setVisible(true)
            val view = menu.findItem(R.id.ml_menu_gift).getActionView()
            giftBadgeView = view as GiftBadgeActionView
            giftBadgeView!!.setGiftColor(getResources().getColor(R.color.text_black_sm))
        } else {
            menu.findItem(R.id.ml_menu_gift).setVisible(false)
        }
        return true
    }


    /**
     * Releases gift resources, then destroys the ad, clears the container and removes the same
     * layout listener instance that onCreate added. The local val takes a snapshot of the field so
     * the null check covers the uses below it.
     */
    override fun onDestroy() {
        super.onDestroy()
        GiftHelper.releaseGifts(getApplication())
        val adContainer = adContainer
        if (adContainer != null) {
            AdManager.destroyAd(adContainer)
            this.adContainer?.removeAllViews()
            val vto: ViewTreeObserver? = this.adContainer?.viewTreeObserver
            if (vto != null) vto.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * Only the record item acts; the search item has an empty branch. super is always called and
     * its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.toolbar_search -> {
            }
            R.id.toolbar_record -> openRecordActivity()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
    }

    /**
     * Each resume may show PromotionHelper's permission dialog, resets the gift badge and
     * refreshes the header user info. It then polls every 100 ms, up to 10 checks a second, while
     * the activity is resumed, and hides the drawer badge and stops once PromotionHelper reports
     * disconnected. Last, it re-evaluates the FTP banner and shows the permission tip only when
     * media access is partial.
     */
    override fun onResume() {
        super.onResume()

        if (PromotionHelper.needsPermissionCheck()) {
            PromotionHelper.showPermissionDialog(this)
        }

        if (giftBadgeView != null) {
            giftBadgeView!!.reset()
        }
        updateUserInfo()

        // Poll until the promotion state flips, then hide the drawer badge
        lifecycleScope.launchWhenResumed {
            while (isActive) {
                if (PromotionHelper.isDisconnected(applicationContext)) {
                    drawerArrowDrawable?.setBadgeVisible(false)
                    break
                }
                delay(100)
            }
        }
        updateConnectLayoutVisibility()

        // 权限提示UI更新
        val isPartial = PermissionTool.hasPartialMediaAccess(this)
        binding.permissionTip.visibility = if (isPartial) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The privacy page opens after AdManager.launch with a fixed policy address; any exception
     * during launch is printed and not rethrown.
     */
    fun openPrivacyPolicy() {
        try {
            AdManager.launch(this) {
                PrivacyActivity.start(
                    this@MainActivity,
                    "https://legal.example/privacy"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The record screen opens only through the requestImageAndAudio wrapper.
     */
    fun openRecordActivity() {
        requestImageAndAudio {
            RecordActivity.launch(this)
        }
    }

    fun openSavePath() {
    }

    fun removeAds() {
    }

    /**
     * Clones the current constraints of layout_content, sets the top margins of ivImage and the
     * receive tile to main_ad_top, and applies the result. This moves the tiles and leaves the
     * ad's own constraints unchanged.
     */
    fun moveAdUp() {
        val root = findViewById<ConstraintLayout>(R.id.layout_content)
        val constraintSet = ConstraintSet()

        constraintSet.clone(root)
        constraintSet.setMargin(R.id.ivImage, ConstraintSet.TOP,
            getResourceDimension(this, R.dimen.main_ad_top).toInt())
        constraintSet.setMargin(R.id.fl_home_receive_sm, ConstraintSet.TOP,
            getResourceDimension(this, R.dimen.main_ad_top).toInt())

        constraintSet.applyTo(root)
    }

    /**
     * Counterpart of moveAdUp that applies main_ad_top2 to ivImage and main_ad_receive to the
     * receive tile, using the same clone-and-apply steps.
     */
    fun moveAdDown() {
        val root = findViewById<ConstraintLayout>(R.id.layout_content)
        val constraintSet = ConstraintSet()

        constraintSet.clone(root)
        constraintSet.setMargin(R.id.ivImage, ConstraintSet.TOP,
            getResourceDimension(this, R.dimen.main_ad_top2).toInt())
        constraintSet.setMargin(R.id.fl_home_receive_sm, ConstraintSet.TOP,
            getResourceDimension(this, R.dimen.main_ad_receive).toInt())

        constraintSet.applyTo(root)
    }
}
