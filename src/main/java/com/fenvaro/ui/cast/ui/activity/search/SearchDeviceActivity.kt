/*
 * Shows the phone's Wi-Fi state and two lists of UPnP devices reported by SearchDeviceViewModel,
 * and lets the user start a cast connection to one of them. The current network state, re-read on
 * every resume, starts the view model's search on Wi-Fi and releases it otherwise. Matched devices
 * fill the "available" list and unmatched devices fill the "more" list, each row added one second
 * after its event, while a ConstraintSet swap moves the tip area below either the device list or
 * the top bar. The connected device lives in CastManager; row binding, the row close button and
 * the popup cancel all read or clear it. The connectState values -1, 0 and 1 drive the loading
 * popup and then the cast dialog.
 */
package com.fenvaro.ui.cast.ui.activity.search

import android.app.Activity
import android.net.wifi.WifiManager
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.cast.CastManager
import app.media.ActivityLauncher
import util.WifiUtils
import com.fenvaro.network.state.enums.NetworkState
import com.lxj.xpopup.core.BasePopupView
import com.fenvaro.ui.cast.R
import com.fenvaro.ui.cast.base.BaseActivity
import com.fenvaro.ui.cast.base.SimpleAdapter
import com.fenvaro.ui.cast.widget.popup.ConnectLoadingPopup
import network.state.NetworkStateChecker
import net.mm2d.upnp.Device
import ui.cast.appendItem
import ui.cast.clearItems
import ui.cast.createLinearLayoutManager
import ui.cast.getItemCount
import ui.cast.hideCastView
import ui.cast.replaceItem
import ui.cast.showCastDialog
import ui.cast.showCastView
import ui.cast.updateItem

class SearchDeviceActivity : BaseActivity(), View.OnClickListener {

    /**
     * Scoped to this activity by viewModels(), so the same instance serves initData, the observers
     * and the click handlers.
     */
    private val viewModel: SearchDeviceViewModel by viewModels()

    /**
     * Created when connectState is 0 and dismissed on -1, 1 or cancel; a second 0 replaces the
     * reference without dismissing the earlier popup.
     */
    private var popupView: BasePopupView? = null
    /**
     * Friendly name of the last tapped row, stored before connectDevice so the loading popup
     * created at state 0 can show it.
     */
    private var deviceName: String? = null

    /**
     * Set only by onNetworkStateChanged; the search button does nothing while it is false.
     */
    private var wifiConnected = false
    private lateinit var wifiLayout: LinearLayoutCompat
    private lateinit var wifiIv: AppCompatImageView
    private lateinit var wifiNameTv: AppCompatTextView
    private lateinit var wifiBgIv: AppCompatImageView
    private lateinit var wifiDescTv: AppCompatTextView
    private lateinit var deviceListLayout: FrameLayout
    private lateinit var searchLayout: FrameLayout
    private lateinit var connectContainerLayout: ConstraintLayout
    private lateinit var connectTipLayout: LinearLayoutCompat
    private lateinit var connectTopLayout: LinearLayoutCompat
    private lateinit var deviceAvailableNoTipTv: AppCompatTextView
    private lateinit var deviceMoreNoTipTv: AppCompatTextView
    private lateinit var connectDeviceAvailableListView: RecyclerView
    private lateinit var connectDeviceMoreListView: RecyclerView
    private lateinit var googleBottomAdFl: FrameLayout
    companion object {
        /**
         * Intent extra read on each row tap and passed to connectDevice, defaulting to true when
         * the caller did not set it.
         */
        const val CLEAR_MEDIA_DATA = "clear_media_data"
    }

    override fun getLayoutId(): Int = R.layout.activity_search_device

    override fun initData() {
        viewModel.initSearch(lifecycle)
    }

    override fun initView() {
        super.initView()
        wifiLayout = findViewById(R.id.wifi_layout)
        wifiIv = findViewById(R.id.wifi_iv)
        wifiNameTv = findViewById(R.id.wifi_name_tv)
        wifiBgIv = findViewById(R.id.wifi_bg_iv)
        wifiDescTv = findViewById(R.id.wifi_desc_tv)
        deviceListLayout = findViewById(R.id.device_list_layout)
        searchLayout = findViewById(R.id.search_layout)

        connectContainerLayout = findViewById(R.id.connect_container_layout)
        connectTipLayout = findViewById(R.id.connect_tip_layout)
        connectTopLayout = findViewById(R.id.connect_top_layout)
        deviceAvailableNoTipTv = findViewById(R.id.device_available_no_tip_tv)
        deviceMoreNoTipTv = findViewById(R.id.device_more_no_tip_tv)
        connectDeviceAvailableListView = findViewById(R.id.connect_device_available_list_view)
        connectDeviceMoreListView = findViewById(R.id.connect_device_more_list_view)
        googleBottomAdFl = findViewById(R.id.google_bottom_ad_fl)

        // Init Rcy
        connectDeviceAvailableListView.layoutManager = connectDeviceAvailableListView.createLinearLayoutManager()
        // Rows are compared by UDN, not by friendly name, so two devices with the same name are
        // still told apart.
        connectDeviceAvailableListView.adapter = SimpleAdapter<Device>(R.layout.item_search_device) { item, data, pos ->
            val friendlyName = data.friendlyName
            item.findViewById<AppCompatTextView>(R.id.friendly_name_tv).text = friendlyName
            // The disconnect button shows only on the row whose UDN matches that of the
            // connected device; with no connection, every row hides it.
            if (CastManager.getDevice() != null) { // 有连接中的设备
                val deviceName = data.udn
                val connectDeviceName = CastManager.getDevice()?.udn
                item.findViewById<FrameLayout>(R.id.close_connect_layout).visibility =
                    if (deviceName == connectDeviceName) View.VISIBLE else View.GONE
            } else {
                item.findViewById<FrameLayout>(R.id.close_connect_layout).visibility = View.GONE
            }
            // The tap only starts the request; progress and the outcome come back through
            // connectState.
            item.setOnClickListener {
                deviceName = friendlyName
                viewModel.connectDevice(data, intent.getBooleanExtra(CLEAR_MEDIA_DATA, true))
            }
            val closeConnectLayout = item.findViewById<FrameLayout>(R.id.close_connect_layout)
            // Only this row's button is hidden here; other rows keep whatever visibility they had
            // at their last bind.
            closeConnectLayout.setOnClickListener {
                CastManager.setDevice(null)
                closeConnectLayout.visibility = View.GONE
                showMessage(getString(R.string.cast2_screen_projection_interrupt))
            }
        }
        connectDeviceMoreListView.layoutManager = connectDeviceMoreListView.createLinearLayoutManager()
        // Binds rows the same way as the available list, but sets no click handler on the close
        // layout.
        connectDeviceMoreListView.adapter = SimpleAdapter<Device>(R.layout.item_search_device) { item, data, pos ->
            val friendlyName = data.friendlyName
            item.findViewById<AppCompatTextView>(R.id.friendly_name_tv).text = friendlyName
            if (CastManager.getDevice() != null) { // 有连接中的设备
                val deviceName = data.udn
                val connectDeviceName = CastManager.getDevice()?.udn
                item.findViewById<FrameLayout>(R.id.close_connect_layout).visibility =
                    if (deviceName == connectDeviceName) View.VISIBLE else View.GONE
            } else {
                item.findViewById<FrameLayout>(R.id.close_connect_layout).visibility = View.GONE
            }
            item.setOnClickListener {
                deviceName = friendlyName
                viewModel.connectDevice(data, intent.getBooleanExtra(CLEAR_MEDIA_DATA, true))
            }
        }

        // Paired with showCastView in onDestroy, so the cast view is hidden only while this screen
        // exists.
        hideCastView(application, googleBottomAdFl)
    }

    /**
     * Click listeners and LiveData observers are registered here, so clicks and view model events
     * are only handled after this runs.
     */
    override fun observeNetworkState() {
        super.observeNetworkState()
        wifiLayout.setOnClickListener(this)
        searchLayout.setOnClickListener(this)

        // The tip is hidden and the list area is shown at once; the row itself is added 1000 ms
        // later, followed by a refresh of the empty tip.
        viewModel.matchedDevices.observe(this) { device ->
            wifiDescTv.visibility = View.INVISIBLE
            showDeviceList()
            deviceListLayout.postDelayed({
                // A match equal to the current cast device is inserted as row 0 instead of being
                // appended, so the connected device heads the list.
                if (CastManager.getDevice() == device) {
                    connectDeviceAvailableListView.updateItem(0, device)
                } else {
                    connectDeviceAvailableListView.appendItem(device)
                }
                updateAvailableListVisibility()
            }, 1000)
        }

        // Unmatched devices are always appended, with no check against the connected device.
        viewModel.unmatchedDevices.observe(this) { device ->
            wifiDescTv.visibility = View.INVISIBLE
            showDeviceList()
            deviceListLayout.postDelayed({
                connectDeviceMoreListView.appendItem(device)
                updateMoreListVisibility()
            }, 1000)
        }

        // The same device is passed to replaceItem on both lists, and both empty-state tips are
        // then recomputed from the new counts.
        viewModel.newDevice.observe(this) { device ->
            connectDeviceAvailableListView.replaceItem(device)
            connectDeviceMoreListView.replaceItem(device)
            updateAvailableListVisibility()
            updateMoreListVisibility()
        }

        // Only the text and the list visibility change here; the constraints set by showDeviceList
        // stay as they were.
        viewModel.searchFinished.observe(this) {
            wifiDescTv.text = getString(R.string.cast2_cast_to_device_connect_again)
            wifiDescTv.visibility = View.VISIBLE
            deviceListLayout.visibility = View.GONE
        }

        // -1 is reported as a timeout, 0 opens the loading popup, and 1 closes it; any other value
        // is ignored by the when.
        viewModel.connectState.observe(this) {
            when (it) {
                -1 -> {
                    popupView?.dismiss() // Close
                    showMessage(getString(R.string.cast2_connect_timeout))
                }
                0 -> {
                    popupView = ConnectLoadingPopup
                        .create(
                            this,
                            deviceName,
                            object : ConnectLoadingPopup.ConnectLoadingCallback {
                                // Cancelling drops the connection in CastManager and still
                                // finishes with RESULT_OK.
                                override fun cancelListener() {
                                    popupView?.dismiss() // Close
                                    CastManager.setDevice(null)
                                    finishWithResult()
                                }
                            })
                        .show()
                }
                1 -> {
                    popupView?.dismiss() // Close
                }
            }

            // The cast dialog opens 600 ms after the popup is dismissed; only its close callback
            // does anything, and it finishes this screen with RESULT_OK.
            if (it == 1) {
                toolbar?.postDelayed({
                    showCastDialog(this, (object : CastDialogListener {
                        override fun onStopped() {}
                        override fun onCastPlay() {}
                        override fun onCastPause() {}
                        override fun onClose() {
                            finishWithResult()
                        }
                    })::onClose)
                }, 600)
            }

        }
    }

    /**
     * On Wi-Fi, the panel shows the network name, the Wi-Fi row stops opening the picker, and the
     * search starts. On any other state, the list area is hidden, the Wi-Fi row opens the picker
     * again, and the search is released. Because onResume calls this, returning from the Wi-Fi
     * picker applies the new state.
     */
    override fun onNetworkStateChanged(networkState: NetworkState) {
        if (networkState == NetworkState.WIFI) {
            wifiConnected = true
            wifiDescTv.visibility = View.INVISIBLE
            wifiBgIv.setImageResource(R.drawable.ic_circle_blue)
            wifiIv.setImageResource(R.drawable.ic_connect_wifi_white)
            wifiNameTv.text = WifiUtils.getWifiName(this)

            wifiLayout.setOnClickListener(null)
            viewModel.initSearch(lifecycle)
        } else {
            wifiConnected = false
            wifiDescTv.visibility = View.VISIBLE
            deviceListLayout.visibility = View.GONE
            wifiBgIv.setImageResource(R.drawable.ic_circle_gray)
            wifiIv.setImageResource(R.drawable.ic_connect_wifi_black)
            wifiNameTv.text = getString(R.string.cast2_wifi_not_connected)
            wifiDescTv.text = getString(R.string.cast2_wifi_not_connected_desc)

            wifiLayout.setOnClickListener(this)
            viewModel.releaseSearch()
        }
    }

    /**
     * Switches between the list and its empty tip by item count: a count of 0 shows the tip, and a
     * count of 1 or more shows the list.
     */
    private fun updateAvailableListVisibility() {
        if (connectDeviceAvailableListView.getItemCount() > 0) {
            connectDeviceAvailableListView.visibility = View.VISIBLE
            deviceAvailableNoTipTv.visibility = View.GONE
        } else {
            connectDeviceAvailableListView.visibility = View.GONE
            deviceAvailableNoTipTv.visibility = View.VISIBLE
        }
    }

    /**
     * Same rule as updateAvailableListVisibility, applied to the "more" list and its tip.
     */
    private fun updateMoreListVisibility() {
        if (connectDeviceMoreListView.getItemCount() > 0) {
            connectDeviceMoreListView.visibility = View.VISIBLE
            deviceMoreNoTipTv.visibility = View.GONE
        } else {
            connectDeviceMoreListView.visibility = View.GONE
            deviceMoreNoTipTv.visibility = View.VISIBLE
        }
    }

    /**
     * The view id picks the action; a null view matches neither branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wifi_layout -> { // 连接 Wi-Fi
                ActivityLauncher.startActivityWithAction(this, WifiManager.ACTION_PICK_WIFI_NETWORK)
            }

            R.id.search_layout -> { // 重新搜索
                // A re-search clears both lists and moves the layout into the searching state
                // before the view model is asked to search again.
                if (wifiConnected) {
                    wifiDescTv.text = getString(R.string.cast2_searching_loading)
                    wifiDescTv.visibility = View.VISIBLE
                    showSearchingState()
                    connectDeviceAvailableListView.clearItems()
                    connectDeviceMoreListView.clearItems()
                    viewModel.refreshSearch()
                }
            }
        }
    }

    /**
     * Restores the cast view that initView hid.
     */
    override fun onDestroy() {
        super.onDestroy()
        showCastView(application, googleBottomAdFl)
    }

    /**
     * The state is read directly rather than waiting for a change event, so the screen matches the
     * network every time it returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val networkState = NetworkStateChecker.getNetworkState(this)
        onNetworkStateChanged(networkState)
    }

    /**
     * The result is set before the back dispatch so the caller receives RESULT_OK when this screen
     * closes.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        onBackPressedDispatcher.onBackPressed()
    }

    // 搜索中状态
    private fun showSearchingState() {
        // The tip layout's top is anchored to the bottom of the top layout, with the change
        // animated, and the device list is hidden.
        val constraintSet = ConstraintSet()
        constraintSet.clone(connectContainerLayout)
        constraintSet.connect(connectTipLayout.id, ConstraintSet.TOP, connectTopLayout.id, ConstraintSet.BOTTOM)
        TransitionManager.beginDelayedTransition(connectContainerLayout)
        constraintSet.applyTo(connectContainerLayout)
        deviceListLayout.visibility = View.GONE
    }

    // 已有设备状态
    private fun showDeviceList() {
        // The guard means the constraint animation runs only when the list goes from hidden to
        // shown, not on every device event.
        if (deviceListLayout.visibility != View.VISIBLE) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(connectContainerLayout)
            constraintSet.connect(connectTipLayout.id, ConstraintSet.TOP, deviceListLayout.id, ConstraintSet.BOTTOM)
            TransitionManager.beginDelayedTransition(connectContainerLayout)
            constraintSet.applyTo(connectContainerLayout)
            deviceListLayout.visibility = View.VISIBLE
        }
    }

}
