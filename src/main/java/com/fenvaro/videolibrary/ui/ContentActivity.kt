/*
 * Hosts the video library screen: a toolbar, a swipe-refresh layout around the fragment container,
 * an ad slot and a partial-permission tip. Scans start in onRefresh, which needs media access and
 * enough free storage before asking VideoStoreViewModel to refresh folders. When refreshError
 * emits, the observer stops the spinner and reloads the ads. Function changes arrive from
 * VideoLibraryViewModel.functionObserver; each new value swaps the fragment and the title through
 * switchFunction. mCurrentFunction is saved across recreation, so an unchanged function is not
 * switched in twice, and fragments report back through the OnUpdateUIListener methods.
 */
package com.fenvaro.videolibrary.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoActivityContentBinding
import com.fenvaro.videolibrary.utils.DataStoreUtils
import com.fenvaro.videolibrary.utils.DiskUtils
import com.fenvaro.videolibrary.utils.VideoThemeUtils
import com.fenvaro.videolibrary.utils.isThemeLightStatusBar
import com.fenvaro.videolibrary.utils.switchFunction
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModelFactory
import app.util.hasMediaAccess
import systembar.SystemBarUtils
import unnamed.VideoPermissionSelectDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * These keys hold the same strings that start, onCreate and onSaveInstanceState use as literals,
 * so renaming one means changing those call sites too.
 */
private const val ARG_CURRENT_FUNCTION = "current_function"
const val ARG_VIDEO_CONFIG_BEAN = "video_config_bean"

class ContentActivity : LibBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    OnUpdateUIListener {

    companion object {
        /**
         * onCreate reads this extra back with getParcelableExtra, so the bean travels as a
         * Parcelable under the same key.
         */
        fun start(context: Context, bean: VideoConfigBean) {
            context.startActivity(
                Intent(context, ContentActivity::class.java)
                    .putExtra("video_config_bean", bean)
            )
        }

        @JvmStatic
        fun applyToolbarTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val lp = v.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = systemBars.top
            v.layoutParams = lp
            return WindowInsetsCompat.CONSUMED
        }

        @JvmStatic
        fun applyLayoutBottomInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val lp = v.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = systemBars.bottom
            v.layoutParams = lp
            return WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Held per ContentActivity instance. onCreate sets it from the intent extra, and sets it to
     * null when the extra is absent.
     */
    private var mBean: VideoConfigBean? = null

    private lateinit var mBinding: VideoActivityContentBinding
    private val TAG = "ContentActivity"
    /**
     * Both ViewModels are created on first access with the activity as owner, so the instance
     * survives configuration changes and is the one any other caller gets when it asks this
     * activity for the same class.
     */
    private val mVideoStoreViewModel: VideoStoreViewModel by lazy {
        ViewModelProvider(
            this,
            VideoStoreViewModelFactory(application)
        )[VideoStoreViewModel::class.java]
    }
    private val mVideoLibraryViewModel: VideoLibraryViewModel by lazy {
        ViewModelProvider(
            this,
            VideoLibraryFactory(application)
        )[VideoLibraryViewModel::class.java]
    }
    /**
     * Read once when the instance is built; if the provider or its config is null, every ad call
     * below is skipped through the safe call.
     */
    private var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.getConfig()
    /**
     * -1 means no function has been shown yet. The value -1 is never written to saved state, so a
     * restore without the key falls back to -1.
     */
    private var mCurrentFunction: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = VideoActivityContentBinding.inflate(layoutInflater)
        // Writes theme mode 1 on every create, before onResume reads the stored mode back to
        // choose the bar style.
        DataStoreUtils.saveThemeMode(
            this,
            1
        )

        setContentView(mBinding.root)

        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        mBinding.layoutRefresh.apply {
            setColorSchemeColors(ContextCompat.getColor(this@ContentActivity, R.color.video_color_accent_night))
            // The spinner starts out showing; it stops when refreshError emits or when
            // onLayoutRefresh(false) is called.
            isRefreshing = true
            setOnRefreshListener(this@ContentActivity)
        }
        mVideoConfig?.loadAds(this, mBinding.layoutAds)
        // This is restored before subscribeUI, so the first emitted function is compared against
        // the saved one rather than -1. The title that comparison then skips is set here.
        savedInstanceState?.let {
            mCurrentFunction = it.getInt(
                "current_function",
                -1
            )
            // Uses the same mapping as subscribeUI: 1 gets the folder title and every other value
            // gets the video title.
            if (mCurrentFunction != -1) supportActionBar?.title = getString(
                if (mCurrentFunction == 1) R.string.fenvaro_mime_type_folder else R.string.fenvaro_mime_type_video
            )
        }
        intent?.let {
            // The bean is passed unchanged to every switchFunction call in subscribeUI.
            mBean = it.getParcelableExtra("video_config_bean")
        }
        // subscribeUI runs before onRefresh so the refreshError observer is in place before the
        // first scan starts.
        subscribeUI()
        onRefresh()
        mBinding.btnAllow.setOnClickListener {
            requestVideoPermission()
        }
        setStatusNavigationBar()
    }

    /**
     * Opens this app's system details page through requestPermissionLauncher, so the launcher
     * callback runs when the user comes back.
     */
    private fun gotoSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        requestPermissionLauncher.launch(intent)
    }

    /**
     * Runs on return from the settings page, whatever the result code. On API 33 and above it
     * checks READ_MEDIA_VIDEO again and refreshes if it is now granted; on older versions the
     * callback does nothing.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED

            if (granted)
                onRefresh()
        }
    }

    @SuppressLint("InlinedApi")
    fun requestVideoPermission() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.READ_EXTERNAL_STORAGE
        val granted = ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED

        if (granted) {
            onRefresh()
        } else {
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                permission
            )

            if (!shouldShowRationale) {
                val dialog = VideoPermissionSelectDialog(this)
                dialog.listener = object : VideoPermissionSelectDialog.VideoPermissionSelectListener{
                    override fun onAllowAllClicked() {
                        gotoSetting()
                    }

                    override fun onChooseMediaClicked() {
                        ActivityCompat.requestPermissions(this@ContentActivity, arrayOf(permission), 1111)
                    }

                    // Declining leaves the permission state as it is and starts nothing.
                    override fun onDenyOthersClicked() {
                    }

                }
                dialog.show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(permission),
                    1111
                )
            }
        }
    }

    /**
     * Inset listeners are installed only on API 35 and above; on older versions the toolbar and
     * container keep their layout margins.
     */
    private fun setStatusNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                mBinding.toolbar, ContentTopInsetsListener()
            )
            ViewCompat.setOnApplyWindowInsetsListener(
                mBinding.llContainer, ContentBottomInsetsListener()
            )
        }
    }

    /**
     * Called for every result of request 1111, granted or not. It starts a folder refresh on the
     * main dispatcher without the media-access and free-space checks that onRefresh makes.
     */
    private fun showRequestStoragePermission() {
        lifecycleScope.launch(Dispatchers.Main) {
            mVideoStoreViewModel.refreshVideoFolders()
        }
    }


    private fun subscribeUI() {
        mVideoStoreViewModel.run {
            // Every emission is treated as the end of a scan, whatever value it carries: the
            // spinner stops and the ad slot reloads.
            refreshError.observe(this@ContentActivity) {
                mBinding.layoutRefresh.isRefreshing = false
                mVideoConfig?.refreshAds(this@ContentActivity, mBinding.layoutAds)
            }
        }

        mVideoLibraryViewModel.functionObserver.observe(this) {
            // Acts only on a change. After recreation the ViewModel is kept and mCurrentFunction
            // is restored, so a re-emitted value is skipped. For example, if 1 was saved and 1 is
            // emitted, nothing happens; if 0 is emitted next, the title becomes the video string
            // and the video fragment is switched in.
            if (mCurrentFunction != it) {
                mCurrentFunction = it
                // Makes the framework call onCreateOptionsMenu again for the new function.
                invalidateOptionsMenu()
                supportActionBar?.title = getString(
                    when (it) {
                        1 -> {
                            R.string.fenvaro_mime_type_folder
                        }
                        else -> {
                            R.string.fenvaro_mime_type_video
                        }
                    }
                )

                supportFragmentManager.switchFunction(
                    R.id.layout_container,
                    it,
                    mBean
                )
            }
        }
    }

    @SuppressLint("InlinedApi")
    fun checkPermissionShowTip(): Boolean {
        var hasLimitedPermission = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val hasPartialMedia = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_GRANTED

            val hasReadMedia = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED

            hasLimitedPermission = hasPartialMedia && !hasReadMedia
        }
        return hasLimitedPermission
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.video_menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with loadAds in onCreate, so the ad slot is released once the activity goes away.
        mVideoConfig?.destroyAds(this@ContentActivity, mBinding.layoutAds)
    }

    /**
     * Sets the spinner to the requested state; only true also starts a refresh, while false just
     * hides the spinner.
     */
    override fun onLayoutRefresh(isRefresh: Boolean) {
        mBinding.layoutRefresh.isRefreshing = isRefresh
        if (isRefresh) {
            Log.d(TAG, "onLayoutRefresh: onRefresh")
            onRefresh()
        }
    }

    /**
     * The same method serves as the SwipeRefreshLayout callback and as the OnUpdateUIListener one.
     * Without media access it does nothing, and the permission flag in VideoLibraryViewModel is
     * left unchanged. With access it first marks permission as granted, then scans only if at
     * least 5242880 bytes are free; with 4 MB free, for example, only the toast appears.
     */
    override fun onRefresh() {
        if (this.hasMediaAccess()) {
            mVideoLibraryViewModel.setStoragePermissionGranted(true)
            val bytesAvailable = DiskUtils.getAvailableInternalMemorySize()
            // Require at least 5 MB of free internal storage
            if (bytesAvailable >= 5242880L) {
                mVideoStoreViewModel.refreshVideoFolders()
            } else {
                Toast.makeText(
                    this@ContentActivity,
                    "Internal storage has not enough space",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onRefreshable(refreshable: Boolean) {
        // Disabling the layout turns off the pull gesture; it does not stop a refresh already
        // showing.
        mBinding.layoutRefresh.isEnabled = refreshable
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1111 is the code both prompts in requestVideoPermission use; any other code is passed to
        // super and nothing more.
        if (requestCode == 1111) {
            showRequestStoragePermission()
        }
    }

    override fun onResume() {
        super.onResume()
        // The stored theme mode is read off the main thread, and the bar style is then applied on
        // Main because window changes must run on the UI thread. isLightStatusBar is true if
        // either check is true.
        lifecycleScope.launch(Dispatchers.Default) {
            val themeMode = DataStoreUtils.getThemeMode(this@ContentActivity)
            val isLightStatusBar = VideoThemeUtils.isNightMode(
                this@ContentActivity,
                themeMode
            )
                    || this@ContentActivity.isThemeLightStatusBar()
            withContext(Dispatchers.Main) {
                SystemBarUtils.applyBarStyle(
                    this@ContentActivity,
                    isLightStatusBar,
                    ContextCompat.getColor(this@ContentActivity, R.color.video_color_status_bar_color_night),
                    ContextCompat.getColor(this@ContentActivity, R.color.video_color_nav_bar_color_night)
                )
            }
        }


        // Checked again on every resume, so the tip updates after the user comes back from the
        // system permission screens.
        if (checkPermissionShowTip()) {
            mBinding.permissionTip.visibility = View.VISIBLE
        } else {
            mBinding.permissionTip.visibility = View.GONE
        }
    }

    /**
     * The framework calls this overload only for activities that persist across reboots. Both
     * overloads write the same key, and only after a function has been shown.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        if (mCurrentFunction != -1)
            outState.putInt("current_function", mCurrentFunction)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mCurrentFunction != -1)
            outState.putInt("current_function", mCurrentFunction)
    }

    override fun onStart() {
        super.onStart()
        // Forwards the start to ivAudioPlay; onStop forwards the matching stop.
        mBinding.ivAudioPlay.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        mBinding.ivAudioPlay.onStop(this)
    }

    /**
     * Also reached through the default onToolbarChanged, which ignores the function and the
     * fragment tag.
     */
    override fun onToolbarTitleChanged(title: String) {
        supportActionBar?.title = title
    }

}
