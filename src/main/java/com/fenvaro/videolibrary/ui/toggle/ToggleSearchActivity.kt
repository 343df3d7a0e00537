/*
 * Runs a search screen that reads a "search_key" string extra, places a ToggleVideoFragment in the
 * layout container under that key as its tag, and forwards each edit of the search field to that
 * fragment. The two view models are built lazily on first access. During onCreate the library view
 * model is given the media-access result. Ads are loaded at the end of onCreate and destroyed in
 * onDestroy, and only when a config was returned by the config manager. Start and stop drive the
 * audio-play view, while resume and pause drive jank tracking.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.hasMediaAccess
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoActivityContentBinding
import com.fenvaro.videolibrary.ui.LibBaseActivity
import com.fenvaro.videolibrary.ui.OnUpdateUIListener
import com.fenvaro.videolibrary.utils.JankStatsUtils
import com.fenvaro.videolibrary.utils.KeyboardUtils
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModelFactory

class ToggleSearchActivity : LibBaseActivity(),OnUpdateUIListener {

    companion object{
        /**
         * Returns the Intent without starting it, so a caller can add the "search_key" extra
         * before launching; start sends no extra, so the key falls back to "".
         */
        fun launch(context:Context):Intent{
            return  Intent(context,ToggleSearchActivity::class.java)
        }
        fun start(context: Context) {
            context.startActivity(Intent(context, ToggleSearchActivity::class.java))
        }
    }

    /**
     * Finishes the activity directly instead of delegating to the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    private lateinit var mBinding: VideoActivityContentBinding
    private var mJankStatsUtils: JankStatsUtils? = null
    private val TAG = "ToggleSearchActivity"

    /**
     * ViewModelProvider scopes the instance to this activity, so it is built once and survives
     * configuration changes; the synchronized lazy guards that first creation.
     */
    private val mVideoLibraryViewModel: VideoLibraryViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(
            this,
            VideoLibraryFactory(application)
        ).get(VideoLibraryViewModel::class.java)
    }
    private val mVideoStoreViewModel: VideoStoreViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(
            this,
            VideoStoreViewModelFactory(application)
        ).get(VideoStoreViewModel::class.java)
    }
    /**
     * With no provider or config, loadAds and destroyAds are skipped.
     */
    private var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.getConfig()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = VideoActivityContentBinding.inflate(layoutInflater)
        // Jank tracking is attached to the root view before setContentView; its matching onResume
        // and onPause calls come from the lifecycle overrides below.
        mJankStatsUtils = JankStatsUtils().apply {
            this.onCreate(this@ToggleSearchActivity, mBinding.root)
        }
        setContentView(mBinding.root)
        KeyboardUtils.keyboardChangeListener(window)
        setSupportActionBar(mBinding.toolbar)
        mBinding.layoutRefresh.isEnabled = false
        supportActionBar?.setTitle(getString(R.string.fenvaro_search))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        mVideoLibraryViewModel.setStoragePermissionGranted(this.hasMediaAccess())
        // A missing intent or extra yields "", which then serves as both the fragment tag and the
        // fragment's initial query.
        val mQueryKey: String = intent?.getStringExtra("search_key") ?: ""

        val transaction = supportFragmentManager.beginTransaction()
        // Reuse a fragment already registered under the search key, otherwise create one
        val searchFragment: Fragment =
            supportFragmentManager.findFragmentByTag(mQueryKey)
                ?: ToggleVideoFragment.newInstance(mQueryKey, 2)
        // Tagging with the key lets findFragmentByTag return this same fragment when onCreate runs
        // again, for example after recreation.
        transaction.replace(R.id.layout_container, searchFragment, mQueryKey)
        transaction.commit()
        mBinding.etSearch.apply {
            requestFocus()
            selectAll()
            customSelectionActionModeCallback
            // The keyboard is opened through a post with a 150 ms delay rather than at once.
            postDelayed({
                KeyboardUtils.openKeyboard(mBinding.etSearch)
            }, 150)
            mBinding.layoutSearch.isVisible = true
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Empty or null text hides the clear icon and sends ""; for example, deleting "ab"
                // one character at a time sends "a" and then "". A reused fragment of another type
                // receives no updates.
                override fun afterTextChanged(s: Editable?) {
                    mBinding.ivClear.isVisible = !(s.isNullOrEmpty())
                    if (searchFragment is ToggleVideoFragment) {
                        searchFragment.syncSearchData((if (s.isNullOrEmpty()) "" else s.toString()))
                    }
                }
            })
        }
        // Clearing fires afterTextChanged, which hides this icon and syncs "" to the fragment.
        mBinding.ivClear.setOnClickListener {
            mBinding.etSearch.text?.clear()
        }
        mVideoConfig?.loadAds(this, mBinding.layoutAds)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Removes any existing items before the default handling runs.
        menu?.clear()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on mBinding having been set in onCreate; the layout passed is the same one the
        // ads were loaded into.
        mVideoConfig?.destroyAds(this, mBinding.layoutAds)
    }


    override fun onLayoutRefresh(isShow: Boolean) {
        super.onLayoutRefresh(isShow)
    }

    override fun onPause() {
        super.onPause()
        mJankStatsUtils?.onPause()
    }

    override fun onRefresh() {
        super.onRefresh()
    }

    override fun onRefreshable(enabled: Boolean) {
        super.onRefreshable(enabled)
    }

    override fun onResume() {
        super.onResume()
        mJankStatsUtils?.onResume()
    }



    override fun onStart() {
        super.onStart()
        // The audio-play view follows the activity's visible lifetime, started here and stopped in
        // onStop.
        mBinding.ivAudioPlay.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        mBinding.ivAudioPlay.onStop(this)
    }

    override fun onToolbarChanged(function: Int, title: String, subTitle: String) {
        super.onToolbarChanged(function, title, subTitle)
    }

    override fun onToolbarTitleChanged(title: String) {
        super.onToolbarTitleChanged(title)
    }
}
