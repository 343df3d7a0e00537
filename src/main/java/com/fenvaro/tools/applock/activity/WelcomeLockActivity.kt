/*
 * Runs a first-use screen where the user picks apps to lock. initContent binds the views,
 * underlines the skip link, wires selection changes to the button label and starts loadLockedApps.
 * That loads the app list off the main thread, and showLockList receives either the result or, on
 * failure, an empty list. Once the list is shown, the select button checks usage access and then
 * the overlay permission before it locks each chosen package through both AppLockManager and
 * LockHelper. The select path and the skip path both end in gotoLockInfo.
 */
package com.fenvaro.tools.applock.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tools.async.BackgroundTask
import com.fenvaro.tools.applock.R
import com.fenvaro.tools.applock.UsageAccessHelper
import com.jaeger.library.StatusBarUtil
import util.AppDataSource
import util.AppLockManager
import util.PreferenceHelper
import permission.OverlayPermission
import app.lock.LockUtAdapter
import appinfo.AppInfo
import lock.LockHelper

class WelcomeLockActivity : BaseTbActivity() {
    private val adapter by lazy { LockUtAdapter(this, ArrayList()) }
    private val dataManager by lazy { AppDataSource(this) }
    val prefs by lazy { PreferenceHelper(this) }

    private lateinit var skipText: TextView
    private lateinit var appList: RecyclerView
    private lateinit var selectAppButton: AppCompatButton
    private lateinit var countText: TextView

    override fun initContent() {
        skipText = findViewById(R.id.tv_skip_emmmm)
        appList = findViewById(R.id.rv)
        selectAppButton = findViewById(R.id.ll_lock_w_ut)
        countText = findViewById(R.id.tv_number_l_ut)
        
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary_lock))
        skipText.apply {
            visibility = View.VISIBLE
            paint.run { flags = Paint.UNDERLINE_TEXT_FLAG }
        }
        appList.run {
            layoutManager = LinearLayoutManager(context)
            // The checked flag and the app are ignored, and the label is recounted from the
            // adapter on every change. Any selection change replaces the label that showLockList
            // set from the list size.
            this@WelcomeLockActivity.adapter.selectListener = { checked, app -> 
                updateCountText(this@WelcomeLockActivity.adapter.getSelectedCount())
                true
            }
            adapter = this@WelcomeLockActivity.adapter
        }
        
        loadLockedApps()
    }

    override fun getContentLayoutId(): Int = R.layout.activity_welcome_lock

    override fun getTitleResId(): Int = R.string.ut_lock

    private fun loadLockedApps() {
        updateCountText(0)
        // Both the success and failure callbacks go through showLockList, which dismisses this
        // progress indicator.
        showProgressWithMessage(null)
        BackgroundTask(
            { dataManager.load().getApps() },
            {
                showLockList(it)
            },
            {
                // A load failure is shown as an empty list, so the screen still leaves the loading
                // state and the buttons still get wired.
                showLockList(ArrayList())
            }
        ).execute()
    }

    fun showLockList(d: List<AppInfo>) {
        dismissProgress()
        run {
            adapter.setData(d)
            // With 12 apps loaded, countText shows "12" and the button label is formatted with 12
            // until the first selection change.
            countText.text = d.size.toString()
            updateCountText(d.size)
            selectAppButton.setOnClickListener { v: View ->
                if (!UsageAccessHelper.instance.checkUsageAccess(this@WelcomeLockActivity)) {
                    return@setOnClickListener
                }
                // The overlay permission is needed only on Android 10 (Q) and later. On earlier
                // versions this branch is skipped even without the permission.
                if (!OverlayPermission.hasPermission(this@WelcomeLockActivity) &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ) {
                    AlertDialog.Builder(this@WelcomeLockActivity)
                        .setTitle(R.string.request_permission)
                        .setMessage(R.string.request_floating_window_permission)
                        .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, which: Int ->
                            OverlayPermission.requestPermission(this@WelcomeLockActivity)
                        }
                        .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                        }
                        .create().show()
                    // Nothing is locked yet. The user has to tap the button again after granting
                    // the permission.
                    return@setOnClickListener
                }
                // The selection is read on the main thread before the background task starts.
                val selectedItems = adapter.getSelectedItems()
                val appLock = AppLockManager(this@WelcomeLockActivity)
                val lockHelper = LockHelper(this@WelcomeLockActivity)
                BackgroundTask(
                    {
                        for (app in selectedItems) {
                            appLock.lock(app.packageName)
                            // Each package is recorded in both stores, in this order.
                            lockHelper.addLockedApp(app.packageName)
                        }
                    },
                    { gotoLockInfo() },
                    { }
                ).execute()
            }
        }
        skipText.setOnClickListener { v: View ->
            UsageAccessHelper.instance.checkUsageAccess(this@WelcomeLockActivity) {
                gotoLockInfo()
            }
        }
    }

    private fun gotoLockInfo() {
        val intent = Intent(this@WelcomeLockActivity, LockInfoActivity::class.java)
        // The flag is stored before the next screen starts.
        prefs.putBoolean("isFirstLockUt", true)
        startActivity(intent)
        // Finishing keeps Back from returning to this welcome screen.
        finish()
    }

    fun updateCountText(count: Int) {
        selectAppButton.text = getString(R.string.ut_btn_select_app_l, count)
    }
}
