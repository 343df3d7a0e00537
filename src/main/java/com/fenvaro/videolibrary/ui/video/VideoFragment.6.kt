package com.fenvaro.videolibrary.ui.video

import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoplayercore.player.dataStore
import com.fenvaro.videolibrary.databinding.VideoFragmentVideoBinding
import com.fenvaro.videolibrary.utils.VideoAdDataUtils
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoFragment : Fragment() {

    private lateinit var mBinding: VideoFragmentVideoBinding

    private var mainHandler: Handler? = null

    private var mKey: String = ""
    private var mFunction: Int = 0

    lateinit var mVideoAdapter: VideoAdapter

    lateinit var mVideoLibraryViewModel: VideoLibraryViewModel

    lateinit var mVideoStoreViewModel: VideoStoreViewModel

    private var mSortPair: Pair<String, Boolean> = Pair("", false)

    private val scrollToPositionRunnable = Runnable { }

    private fun subscribeUI() {
        // Keyed by mKey, so every fragment with the same key in this activity shares one
        // VideoStoreViewModel, and different keys get separate instances.
        mVideoStoreViewModel =
            ViewModelProvider(
                requireActivity(),
                VideoStoreViewModelFactory(requireActivity().application)
            ).get(mKey, VideoStoreViewModel::class.java)

        mVideoLibraryViewModel =
            ViewModelProvider(
                requireActivity(),
                VideoLibraryFactory(requireActivity().application)
            )[VideoLibraryViewModel::class.java]

        // Scrolling is requested before any list observer is registered.
        mVideoLibraryViewModel.setScrollToPosition(true)

        val context = requireContext()
        context.dataStore.data
            .asLiveData()
            .observe(viewLifecycleOwner
        ) { value: Preferences ->
            val videoId = value[longPreferencesKey(
                if (mFunction != 3) {
                    "last_play_video_id"
                } else {
                    "last_play_encrypted_video_id"
                }
            )]
            // With no stored id, -1L is used, which no real video id is expected to match.
            val playingVideoId = videoId ?: -1L
            // Function 2 never updates the playing marker from stored preferences.
            if (mFunction == 2) return@observe
            mVideoAdapter.setPlayingVideoId(playingVideoId)
        }

        // An empty key skips search and folder filtering and shows the full sorted list.
        if (!TextUtils.isEmpty(mKey)) {
            if (mFunction == 2) {
                mVideoStoreViewModel.setSearchQuery(
                    mKey,
                    mSortPair,
                    mFunction == 3
                )
                mVideoStoreViewModel.searchResults.observe(viewLifecycleOwner
                ) { videos ->
                    mBinding.layoutEmpty.root.visibility = View.GONE
                    // The empty layout is always hidden here, even when the search result is
                    // empty.
                    mVideoAdapter.submitList(
                        VideoAdDataUtils.loadAdData(
                            videos,
                            mFunction != 2
                        )
                    )
                    mVideoAdapter.setSearchTitle(mKey)
                }
            } else if (mFunction == 3) {
                mVideoStoreViewModel.videoSortResults.observe(viewLifecycleOwner
                ) { videos ->
                    mBinding.layoutEmpty.root.visibility =
                        if (videos.isEmpty()) View.VISIBLE else View.GONE
                    mVideoAdapter.submitList(
                        VideoAdDataUtils.loadAdData(
                            videos,
                            mFunction != 2
                        )
                    ) {
                        // This runs only after the adapter has committed the new list. An empty
                        // list never triggers a scroll.
                        if (!videos.isEmpty()) {
                            // Removing first keeps at most one scroll pending when results arrive
                            // quickly.
                            mainHandler?.removeCallbacks(scrollToPositionRunnable)
                            mainHandler?.post(scrollToPositionRunnable)
                        }
                    }
                }
            } else {
                mVideoStoreViewModel.setFolderSearch(
                    mKey,
                    mSortPair,
                    mFunction == 3
                )
                mVideoStoreViewModel.folderSearchResults.observe(viewLifecycleOwner
                ) { videos ->
                    mBinding.layoutEmpty.root.visibility =
                        if (videos.isEmpty()) View.VISIBLE else View.GONE
                    mVideoAdapter.submitList(
                        VideoAdDataUtils.loadAdData(
                            videos,
                            mFunction != 2
                        )
                    ) {
                        if (!videos.isEmpty()) {
                            mainHandler?.removeCallbacks(scrollToPositionRunnable)
                            mainHandler?.post(scrollToPositionRunnable)
                        }
                    }
                }
            }
        } else {
            mVideoStoreViewModel.videoSortResults.observe(viewLifecycleOwner
            ) { videos ->
                mBinding.layoutEmpty.root.visibility =
                    if (videos.isEmpty()) View.VISIBLE else View.GONE
                mVideoAdapter.submitList(
                    VideoAdDataUtils.loadAdData(
                        videos,
                        mFunction != 2
                    )
                ) {
                    if (!videos.isEmpty()) {
                        mainHandler?.removeCallbacks(scrollToPositionRunnable)
                        mainHandler?.post(scrollToPositionRunnable)
                    }
                }
            }
        }

        mVideoStoreViewModel.selectedVideosResult.observe(viewLifecycleOwner
        ) { videos ->
            if (videos != null) {
                // A null selection counts as zero selected videos.
                val size = (videos as List<*>).size
                mVideoLibraryViewModel.setSelectVideoSize(size)
            } else {
                mVideoLibraryViewModel.setSelectVideoSize(0)
            }
            // The adapter is given the selection even when it is null.
            mVideoAdapter.notifySetSelectStatus(videos)
        }


        // Loading starts only on a granted value. A false value is ignored.
        mVideoLibraryViewModel.storagePermissionGrantedObserver.observe(viewLifecycleOwner) {
            if (it) {
                startLoaderManager()
            }
        }

        mVideoLibraryViewModel.viewTypeObserver.observe(viewLifecycleOwner) {
            it?.let {
                mVideoAdapter.setViewType(it)
            }
        }
        mVideoLibraryViewModel.showLayoutPermissionObserver.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.layoutPermission.root.visibility = View.VISIBLE
            } else {
                mBinding.layoutPermission.root.visibility = View.GONE
            }
        }

        mBinding.layoutPermission.btnPermission.setOnClickListener {
            // Function 3 goes through doAuth instead of the storage permission request.
            if (mFunction != 3){
                // This is set before the permission request is launched.
                mVideoLibraryViewModel.permissionChecked = true
                mPermissionCheckLauncher.launch(getPermissions())
            } else {
                doAuth()
            }
        }

        // 获取当前播放的视频ID
        lifecycleScope.launch(Dispatchers.Main) {
            // This sets the playing marker once from the player's current id. Later changes arrive
            // through the preference observer above.
            val playerHelper =
                PlayerHelper.getInstance(requireActivity().applicationContext)
            val currentVideoId = playerHelper.getCurrentVideoId()
            mVideoAdapter.setPlayingVideoId(currentVideoId)
        }

        mVideoStoreViewModel.videoOrderResult.observe(viewLifecycleOwner
        ) { order ->
            order?.let {
                // Unlike the other observers, this list is submitted as-is, with no loadAdData
                // pass and no scroll.
                mVideoAdapter.submitList(it)
            }
        }

        mVideoLibraryViewModel.decryptVideoSuccessObserver.observe(viewLifecycleOwner) { videoData ->
            videoData?.let {
                val id = it.first
                // An id of 0 is ignored.
                if(id == 0L) return@let
                // True adds the video back to the adapter, and false removes it by id.
                val notify = it.second
                if(notify){
                    mVideoAdapter.submitData(id)
                } else {
                    mVideoAdapter.removeByIds(id)
                }
            }
        }
    }

}
