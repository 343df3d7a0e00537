/*
 * Gives activities a shared base that applies a dark or light theme, inflates the given layout,
 * sets up an optional toolbar and sends network state to Wi-Fi or other-network callbacks.
 * onCreate sets the theme before inflating, then calls onThemeChanged, initView, initListener and
 * initData in that order. Network state arrives from both a LiveData observer and a direct check
 * on each resume, so a subclass may get the same callback more than once.
 */
package com.fenvaro.cast.screenmirroring.base

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.util.window.isDarkMode
import com.fenvaro.cast.screenmirroring.R
import com.fenvaro.network.state.NetworkStateManager
import com.fenvaro.network.state.enums.NetworkState
import com.google.android.material.appbar.MaterialToolbar
import network.state.NetworkStateChecker

abstract class BaseActivity(private val layoutResId: Int) :
    AppCompatActivity() {

    var toolbar: MaterialToolbar? = null

    companion object {
        const val THEME_DARK_KEY = "theme_dark"
    }

    /**
     * Initialize views and toolbar
     */
    open fun initView() {
        // findViewById gives null when the layout has no toolbar id, so the block below is
        // skipped.
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
            // The navigation icon acts like the system back action.
            it.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    /**
     * Initialize data if needed
     */
    open fun initData() {
        // Implement if needed
    }

    /**
     * Observe network state changes
     */
    open fun initListener() {
        NetworkStateManager.getInstance(application).networkStateLiveData.observe(this, Observer {
            handleNetworkState(it)
        })
    }

    /**
     * Dispatch the network state to the Wi-Fi or other-network callback
     */
    private fun handleNetworkState(networkState: NetworkState) {
        // Every state other than WIFI goes to onOtherNetworkState.
        if (networkState == NetworkState.WIFI) {
            onWifiConnected()
        } else {
            onOtherNetworkState()
        }
    }

    open fun onWifiConnected() = Unit
    open fun onOtherNetworkState() = Unit
    open fun onThemeChanged(isDarkTheme: Boolean) {}

    /**
     * Get dark theme mode from intent or device settings
     */
    open fun isDarkTheme(): Boolean {
        return if (intent.hasExtra(THEME_DARK_KEY)) {
            // An explicit intent extra overrides the system dark-mode setting.
            intent.extras?.getBoolean(THEME_DARK_KEY) ?: isDarkMode(this)
        } else {
            isDarkMode(this)
        }
    }

    /**
     * Refresh current network state
     */
    fun refreshNetworkState() {
        handleNetworkState(NetworkStateChecker.getNetworkState(this))
    }

    /**
     * Show a toast message on UI thread
     */
    open fun showMessage(msg: String) {
        runOnUiThread { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before setContentView so the inflated views pick it up.
        setTheme(if (isDarkTheme()) R.style.ScreenMirroring_Activity_Dark else R.style.ScreenMirroring_Activity_Light)
        setContentView(layoutResId)
        onThemeChanged(isDarkTheme())
        initView()
        initListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // This direct check runs on every resume, separately from the LiveData observer.
        refreshNetworkState()
    }

}
