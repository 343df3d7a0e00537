/*
 * Shows the device's video folders as a list or a two-column grid and lets the user pick folders
 * for deletion. Sorted folder rows come from VideoStoreViewModel's folderSortResults and go
 * through VideoAdDataUtils before submitList; taps go to FolderClickHandler. Sort order, view type
 * and permission state come from the activity-scoped VideoLibraryViewModel, and folders are
 * queried only once storage permission is granted. A tracker keyed by folder path drives an action
 * mode. Its delete asks the store for the chosen folders' videos, which are then passed to the
 * host config's delete call.
 */
package com.fenvaro.videolibrary.ui.folder

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.hasMediaAccess
import audioplay.AudioPlayPermission
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoplayercore.service.AudioPlayService
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoFragmentFolderBinding
import com.fenvaro.videolibrary.ui.OnRequestPermissionClickListener
import com.fenvaro.videolibrary.ui.OnUpdateUIListener
import com.fenvaro.videolibrary.utils.OperateUtils
import com.fenvaro.videolibrary.utils.VideoAdDataUtils
import com.fenvaro.videolibrary.utils.setActionModeSelectAll
import com.fenvaro.videolibrary.utils.setViewMenuItemTextColor
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videolibrary.widget.decoration.GridItemDecoration
import com.fenvaro.videolibrary.widget.dialog.DialogHelper
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModelFactory
import playback.PlaybackPreparer

/**
 * The video folders (function 1 of the library): one row per folder, a tap opens its videos
 * (FolderClickHandler), a long press selects folders to delete.
 */
class FolderFragment : Fragment() {
    companion object {
        val TAG: String = FolderFragment::class.java.canonicalName ?: "FolderFragment"
    }

    private lateinit var mBinding: VideoFragmentFolderBinding
    internal lateinit var mVideoStoreViewModel: VideoStoreViewModel
    private lateinit var mVideoLibraryViewModel: VideoLibraryViewModel
    internal lateinit var mFolderAdapter: FolderAdapter
    internal lateinit var mFolderTracker: SelectionTracker<String>
    internal var mActionMode: ActionMode? = null
    /**
     * Sort changes reach the store only while this is true, so nothing is queried before access is
     * granted.
     */
    private var mStoragePermissionGranted = false
    /**
     * Null when the host app has no config provider. Every call made through it is then skipped.
     */
    internal var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.config
    internal val app: Application get() = requireActivity().application

    /** [0] sorts the folders, [1] the videos inside a folder. */
    internal var mSortPairList: List<Pair<String, Boolean>> = listOf(
        Pair(MediaStore.Video.VideoColumns.DATE_MODIFIED, false),
        Pair(MediaStore.Video.VideoColumns.DATE_MODIFIED, false)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = VideoFragmentFolderBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        mBinding.layoutEmpty.ivEmpty.background = ContextCompat.getDrawable(requireContext(), R.drawable.video_ic_no_video)
        mBinding.layoutEmpty.tvEmpty.text = getString(R.string.video_no_folder)
        initRvView()
        subscribeUI()
    }

    private fun initRvView() {
        val rvFolder = mBinding.rvFolder
        rvFolder.setHasFixedSize(true)
        rvFolder.addItemDecoration(GridItemDecoration(requireContext(), R.dimen.video_recycler_view_default_spacing))
        // Built without the Toggle flag, so the library's own row layouts are used.
        mFolderAdapter = FolderAdapter(requireContext())
        // Starts as a list; viewTypeObserver replaces it with a grid when the stored type is 1.
        rvFolder.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvFolder.adapter = mFolderAdapter
        // Selection keys are folder paths kept as strings. FolderSelectionPredicate decides which
        // rows may be selected.
        mFolderTracker = SelectionTracker.Builder(
            TAG, rvFolder,
            FolderAdapter.FolderItemKeyProvider(mFolderAdapter),
            FolderAdapter.FolderItemDetailsLookup(rvFolder),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(FolderSelectionPredicate()).build()
        mFolderTracker.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                // Ad rows are left out of the total, so the title reads 3/10 when 3 of 10 real
                // folders are picked. Select-all shows as done only when every real folder is
                // picked.
                val total = VideoAdDataUtils.removeAdDataSize(mFolderAdapter.itemCount)
                if (mFolderTracker.selection.isEmpty()) {
                    // An empty selection ends the action mode, and onDestroyActionMode resets the
                    // adapter.
                    mActionMode?.finish()
                } else {
                    if (mActionMode == null) {
                        // Started once per selection session; later changes only update its title
                        // and select-all state.
                        mActionMode = (requireActivity() as AppCompatActivity).startSupportActionMode(mActionModeCallback)
                    }
                    mActionMode?.menu?.setActionModeSelectAll(requireContext(), mFolderTracker.selection.size() == total)
                    mActionMode?.title = "${mFolderTracker.selection.size()}/$total"
                    // Switches rows to checkboxes on each change; rebinding also refreshes the
                    // checked states.
                    mFolderAdapter.setSelectionMode("select_mode")
                }
            }
        })
        mFolderAdapter.setSelectionTracker(mFolderTracker)
        mFolderAdapter.setOnFolderClickListener(FolderClickHandler(this))
    }

    private val mActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.video_menu_action_mode, menu)
            (activity as? OnUpdateUIListener)?.onRefreshable(false)
            // Returning true lets the action mode start.
            return true
        }

        // Returns false: the menu never needs updating after creation.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                // Selects every folder path except ad rows.
                R.id.action_select_all -> mFolderTracker.setItemsSelected(
                    VideoAdDataUtils.removeAdData(mFolderAdapter.currentList).map { it.folderPath }, true
                )
                // The videos of the chosen folders come back through folderPathVideos.
                R.id.action_delete -> mVideoStoreViewModel.setFolderPaths(mFolderTracker.selection.toList())
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Cleared first, because clearSelection fires onSelectionChanged with an empty
            // selection; with mActionMode null, the observer has no mode to finish again.
            mActionMode = null
            mFolderTracker.clearSelection()
            // Hides the checkboxes and brings back the more buttons on every row.
            mFolderAdapter.setSelectionMode("no_select_mode")
            (activity as? OnUpdateUIListener)?.onRefreshable(true)
        }
    }

    private fun subscribeUI() {
        // Both ViewModels are scoped to the activity, so other library screens see the same
        // folders, sort and view type.
        mVideoStoreViewModel = ViewModelProvider(requireActivity(), VideoStoreViewModelFactory(app))[VideoStoreViewModel::class.java]
        mVideoLibraryViewModel = ViewModelProvider(requireActivity(), VideoLibraryFactory(app))[VideoLibraryViewModel::class.java]

        mVideoStoreViewModel.folderSortResults.observe(viewLifecycleOwner) {
            // The empty view follows the folder list as received, before ad rows are mixed in.
            mBinding.layoutEmpty.root.isVisible = it.isEmpty()
            mFolderAdapter.submitList(VideoAdDataUtils.loadAdData(it))
        }
        // The videos of the folders chosen for deletion go to the host's delete dialog.
        mVideoStoreViewModel.folderPathVideos.observe(viewLifecycleOwner) { videos ->
            if (videos.isEmpty()) return@observe
            // The completion callback is empty. The action mode is finished right after the call,
            // whatever the dialog does.
            mVideoConfig?.deleteVideos(requireActivity(), videos) {}
            mActionMode?.finish()
        }
        mVideoLibraryViewModel.folderWithVideoSortObserver.observe(viewLifecycleOwner) {
            // The new sort is kept even without permission, so the grant observer can apply it
            // later.
            mSortPairList = it
            if (mStoragePermissionGranted) mVideoStoreViewModel.setFolderSortPairs(mSortPairList, false)
        }
        mVideoLibraryViewModel.storagePermissionGrantedObserver.observe(viewLifecycleOwner) { granted ->
            mStoragePermissionGranted = granted
            // The grant applies whichever sort was last stored. A refusal leaves the list as it
            // is.
            if (granted) mVideoStoreViewModel.setFolderSortPairs(mSortPairList, false)
        }
        mVideoLibraryViewModel.showLayoutPermissionObserver.observe(viewLifecycleOwner) {
            // The permission prompt's visibility comes from the shared ViewModel.
            mBinding.layoutPermission.root.isVisible = it
        }
        mBinding.layoutPermission.btnPermission.setOnClickListener {
            (requireActivity() as? OnRequestPermissionClickListener)?.onRequestPermissionClick()
        }
        mVideoLibraryViewModel.viewTypeObserver.observe(viewLifecycleOwner) {
            // Acts only when the type differs from the adapter's. Type 1 gets a two-column grid
            // with FolderSpanSizeLookup and any other type a vertical list, then the adapter
            // switches its layouts.
            if (it != mFolderAdapter.viewType) {
                if (it == 1) {
                    val grid = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
                    grid.spanSizeLookup = FolderSpanSizeLookup(this)
                    mBinding.rvFolder.layoutManager = grid
                } else {
                    mBinding.rvFolder.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                }
                mFolderAdapter.updateViewType(it)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Marks the current view type among the menu items.
        menu.setViewMenuItemTextColor(requireContext(), mFolderAdapter.viewType)
        menu.findItem(R.id.action_function)?.title = getString(R.string.fenvaro_mime_type_video)
        // Search shows unless the host config turns it off; with no config it shows.
        menu.findItem(R.id.action_search)?.isVisible = mVideoConfig?.isShowSearch() ?: true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> requireActivity().finish()
            // Switches the library to function 0, but only with media access; without it the tap
            // does nothing.
            R.id.action_function -> if (requireContext().hasMediaAccess()) mVideoLibraryViewModel.changeCurrentFunction(0)
            R.id.action_select_all -> mFolderTracker.setItemsSelected(
                VideoAdDataUtils.removeAdData(mFolderAdapter.currentList).map { it.folderPath }, true
            )
            // Opens the sort dialog for function 1 on the folder sort (entry 0). The chosen column
            // and order go to setSort.
            R.id.action_sort -> DialogHelper.showSortDialog(
                parentFragmentManager, 1, mSortPairList[0].first, mSortPairList[0].second
            ) { result -> mVideoLibraryViewModel.setSort(result.first, result.second, true, false) }
            // List and grid only go to the shared ViewModel; viewTypeObserver then swaps the
            // layout manager and the adapter.
            R.id.action_view_list -> mVideoLibraryViewModel.updateViewType(0)
            R.id.action_view_grid -> mVideoLibraryViewModel.updateViewType(1)
        }
        return super.onOptionsItemSelected(item)
    }

    /** Plays the folder's videos as background audio, from [position]. */
    internal fun onAudioPlay(videoList: List<Video>, position: Int) {
        // Mode 1 hands playback to the host. Otherwise, or with no config, the library plays
        // itself when audio permission is granted, and asks for the permission when it isn't.
        if (mVideoConfig?.audioPlayMode() == 1) {
            mVideoConfig?.startAudioPlay(
                requireContext(),
                VideoConfigBean.Builder().setVideoList(videoList).setStartIndex(position).build()
            )
        } else if (AudioPlayPermission.isGranted(requireContext())) {
            val playerHelper = PlayerHelper.getInstance(requireContext())
            // The folder's list replaces the player's playlist and starts at position.
            playerHelper.setPlayList(videoList, position)
            // Prepares and starts the foreground service only when nothing is playing; a running
            // player just takes the new list.
            if (!playerHelper.isAudioPlaying) {
                PlaybackPreparer.onPrepare(requireContext())
                ContextCompat.startForegroundService(requireContext(), Intent(requireContext(), AudioPlayService::class.java))
            }
            // Broadcast sent after each start, on the library's own playback path.
            requireActivity().sendBroadcast(Intent("com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY"))
        } else {
            AudioPlayPermission.request(requireActivity())
        }
    }

    internal fun onChangedAdapterList(videos: List<Video>) {}

    internal fun releasePlayBack(deleteList: List<Video>) {
        // Hands the deleted videos to the shared player, copied into a mutable list.
        PlayerHelper.getInstance(requireContext()).deleteVideo(deleteList.toMutableList())
    }

    internal fun setOperateData(type: Int, operateList: MutableList<Video>) {
        // Passes the operated videos along with the current rows minus ad rows.
        OperateUtils.operateVideo(
            requireContext(), type, operateList,
            VideoAdDataUtils.removeAdData(mFolderAdapter.currentList).toMutableList()
        )
    }
}
