/*
 * Shows what a receiver needs to join a hotspot share: the network name, password, an http address
 * and a QR code of that address. startActivity goes through requestLocation and opens this screen
 * only from its callback. onCreate inflates the layout, shows a progress bar, wires the copy
 * button and binds InviteByHotSportService. When the binder arrives, a callback is installed on
 * the service that fills in the views once the ip, port, name and password are known. The bound
 * flag pairs bindService in onCreate with unbindService in onDestroy.
 */
package com.quavitia.tools.file.share.ui.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import ads.ActivityLauncher
import ads.disableAutoApplyShowUserAds
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.requestLocation
import com.quavitia.tools.file.share.helper.showShortToast
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.ui.qr.QrHelper
import com.quavitia.tools.file.share.util.log.logInfo
import ui.binding.ActivityReceiveByHotSportBinding

class InviteByHotSportActivity : BaseManageActivity() {
    companion object {
        /**
         * Returns true if either the GPS or the network location provider is enabled, and false
         * only when both are off.
         */
        fun isLocationEnabled(context: Context): Boolean {
            val locationMode: Boolean
            val manager: LocationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsEnabled: Boolean = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkLocationEnabled: Boolean =
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            locationMode = gpsEnabled || networkLocationEnabled
            return locationMode
        }

        fun startActivity(context: FragmentActivity) {
            // The activity is started only from the callback passed to requestLocation.
            context.requestLocation({
                context.startActivity(
                    Intent(
                        context,
                        InviteByHotSportActivity::class.java
                    )
                )
            })
        }
    }

    lateinit var binding: ActivityReceiveByHotSportBinding

    /**
     * Null until the service connects, and set back to null when it disconnects.
     */
    var service: InviteByHotSportService? = null
    /**
     * Records that bindService has been called, so binding happens at most once and unbindService
     * runs only after a bind.
     */
    var bound: Boolean = false

    private val sConn = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // Only a LocalBinder of InviteByHotSportService is handled; any other binder leaves
            // service null and installs no callback.
            if (service is InviteByHotSportService.LocalBinder) {
                this@InviteByHotSportActivity.service = service.getService().apply {
                    callback = { ip, port, wifiName, wifiPwd ->
                        if (wifiName == null || wifiPwd == null) {
                            this@InviteByHotSportActivity.showShortToast("Unable to open hotsport.")
                        }
                        binding.ivCopyIpSm.visibility = View.VISIBLE
                        binding.pbWaitHotCreate.visibility = View.GONE
                        binding.tvHotSpot.text = wifiName
                        binding.tvHotSpotPwd.text = wifiPwd
                        getQrCode("http://$ip:$port")
                        logInfo("http://$ip:$port")
                    }
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // The callback is cleared first so that the disconnected service can no longer write
            // into this activity's views.
            service?.callback = null
            service = null
        }
    }

    private fun setupToolbar() {
        binding.titleBar.toolbar.run {
            setupToolbarWithResTitle(
                this,
                R.string.share_via_hotspot_sm,
                R.mipmap.ic_back_tb_black_,
                R.color.app_title_text_color
            )
        }
    }

    /**
     * bound is set right after bindService is requested, and the value that bindService returns is
     * not checked.
     */
    fun bindInviteService() {
        if (!bound) {
            Intent(
                this,
                InviteByHotSportService::class.java
            ).also { connectIntent ->
                bindService(connectIntent, sConn, Context.BIND_AUTO_CREATE)
            }
            bound = true
        }
    }

    /**
     * The address text is shown at once, while the QR bitmap is rendered in a lifecycle-scoped
     * coroutine that runs only while the activity is at least created.
     */
    private fun getQrCode(address: String) {
        binding.tvApkLink.text = address
        lifecycleScope.launchWhenCreated {
            binding.ivQrCode.setImageBitmap(
                QrHelper.getQrCodeBitmap(
                    applicationContext,
                    address
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableAutoApplyShowUserAds()
        binding = ActivityReceiveByHotSportBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The progress bar stays visible until the service callback hides it.
        binding.pbWaitHotCreate.visibility = View.VISIBLE
        ActivityLauncher.showAd(this, binding.hotSportAdTCSm)
        binding.ivCopyIpSm.setOnClickListener {
            // If the link text is null, the listener returns without copying anything or showing a
            // toast.
            val text: String = binding.tvApkLink.text?.toString() ?: return@setOnClickListener
            val clip: ClipData = ClipData.newPlainText("Hot address", text) ?: return@setOnClickListener
            val clipManager: ClipboardManager? =
                getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipManager?.setPrimaryClip(clip)
            Toast.makeText(
                this,
                R.string.clip_board_success_sm,
                Toast.LENGTH_LONG
            ).show()
        }
        setupToolbar()
        // Binding comes after the layout is inflated because the service callback writes to
        // binding.
        bindInviteService()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_switch_tl_sm, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityLauncher.destroyAd(binding.hotSportAdTCSm)
        // unbindService is called only for a connection that was actually bound, since unbinding
        // an unregistered connection throws.
        if (bound) {
            unbindService(sConn)
            bound = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button acts as back navigation, and every other item goes to the
        // superclass.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
