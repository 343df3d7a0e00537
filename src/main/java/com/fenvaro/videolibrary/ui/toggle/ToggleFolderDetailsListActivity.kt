/*
 * Shows the videos of one folder. start() puts the folder path and name into an Intent, and
 * onCreate reads them back to set the title and host a ToggleVideoFragment in layout_container,
 * tagged with the path. When media access is present, onCreate marks storage permission as granted
 * on the view model and loads ads into layoutAds; onDestroy destroys those ads. The other
 * lifecycle callbacks forward to the jank tracker and the audio-play view, and on newer SDKs
 * insets listeners are attached to the title and the container.
 */
package com.fenvaro.videolibrary.ui.toggle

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
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.hasMediaAccess
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.ToggleVideoActivityContentBinding
import com.fenvaro.videolibrary.ui.LibBaseActivity
import com.fenvaro.videolibrary.ui.OnUpdateUIListener
import com.fenvaro.videolibrary.utils.JankStatsUtils
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel

class ToggleFolderDetailsListActivity : LibBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    OnUpdateUIListener {
    private lateinit var mBinding: ToggleVideoActivityContentBinding
    private var mJankStatsUtils: JankStatsUtils? = null
    /**
     * Read once when the activity is constructed; if no provider or config exists, ads are neither
     * loaded nor destroyed.
     */
    private var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.getConfig()
    /**
     * Lazy, so the view model is only built on first access, which in this class happens inside
     * onCreate when media access is present.
     */
    private val mVideoLibraryViewModel: VideoLibraryViewModel by lazy {
        ViewModelProvider(this, VideoLibraryFactory(application)).get(VideoLibraryViewModel::class.java)
    }
    private val TAG = "FolderDetailsListActivity"

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ToggleVideoActivityContentBinding.inflate(layoutInflater)
        // The tracker gets the inflated root before setContentView, and its onPause/onResume are
        // paired with the activity's below.
        mJankStatsUtils = JankStatsUtils().apply { onCreate(this@ToggleFolderDetailsListActivity, mBinding.root) }
        setContentView(mBinding.root)
        val path = intent.getStringExtra("folder_path")
        val name = intent.getStringExtra("folder_name")
        mBinding.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = name
            // Swipe-to-refresh is stopped and disabled, so a swipe never reaches onRefresh even
            // though the listener is registered.
            layoutRefresh.apply {
                setColorSchemeColors(ContextCompat.getColor(this@ToggleFolderDetailsListActivity,
                    R.color.video_color_accent_night))
                isRefreshing = false
                isEnabled = false
                setOnRefreshListener(this@ToggleFolderDetailsListActivity)
            }
            if (this@ToggleFolderDetailsListActivity.hasMediaAccess()){
                mVideoLibraryViewModel.setStoragePermissionGranted(true)
                mVideoConfig?.loadAds(this@ToggleFolderDetailsListActivity, layoutAds)
            }
        }
        supportFragmentManager.run {
            var transaction = beginTransaction()
            transaction.run {
                // The path doubles as the fragment tag: a fragment kept by the manager across
                // recreation is shown instead of being added a second time. If path is null,
                // nothing is added and an empty transaction is committed.
                val fragment = findFragmentByTag(path)
                fragment?.apply {
                    show(this)
                } ?: run {
                    path?.apply {
                        add(R.id.layout_container, ToggleVideoFragment.newInstance(this, 1), this)
                    }
                }
                commit()
            }
        }
        setStatusNavigationBar()
    }

    private fun setStatusNavigationBar(){
        // Insets listeners are installed only on API 35 and above; older versions keep the default
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(mBinding.tvTitle, ToggleFolderDetailsInsetsListenerN())
            ViewCompat.setOnApplyWindowInsetsListener(mBinding.llContainer, ToggleFolderDetailsInsetsListenerM())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.video_menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }




    override fun onRefresh() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // mBinding is always set in onCreate, so the lateinit access here is initialized.
        mVideoConfig?.destroyAds(this@ToggleFolderDetailsListActivity, mBinding.layoutAds)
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
        // The audio-play view gets start and stop paired with the activity's visibility.
        mBinding.ivAudioPlay.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        mBinding.ivAudioPlay.onStop(this)
    }

    companion object {
        @JvmStatic
        fun applyTopInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // 顶部留出系统栏的高度
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast requires MarginLayoutParams and throws otherwise; with a 24px top system
            // bar, topMargin becomes 24. Returning CONSUMED stops children from also receiving the
            // insets.
            v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = insets.top

            }
            return WindowInsetsCompat.CONSUMED
        }

        @JvmStatic
        fun applyBottomInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // 底部留出系统栏的高度
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Same as the top case, but for the bottom: a 48px navigation bar gives a bottomMargin
            // of 48.
            v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = insets.bottom

            }
            return WindowInsetsCompat.CONSUMED
        }

        @JvmStatic
        fun start(context: Context, folderPath: String, folderName: String) {
            // The extra keys must match the ones onCreate reads, or the title and fragment path
            // come back null.
            val intent = Intent(context, ToggleFolderDetailsListActivity::class.java)
            intent.putExtra("folder_path", folderPath)
            intent.putExtra("folder_name", folderName)
            context.startActivity(intent)
        }
    }
}
