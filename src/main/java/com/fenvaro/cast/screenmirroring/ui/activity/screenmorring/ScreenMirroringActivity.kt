/*
 * Runs the screen-mirroring screen: it shows whether Wi-Fi is connected, starts device discovery
 * through the view model when it is, and shows the target device name when the connection state
 * reports one. Clicks open the system Wi-Fi picker, the cast settings or a guide popup, restart
 * discovery, or open the usage screen. The view fields are bound in initView and must be assigned
 * before initListener or the network callbacks touch them, because reading an unassigned lateinit
 * field throws. The bottom placeholder takes the banner's height so that the banner does not cover
 * content.
 */
package com.fenvaro.cast.screenmirroring.ui.activity.screenmorring

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.fenvaro.cast.screenmirroring.R
import com.fenvaro.cast.screenmirroring.base.BaseActivity
import com.fenvaro.cast.screenmirroring.repository.ScreenMirroringRepository
import com.fenvaro.cast.screenmirroring.ui.activity.usage.UsageActivity
import com.fenvaro.cast.screenmirroring.weight.RefreshRotateImageView
import com.fenvaro.cast.screenmirroring.weight.popup.MirrorGuidePopup
import com.google.android.material.card.MaterialCardView
import app.util.window.getThemeColor
import app.util.window.setImmersiveMode
import cast.settings.CastSettingsLauncher
import viewcallback.ViewCallbackManager

class ScreenMirroringActivity : BaseActivity(R.layout.activity_screen_mirroring), View.OnClickListener{
    /**
     * Registered as a lifecycle observer in initListener, so it receives this activity's lifecycle
     * events.
     */
    private val viewModel by viewModels<ScreenMirrorViewModel>()
    private lateinit var wifiIv: AppCompatImageView
    private lateinit var wifiTv: AppCompatTextView
    private lateinit var refreshIv: RefreshRotateImageView
    private lateinit var mirrorTipIv: AppCompatImageView
    private lateinit var mirrorTipTv: AppCompatTextView
    private lateinit var mirrorLayout: MaterialCardView
    private lateinit var noLocationLayout: MaterialCardView
    private lateinit var useTv: AppCompatTextView
    private lateinit var adBottomBannerEmptyLayout: FrameLayout
    private lateinit var adBottomBannerLayout: FrameLayout
    /**
     * Assigned in initData; checkLocationEnabled dereferences it with !!, so it must not run
     * before initData.
     */
    private var locationManager: LocationManager? = null

    /**
     * The status bar and the navigation bar both get the page background colour and the same dark
     * flag.
     */
    override fun onThemeChanged(isDark: Boolean) {
        setImmersiveMode(
            isDark,
            getThemeColor(this, R.attr.mirrorMainPageBg),
            isDark,
            getThemeColor(this, R.attr.mirrorMainPageBg)
        )
    }

    override fun initListener() {
        super.initListener()
        lifecycle.addObserver(viewModel)
        // The emitted boolean is treated as the Wi-Fi state. True switches the icon and starts
        // discovery, false only switches the icon, and the text is updated in both cases.
        viewModel.discovering.observe(this@ScreenMirroringActivity) { isWifiConnect ->
            if (isWifiConnect) {
                wifiIv.setImageResource(R.drawable.ic_tool_wifi_connect)
                viewModel.startDiscovery()
            }else{
                wifiIv.setImageResource(R.drawable.ic_tool_wifi_not_connected)
            }
            updateWifiText(isWifiConnect)
        }
        // State 1 shows "mirror to" with the view model's deviceName, and 0 restores the generic
        // title. Any other value leaves the tip unchanged. Both cases use the open background
        // image.
        viewModel.connectionState.observe(this@ScreenMirroringActivity) {
            when(it){
                1->{
                    mirrorTipIv.setImageResource(R.drawable.img_open_bg)
                    mirrorTipTv.text = String.format(getString(R.string.screen_mirroring_mirror_to), viewModel.deviceName)
                }
                0->{
                    mirrorTipIv.setImageResource(R.drawable.img_open_bg)
                    mirrorTipTv.text = getString(R.string.screen_mirroring)
                }
            }
        }
        wifiIv.setOnClickListener(this)
        wifiTv.setOnClickListener(this)
        refreshIv.setOnClickListener(this)
        mirrorLayout.setOnClickListener(this)
        noLocationLayout.setOnClickListener(this)
        noLocationLayout.setOnClickListener(this)
        useTv.setOnClickListener(this)
    }

    /**
     * Has the same effect as discovering emitting true: icon, discovery and text.
     */
    override fun onWifiConnected(){
        wifiIv.setImageResource(R.drawable.ic_tool_wifi_connect)
        viewModel.startDiscovery()
        updateWifiText(true)
    }

    override fun onOtherNetworkState(){
        wifiIv.setImageResource(R.drawable.ic_tool_wifi_not_connected)
        updateWifiText(false)
    }

    override fun initData() {
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        viewModel.apply {

        }
    }

    override fun initView() {
        super.initView()
        wifiIv = findViewById(R.id.wifi_iv)
        wifiTv = findViewById(R.id.wifi_tv)
        refreshIv = findViewById(R.id.refresh_iv)
        mirrorTipIv = findViewById(R.id.mirror_tip_iv)
        mirrorTipTv = findViewById(R.id.mirror_tip_tv)
        mirrorLayout = findViewById(R.id.mirror_layout)
        noLocationLayout = findViewById(R.id.no_location_layout)
        useTv = findViewById(R.id.use_tv)
        adBottomBannerEmptyLayout = findViewById(R.id.ad_bottom_empty_layout)
        adBottomBannerLayout = findViewById(R.id.ad_bottom_layout)
        noLocationLayout.visibility = View.GONE
        // The Wi-Fi text is capped at two thirds of the screen width. For example, a 1080 px wide
        // screen gives a 720 px maximum.
        val width = resources.displayMetrics.widthPixels
        wifiTv.maxWidth = width * 2 / 3
        // Inside the callback attached for the banner layout, the placeholder becomes visible.
        // After the next layout pass it takes the banner's measured height.
        ViewCallbackManager.attach(lifecycle,adBottomBannerLayout){
            val bannerLayout = adBottomBannerLayout
            adBottomBannerEmptyLayout.visibility = View.VISIBLE
            bannerLayout
                .viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Match the placeholder height to the banner once it has been laid out
                        bannerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val params = adBottomBannerEmptyLayout.layoutParams
                        params.height = bannerLayout.height
                        adBottomBannerEmptyLayout.layoutParams = params
                    }
                })
        }
    }

    /**
     * The first click, as recorded by the repository, shows the guide popup. Later clicks open the
     * cast settings directly.
     */
    fun gotoScreenMirrorNoPermission(){
        val firstClick = ScreenMirroringRepository.getInstance(application).isFirstClickMirror()
        if (firstClick){
            ViewCallbackManager.runWithActivity(this){
                MirrorGuidePopup.create(this,supportFragmentManager,lifecycle)
                    .show()
            }
        } else {
            CastSettingsLauncher.launchCastSettings(this)
        }
    }

    /**
     * Location is judged only by the network provider. When that provider is off, the no-location
     * card is shown and the tip is reset to the closed image and the generic title.
     */
    fun checkLocationEnabled(){
        if (!locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            noLocationLayout.visibility = View.VISIBLE
            mirrorTipIv.setImageResource(R.drawable.img_close_bg)
            mirrorTipTv.text = getString(R.string.screen_mirroring)
        } else {
            noLocationLayout.visibility = View.GONE
        }
    }

    /**
     * Both branches fill the same template and differ only in the connected or disconnected word.
     */
    private fun updateWifiText(wifiConnected: Boolean) {
        val showText: String = if (wifiConnected) {
            String.format(
                getString(R.string.screen_mirroring_wifi_content),
                getString(R.string.screen_mirroring_wifi_connected)
            )
        } else {
            String.format(
                getString(R.string.screen_mirroring_wifi_content),
                getString(R.string.screen_mirroring_wifi_disconnected)
            )
        }
        wifiTv.text = showText
    }

    override fun onClick(v: View?) {
        // v may be null, and a null id matches no branch, so the click is ignored.
        when(v?.id){
            R.id.wifi_iv, R.id.wifi_tv ->{
                CastSettingsLauncher.startSettingsIntent(this,WifiManager.ACTION_PICK_WIFI_NETWORK)
            }
            R.id.refresh_iv ->{
                // The rotation animation is toggled and the network state is re-read. Discovery is
                // then restarted, and once its callback runs, the animation stops 800 ms later.
                refreshIv.togglePlayPause()
                refreshNetworkState()
                viewModel.startDiscovery {
                    refreshIv.postDelayed({ refreshIv.stop() }, 800)
                }
            }
            R.id.mirror_layout ->{
                gotoScreenMirrorNoPermission()
            }
            R.id.no_location_layout ->{
            }
            R.id.use_tv ->{
                ViewCallbackManager.runWithActivity(this){
                    // Forwards the theme_dark extra, which is null when start was called without
                    // isDark.
                    UsageActivity.start(this,intent.extras?.getBoolean("theme_dark"))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner registration made with attach in initView.
        ViewCallbackManager.detach(adBottomBannerLayout)
    }

    companion object ActivityLauncher{
        @JvmStatic
        fun start(activity: Activity,isDark:Boolean? = null){
            val intent = Intent(activity,ScreenMirroringActivity::class.java)
            isDark?.let {
                intent.putExtra("theme_dark",it)
            }
            activity.startActivity(intent)
        }
    }
}
