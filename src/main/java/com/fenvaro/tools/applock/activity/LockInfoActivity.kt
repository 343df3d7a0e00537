/*
 * Lists installed apps, each of which can be locked or unlocked, and adds a switch that locks or
 * unlocks all of them at once. Lock state is written to both AppLockManager, keyed by package name
 * with the extra key "Common" for the switch, and LockHelper. On setup the views are bound, the
 * ObserverOpenApp service is started, and the app list is loaded through a BackgroundTask. Only a
 * successful load attaches the lock-all handler. Every list or lock change goes through
 * updateAppList, which sorts locked apps first and refreshes both count labels. The search box
 * feeds AppDataSource results into the same method.
 */
package com.fenvaro.tools.applock.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lock.LockUtAdapter
import util.AppDataSource
import util.AppLockManager
import lock.LockHelper
import permission.OverlayPermission
import appinfo.AppInfo
import com.fenvaro.tools.applock.R
import com.fenvaro.tools.applock.SearchViewStyler
import com.fenvaro.tools.applock.service.ObserverOpenApp
import com.jaeger.library.StatusBarUtil
import tools.async.BackgroundTask
import java.util.ArrayList

class LockInfoActivity : BaseTbActivity() {

    // UI
    lateinit var rvInfoLock: RecyclerView
    private lateinit var tvNumberLocked: TextView
    private lateinit var ivLockAllToggle: ImageView
    private lateinit var tvLockNumber: TextView

    /**
     * Each of these is built lazily on first use, with this activity as its context. The adapter
     * starts with an empty mutable list.
     */
    private val appAdapter: LockUtAdapter by lazy { createAppAdapter(this) }
    private val appDataSource: AppDataSource by lazy { createAppDataSource(this) }
    private val lockStore: AppLockManager by lazy { createLockStore(this) }
    private val lockHelper: LockHelper by lazy { createLockHelper(this) }


    /**
     * The checked flag sets the direction: true unlocks the package in both the store and the
     * helper, and false locks it in both. The counts are then read back from the adapter, and the
     * result goes back to the adapter's selectListener.
     */
    private fun onLockToggled(checked: Boolean, appInfo: AppInfo): Boolean {
        if (checked) {
            lockStore.unlock(appInfo.packageName)
            lockHelper.removeLockedApp(appInfo.packageName)
        } else {
            lockStore.lock(appInfo.packageName)
            lockHelper.addLockedApp(appInfo.packageName)
        }
        tvNumberLocked.text = appAdapter.getSelectedCount().toString()
        tvLockNumber.text = getString(R.string.ut_has_app_l, appAdapter.getSelectedCount())
        return true
    }

    private fun initLockAllState() {
        // On Android 10 (Q) or later without overlay permission, everything is unlocked, cleared
        // from both stores and removed from the list before loading begins.
        if (!OverlayPermission.hasPermission(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            lockStore.unlock("Common")
            lockStore.unlockAll(lockHelper)
            lockStore.clearLockedApps(lockHelper)
            ivLockAllToggle.setImageResource(R.mipmap.home_button_turn_off)
            tvNumberLocked.text = "0"
            this.appAdapter.notifyDataSetChanged()
            updateAppList(ArrayList())
        }
        // The icon is set again from the stored "Common" flag, so it shows whatever the store
        // reports, including after the reset above.
        val isLocked = this.lockStore.isLocked("Common")
        ivLockAllToggle.setImageResource(
            if (isLocked) R.mipmap.home_button_turn_on else R.mipmap.home_button_turn_off
        )

        // The count reads 0 until loading finishes and updateAppList recomputes it.
        tvLockNumber.text = getString(R.string.ut_has_app_l, 0)
        showProgressWithMessage(null)
        // Loading runs behind a progress view. Both the success path and the failure path dismiss
        // that view, and a failure leaves an empty list.
        BackgroundTask<List<AppInfo>>(
            job = { loadInstalledApps(this) },
            onComplete = { apps -> loadAppsComplete(this, apps) },
            onFailure = { showEmptyAppList(this) }
        ).execute()
    }

    private fun loadInstalledApps(activity: LockInfoActivity): List<AppInfo> {
        return activity.appDataSource.load().getApps()
    }

    private fun loadAppsComplete(activity: LockInfoActivity, apps: List<AppInfo>) {
        activity.dismissProgress()
        activity.updateAppList(apps)
        // The lock-all handler is attached only here, so the switch does nothing while loading is
        // in progress or after a failed load.
        activity.ivLockAllToggle.setOnClickListener { view ->
            onLockAllClicked(activity, view)
        }
    }

    private fun onLockAllClicked(activity: LockInfoActivity, view: View) {
        // This is the same permission gate as in initLockAllState: the user is asked for overlay
        // permission and no lock state changes.
        if (!OverlayPermission.hasPermission(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.request_permission)
                .setMessage(R.string.request_floating_window_permission)
                .setPositiveButton(android.R.string.ok) { dialog, which ->
                    requestOverlayPermission(
                        activity,
                        dialog,
                        which
                    )
                }
                .setNegativeButton(android.R.string.cancel) { dialog, which ->
                    dismissPermissionDialog(
                        dialog,
                        which
                    )
                }
                .create()
                .show()
            return
        }
        // The "Common" flag, read as the switch shows it (unset is off), sets the direction: true
        // unlocks everything and false locks everything.
        val booleanValue =
            activity.lockStore.getLockState("Common", false)
        if (booleanValue) {
            activity.lockStore.unlock("Common")
            activity.lockStore.unlockAll(activity.lockHelper)
            activity.lockStore.clearLockedApps(activity.lockHelper)
            activity.ivLockAllToggle.setImageResource(R.mipmap.home_button_turn_off)
        } else {
            activity.lockStore.lock("Common")
            activity.lockStore.lockAll(activity.lockHelper)
            activity.lockStore.saveLockedApps(activity.lockHelper)
            activity.ivLockAllToggle.setImageResource(R.mipmap.home_button_turn_on)
        }
        // Per-app state changed in the store, so every row and both counts are read again from it.
        activity.updateAppList(activity.appAdapter.data.toList())
    }

    private fun requestOverlayPermission(
        activity: LockInfoActivity,
        dialog: DialogInterface,
        which: Int
    ) {
        OverlayPermission.requestPermission(activity)
    }

    private fun dismissPermissionDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun showEmptyAppList(activity: LockInfoActivity) {
        activity.dismissProgress()
        activity.updateAppList(ArrayList())
    }

    companion object {
        private fun createLockHelper(activity: LockInfoActivity): LockHelper = LockHelper(activity)

        private fun createAppDataSource(activity: LockInfoActivity): AppDataSource =
            AppDataSource(activity)

        private fun createLockStore(activity: LockInfoActivity): AppLockManager =
            AppLockManager(activity)

        private fun createAppAdapter(activity: LockInfoActivity): LockUtAdapter =
            LockUtAdapter(activity, mutableListOf(), 1)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_info_lock
    }

    override fun getTitleResId(): Int {
        return R.string.ut_lock
    }

    /**
     * Views must be found before initLockAllState runs, because it writes to them. The select
     * listener wired here routes row toggles to onLockToggled.
     */
    override fun initContent() {
        rvInfoLock = findViewById(R.id.rv_info_l_ut)
        tvNumberLocked = findViewById(R.id.tv_number_l_ut)
        ivLockAllToggle = findViewById(R.id.iv_lock_info_all_ut)
        tvLockNumber = findViewById(R.id.tv_l_number_ut)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.colorPrimary_lock))
        startService(Intent(this, ObserverOpenApp::class.java))
        rvInfoLock.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = appAdapter.apply {
                selectListener = { checked, appInfo -> onLockToggled(checked, appInfo) }
            }
        }


        initLockAllState()
    }

    /**
     * Returns null and changes nothing when apps is null; otherwise returns Unit.
     */
    fun updateAppList(apps: List<AppInfo>?): Unit? {
        return apps?.let {
            // Locked apps first
            val sortedList = apps.sortedWith(
                { o1: AppInfo, o2: AppInfo ->
                    compareValues(
                        !lockStore.isLocked(o1.packageName),
                        !lockStore.isLocked(o2.packageName)
                    )
                }
            )

            // An empty result is replaced with a fresh mutable list; otherwise the sorted list
            // itself goes to the adapter.
            appAdapter.setData(
                if (sortedList.isEmpty()) mutableListOf() else sortedList as MutableList<AppInfo>
            )

            // Both labels read the selected count after the new data is set, so they match the
            // rows shown.
            tvLockNumber.text = getString(R.string.ut_has_app_l, appAdapter.getSelectedCount())
            tvNumberLocked.text = appAdapter.getSelectedCount().toString()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_welcome_lock, menu)
        menu?.let {
            val searchView = it.findItem(R.id.action_search)
                .actionView as androidx.appcompat.widget.SearchView
            SearchViewStyler.style(searchView)

            searchView.queryHint = "Search"

            searchView.isSubmitButtonEnabled = false

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // resultList is null when newText is null or when updateAppList was given
                    // null. In either case the full list from appDataSource is applied.
                    val resultList = newText?.let { query ->
                        if (query.isEmpty()) {
                            updateAppList(appDataSource.getApps())
                        } else {
                            val searchResults = appDataSource.search(query)
                            updateAppList(searchResults)
                        }
                    }
                    if (resultList == null) {
                        updateAppList(appDataSource.getApps())
                    }

                    // Returning false leaves the SearchView to its default handling.
                    return false
                }
            })


        }
        return true
    }


    /**
     * The settings, captured and about items all open FragmentActivities, told apart by the "tag"
     * extra. Returning false leaves every click unconsumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        item?.let {
            if (item.itemId == R.id.action_setting) {
                val intent = Intent(baseContext, FragmentActivities::class.java).apply {
                    putExtra("tag", "setting")
                }
                startActivity(intent)
            }
            if (item.itemId == R.id.action_captured || item.itemId == R.id.action_about) {
                startActivity(Intent(baseContext, FragmentActivities::class.java).apply {
                    putExtra("tag", if (item.itemId == R.id.action_captured) "captured" else "about")
                })
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Rows are rebound on every resume, so each one reads its state again.
        this.appAdapter.notifyDataSetChanged()
    }
}
