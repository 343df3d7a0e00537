/*
 * Hosts a search screen: an edit field at the top feeds its text into a VideoFragment shown in the
 * container below, and a clear icon empties the field. onCreate builds the views, attaches or
 * reuses the fragment tagged with the "search_key" extra, focuses the field and loads ads. Later
 * lifecycle callbacks pass pause, resume, start and stop on to the jank tracker and the audio
 * view, and onDestroy releases the ads.
 */
package com.fenvaro.videolibrary.ui.search

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.util.hasMediaAccess
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoActivityContentBinding
import com.fenvaro.videolibrary.ui.LibBaseActivity
import com.fenvaro.videolibrary.ui.OnUpdateUIListener
import com.fenvaro.videolibrary.ui.video.VideoFragment
import com.fenvaro.videolibrary.utils.JankStatsUtils
import com.fenvaro.videolibrary.utils.KeyboardUtils
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModelFactory
import kotlin.LazyThreadSafetyMode

class SearchActivity : LibBaseActivity(), OnUpdateUIListener {
    private val TAG = "SearchActivity"
    private lateinit var mBinding: VideoActivityContentBinding
    //Track fluency monitoring tool
    private var mJankStatsUtils: JankStatsUtils? = null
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
     * Read once when the activity is constructed; if there is no provider or config, this stays
     * null and the ad load and destroy calls are skipped.
     */
    private var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.getConfig()

    companion object {
        // Only builds the Intent, so a caller can add the "search_key" extra that onCreate reads;
        // start passes no extra, so the key becomes "".
        fun launch(context: Context): Intent = Intent(
            context,
            SearchActivity::class.java
        )

        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }

        // Sets the view's bottom margin to the system-bar bottom inset, so a 48 px navigation bar
        // gives a 48 px margin. Returning CONSUMED stops the insets from reaching child views. The
        // view must have MarginLayoutParams, or the cast throws.
        @JvmStatic
        fun applyBottomInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val mlpLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            mlpLayoutParams.bottomMargin = insets.bottom
            v.layoutParams = mlpLayoutParams
            return WindowInsetsCompat.CONSUMED
        }

        // Same as applyBottomInsets, but it applies the status-bar side: the top inset becomes the
        // top margin.
        @JvmStatic
        fun applyTopInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val mlpLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            mlpLayoutParams.topMargin = insets.top
            v.layoutParams = mlpLayoutParams
            return WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Finishes directly instead of calling super, so back always closes this screen.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = VideoActivityContentBinding.inflate(layoutInflater)
        mJankStatsUtils = JankStatsUtils()
        mJankStatsUtils!!.onCreate(this, mBinding.root)
        setContentView(mBinding.root)
        KeyboardUtils.keyboardChangeListener(window)
        // Set the Activity toolbar.
        setSupportActionBar(mBinding.toolbar)
        mBinding.layoutRefresh.isEnabled = false

        supportActionBar?.setTitle(getString(R.string.fenvaro_search))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // This first access creates the library view model through its factory and passes in the
        // current media permission state.
        mVideoLibraryViewModel.setStoragePermissionGranted(this.hasMediaAccess())
        // The key is also the fragment's tag; a missing extra gives "", and that empty tag is then
        // used for lookup and replace.
        val key: String = intent?.getStringExtra("search_key") ?: ""
        val ft = supportFragmentManager.beginTransaction()
        val currentFragment = supportFragmentManager.findFragmentByTag(key)
        // A fragment already registered under the same tag is reused, for example one restored
        // after recreation, instead of creating a new one.
        val fragment = currentFragment ?: VideoFragment.newInstance(key, 2)
        ft.replace(R.id.layout_container, fragment, key)
        ft.commit()

        mBinding.etSearch.requestFocus()
        mBinding.etSearch.selectAll()
        mBinding.etSearch.customSelectionActionModeCallback
        mBinding.etSearch.postDelayed({
            KeyboardUtils.openKeyboard(mBinding.etSearch)
        }, 150)
        mBinding.layoutSearch.visibility = View.VISIBLE
        mBinding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while there is text. Clicking it clears the field,
                // which fires this again, hides the icon and sends "" to the fragment.
                mBinding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Uses the fragment chosen in onCreate; if a restored fragment under that tag is
                // not a VideoFragment, typing updates only the clear icon.
                if (fragment is VideoFragment) {
                    fragment.syncSearchData(if (s.isNullOrEmpty()) "" else s.toString())
                }
            }
        })
        mBinding.ivClear.setOnClickListener { mBinding.etSearch.text?.clear() }
        mVideoConfig?.loadAds(this,mBinding.layoutAds)

        setStatusNavigationBar()
    }

    /**
     * Insets listeners are installed only on Vanilla Ice Cream and newer; on earlier versions this
     * method changes nothing.
     */
    private fun setStatusNavigationBar(){
        //Setting edge to edge
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // ensure the contentview / rootview don't draw behind the statusbar or navbar
            ViewCompat.setOnApplyWindowInsetsListener(mBinding.toolbar, SearchInsetsListenerP())
            ViewCompat.setOnApplyWindowInsetsListener(mBinding.llContainer, SearchInsetsListenerL())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Removes all items before super runs, so this screen shows no options menu entries.
        menu?.clear()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ads loaded in onCreate, using the same container view.
        mVideoConfig?.destroyAds(this,mBinding.layoutAds)
    }

    override fun onPause() {
        super.onPause()
        // The jank tracker created in onCreate stops and restarts its monitoring as the activity
        // pauses and resumes.
        mJankStatsUtils?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mJankStatsUtils?.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The audio view is given the activity's start and stop events.
        mBinding.ivAudioPlay.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        mBinding.ivAudioPlay.onStop(this)
    }
}
