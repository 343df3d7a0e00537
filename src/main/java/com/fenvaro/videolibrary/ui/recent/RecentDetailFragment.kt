/*
 * Shows a list of videos, either the recent history or sorted results, in a RecyclerView whose
 * data comes from an activity-scoped VideoStoreViewModel looked up by the fragment's key.
 * newInstance packs the key, function code, selected videos, ad flag and playlist into arguments,
 * and onCreate reads them back. onViewCreated builds the adapter before subscribeUI because every
 * observer that subscribeUI registers submits into mVideoAdapter. When ads are on, each list is
 * passed through VideoAdDataUtils.loadAdData before display, and the list and position are
 * stripped of ad entries again before playback. A click either resumes the video already loaded in
 * PlayerHelper or asks the config provider to play it.
 */
package com.fenvaro.videolibrary.ui.recent

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.ToggleVideoFragmentVideoBinding
import com.fenvaro.videolibrary.ui.search.SearchActivity
import com.fenvaro.videolibrary.utils.VideoAdDataUtils
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videolibrary.widget.view.TopBarView
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.PlayList
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModelFactory
import jp.wasabeef.recyclerview.animators.ScaleInAnimator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.transition.Fade
import dispatcher.PermissionResultDispatcher

class RecentDetailFragment : Fragment() {

    private var isTouchActionMode: Boolean = false
    private var mHomeBottomShowed: Boolean = false
    private var mKeyboardIsShow: Boolean = false
    private var rootViewVisibleHeight: Int = 0
    private var mProgressDialog: AlertDialog? = null
    private var mTopBarView: TopBarView? = null

    /**
     * Each of these lists is written to the saved state under its own key in onSaveInstanceState,
     * and only when it is non-empty.
     */
    private val mDeleteList = ArrayList<Video>()
    private val mEncryptedList = ArrayList<Video>()
    private val mDecryptList = ArrayList<Video>()
    private var mRenameTitle: String = ""
    /**
     * Serves as the ViewModelProvider key for VideoStoreViewModel, so fragments in the same
     * activity that use the same key share one instance. It also decides between recent loading
     * and sorted results in subscribeUI, and between popping back and finishing in onBackHome.
     */
    private var mKey: String = ""
    /**
     * Function code from the arguments; when a key is set, only the value 4 triggers recent
     * loading.
     */
    private var mFunction: Int = 0
    private var isCancelActionBar = true
    private var mPlayList: PlayList? = null
    private var mAddPlayList: PlayList? = null
    internal lateinit var mVideoStoreViewModel: VideoStoreViewModel
    private lateinit var mVideoLibraryViewModel: VideoLibraryViewModel
    internal lateinit var mVideoAdapter: RecentDetailAdapter
    private var mRenameVideo: Video? = null
    private var mEncryptedVideo: Video? = null
    private var mSelectVideoIds: MutableList<Video> = mutableListOf()
    internal lateinit var mBinding: ToggleVideoFragmentVideoBinding
    /**
     * When true, submitted lists gain ad entries, and click positions and lists are mapped back to
     * plain videos before they are handed to the player.
     */
    internal var mShowAd: Boolean = true
    /**
     * Always stored under ARG_FILE_BEAN on save, even when empty.
     */
    private var mFileBeans: List<FileBean> = mutableListOf()

    /**
     * Read once when the fragment is constructed. If the provider or its config is null, clicks on
     * videos and the search action do nothing.
     */
    private var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.getConfig()

    /**
     * Delegates to the adapter, so it can only be read after initRvAdapter has assigned
     * mVideoAdapter.
     */
    private val viewType get() = mVideoAdapter.viewType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transition = TransitionInflater.from(requireContext())
        enterTransition = transition.inflateTransition(R.anim.slide_right)
        exitTransition = transition.inflateTransition(R.anim.fade)
        reenterTransition = Fade()

        // Without arguments, every field keeps its declared default.
        arguments?.let {
            mKey = it.getString(ARG_KEY, "")
            mFunction = it.getInt(ARG_FUNC, 0)
            // A missing list becomes an empty one, so mSelectVideoIds ends up holding exactly the
            // passed videos or nothing.
            val list = it.getParcelableArrayList<Video>(ARG_PLAYLIST_KEY) ?: arrayListOf()
            mSelectVideoIds.clear()
            mSelectVideoIds.addAll(list)
            mShowAd = it.getBoolean(ARG_SHOW_AD, true)
            // The nullable cast lets a missing or null playlist entry come out as null rather than
            // throwing.
            mPlayList = it.getSerializable(ARG_PLAYLIST) as PlayList?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ToggleVideoFragmentVideoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog that is still showing from outliving the fragment.
        mProgressDialog?.dismiss()
        mProgressDialog = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both the framework home id and the app's own home id lead to the same back handling.
            android.R.id.home, R.id.home -> {
                onBackHome()
                return true
            }
            R.id.action_search -> {
                onActionSearch()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result codes to the permission dispatcher after the default handling.
        PermissionResultDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mDeleteList.isNotEmpty()) {
            outState.putParcelableArrayList(ARG_DELETE_LIST, mDeleteList)
        }
        if (mEncryptedList.isNotEmpty()) {
            outState.putParcelableArrayList(ARG_ENCRYPTED_LIST, mEncryptedList)
        }
        if (mDecryptList.isNotEmpty()) {
            outState.putParcelableArrayList(ARG_DECRYPT_LIST, mDecryptList)
        }
        if (!TextUtils.isEmpty(mRenameTitle)) {
            outState.putString(ARG_RENAME_TITLE, mRenameTitle)
        }
        mRenameVideo?.let {
            outState.putParcelable(ARG_RENAME_VIDEO, it)
        }
        mEncryptedVideo?.let {
            outState.putParcelable(ARG_ENCRYPTED_VIDEO, it)
        }
        // Unlike the fields above, this list is written unconditionally.
        outState.putParcelableArrayList(ARG_FILE_BEAN, mFileBeans as ArrayList<out Parcelable>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: subscribeUI's observers call into mVideoAdapter, which initRvAdapter
        // creates. The top bar is looked up in the activity's layout, not in this fragment's.
        initRvAdapter()
        subscribeUI()
        mTopBarView = requireActivity().findViewById(R.id.top_bar)
    }

    private fun initRvAdapter() {
        mBinding.rvVideo.let { rv ->
            rv.setHasFixedSize(true)
            // Items animate in by scaling, with an overshoot tension of 1.
            rv.itemAnimator = ScaleInAnimator(OvershootInterpolator(1f))
            rv.layoutManager = LinearLayoutManager(requireContext())
            mVideoAdapter = RecentDetailAdapter(requireActivity())
            rv.adapter = mVideoAdapter
            mVideoAdapter.setOnVideoClickListener(mOnVideoClickListener)
        }
    }

    private val mOnVideoClickListener = object : RecentDetailAdapter.OnVideoClickListener {
        override fun onVideoClick(video: Video, position: Int) {
            val playerHelper = PlayerHelper.getInstance(requireContext().applicationContext)
            // The clicked video is already loaded: only resume it if paused
            if (playerHelper.isShowing || playerHelper.isService) {
                // The match is by id, so a different Video instance with the same id still counts
                // as the loaded video.
                val playingVideo = playerHelper.currentVideo
                if (playingVideo != null && playingVideo.id == video.id) {
                    if (!playerHelper.isPlaying()) {
                        // In service mode, playback is resumed through a broadcast; otherwise the
                        // helper starts playback directly. A video that is already playing is left
                        // alone.
                        if (playerHelper.isService) {
                            requireContext()
                                .sendBroadcast(Intent("com.fenvaro.videoconfig.CLICK_NOTIFICATION_START_OR_RESUME"))
                        } else {
                            playerHelper.startPlay()
                        }
                    }
                    return
                }
            }
            // The last-play time is saved and the open is reported before playback starts. The
            // list and position are mapped back to ad-free values so that they match each other.
            mVideoConfig?.let {
                playerHelper.saveLastPlayTime(video, System.currentTimeMillis())
                it.onVideoOpened(requireContext(), video)
                val builder = VideoConfigBean.Builder().setVideoList(
                    if (mShowAd) VideoAdDataUtils.removeAdData(mVideoAdapter.currentList)
                    else mVideoAdapter.currentList
                )
                builder.position =
                    if (mShowAd) VideoAdDataUtils.removeAdPosition(position) else position
                it.playVideo(requireContext(), builder.build())
            }
        }

        override fun onVideoMenuClick(view: View, video: Video, position: Int) {
            // Removes the video from the recent history at once, with no confirmation; the list
            // updates through the recentList observer.
            mVideoStoreViewModel.removeRecentByVideo(video)
        }
    }

    /**
     * Calls deleteAll on the store view model that belongs to this fragment's key.
     */
    fun removeAllHistory(){
        mVideoStoreViewModel.deleteAll()
    }

    /**
     * Runs subscribeUI again, which fetches the view models once more and registers its observers
     * again on the current view lifecycle.
     */
    fun updateList() {
        subscribeUI()
    }

    private fun subscribeUI() {
        mVideoStoreViewModel =
            ViewModelProvider(requireActivity(), VideoStoreViewModelFactory(requireActivity().application)).get(mKey, VideoStoreViewModel::class.java)

        mVideoLibraryViewModel =
                ViewModelProvider(requireActivity(), VideoLibraryFactory(requireActivity().application))
                        .get(VideoLibraryViewModel::class.java)
        // Set to true on every subscription.
        mVideoLibraryViewModel.isScrollToPosition = true
        mVideoLibraryViewModel.recentList.observe(viewLifecycleOwner) {
            // Submits the library's recent list as it arrives, without ad entries. Any store
            // observer below submits to the same adapter, so the most recent emission decides what
            // is shown.
            mVideoAdapter.submitList(it)
        }
        if (!TextUtils.isEmpty(mKey)) {
            if (mFunction == 4) {
                // With function 4, the store loads up to 50 recent entries on the main dispatcher,
                // and then its recentList is observed. Any other function with a key set shows no
                // store data.
                CoroutineScope(Dispatchers.Main).launch {
                    mVideoStoreViewModel.loadRecent(50)
                    mVideoStoreViewModel.recentList.observe(viewLifecycleOwner) { videos ->
                        mBinding.layoutEmpty.root.visibility = (if (videos.isEmpty()) View.VISIBLE else View.GONE)
                        mVideoAdapter.submitList(if (mShowAd) VideoAdDataUtils.loadAdData(videos) else videos) {
                        }
                    }
                }
            }
        } else {
            // Without a key, the sorted results drive the list. Function 3 and every other value
            // take the same visible-state and submit steps.
            mVideoStoreViewModel.videoSortResults.observe(viewLifecycleOwner) { videos ->
                if (mFunction == 3) {
                    mBinding.layoutEmpty.root.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
                    mVideoAdapter.submitList(if (mShowAd) VideoAdDataUtils.loadAdData(videos) else videos) {
                    }
                } else {
                    mBinding.layoutEmpty.root.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
                    mVideoAdapter.submitList(if (mShowAd) VideoAdDataUtils.loadAdData(videos) else videos) {
                    }
                }
            }
        }

        mVideoLibraryViewModel.viewTypeObserver.observe(viewLifecycleOwner) {
            // A type equal to the adapter's current one is ignored. A change resets the layout
            // manager to a vertical linear layout before the adapter switches its item type.
            if (it != viewType) {
                mBinding.rvVideo.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                mVideoAdapter.updateViewType(it)
            }
        }
    }

    fun onActionSearch() {
        // The search screen opens only if verifyThen runs the callback.
        mVideoConfig?.verifyThen(requireActivity()) {
            SearchActivity.start(requireContext())
        }
    }

    private fun onBackHome() {
        // With a key, the fragment backs out through the activity's back handling; without one, it
        // closes the whole activity.
        if (!TextUtils.isEmpty(mKey)) {
            requireActivity().onBackPressed()
        } else {
            requireActivity().finish()
        }
    }

    companion object {
        val TAG: String = RecentDetailFragment::class.java.simpleName
        const val RECENT_VIDEO = 12306
        const val SEARCH_TAG = "search_tag"
        const val VIDEO_ID = "video_id"
        const val PLAY_LIST_DETAIL_TAG = "playlist_tag"
        const val ENCRYPTED_TAG = "encrypt_tag"

        private const val ARG_KEY = "key"
        private const val ARG_FUNC = "function"
        private const val ARG_PLAYLIST_KEY = "playlist_list_key"
        private const val ARG_SHOW_AD = "show_ad"
        private const val ARG_DELETE_LIST = "delete_list"
        private const val ARG_REMOVE_LIST = "remove_list"
        private const val ARG_ENCRYPTED_LIST = "encrypted_list"
        private const val ARG_DECRYPT_LIST = "decrypt_list"
        private const val ARG_RENAME_TITLE = "rename_title"
        private const val ARG_RENAME_VIDEO = "rename_video"
        private const val ARG_ENCRYPTED_VIDEO = "encrypted_video"
        private const val ARG_PLAYLIST = "playlist"
        private const val ARG_FILE_BEAN = "mFileBeans"

        /**
         * All parameters have defaults, so newInstance() with no arguments yields an empty key,
         * function 0, no selected videos, ads on and no playlist. The playlist travels as a
         * Serializable and the videos as a Parcelable list.
         */
        @JvmStatic
        fun newInstance(
            key: String = "",
            function: Int = 0,
            selectVideoIds: ArrayList<Video> = ArrayList(),
            showAd: Boolean = true,
            playList: PlayList? = null
        ): RecentDetailFragment {
            val fragment = RecentDetailFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_KEY, key)
                putInt(ARG_FUNC, function)
                putParcelableArrayList(ARG_PLAYLIST_KEY, selectVideoIds)
                putBoolean(ARG_SHOW_AD, showAd)
                putSerializable(ARG_PLAYLIST, playList)
            }
            return fragment
        }
    }
}
