/*
 * Sets up the shared screen skeleton that cast activities extend. onCreate applies a dark or light
 * theme, inflates the subclass layout, styles the system bars, wires an optional toolbar and then
 * calls the initView and initData hooks. It finally subscribes to the app-wide network state so
 * subclasses can react in onNetworkStateChanged. The dark choice comes from an intent extra when
 * present and otherwise from the system night mode.
 */
package com.fenvaro.ui.cast.base

import android.content.res.Configuration
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.network.state.NetworkStateManager
import com.fenvaro.network.state.enums.NetworkState
import com.fenvaro.ui.cast.R
import com.google.android.material.appbar.MaterialToolbar
import ui.cast.getThemeColor
import ui.cast.setupWindow

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        const val DARK_THEME_KEY: String = "theme_dark"
    }

    open var toolbar: MaterialToolbar? = null

    //-------------------------初始化相关---------------------------------

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        //获取当前主题，深色或浅色
        setTheme(if (isDarkTheme()) R.style.Cast_Activity_Dark else R.style.Cast_Activity_Light)
        setContentView(getLayoutId())
        // The bar colours are read from attributes of the theme set above, so this step must
        // follow setTheme.
        applySystemBarsStyle(isDarkTheme())
        initToolbar()
        initView()
        initData()
        observeNetworkState()
    }


    /**
     * 获取当前的主题，深色还是浅色
     * @return true为深色主题，false为浅色主题
     */
    open fun isDarkTheme(): Boolean {
        // An explicit extra wins over the system setting: with theme_dark=false on a dark system
        // the result is light.
        return if (intent.hasExtra(DARK_THEME_KEY)) {
            intent.extras?.getBoolean(DARK_THEME_KEY) ?: isSystemDarkMode()
        } else isSystemDarkMode()
    }

    /**
     * 判断系统当前是否是深色模式
     * @return true为深色模式，false为浅色模式
     */
    open fun isSystemDarkMode(): Boolean {
        val mode = resources.configuration.uiMode
        // Only the night bits are compared; a uiMode of UI_MODE_TYPE_NORMAL or UI_MODE_NIGHT_YES
        // gives true.
        return (mode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * 初始化视图
     */
   open fun initView() {
        setTheme(if (isDarkTheme()) R.style.Cast_Activity_Dark else R.style.Cast_Activity_Light)

    }

    /**
     * 初始化数据
     */
    open fun initData() {

    }

    /**
     * 初始化toolbar
     */
    fun initToolbar() {
        // Layouts without a view of this id leave toolbar null, and the two steps below are then
        // skipped.
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
        }
        //为Toolbar的Navigation Icon设置点击事件
        toolbar?.setNavigationOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default finish.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * 显示消息
     */
    open fun showMessage(msg: String) {
        // Posting to the UI thread lets this be called from background threads.
        runOnUiThread { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
    }

    //应用系统状态栏和导航按钮的样式（深色或浅色）。
    open fun applySystemBarsStyle(isDarkTheme: Boolean) {
        val statusColor = getThemeColor(this, R.attr.barStatusColor)
        val navigationColor = getThemeColor(this, R.attr.barNavigationColor)
        setupWindow(
            isLightStatusBar = isDarkTheme,
            statusBarColor = statusColor,
            isLightNavigationBar = isDarkTheme,
            navigationBarColor = navigationColor
        )
    }


    //-------------------------网络变化监听---------------------------------
    open fun observeNetworkState() {
        // The observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop on destroy.
        NetworkStateManager.getInstance(application).networkStateLiveData.observe(this) {
            onNetworkStateChanged(it)
        }
    }

    open fun onNetworkStateChanged(networkState: NetworkState) {
    }


}
