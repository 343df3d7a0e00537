/*
 * Shows folders as a grid or list, lets the user select several with a contextual action bar, and
 * deletes the videos inside the chosen folders. Activity-scoped view models drive the screen.
 * VideoStoreViewModel supplies the sorted folders and deletion results, and VideoLibraryViewModel
 * supplies permission state, sort order and view type. A delete starts with the selected folder
 * paths being handed to the store view model. The matching videos come back through
 * folderPathVideos and are kept in mDeleteVideoList. From there they reach deleteVideos, and on
 * newer platforms a system confirmation runs through mDeleteVideo. initRvView must run before
 * subscribeUI, because the observers use the adapter and the selection tracker that it creates.
 */
package com.fenvaro.videolibrary.ui.toggle

import android.content.DialogInterface
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.PermissionUtils
import app.util.hasMediaAccess
import audioplay.AudioPlayPermission
import androidx.transition.Fade
import com.fenvaro.videolibrary.ui.folder.FolderAdapter
import com.fenvaro.videolibrary.viewmodel.dataStore
import jp.wasabeef.recyclerview.animators.ScaleInAnimator
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoplayercore.service.AudioPlayService
import com.fenvaro.video.videoutils.SAFUtils
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.ToggleVideoFragmentFolderBinding
import com.fenvaro.videolibrary.ui.OnFolderItemClickListener
import com.fenvaro.videolibrary.ui.OnRequestPermissionClickListener
import com.fenvaro.videolibrary.ui.OnUpdateUIListener
import com.fenvaro.videolibrary.ui.bottomsheet.FolderMoreDialog
import com.fenvaro.videolibrary.utils.DataStoreUtils
import com.fenvaro.videolibrary.utils.OperateUtils
import com.fenvaro.videolibrary.utils.VideoAdDataUtils
import com.fenvaro.videolibrary.utils.isInVisible
import com.fenvaro.videolibrary.utils.setActionModeIconTint
import com.fenvaro.videolibrary.utils.setActionModeSelectAll
import com.fenvaro.videolibrary.utils.setViewMenuItemTextColor
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videolibrary.widget.decoration.GridItemDecoration
import com.fenvaro.videolibrary.widget.dialog.DialogHelper
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModelFactory
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.PlaybackPreparer

/**
 * The parent fragment manager can hide and show this fragment while it pushes per-folder video
 * screens; TAG is the tag it is looked up by.
 */
class ToggleFolderFragment : Fragment() {
    private lateinit var mVideoLibraryViewModel: VideoLibraryViewModel
    internal lateinit var mVideoStoreViewModel: VideoStoreViewModel
    private lateinit var mBinding: ToggleVideoFragmentFolderBinding
    internal lateinit var mFolderAdapter: FolderAdapter
    private lateinit var mFolderTracker: SelectionTracker<String>
    /**
     * Non-null only while the contextual action bar is shown. It is set in onSelectionChanged and
     * cleared in onDestroyActionMode, and folder clicks check it to choose between opening a
     * folder and selecting it.
     */
    internal var mActionMode: ActionMode? = null
    /**
     * May be null when no provider is registered; every use is null-safe, so without a config,
     * folder clicks and the delete gate do nothing.
     */
    internal var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.config

    private var mPermissionDialog: AlertDialog? = null
    /**
     * The first pair's column and flag preselect the sort dialog; folderWithVideoSortObserver
     * replaces the whole list whenever a sort is emitted.
     */
    internal var mSortPairList: List<Pair<String, Boolean>> = listOf(
        Pair(MediaStore.Video.VideoColumns.DATE_MODIFIED, false),
        Pair(MediaStore.Video.VideoColumns.DATE_MODIFIED, false)
    )
    /**
     * Holds the videos from the latest folderPathVideos emission; the system-confirmation callback
     * and the selectedVideosResult observer both read it later, so it must not change while a
     * confirmation is pending.
     */
    private var mDeleteVideoList = arrayListOf<Video>()

    /**
     * Registered as a field initializer so it exists before the fragment is started, as the
     * Activity Result API requires. RESULT_OK means the user approved the system delete request,
     * so playback of the removed videos is released first, then the store rows are deleted and the
     * operation is recorded with type 0.
     */
    private val mDeleteVideo =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                releasePlayBack(mDeleteVideoList)
                mVideoStoreViewModel.deleteVideosDirect(mDeleteVideoList)
                onChangedAdapterList(mDeleteVideoList)
                setOperateData(0, mDeleteVideoList)
                Toast.makeText(
                    requireContext(),
                    R.string.fenvaro_video_delete_successfully,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * Chooses a route by two tests: whether any video lies on the SD card, and whether the
     * platform is R or later. On R and later the view model issues the delete and its outcome
     * returns through selectedVideosResult. Below R a confirmation dialog runs first.
     */
    private fun deleteVideos(deleteList: ArrayList<Video>) {
        var isSdCard = false
        val sdCardList = mutableListOf<String>()
        // If one of three videos has an SD-card folder path, isSdCard becomes true and the whole
        // list takes the SAF route; sdCardList gets one entry per such video, so a folder can
        // appear more than once.
        deleteList.forEach { video ->
            if (SAFUtils.isSdCardByPath(video.folderPath)) {
                sdCardList.add(video.folderPath)
                isSdCard = true
            }
        }
        if (isSdCard) {
            // Files on the SD card need storage access granted before they can be deleted
            with(SAFUtils) { this@ToggleFolderFragment.checkSafPermission(
                SAFUtils.mSdPath
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    mVideoStoreViewModel.deleteVideos(deleteList)
                    mActionMode?.finish()
                } else {
                    // The listener gets the fragment, the SD folder paths and the full list, so it
                    // has everything it needs to finish the delete once the dialog returns.
                    DialogHelper.showDeleteDialog(parentFragmentManager,
                        DeleteVideosResultListener(this@ToggleFolderFragment, sdCardList, deleteList))
                }
            } }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mVideoStoreViewModel.deleteVideos(deleteList)
                mActionMode?.finish()
            } else {
                // Below R there is no system request, so after an OK in the app's own dialog the
                // delete, playback release and operation record happen here at once, and the
                // action mode is closed.
                DialogHelper.showDeleteDialog(parentFragmentManager, object : OnDialogResultListener<Int> {
                    override fun onDialogResult(result: Int) {
                        if (result == Activity.RESULT_OK) {
                            mVideoStoreViewModel.deleteVideos(deleteList)
                            releasePlayBack(deleteList)
                            setOperateData(0, deleteList.toMutableList())
                            mActionMode?.finish()
                        }
                    }
                })
            }
        }
    }

    /**
     * Builds the two-column grid, the adapter and the selection tracker. The layout manager here
     * must match adapter view type 1, which viewTypeObserver also builds.
     */
    private fun initRvView() {
        val rvFolder = mBinding.rvFolder
        rvFolder.setHasFixedSize(true)
        rvFolder.addItemDecoration(GridItemDecoration(requireContext(), R.dimen.video_recycler_view_default_spacing))
        rvFolder.itemAnimator = ScaleInAnimator(OvershootInterpolator(1.0f))
        val gridLayoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        // Adapter view types 2 and 3 take both columns and every other type takes one. For
        // example, a type-2 item at position 4 fills a row alone, and the next folder starts a new
        // row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (mFolderAdapter.getItemViewType(position)) {
                    2 -> 2
                    3 -> 2
                    else -> 1
                }
            }
        }
        rvFolder.layoutManager = gridLayoutManager
        mFolderAdapter = FolderAdapter(requireContext(), true)
        rvFolder.adapter = mFolderAdapter

        // Selection keys are folder path strings; onFolderClick and select-all pass folderPath
        // values to setItemsSelected, so the key provider must map items to the same paths.
        mFolderTracker = SelectionTracker.Builder(
            TAG,
            rvFolder,
            FolderAdapter.FolderItemKeyProvider(mFolderAdapter),
            FolderAdapter.FolderItemDetailsLookup(mBinding.rvFolder),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(object : SelectionTracker.SelectionPredicate<String>() {
            override fun canSetStateForKey(key: String, nextState: Boolean): Boolean = true

            override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = true

            override fun canSelectMultiple(): Boolean = true
        }).build()
        mFolderTracker.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            // Keeps the action bar and the adapter's mode string in step with the selection. An
            // empty selection with the bar open refreshes it to "0/N" and switches to
            // "un_select_mode". An empty selection without the bar switches to "no_select_mode". A
            // non-empty selection opens the bar if needed, refreshes it and switches to
            // "select_mode". For example, with 3 selected and removeAdDataSize(itemCount)
            // returning 10, the title is "3/10" and select-all shows as not all selected.
            override fun onSelectionChanged() {
                if (mFolderTracker.selection.isEmpty()) {
                    if (mActionMode != null) {
                        mActionMode?.menu?.let {
                            it.setActionModeSelectAll(
                                requireContext(),
                                mFolderTracker.selection.size() == VideoAdDataUtils.removeAdDataSize(mFolderAdapter.itemCount))
                        }
                        setActionTitleText("${mFolderTracker.selection.size()}/${VideoAdDataUtils.removeAdDataSize(mFolderAdapter.itemCount)}",
                            mActionMode)
                        if (mFolderAdapter.isSelectionMode() == "select_mode") {
                            mFolderAdapter.setSelectionMode("un_select_mode")
                        }
                    } else {
                        if (mFolderAdapter.isSelectionMode() == "select_mode") {
                            mFolderAdapter.setSelectionMode("no_select_mode")
                        }
                    }
                } else {
                    if (mActionMode == null) {
                        // startSupportActionMode calls onCreateActionMode and onPrepareActionMode
                        // on mActionModeCallback before returning the mode kept here.
                        mActionMode = (requireActivity() as AppCompatActivity).startSupportActionMode(mActionModeCallback)
                    }
                    mActionMode?.menu?.let {
                        it.setActionModeSelectAll(
                            requireContext(),
                            mFolderTracker.selection.size() == VideoAdDataUtils.removeAdDataSize(mFolderAdapter.itemCount))
                    }
                    setActionTitleText("${mFolderTracker.selection.size()}/${VideoAdDataUtils.removeAdDataSize(mFolderAdapter.itemCount)}",
                        mActionMode)
                    if (mFolderAdapter.isSelectionMode() == "no_select_mode" ||
                        mFolderAdapter.isSelectionMode() == "un_select_mode"
                    ) {
                        mFolderAdapter.setSelectionMode("select_mode")
                    }
                }
            }
        })
        // The adapter receives the tracker and the click listener only after both are fully built.
        mFolderAdapter.setSelectionTracker(mFolderTracker)
        mFolderAdapter.setOnFolderClickListener(mOnFolderClickListener)
    }

    private val mOnFolderClickListener = object : FolderAdapter.OnFolderClickListener {
        override fun onFolderClick(video: Video, position: Int) {
            // With no action bar a click opens the folder; while the bar is up a click only marks
            // that folder's path as selected.
            if (mActionMode == null) {
                // When needsVerify() is true, the folder opens as ToggleFolderDetailsListActivity
                // after verification and listeners hear false. The elvis branch runs when the left
                // side is null, which includes needsVerify() returning false, and opens the folder
                // inside this screen.
                mVideoConfig?.takeIf { it.needsVerify() }?.run {
                    mVideoConfig?.verifyThen(requireActivity()) {
                        ToggleFolderDetailsListActivity.start(requireContext(), video.folderPath, video.folderName)
                        if (requireActivity() is OnFolderItemClickListener) {
                            (requireActivity() as OnFolderItemClickListener).onItemClick(false)
                        }
                        parentFragment?.let {
                            if (it is OnFolderItemClickListener) {
                                it.onItemClick(false)
                            }
                        }
                    }
                } ?: mVideoConfig?.verifyThen(requireActivity()) {
                    if (requireActivity() is OnFolderItemClickListener) {
                        (requireActivity() as OnFolderItemClickListener).onItemClick(true)
                    }
                    parentFragment?.let {
                        if (it is OnFolderItemClickListener) {
                            it.onItemClick(true)
                        }
                    }
                    // Reuses a fragment already tagged with the folder path by showing it;
                    // otherwise it adds a new ToggleVideoFragment under that tag and puts it on
                    // the back stack. This fragment is hidden only if the manager holds it under
                    // TAG.
                    val transaction = parentFragmentManager.beginTransaction()
                    val folderFragment = parentFragmentManager.findFragmentByTag(TAG)
                    val fragment = parentFragmentManager.findFragmentByTag(video.folderPath)
                    if (fragment == null) {
                        val toggleVideoFragment = ToggleVideoFragment.newInstance(video.folderPath, 1)
                        transaction.add(R.id.layout_container,
                            toggleVideoFragment,
                            video.folderPath).addToBackStack(video.folderPath)
                    } else {
                        transaction.show(fragment)
                    }
                    if (folderFragment != null) {
                        transaction.hide(folderFragment)
                    }
                    transaction.commit()
                }
            } else {
                mFolderTracker.setItemsSelected(listOf(video.folderPath), true)
            }
        }

        // Folder actions in the bottom sheet are handled by FolderMenuActions, which gets this
        // fragment and the clicked folder's video.
        override fun onFolderMenuClick(view: View, video: Video, position: Int) {
            val folderMoreDialog = FolderMoreDialog.getInstance(video)
            folderMoreDialog.addOnClickListener(FolderMenuActions(this@ToggleFolderFragment, video))
            folderMoreDialog.show(parentFragmentManager, FolderMoreDialog.TAG)
        }
    }

    private val mActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Title is set here because the tracker already holds the first selection when the
            // mode is created.
            mode?.menuInflater?.inflate(R.menu.video_menu_action_mode, menu)
            setActionTitleText("${mFolderTracker.selection.size()}/${VideoAdDataUtils.removeAdDataSize(mFolderAdapter.itemCount)}",
                mode)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // While the bar is up, refreshing is switched off on the host and the host and parent
            // hear onItemClick(true); onDestroyActionMode undoes both.
            if (activity != null && requireActivity() is OnUpdateUIListener) {
                (requireActivity() as OnUpdateUIListener).onRefreshable(false)
            }
            if (activity != null && requireActivity() is OnFolderItemClickListener) {
                (requireActivity() as OnFolderItemClickListener).onItemClick(true)
            }
            parentFragment?.let {
                if (it is OnFolderItemClickListener) {
                    it.onItemClick(true)
                }
            }
            if (menu != null) {
                menu.setActionModeIconTint(requireContext())
            }
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                // Toggles the selection: if the selected count equals removeAdDataSize(itemCount)
                // it clears everything, which makes onSelectionChanged take the empty branch;
                // otherwise it selects the folder path of every entry that removeAdData returns.
                R.id.action_select_all -> {
                    if (mFolderTracker.selection.size() == VideoAdDataUtils.removeAdDataSize(mFolderAdapter.itemCount)) {
                        mFolderTracker.clearSelection()
                    } else {
                        val allList = arrayListOf<String>()
                        VideoAdDataUtils.removeAdData(mFolderAdapter.currentList).forEach {
                            allList.add(it.folderPath)
                        }
                        mFolderTracker.setItemsSelected(allList, true)
                    }
                }
                // An empty selection is ignored. Otherwise the selected paths go to the store view
                // model, and the delete continues when folderPathVideos emits; the bar stays open
                // until that route finishes it.
                R.id.action_delete -> {
                    if (mFolderTracker.selection.isEmpty()) {
                        return true
                    }
                    mVideoStoreViewModel.setFolderPaths(mFolderTracker.selection.toList())
                }
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            // Cleared before clearSelection so that onSelectionChanged sees no bar and takes the
            // "no_select_mode" branch rather than updating a mode that is closing.
            mActionMode = null
            mFolderTracker.clearSelection()
            mFolderAdapter.setSelectionMode("no_select_mode")
            if (activity != null && requireActivity() is OnUpdateUIListener) {
                (requireActivity() as OnUpdateUIListener).onRefreshable(true)
            }
            if (activity != null && requireActivity() is OnFolderItemClickListener) {
                (requireActivity() as OnFolderItemClickListener).onItemClick(false)
            }
            parentFragment?.let {
                if (it is OnFolderItemClickListener) {
                    it.onItemClick(false)
                }
            }
        }
    }

    private fun initView() {
        mBinding.layoutEmpty.ivEmpty.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.video_ic_no_file)
        mBinding.layoutEmpty.tvEmpty.text = getString(R.string.video_no_folder)
    }

    /**
     * Returns the adapter's current layout type, where 0 is the list and 1 the grid; it reads
     * mFolderAdapter, so initRvView must have run.
     */
    fun getViewType(): Int {
        return mFolderAdapter.viewType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These Fade transitions play when fragment transactions add, remove or re-show this
        // fragment.
        enterTransition = Fade()
        exitTransition = Fade()
        reenterTransition = Fade()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ToggleVideoFragmentFolderBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * SAFUtils.initSd runs before anything can test SD paths, and initRvView runs before
     * subscribeUI uses the adapter and tracker.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        SAFUtils.initSd(requireContext())
        initView()
        initRvView()
        subscribeUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The store view model belongs to the activity and outlives this view, so the folder paths
        // set for deletion are reset when the view is destroyed; this needs subscribeUI to have
        // run.
        mVideoStoreViewModel.setFolderPaths(emptyList())
    }

    private fun subscribeUI() {
        // Both view models are scoped to the activity, so other fragments in the same activity
        // share their state.
        mVideoStoreViewModel =
            ViewModelProvider(requireActivity(), VideoStoreViewModelFactory(requireActivity().application)).get(
                VideoStoreViewModel::class.java)
        mVideoLibraryViewModel =
            ViewModelProvider(requireActivity(), VideoLibraryFactory(requireActivity().application)).get(
                VideoLibraryViewModel::class.java)

        mVideoStoreViewModel.folderSortResults.observe(viewLifecycleOwner, {
            // The empty layout follows the raw folder list, while the adapter receives the list
            // after VideoAdDataUtils.loadAdData has processed it.
            mBinding.layoutEmpty.root.isVisible = it.isEmpty()
            mFolderAdapter.submitList(VideoAdDataUtils.loadAdData(it))
        })

        mVideoStoreViewModel.folderPathVideos.observe(viewLifecycleOwner, {
            // The emitted list must be an ArrayList for this cast to succeed. The config's
            // deleteVideos sits in front of the actual delete and is given a callback that starts
            // deleteVideos.
            mDeleteVideoList.clear()
            mDeleteVideoList = it as ArrayList<Video>
            mVideoConfig?.deleteVideos(requireActivity(), mDeleteVideoList) {
                deleteVideos(mDeleteVideoList)
            }
        })

        mVideoStoreViewModel.selectedVideosResult.observe(viewLifecycleOwner, {
            // On R and later a PendingIntent result means the system must ask the user, so it is
            // launched through mDeleteVideo. A non-null result below R shows the failure message,
            // and a null result is treated as a finished delete.
            if (it != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (it is PendingIntent) {
                        mDeleteVideo.launch(IntentSenderRequest.Builder(it.intentSender).build())
                    }
                } else {
                    Toast.makeText(requireContext(), R.string.fenvaro_video_delete_failed, Toast.LENGTH_SHORT).show()
                }
            } else {
                onChangedAdapterList(mDeleteVideoList)
                Toast.makeText(requireContext(), R.string.fenvaro_video_delete_successfully, Toast.LENGTH_SHORT).show()
            }
        })
        // Each permission emission first drops the previous sort observer so subscriptions do not
        // pile up. Sort pairs are always stored, but they reach the store only when granted; if
        // granted goes from false to true, the new subscription gets the current sort and applies
        // it.
        mVideoLibraryViewModel.storagePermissionGrantedObserver.observe(viewLifecycleOwner, { granted ->
            mVideoLibraryViewModel.folderWithVideoSortObserver.removeObservers(viewLifecycleOwner)
            mVideoLibraryViewModel.folderWithVideoSortObserver.observe(viewLifecycleOwner, {
                mSortPairList = it
                if (granted) {
                    mVideoStoreViewModel.setFolderSortPairs(mSortPairList, false)
                }
            })
        })

        mVideoLibraryViewModel.showLayoutPermissionObserver.observe(viewLifecycleOwner, {
            mBinding.layoutPermission.root.isVisible = it
        })
        mBinding.layoutPermission.btnPermission.setOnClickListener {
            if (requireActivity() is OnRequestPermissionClickListener) {
                (requireActivity() as OnRequestPermissionClickListener).onRequestPermissionClick()
            }
        }

        // Rebuilds the layout manager only when the type differs from the adapter's: 0 gives a
        // vertical list, and 1 gives the two-column grid with the same span rule as initRvView.
        // Any other value leaves the layout manager as it is but still reaches the adapter.
        mVideoLibraryViewModel.viewTypeObserver.observe(viewLifecycleOwner, {
            if (it != getViewType()) {
                when (it) {
                    0 -> {
                        mBinding.rvFolder.layoutManager =
                            androidx.recyclerview.widget.LinearLayoutManager(requireContext(),
                                androidx.recyclerview.widget.RecyclerView.VERTICAL,
                                false)
                    }
                    1 -> {
                        val gridLayoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(),
                            2,
                            androidx.recyclerview.widget.RecyclerView.VERTICAL,
                            false)
                        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return when (mFolderAdapter.getItemViewType(position)) {
                                    2 -> 2
                                    3 -> 2
                                    else -> 1
                                }
                            }
                        }
                        mBinding.rvFolder.layoutManager = gridLayoutManager
                    }
                }
                mFolderAdapter.updateViewType(it)
            }
        })

        // Seeds the adapter with the last played path from PlayerHelper; the DataStore observer
        // below then keeps it current as the stored path changes.
        lifecycleScope.launch(Dispatchers.Main) {
            val lastVideo = PlayerHelper.getInstance(requireActivity().applicationContext).getLastPlayPath()
            mFolderAdapter.setLastPlayerItem(lastVideo)
        }
        requireContext().dataStore.data.asLiveData().observe(viewLifecycleOwner, {
            val lastVideo = it[stringPreferencesKey("last_play_video_path")] ?: ""
            mFolderAdapter.setLastPlayerItem(lastVideo)
        })
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.setViewMenuItemTextColor(requireContext(), getViewType())
        menu.findItem(R.id.action_function)?.setTitle(getString(R.string.fenvaro_mime_type_video))
        // With no config, search is shown and isInVisible receives true.
        menu.findItem(R.id.action_search)?.isVisible = mVideoConfig?.isShowSearch() ?: true
        menu.findItem(R.id.action_function)?.isInVisible(mVideoConfig?.needsVerify() ?: true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onActionHome()
            R.id.action_search -> onActionSearch()
            R.id.action_select_all -> onActionSelectAll()
            R.id.action_encrypted -> onEncrypted()
            R.id.action_function -> onActionFunction()
            R.id.action_sort -> onActionSort()
            R.id.action_view_list -> onActionViewList()
            R.id.action_view_grid -> onActionViewGrid()
        }
        // Each branch only starts its action, and the result is always whatever the superclass
        // returns.
        return super.onOptionsItemSelected(item)
    }

    private fun onActionHome() {
        requireActivity().onBackPressed()
    }

    fun onActionSearch() {
        // Without media access the host activity, if it implements
        // OnRequestPermissionClickListener, is asked to show the storage permission request
        // instead.
        if (!requireContext().hasMediaAccess()) {
            if (requireActivity() is OnRequestPermissionClickListener) {
                (requireActivity() as OnRequestPermissionClickListener).showRequestStoragePermission()
            }
            return
        }
        ToggleSearchActivity.start(requireActivity())
    }

    fun onActionSelectAll() {
        // Any exception is caught and printed, including an access to mFolderTracker before
        // initRvView has set it.
        try {
            activity?.let {
                if (!it.hasMediaAccess()) {
                    return
                }
                val allList = arrayListOf<String>()
                VideoAdDataUtils.removeAdData(mFolderAdapter.currentList).forEach {
                    allList.add(it.folderPath)
                }
                mFolderTracker.setItemsSelected(allList, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onEncrypted() {
        if (!requireContext().hasMediaAccess()) {
            if (requireActivity() is OnRequestPermissionClickListener) {
                (requireActivity() as OnRequestPermissionClickListener).showRequestStoragePermission()
            }
            return
        }
        // The theme mode and PIN flag are read off the main thread, and EncryptedFolderAction runs
        // on the main thread with both values.
        lifecycleScope.launch(Dispatchers.Default) {
            val themeMode = DataStoreUtils.getThemeMode(requireContext())
            val isPinSuccess = DataStoreUtils.getPinSuccess(requireContext())
            withContext(Dispatchers.Main) {
                EncryptedFolderAction(this@ToggleFolderFragment, isPinSuccess, themeMode).execute()
            }
        }
    }

    private fun onActionFunction() {
        if (!requireContext().hasMediaAccess()) {
            return
        }
        // Switches the library view model to function 0 when media access is present.
        mVideoLibraryViewModel.changeCurrentFunction(0)
    }

    private fun onAudioPlay(videoList: List<Video>, position: Int) {
        // Storage permission is requested only when both checks fail; if the second check passes,
        // playback continues.
        if (!PermissionUtils.hasStoragePermissions(requireContext())) {
            if (!PermissionUtils.hasStoragePermissions(requireContext(), false)) {
                PermissionUtils.requestStoragePermissions(requireActivity())
                return
            }
        }
        // Mode 1 hands the list and start position to the config. Mode 0 plays inside the app: any
        // video playback is stopped first, then the service is started or its playlist is
        // replaced, and a start broadcast is sent.
        if (mVideoConfig?.audioPlayMode() == 1) {
            mVideoConfig?.startAudioPlay(requireContext(), VideoConfigBean.Builder().apply {
                this.position = position
            }.setVideoList(videoList).build())
        } else if (mVideoConfig?.audioPlayMode() == 0) {
            if (AudioPlayPermission.isGranted(requireContext())) {
                val playerHelper = PlayerHelper.getInstance(requireContext())
                if (playerHelper.isVideoPlaying) {
                    playerHelper.isVideoPlaying = false
                    mVideoConfig?.onVideoPlayStop(requireActivity().application, true)
                    playerHelper.stopVideo()
                }
                // A fresh start prepares playback and starts the foreground service; if audio is
                // already playing, only the playlist is swapped before the broadcast.
                if (!playerHelper.isAudioPlaying) {
                    PlaybackPreparer.onPrepare(requireContext())
                    playerHelper.setPlayList(videoList, position)
                    ContextCompat.startForegroundService(requireContext().applicationContext,
                        Intent(requireContext(), AudioPlayService::class.java))
                    requireActivity().sendBroadcast(Intent("com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY"))
                } else {
                    playerHelper.setPlayList(videoList, position)
                    requireActivity().sendBroadcast(Intent("com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY"))
                }
            } else {
                // Any earlier permission dialog is dismissed so that only one is on screen.
                mPermissionDialog?.dismiss()
                mPermissionDialog = AlertDialog.Builder(requireContext(), R.style.VideoTheme_Dialog)
                    .setTitle(R.string.video_audio)
                    .setMessage(R.string.video_audio_play_requestPermissions_tips)
                    .setCancelable(true)
                    .setNegativeButton(getString(android.R.string.cancel), ToggleFolderFragmentClickListener())
                    .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                        AudioPlayPermission.request(requireContext())
                    }.create()

                mPermissionDialog?.show()
                // Button colors are set after show() because AlertDialog creates its buttons only
                // when it is shown.
                mPermissionDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                    ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.video_color_accent_night))
                mPermissionDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
                    ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.video_color_dim_text_color_night))
            }
        }
    }

    fun onActionSort() {
        if (!requireContext().hasMediaAccess()) {
            return
        }
        // The dialog opens on the current first sort pair. The chosen pair goes to
        // VideoLibraryViewModel.setSort and returns through folderWithVideoSortObserver into
        // mSortPairList and the store.
        DialogHelper.showSortDialog(parentFragmentManager,
            1,
            mSortPairList[0].first,
            mSortPairList[0].second,
            object : OnDialogResultListener<Pair<String, Boolean>> {
                override fun onDialogResult(result: Pair<String, Boolean>) {
                    mVideoLibraryViewModel.setSort(result.first,
                        result.second,
                        true,
                        false)
                }
            })
    }

    fun onActionViewList() {
        if (!requireContext().hasMediaAccess()) {
            return
        }
        updateViewType(0)
    }

    fun onActionViewGrid() {
        if (!requireContext().hasMediaAccess()) {
            return
        }
        updateViewType(1)
    }

    /**
     * Only asks the view model to change; the layout switch happens when viewTypeObserver emits
     * the new type.
     */
    fun updateViewType(type: Int) {
        if (getViewType() != type) {
            mVideoLibraryViewModel.updateViewType(type)
        }
    }

    fun closeActionMode() {
        // Finishing the mode runs onDestroyActionMode, which clears the selection and restores the
        // hosts.
        mActionMode?.finish()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again, for example after a folder screen that hid it is popped, the folder
        // title is restored on the host activity and the parent.
        if (!hidden) {
            if (activity != null && requireActivity() is OnUpdateUIListener) {
                (requireActivity() as OnUpdateUIListener).onToolbarTitleChanged(getString(R.string.fenvaro_mime_type_folder))
            }
            parentFragment?.let {
                if (it is OnUpdateUIListener) {
                    it.onToolbarTitleChanged(getString(R.string.fenvaro_mime_type_folder))
                }
            }
        }
    }

    internal fun onChangedAdapterList(videos: ArrayList<Video>) {}

    /**
     * Removes deleted videos from whichever player is active. If audio is playing they leave the
     * playlist, and an exit broadcast is sent once no current video remains. If video is playing
     * and its current item is gone, the player is paused, stopped and released. Otherwise, if the
     * store's first video has the same id as a deleted one, say 42, the last-played record is
     * reset.
     */
    internal fun releasePlayBack(deleteList: List<Video>) {
        val playerHelper = PlayerHelper.getInstance(requireActivity().applicationContext)
        val audioInstance = AudioPlayService.getInstance()
        if (audioInstance?.isPlaying() == true) {
            // The cast needs a mutable list; the callers here pass ArrayList instances.
            playerHelper.deleteVideo(deleteList as MutableList<Video>)
            if (playerHelper.currentVideo == null) {
                requireContext().sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_EXIT_AUDIO_PLAY"))
            }
        }
        if (playerHelper.isVideoPlaying) {
            playerHelper.deleteVideo(deleteList as MutableList<Video>)
            if (playerHelper.currentVideo == null) {
                with(playerHelper) {
                    pausePlay()
                    isVideoPlaying = false
                    mVideoConfig?.onVideoPlayStop(requireActivity().application, true)
                    stopVideo()
                    release()
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.Default) {
                val latestVideo = mVideoStoreViewModel.getFirstVideo(false)
                latestVideo?.let {
                    for (video in deleteList) {
                        if (it.id == video.id) {
                            playerHelper.resetLastPlayVideo()
                        }
                    }
                }
            }
        }
    }

    /**
     * Colors the whole title with one span; with a null mode nothing is shown.
     */
    private fun setActionTitleText(title: String, mode: ActionMode?) {
        val wrapTitle = SpannableString(title)
        wrapTitle.setSpan(ForegroundColorSpan(resources.getColor(R.color.action_mode_title_color)),
            0,
            wrapTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mode?.title = wrapTitle
    }

    /**
     * Copies the operated videos, and the adapter list after removeAdData, into new lists before
     * passing them to OperateUtils as a folder operation; type 0 is the value the delete routes
     * pass.
     */
    internal fun setOperateData(type: Int, operateList: MutableList<Video>) {
        val allList = arrayListOf<Video>()
        val videoList = arrayListOf<Video>()
        allList.addAll(operateList)
        videoList.addAll(VideoAdDataUtils.removeAdData(mFolderAdapter.currentList))
        OperateUtils.operateVideo(requireContext(),
            type, allList, videoList, arrayListOf(),
            isFolder = true)
    }

    companion object {
        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        /**
         * Used both as the selection tracker id and as the fragment tag; canonicalName can be null
         * for local or anonymous classes, hence the fallback.
         */
        val TAG: String = ToggleFolderFragment::class.java.canonicalName ?: "FolderFragment"

        @JvmStatic
        fun newInstance(): ToggleFolderFragment {
            return ToggleFolderFragment()
        }
    }
}
