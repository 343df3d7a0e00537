/*
 * Shows the videos of one folder. The launching intent carries the folder path and name, which
 * `start` puts in and `onCreate` reads back. The name becomes the toolbar title, and the path is
 * both the argument and the tag of the hosted `VideoFragment`. Ads are loaded only when media
 * access is granted, but they are destroyed in every `onDestroy`. Jank tracking follows create,
 * resume and pause, while the audio-play view follows start and stop.
 */
package com.fenvaro.videolibrary.ui.folder

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoActivityContentBinding
import com.fenvaro.videolibrary.ui.LibBaseActivity
import com.fenvaro.videolibrary.ui.OnUpdateUIListener
import com.fenvaro.videolibrary.ui.video.VideoFragment
import com.fenvaro.videolibrary.utils.JankStatsUtils
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import app.util.hasMediaAccess

class FolderDetailsListActivity : LibBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    OnUpdateUIListener {

    private val TAG = "FolderDetailsListActivity"
    private lateinit var mBinding: VideoActivityContentBinding

    /**
     * Built lazily, so the factory receives `application` at first use in `onCreate` rather than
     * during construction.
     */
    private val mVideoLibraryViewModel: VideoLibraryViewModel by lazy {
        val factory = VideoLibraryFactory(application)
        ViewModelProvider(this, factory)[VideoLibraryViewModel::class.java]
    }
    private var mJankStatsUtils: JankStatsUtils? = null
    /**
     * Read once when the activity is constructed; if there is no provider this stays null and
     * every ad call below is skipped through `?.`.
     */
    private var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.getConfig()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = VideoActivityContentBinding.inflate(layoutInflater)
        mJankStatsUtils = JankStatsUtils()
        mJankStatsUtils?.onCreate(this, mBinding.root)
        setContentView(mBinding.root)
        // The keys must match those written by `start`; if the activity is launched without them
        // the path is null and no fragment is added.
        val folderCover = intent.getStringExtra("folder_path")
        val folderTitle = intent.getStringExtra("folder_name")


        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.title = folderTitle
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Pull-to-refresh is switched off here, so the gesture never reaches `onRefresh`; only its
        // accent colour is configured.
        mBinding.layoutRefresh.apply {
            setColorSchemeColors(
                ContextCompat.getColor(
                    this@FolderDetailsListActivity,
                    R.color.video_color_accent_night
                )
            )
            isRefreshing = false
            isEnabled = false
            setOnRefreshListener(this@FolderDetailsListActivity)
        }

        // Without media access the storage flag is not set on the ViewModel and no ads are
        // requested.
        if (this.hasMediaAccess()) {
            mVideoLibraryViewModel.setStoragePermissionGranted(true)
            mVideoConfig?.loadAds(this,mBinding.layoutAds)
        }

        val manager = supportFragmentManager.beginTransaction()
        var fragment: Fragment?
        fragment = supportFragmentManager.findFragmentByTag(folderCover)
        if (fragment == null) {
            fragment = folderCover?.let { VideoFragment.newInstance(it, 1) }
            fragment?.let { manager.add(R.id.layout_container, it, folderCover) }
        } else {
            manager.show(fragment)
        }

        // `commit` is asynchronous, so the fragment is attached after `onCreate` returns.
        manager.commit()
        setStatusNavigationBar()
    }

    private fun setStatusNavigationBar() {
        // Below this API level no inset listeners are installed, and the layout keeps its default
        // system-bar handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            mBinding.apply {
                // Keep the toolbar below the status bar
                ViewCompat.setOnApplyWindowInsetsListener(toolbar, FolderDetailsInsetsListenerN())
                // Keep the content above the navigation bar
                ViewCompat.setOnApplyWindowInsetsListener(llContainer, FolderDetailsInsetsListenerM())
            }
        }
    }




    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.video_menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onRefresh() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs even when `loadAds` was skipped for lack of access; `mBinding` is always set by
        // this point because `onCreate` assigns it first.
        mVideoConfig?.destroyAds(this, mBinding.layoutAds)
    }

    override fun onPause() {
        super.onPause()
        mJankStatsUtils?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mJankStatsUtils?.onResume()
    }

    override fun onStart() {
        super.onStart()
        mBinding.ivAudioPlay.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        mBinding.ivAudioPlay.onStop(this)
    }


    companion object {
        @JvmStatic
        fun applyTopMargin(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }
            return WindowInsetsCompat.CONSUMED
        }

        @JvmStatic
        fun applyBottomMargin(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.bottom
            }
            return WindowInsetsCompat.CONSUMED
        }

        @JvmStatic
        fun start(context: Context, folderPath: String, folderName: String) {
            val intent = Intent(context, FolderDetailsListActivity :: class.java)
            intent.apply {
                putExtra("folder_path", folderPath)
                putExtra("folder_name", folderName)
            }
            context.startActivity(intent)
        }
    }
}
