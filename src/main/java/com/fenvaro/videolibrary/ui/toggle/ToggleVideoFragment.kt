/*
 * Shows a scrollable grid or list of videos for one of several modes taken from the function
 * argument, with an optional key that is either a folder path or a search text. Lists come from a
 * VideoStoreViewModel that is scoped to the activity and keyed by mKey. Layout, sort, permission
 * and progress state come from a VideoLibraryViewModel shared across the activity. onViewCreated
 * sets up the toolbar, the back callback, the RecyclerView and a SelectionTracker, and then
 * subscribeUI attaches every observer. Selecting items starts a support ActionMode for select-all
 * and delete. Delete, rename, encrypt and decrypt run through FileOperateUtils or SAFUtils, and
 * when the system asks for user consent, IntentSender launchers finish the job using state parked
 * in the shared view model. After any change, releasePlayBack and setOperateData keep the player
 * and OperateUtils in step with the list.
 */
package com.fenvaro.videolibrary.ui.toggle

import app.common2.PermissionUtils
import app.media.ResultLauncher
import android.app.Activity
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audioplay.AudioPlayPermission
import com.fenvaro.videolibrary.viewmodel.dataStore
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoplayercore.service.AudioPlayService
import com.fenvaro.video.videoutils.FileOperateUtils
import com.fenvaro.video.videoutils.SAFUtils
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import com.fenvaro.video.videoutils.enum_.OperateModeEnum
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.ToggleVideoFragmentVideoBinding
import com.fenvaro.videolibrary.ui.OnFolderItemClickListener
import com.fenvaro.videolibrary.ui.OnRequestPermissionClickListener
import com.fenvaro.videolibrary.ui.OnUpdateUIListener
import com.fenvaro.videolibrary.ui.video.VideoAdapter
import com.fenvaro.videolibrary.ui.bottomsheet.VideoMoreDialog
import com.fenvaro.videolibrary.ui.encrypted.EncryptActivity
import com.fenvaro.videolibrary.utils.DataStoreUtils
import com.fenvaro.videolibrary.utils.KeyboardUtils
import com.fenvaro.videolibrary.utils.OperateUtils
import com.fenvaro.videolibrary.utils.VideoAdDataUtils.loadAdData
import com.fenvaro.videolibrary.utils.VideoAdDataUtils.removeAdData
import com.fenvaro.videolibrary.utils.VideoAdDataUtils.removeAdDataSize
import com.fenvaro.videolibrary.utils.VideoAdDataUtils.removeAdPosition
import com.fenvaro.videolibrary.utils.setActionModeIconTint
import com.fenvaro.videolibrary.utils.setActionModeSelectAll
import com.fenvaro.videolibrary.utils.setViewMenuItemTextColor
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videolibrary.widget.decoration.GridItemDecoration
import com.fenvaro.videolibrary.widget.dialog.DialogHelper
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener
import com.fenvaro.videolibrary.widget.dialog.ProgressDialog
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModelFactory
import listener.OperateListener
import listener.ProgressListener
import jp.wasabeef.recyclerview.animators.ScaleInAnimator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.PlaybackPreparer
import androidx.transition.Fade

class ToggleVideoFragment : Fragment() {

    companion object {
        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        val TAG: String = "ToggleVideoFragment"
        private const val ARG_KEY = "key"
        /**
         * ARG_FILE_BEAN keys the mFileBeans list in the saved-instance bundle, not in the
         * arguments.
         */
        private const val ARG_FILE_BEAN = "mFileBeans"
        private const val ARG_FUNC = "function"

        /**
         * Packs key, function and the optional config bean into the arguments, and onCreate reads
         * them back. The bean is stored under the literal "video_config_bean" in both places, so
         * the two strings must stay identical. The defaults give an empty key and function 0,
         * which subscribeUI treats as the plain sorted list with no folder or search filter.
         */
        @JvmStatic
        fun newInstance(
            key: String = "",
            function: Int = 0,
            bean: VideoConfigBean? = null
        ): ToggleVideoFragment {
            return ToggleVideoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY, key)
                    putInt(ARG_FUNC, function)
                    putParcelable("video_config_bean", bean)
                }
            }
        }
    }

    private var mFunction: Int = 0 // 0:全部 1:文件夹 2:搜索 3:加密
    /**
     * Holds a folder path, a search text or an empty string. It also serves as the
     * ViewModelProvider key for VideoStoreViewModel, so fragments with different keys get separate
     * store view models in the same activity.
     */
    private var mKey: String = ""
    /**
     * Supplies libraryMode and libraryStyle, which are copied into each VideoConfigBean built for
     * playback. When it is null, the builder keeps its own defaults.
     */
    private var mBean: VideoConfigBean? = null
    private lateinit var mBinding: ToggleVideoFragmentVideoBinding
    /**
     * Holds the sort column and a boolean that are passed to every store query. It starts as
     * DATE_MODIFIED with false and is replaced each time videoSortObserver emits.
     */
    private var mSortPair: Pair<String, Boolean> =
        Pair(MediaStore.Video.Media.DATE_MODIFIED, false)

    /**
     * Pending scroll-to-top runnables are posted through this handler. It is created in onCreate
     * and again in onViewCreated, and cleared in onDestroyView.
     */
    private var mainHandler: Handler? = null
    /**
     * Set to true while the contextual action mode is showing, so onScrolled keeps pull-to-refresh
     * disabled even when the list reaches the top.
     */
    private var isTouchActionMode: Boolean = false
    /**
     * Written back into the bundle in onSaveInstanceState and restored in onCreate.
     */
    internal var mFileBeans: MutableList<FileBean> = ArrayList()

    internal lateinit var mVideoAdapter: VideoAdapter
    internal lateinit var mVideoStoreViewModel: VideoStoreViewModel
    internal lateinit var mVideoLibraryViewModel: VideoLibraryViewModel
    /**
     * Non-null only while the contextual bar is shown. The selection observer sets it, and
     * onDestroyActionMode clears it. Click handling checks it to choose between playing a video
     * and selecting it.
     */
    internal var mActionMode: ActionMode? = null
    /**
     * Read once when the fragment is constructed. If it is null, playback, audio play and delete
     * from the action mode do nothing.
     */
    internal var mVideoConfig: IVideoConfig? = VideoConfigManager.getProvider()?.config
    /**
     * Records whether the action bar already showed both home and home-as-up before this fragment
     * changed it. onHiddenChanged then only undoes the up button that onSupportActionBar itself
     * turned on.
     */
    private var mHomeBottomShowed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainHandler = Handler(Looper.getMainLooper())
        enterTransition = Fade()
        exitTransition = Fade()
        reenterTransition = Fade()
        arguments?.let {
            mKey = it.getString(ARG_KEY, "")
            mFunction = it.getInt(ARG_FUNC, 0)
            mBean = it.getParcelable("video_config_bean")
        }
        // Restores mFileBeans on a background dispatcher, so the assignment can land after
        // onCreate returns. If the bundle has no list under ARG_FILE_BEAN, the current empty list
        // is kept.
        lifecycleScope.launch(Dispatchers.Default) {
            savedInstanceState?.let {
                mFileBeans = it.getParcelableArrayList(ARG_FILE_BEAN) ?: mFileBeans
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ToggleVideoFragmentVideoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pending scroll runnable is removed before the handler is dropped, so no scroll runs
        // against the binding of a destroyed view.
        mainHandler?.removeCallbacks(scrollToPositionRunnable)
        mainHandler = null
    }

    /**
     * The order of these calls matters. Title and action bar setup read mFunction and mKey from
     * onCreate, and setRvView must create mVideoAdapter and mVideoTracker before the observers in
     * subscribeUI submit lists to them or read viewType.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The handler is created again here because onDestroyView sets it to null, and a fragment
        // coming back from the back stack gets a new view without a new onCreate.
        mainHandler = Handler(Looper.getMainLooper())
        SAFUtils.initSd(requireContext())
        onToolbarTitleChanged()
        onSupportActionBar()
        onBackPressedDispatcher()
        initView()
        setRvView()
        subscribeUI()
    }

    private fun initView() {
        mBinding.layoutEmpty.ivEmpty.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.video_ic_no_video)
        mBinding.layoutEmpty.tvEmpty.text = getString(R.string.video_no_video)
    }

    /**
     * Sets up the RecyclerView with a two-column grid, spacing, a scale-in animator, a new
     * VideoAdapter, scroll listeners and a multi-select SelectionTracker. The adapter is created
     * here, which is why every later use of mVideoAdapter depends on this running first.
     */
    private fun setRvView() {
        mBinding.rvVideo.apply {
            setHasFixedSize(true)
            addItemDecoration(
                GridItemDecoration(
                    requireContext(),
                    R.dimen.video_recycler_view_default_spacing
                )
            )
            itemAnimator = ScaleInAnimator(OvershootInterpolator(1f))
            mVideoAdapter = VideoAdapter(requireContext(), true)
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            // Rows whose adapter view type is 2 or 3 take both columns, and all other rows take
            // one. For example, with view types [1, 2, 1, 1], position 1 fills a whole row,
            // positions 0 and 2 each sit in their own half row, and position 3 sits beside
            // position 2.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (mVideoAdapter.getItemViewType(position) == 2 ||
                        mVideoAdapter.getItemViewType(position) == 3
                    ) 2 else 1
                }
            }
            adapter = mVideoAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Any scroll state change, including a user drag, clears isScrollToPosition. A
                    // scroll runnable still queued after the user starts scrolling then does
                    // nothing.
                    mVideoLibraryViewModel.isScrollToPosition = false
                    super.onScrollStateChanged(recyclerView, newState)
                }

                // Pull-to-refresh on the host is allowed only when the list cannot scroll further
                // up and no action mode is active. For example, scrolled halfway down,
                // canScrollVertically(-1) is true, so the host receives false.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (activity != null && requireActivity() is OnUpdateUIListener) {
                        (requireActivity() as OnUpdateUIListener).onRefreshable(
                            !isTouchActionMode && !recyclerView.canScrollVertically(
                                -1
                            )
                        )
                    }
                }
            })
            layoutManager = gridLayoutManager
        }
        // Selection keys are the Video objects themselves, stored with parcelable storage. The
        // predicate lets every key and position change state and allows multiple selection, so
        // nothing is excluded from selection here.
        mVideoTracker = SelectionTracker.Builder(
            TAG,
            mBinding.rvVideo,
            VideoAdapter.VideoItemKeyProvider(mVideoAdapter),
            VideoAdapter.VideoItemDetailsLookup(mBinding.rvVideo),
            StorageStrategy.createParcelableStorage(Video::class.java)
        ).withSelectionPredicate(object : SelectionTracker.SelectionPredicate<Video>() {
            override fun canSetStateForKey(key: Video, nextState: Boolean): Boolean = true

            override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = true

            override fun canSelectMultiple(): Boolean = true
        })
            .build().apply {
                addObserver(object : SelectionTracker.SelectionObserver<Video>() {
                    // Keeps the action mode and the adapter's selection mode in step with the
                    // selection. A non-empty selection starts action mode if needed and switches
                    // the adapter to select_mode. An empty selection with no action mode goes back
                    // to no_select_mode. An empty selection while the bar is still shown keeps the
                    // bar and uses un_select_mode. The title reads count/total: 3 selected out of
                    // 10 gives "3/10", and the select-all icon is marked only when the two numbers
                    // are equal.
                    override fun onSelectionChanged() {
                        // The total is the adapter's item count passed through removeAdDataSize,
                        // with a flag that is true in every mode except 2. The same calculation is
                        // used in onCreateActionMode and for select-all, so the counts agree.
                        val allVideos = mVideoAdapter.itemCount
                            .removeAdDataSize(mFunction != 2)
                        val countVideos = mVideoTracker.selection.size()
                        if (mVideoTracker.selection.isEmpty) {
                            if (mActionMode == null) {
                                if (mVideoAdapter.isSelectionMode() == "select_mode") {
                                    mVideoAdapter.setSelectionMode("no_select_mode")
                                }
                            } else {
                                mActionMode?.menu?.setActionModeSelectAll(
                                    requireContext(),
                                    countVideos == allVideos
                                )
                                setActionTitleText(
                                    "$countVideos/$allVideos",
                                    mActionMode
                                )
                                if (mVideoAdapter.isSelectionMode() == "select_mode") {
                                    mVideoAdapter.setSelectionMode("un_select_mode")
                                }
                            }
                        } else {
                            if (mActionMode == null) {
                                // startSupportActionMode calls
                                // mActionModeCallback.onCreateActionMode right away, and the title
                                // and select-all state are then set again on the returned mode.
                                mActionMode = (requireActivity() as AppCompatActivity)
                                    .startSupportActionMode(mActionModeCallback)
                            }
                            mActionMode?.menu?.setActionModeSelectAll(
                                requireContext(),
                                countVideos == allVideos
                            )
                            setActionTitleText(
                                "$countVideos/$allVideos",
                                mActionMode
                            )
                            if (mVideoAdapter.isSelectionMode() == "no_select_mode" ||
                                mVideoAdapter.isSelectionMode() == "un_select_mode"
                            ) {
                                mVideoAdapter.setSelectionMode("select_mode")
                            }
                        }
                    }
                })
            }
        // The adapter needs the tracker to draw each item's selected state and the click listener
        // to route taps back to this fragment.
        mVideoAdapter.setSelectionTracker(mVideoTracker)
        mVideoAdapter.setOnVideoClickListener(mOnVideoClickListener)
    }

    private lateinit var mVideoTracker: SelectionTracker<Video>

    /**
     * Routes adapter taps to playback or to selection, and routes the per-item menu button to
     * VideoMoreDialog.
     */
    private val mOnVideoClickListener = object : VideoAdapter.OnVideoClickListener {
        override fun onVideoClick(video: Video, position: Int) {
            // A null or true encrypted flag is rewritten to whether the fragment is in mode 3, so
            // outside mode 3 a true flag becomes false. A flag that is already false is left as it
            // is.
            if (video.encrypted == true || video.encrypted == null) {
                video.encrypted = mFunction == 3
            }
            // Outside action mode a tap opens the player. During action mode the same tap adds the
            // video to the selection instead.
            if (mActionMode == null) {
                mVideoConfig?.let { config ->
                    config.onVideoOpened(requireContext().applicationContext, video)
                    // The last-play time is saved and the adapter marks this id as playing before
                    // the player is launched, so the highlight is correct when the user returns.
                    val currentTimeMillis = System.currentTimeMillis()
                    PlayerHelper.getInstance(requireActivity().applicationContext)
                        .saveLastPlayTime(video, currentTimeMillis)
                    PlayerHelper.getInstance(requireActivity().applicationContext)
                                            mVideoAdapter.setPlayingVideoId(video.id)
                    // The list and the position are both filtered with the same mFunction != 2
                    // flag, so the position indexes into the same list that the player receives.
                    // Mode and style come from mBean when it is present.
                    val builder = VideoConfigBean.Builder()
                    mBean?.let {
                        builder.libraryMode = it.libraryMode
                        builder.libraryStyle = it.libraryStyle
                    }
                    builder.setVideoList(mVideoAdapter.currentList.removeAdData(mFunction != 2))
                    builder.position = position.removeAdPosition(mFunction != 2)
                    config.playVideo(requireContext(), builder.build())
                }
            } else {
                // setItemsSelected with true only adds the video, so this path never deselects it.
                mVideoTracker.setItemsSelected(listOf(video), true)
            }
        }

        // The encrypted flag is normalised in the same way as for a tap. The dialog's choices go
        // to VideoMenuClickListener together with this fragment, the video and its unfiltered
        // adapter position.
        override fun onVideoMenuClick(view: View, video: Video, position: Int) {
            if (video.encrypted == true || video.encrypted == null) {
                video.encrypted = mFunction == 3
            }
            VideoMoreDialog.getInstance(
                video,
                mFunction
            ).apply { addOnClickListener(VideoMenuClickListener(this@ToggleVideoFragment, video, position)) }
                .show(parentFragmentManager, VideoMoreDialog.TAG)
        }
    }

    /**
     * The video, new title and position are stored in the view model first, so mRenameResult can
     * call this method again with the same values after the user grants consent. SD card paths are
     * renamed through SAF on the calling thread. Other paths go through FileOperateUtils on a
     * background dispatcher.
     */
    internal fun onRenameVideo(video: Video?, result: String, position: Int) {
        mVideoLibraryViewModel.mRenamePosition = position
        mVideoLibraryViewModel.mRenameVideo = video
        mVideoLibraryViewModel.mRenameTitle = result
        video?.let {
            // The new display name is the result plus the original extension. For example, "clip"
            // with extension "mp4" gives "clip.mp4". On success the title is updated in the store
            // and in the player, and OperateUtils is told with type 1.
            if (SAFUtils.isSdCardByPath(it.path)) {
                val file = File(it.folderPath, it.displayName)
                if (SAFUtils.renameFile(
                        requireContext(),
                        file.path,
                        "$result.${it.extension}"
                    )
                ) {
                    mVideoStoreViewModel.updateVideoTitle(it, result)
                    PlayerHelper.getInstance(requireActivity().applicationContext)
                        .updateVideoTitle(it, result)
                    setOperateData(
                        1,
                        listOf(it),
                        ArrayList()
                    )
                    Toast.makeText(
                        requireContext(),
                        R.string.video_rename_succeeded,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.fenvaro_video_rename_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // The rename runs on a background dispatcher. Its callbacks switch to the main
                // dispatcher and check isAdded before doing any UI work.
                MainScope().launch(Dispatchers.Default) {
                    FileOperateUtils.renameInContext(
                        requireContext(),
                        OperateModeEnum.VIDEO,
                        it.id,
                        it.folderPath,
                        result,
                        it.title,
                        it.extension,
                        object : OperateListener {
                            override fun onOperateError(
                                oe: OperateEnum,
                                exception: Exception,
                                pendingIntent: PendingIntent?,
                                fileBeans: List<FileBean>?
                            ) {
                                // 需要用户授权后再重命名
                                if (pendingIntent != null) {
                                    // When the user returns RESULT_OK, mRenameResult calls
                                    // onRenameVideo again with the values parked in the view
                                    // model.
                                    mRenameResult.launch(
                                        IntentSenderRequest.Builder(pendingIntent.intentSender).build()
                                    )
                                } else {
                                    MainScope().launch(Dispatchers.Main) {
                                        // The callback can arrive after the fragment has been
                                        // removed. Without this check, requireContext would throw
                                        // there.
                                        if (!isAdded) return@launch
                                        Toast.makeText(
                                            requireContext(),
                                            R.string.fenvaro_video_rename_failed,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }

                            override fun onOperateError(oe: OperateEnum, fileBeans: List<FileBean>) {
                            }

                            override fun onOperateSuccess(
                                oe: OperateEnum,
                                fileBeans: List<FileBean>
                            ) {
                                MainScope().launch(Dispatchers.Main) {
                                    if (!isAdded) return@launch
                                    // The returned file beans, the video and its position go to
                                    // ToggleVideoFragmentOnRenameOperateSuccess, and the resulting
                                    // object is invoked right away on the main thread.
                                    ToggleVideoFragmentOnRenameOperateSuccess(this@ToggleVideoFragment, fileBeans, it, position)()
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Shows the encryption tips dialog. Only the result 1 starts encryption, and any other value
     * closes without action.
     */
    internal fun showDialog(video: Video) {
        DialogHelper.showEncryptionTipsDialog(parentFragmentManager,
            object : OnDialogResultListener<Int> {
                override fun onDialogResult(result: Int) {
                    when ((result as Number).toInt()) {
                        1 -> {
                            encryptedVideo(video)
                        }

                        else -> {}
                    }
                }
            })
    }

    /**
     * Shows a progress dialog and copies the file into encrypted storage through FileOperateUtils.
     * closeProcessSuccess is false while the job runs and is set to true before each closeProcess
     * call, whether the job succeeds or fails. Progress values are truncated to whole numbers, so
     * 42.7 is reported as 42.
     */
    private fun encryptedVideo(video: Video) {
        mVideoLibraryViewModel.closeProcessSuccess = false
        ProgressDialog.getInstance(getString(R.string.fenvaro_video_private_videos))
            .addListener(EncryptedVideoDialogListener()).show(parentFragmentManager, ProgressDialog.TAG)
        FileOperateUtils.encrypted(
            requireActivity().application,
            OperateModeEnum.VIDEO,
            video.uriString,
            video.path,
            video.size,
            object : ProgressListener {
                override fun buffered(value: Double) {
                    mVideoLibraryViewModel.changeEncryptBuffered(
                        value.toInt())
                }
            },
            object : OperateListener {
                override fun onOperateError(
                    oe: OperateEnum,
                    exception: Exception,
                    pendingIntent: PendingIntent?,
                    fileBeans: List<FileBean>?
                ) {
                    mVideoLibraryViewModel.closeProcessSuccess = true
                    mVideoLibraryViewModel.closeProcess(false)
                }

                override fun onOperateError(oe: OperateEnum, fileBeans: List<FileBean>) {
                    mVideoLibraryViewModel.closeProcessSuccess = true
                    mVideoLibraryViewModel.closeProcess(false)
                }

                override fun onOperateSuccess(oe: OperateEnum, fileBeans: List<FileBean>) {
                    mVideoLibraryViewModel.closeProcessSuccess = true
                    mVideoLibraryViewModel.closeProcess(true)
                    // The list is reset to just this video, and mEncryptedPath ends up as the last
                    // file bean's path, with null turned into an empty string.
                    // mEncryptedDeleteVideo reads both values later, after the user gives consent.
                    mVideoLibraryViewModel.mEncryptedList.clear()
                    mVideoLibraryViewModel.mEncryptedList.add(video)
                    for (fileBean in fileBeans) {
                        mVideoLibraryViewModel.mEncryptedPath = fileBean.path ?: ""
                        mVideoStoreViewModel.setVideoListPath(
                            listOf(video),
                            fileBean.path ?: ""
                        )
                    }
                    // Below Android R the bookkeeping finishes here: playback of the video is
                    // released, the list is updated and OperateUtils is told with type 2. On R and
                    // later the same steps run in mEncryptedDeleteVideo once the system consent
                    // returns RESULT_OK.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        releasePlayBack(listOf(video))
                        onChangedAdapterList(mVideoLibraryViewModel.mEncryptedList)
                        setOperateData(
                            2,
                            listOf(video),
                            ArrayList()
                        )
                    }
                }
            })
    }

    /**
     * Gets both view models and registers every LiveData observer against viewLifecycleOwner, so
     * they are all removed when the view is destroyed.
     */
    private fun subscribeUI() {
        // The store view model is scoped to the activity under mKey. The library view model is
        // scoped to the activity without a key, so lists such as mDeleteList and mEncryptedList
        // are shared by every fragment of this activity.
        mVideoStoreViewModel =
            ViewModelProvider(
                requireActivity(), VideoStoreViewModelFactory(
                    requireActivity().application
                )
            )[mKey, VideoStoreViewModel::class.java]

        mVideoLibraryViewModel = ViewModelProvider(
            requireActivity(), VideoLibraryFactory(
                requireActivity().application
            )
        )[VideoLibraryViewModel::class.java]

        // Set to true so the first list delivered scrolls the RecyclerView to position 0.
        mVideoLibraryViewModel.isScrollToPosition = true
        // Reads the last played id from DataStore under a separate key in mode 3, and uses -1 when
        // the key is missing. Mode 2 ignores the value and keeps whatever highlight it already
        // has.
        requireContext().dataStore.data.asLiveData().observe(viewLifecycleOwner) {
            val lastPlayVideoId =
                it[longPreferencesKey(if (mFunction != 3) "last_play_video_id" else "last_play_encrypted_video_id")]
                    ?: -1L
            if (mFunction != 2) {
                mVideoAdapter.setPlayingVideoId(lastPlayVideoId)
            }
        }

        // Chooses the data source. A non-empty key in mode 2 gives search results, in mode 3 the
        // sorted list, and in any other mode a folder search. An empty key gives the sorted list.
        // Search results always hide the empty layout, while the other sources show it when the
        // list is empty.
        if (!TextUtils.isEmpty(mKey)) {
            if (mFunction == 2) {
                mVideoStoreViewModel.setSearchQuery(
                    mKey,
                    mSortPair,
                    mFunction == 3
                )
                mVideoStoreViewModel.searchResults.observe(viewLifecycleOwner) {
                    mBinding.layoutEmpty.root.visibility = View.GONE
                    mVideoAdapter.submitList(it.loadAdData(mFunction != 2))
                    mVideoAdapter.setSearchTitle(mKey)
                }
            } else if (mFunction == 3) {
                mVideoStoreViewModel.videoSortResults.observe(viewLifecycleOwner) {
                    mBinding.layoutEmpty.root.visibility =
                        if (it.isEmpty()) View.VISIBLE else View.GONE
                    // The commit callback of submitList runs after the diff is applied. Removing
                    // any earlier post before posting again means only one scroll runnable is ever
                    // pending.
                    mVideoAdapter.submitList(it.loadAdData(mFunction != 2)) {
                        if (it.isNotEmpty()) {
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
                mVideoStoreViewModel.folderSearchResults.observe(viewLifecycleOwner) {
                    mBinding.layoutEmpty.root.visibility =
                        if (it.isEmpty()) View.VISIBLE else View.GONE
                    mVideoAdapter.submitList(it.loadAdData(mFunction != 2)) {
                        if (it.isNotEmpty()) {
                            mainHandler?.removeCallbacks(scrollToPositionRunnable)
                            mainHandler?.post(scrollToPositionRunnable)
                        }
                    }
                }
            }
        } else {
            mVideoStoreViewModel.videoSortResults.observe(viewLifecycleOwner) {
                mBinding.layoutEmpty.root.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                mVideoAdapter.submitList(it.loadAdData(mFunction != 2)) {
                    if (it.isNotEmpty()) {
                        mainHandler?.removeCallbacks(scrollToPositionRunnable)
                        mainHandler?.post(scrollToPositionRunnable)
                    }
                }
            }
        }
        // On Android R and later, a PendingIntent means the system needs the user's consent to
        // delete, and it is launched through mDeleteVideo. A non-null value below R is reported as
        // a failure. A null value means the delete already finished. Exceptions while launching
        // are only printed.
        mVideoStoreViewModel.selectedVideosResult.observe(viewLifecycleOwner) {
            if (it != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (it is PendingIntent) {
                        try {
                            mDeleteVideo.launch(IntentSenderRequest.Builder(it.intentSender).build())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.fenvaro_video_delete_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.fenvaro_video_delete_successfully,
                    Toast.LENGTH_SHORT
                ).show()
                onChangedAdapterList(mVideoLibraryViewModel.mDeleteList)
            }
        }
        // Each time the permission emits, the sort observer is removed and registered again, so
        // only one inner observer exists and it sees the latest granted value. Without permission
        // the sort pair is still stored, but no query is issued.
        mVideoLibraryViewModel.storagePermissionGrantedObserver.observe(viewLifecycleOwner) { granted ->
            mVideoLibraryViewModel.videoSortObserver.removeObservers(viewLifecycleOwner)
            mVideoLibraryViewModel.videoSortObserver.observe(viewLifecycleOwner) { sortPair ->
                mSortPair = sortPair
                if (granted) {
                    if (!TextUtils.isEmpty(mKey)) {
                        when (mFunction) {
                            2 -> {
                                // In mode 2 with a key, the search is run again with the new sort.
                                // Mode 3 only resorts the whole list, and any other mode runs the
                                // folder search again.
                                mVideoStoreViewModel.setSearchQuery(
                                    mKey,
                                    mSortPair,
                                    mFunction == 3
                                )
                            }

                            3 -> {
                                mVideoStoreViewModel.setVideoSortPair(
                                    mSortPair,
                                    mFunction == 3
                                )
                            }

                            else -> {
                                mVideoStoreViewModel.setFolderSearch(
                                    mKey,
                                    mSortPair,
                                    mFunction == 3
                                )
                            }
                        }
                    } else {
                        // Search mode with no key shows an empty list and hides the empty layout.
                        // Every other mode resorts the full list.
                        if (mFunction == 2) {
                            mBinding.layoutEmpty.root.visibility = View.GONE
                            mVideoAdapter.submitList(ArrayList())
                        } else {
                            mVideoStoreViewModel.setVideoSortPair(
                                mSortPair,
                                mFunction == 3
                            )
                        }
                    }
                }
            }
        }
        // Changes the layout only when the value differs from the adapter's current view type. A
        // value of 0 installs a linear layout, and 1 installs the two-column grid with the same
        // span rule as setRvView. Any other value leaves the layout manager as it is but still
        // passes the value to the adapter.
        mVideoLibraryViewModel.viewTypeObserver.observe(viewLifecycleOwner) {
            if (it != viewType) {
                when (it) {
                    0 -> {
                        mBinding.rvVideo.layoutManager =
                            LinearLayoutManager(requireContext())
                    }

                    1 -> {
                        val gridLayoutManager =
                            GridLayoutManager(requireContext(), 2)
                        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return if (mVideoAdapter.getItemViewType(position) == 2 ||
                                    mVideoAdapter.getItemViewType(position) == 3
                                ) 2 else 1
                            }
                        }
                        mBinding.rvVideo.layoutManager = gridLayoutManager
                    }

                    else -> {}
                }
                mVideoAdapter.updateViewType(it)
            }
        }
        // Shows the permission prompt layout whenever the view model says it is needed.
        mVideoLibraryViewModel.showLayoutPermissionObserver.observe(viewLifecycleOwner) {
            mBinding.layoutPermission.root.visibility =
                if (it) View.VISIBLE else View.GONE
        }
        // The request is forwarded only when the host activity implements
        // OnRequestPermissionClickListener. Otherwise the tap does nothing.
        mBinding.layoutPermission.btnPermission.setOnClickListener {
            if (requireActivity() is OnRequestPermissionClickListener) {
                (requireActivity() as OnRequestPermissionClickListener).onRequestPermissionClick()
            }
        }

        // Sets the highlight from the player's current video id. The DataStore observer above also
        // sets the highlight, so whichever runs last wins.
        lifecycleScope.launch(Dispatchers.Main) {
            val videoId = PlayerHelper.getInstance(requireActivity().applicationContext)
                .getCurrentVideoId()
            mVideoAdapter.setPlayingVideoId(videoId)
        }

        // Has the same shape as the delete result, but a PendingIntent is routed to
        // mEncryptedDeleteVideo. A null value reports that the move to private storage succeeded.
        mVideoStoreViewModel.videoOrderResult.observe(viewLifecycleOwner) {
            if (it != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (it is PendingIntent) {
                        try {
                            mEncryptedDeleteVideo.launch(
                                IntentSenderRequest.Builder(it.intentSender).build()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.fenvaro_video_delete_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireContext(), R.string.video_move_private_successfully,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The second element of the emitted value is cast to Video. That video's playback is
        // released, it is removed from the list view, and OperateUtils is told with type 3.
        mVideoLibraryViewModel.decryptVideoSuccessObserver.observe(viewLifecycleOwner) {
            releasePlayBack(listOf(it.second as Video))
            onChangedAdapterList(listOf(it.second as Video))
            setOperateData(3, listOf(it.second as Video), ArrayList())
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. Result code 1116 matches the code passed to
     * EncryptActivity.launch. The video is read from the "ARG_VIDEO" extra, and if the extra is
     * missing nothing happens.
     */
    private val mEncryptedResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                1116 -> {
                    result.data?.let {
                        val video =
                            it.getParcelableExtra<Video>("ARG_VIDEO")
                        if (video != null) {
                            encryptedVideo(video)
                        }
                    }
                }

                else -> {}
            }
        }

    /**
     * Scrolls only while isScrollToPosition is still true. Sort, view-type changes and subscribeUI
     * set it, and any scroll state change clears it. The inner post to the RecyclerView lets the
     * scroll run after the pending layout pass.
     */
    private val scrollToPositionRunnable = Runnable {
        if (mVideoLibraryViewModel.isScrollToPosition) {
            try {
                mBinding.rvVideo.post {
                    mBinding.rvVideo.scrollToPosition(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With storage permission, the theme mode and PIN value are read on a background dispatcher,
     * and the choice is made on the main dispatcher. An empty PIN value shows the first-time
     * dialog with a blank Video. Otherwise EncryptActivity opens with false as its third argument.
     * Without permission, the host is asked to show its storage prompt.
     */
    fun onActionEncrypted() {
        if (PermissionUtils.hasStoragePermissions(requireContext())) {
            MainScope().launch(Dispatchers.Default) {
                val isNightMode = DataStoreUtils.getThemeMode(requireContext())
                val success = DataStoreUtils.getPinSuccess(requireContext())
                withContext(Dispatchers.Main) {
                    if (TextUtils.isEmpty(success)) {
                        firstEncryptedShowDialog(Video(), isNightMode)
                    } else {
                        mEncryptedResult.launch(
                            EncryptActivity.Companion.launch(
                                requireContext(),
                                isNightMode,
                                false,
                                1116,
                                Video()
                            )
                        )
                    }
                }
            }
        } else {
            if (requireActivity() is OnRequestPermissionClickListener) {
                (requireActivity() as OnRequestPermissionClickListener).showRequestStoragePermission()
            }
        }
    }

    /**
     * Opens the search screen when storage permission is held, and otherwise asks the host for
     * permission. Any exception is caught by runCatching and only printed.
     */
    fun onActionSearch() {
        kotlin.runCatching {
            activity?.let {
                if (!PermissionUtils.hasStoragePermissions(it)) {
                    if (it is OnRequestPermissionClickListener) {
                        it.showRequestStoragePermission()
                    }
                } else {
                    ToggleSearchActivity.start(it)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * A permission request happens only when both hasStoragePermissions checks fail, and then the
     * method returns without playing. audioPlayMode 1 hands playback to the config, and 0 plays
     * through AudioPlayService. Any other mode does nothing.
     */
    private fun onAudioPlay(video: Video, position: Int) {
        if (!PermissionUtils.hasStoragePermissions(requireContext())) {
            if (!PermissionUtils.hasStoragePermissions(requireContext(), false)) {
                PermissionUtils.requestStoragePermissions(requireActivity())
                return
            }
        }
        if (mVideoConfig?.audioPlayMode() == 1) {
            mVideoConfig?.let { config ->
                val builder = VideoConfigBean.Builder()
                builder.position = position.removeAdPosition(mFunction != 2)
                config.startAudioPlay(
                    requireContext(),
                    builder.setVideo(video)
                        .setVideoList(
                            mVideoAdapter.currentList.removeAdData(
                                mFunction != 2
                            )
                        )
                        .build()
                )
            }
        } else if (mVideoConfig?.audioPlayMode() == 0) {
            if (AudioPlayPermission.isGranted(requireContext())) {
                val videoHelper = PlayerHelper.getInstance(requireContext().applicationContext)
                // A running video is stopped, and the stop is reported through onVideoPlayStop,
                // before audio takes over the player.
                if (videoHelper.isVideoPlaying) {
                    videoHelper.isVideoPlaying = false
                    mVideoConfig?.onVideoPlayStop(requireActivity().application, true)
                    videoHelper.stopVideo()
                }
                // If audio is idle, the player is prepared, given the filtered list, the
                // foreground service is started and the start broadcast is sent. If audio is
                // already playing, only the list is replaced and the broadcast is sent.
                if (!videoHelper.isAudioPlaying) {
                    PlaybackPreparer.onPrepare(requireActivity())
                    videoHelper.setPlayList(
                        mVideoAdapter.currentList.removeAdData(
                            mFunction != 2
                        ),
                        position.removeAdPosition(
                            mFunction != 2
                        )
                    )
                    val intent = Intent(requireContext(), AudioPlayService::class.java)
                    ContextCompat.startForegroundService(requireContext(), intent)
                    requireActivity().sendBroadcast(Intent("com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY"))
                } else {
                    videoHelper.setPlayList(
                        mVideoAdapter.currentList.removeAdData(
                            mFunction != 2
                        ),
                        position.removeAdPosition(
                            mFunction != 2
                        )
                    )
                    requireActivity().sendBroadcast(Intent("com.fenvaro.videoconfig.CLICK_START_AUDIO_PLAY"))
                }
            } else {
                // Without audio permission, a dialog explains the need. OK requests the
                // permission, and Cancel uses ToggleVideoFragmentDialogClickListener. The button
                // colours are set after show(), because AlertDialog.getButton returns null until
                // the dialog is shown.
                AlertDialog.Builder(requireContext(), R.style.VideoTheme_Dialog)
                    .setTitle(R.string.video_audio)
                    .setMessage(R.string.video_audio_play_requestPermissions_tips)
                    .setCancelable(true)
                    .setNegativeButton(getString(android.R.string.cancel), ToggleVideoFragmentDialogClickListener())
                    .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                        AudioPlayPermission.request(requireContext())
                    }
                    .create().apply {
                        show()
                        getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.video_color_accent_night)
                        )
                        getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.video_color_dim_text_color_night
                            )
                        )
                    }
            }
        }
    }

    private fun onActionPlay(video: Video, position: Int) {
        // Without a config nothing happens. onVideoOpened is skipped if the fragment has no
        // context, but the rest still runs.
        val config = mVideoConfig ?: return
        context?.let {
            config.onVideoOpened(it, video)
        }
        val currentTimeMillis = System.currentTimeMillis()
        val videoHelper =
            PlayerHelper.getInstance(requireActivity().applicationContext)
        videoHelper.saveLastPlayTime(video, currentTimeMillis)
        mVideoAdapter.setPlayingVideoId(video.id)
        val builder = VideoConfigBean.Builder()
        mBean?.let {
            builder.libraryMode = it.libraryMode
            builder.libraryStyle = it.libraryStyle
        }
        builder.setVideoList(mVideoAdapter.currentList.removeAdData(mFunction != 2))
        builder.position = position.removeAdPosition(mFunction != 2)
        config.playVideo(requireContext(), builder.build())
    }

    internal fun onChangedAdapterList(videos: List<Video>) {
    }

    /**
     * Uses the same PIN check as onActionEncrypted, but for a given video. The DataStore reads run
     * on a background dispatcher, and the dialog or activity is opened on the main dispatcher.
     */
    internal fun onActionEncrypt(video: Video) {
        MainScope().launch(Dispatchers.Default) {
            val success = DataStoreUtils.getPinSuccess(requireContext())
            val themeMode = DataStoreUtils.getThemeMode(requireContext())
            withContext(Dispatchers.Main) {
                if (TextUtils.isEmpty(success)) {
                    firstEncryptedShowDialog(
                        video,
                        themeMode
                    )
                } else {
                    mEncryptedResult.launch(
                        EncryptActivity.Companion.launch(
                            requireContext(),
                            themeMode,
                            false,
                            1116,
                            video
                        )
                    )
                }
            }
        }
    }

    /**
     * Follows the same steps as onActionPlay, except that mBean's mode and style are not copied,
     * and the list uses the default argument of removeAdData while the position uses mFunction !=
     * 2.
     */
    internal fun onActionEncryptPlay(video: Video, position: Int) {
        val config = mVideoConfig ?: return
        config.onVideoOpened(requireContext(), video)
        val videoHelper = PlayerHelper.getInstance(requireContext().applicationContext)
        videoHelper.saveLastPlayTime(video, System.currentTimeMillis())
        mVideoAdapter.setPlayingVideoId(video.id)
        val context = requireContext()
        val builder = VideoConfigBean.Builder()
            .setVideoList(mVideoAdapter.currentList.removeAdData())
        builder.position = position.removeAdPosition(mFunction != 2)
        config.playVideo(context, builder.build())
    }

    /**
     * Shows a progress dialog and decrypts through FileOperateUtils using the video's stored
     * metadata and last copy path. On success, each returned bean's uri updates the store and is
     * posted through decryptVideoSuccess, which the observer in subscribeUI handles. Failures only
     * close the progress dialog with false.
     */
    internal fun onActionDecrypt(video: Video) {
        mVideoLibraryViewModel.closeProcessSuccess = false
        ProgressDialog.getInstance(getString(R.string.video_decrypt_video))
            .addListener(DecryptDialogListener()).show(parentFragmentManager, ProgressDialog.TAG)
        FileOperateUtils.decryptWithLimits(
            requireActivity().application,
            OperateModeEnum.VIDEO,
            video.title,
            video.displayName,
            video.size,
            video.width,
            video.height,
            video.path,
            video.lastCopyPath,
            object : ProgressListener {
                override fun buffered(value: Double) {
                    mVideoLibraryViewModel.changeEncryptBuffered(
                        value.toInt()
                    )
                }
            },
            object : OperateListener {
                override fun onOperateError(
                    oe: OperateEnum,
                    exception: Exception,
                    pendingIntent: PendingIntent?,
                    fileBeans: List<FileBean>?
                ) {
                    mVideoLibraryViewModel.closeProcessSuccess = true
                    mVideoLibraryViewModel.closeProcess(false)
                }

                override fun onOperateError(oe: OperateEnum, fileBeans: List<FileBean>) {
                    mVideoLibraryViewModel.closeProcessSuccess = true
                    mVideoLibraryViewModel.closeProcess(false)
                }

                override fun onOperateSuccess(oe: OperateEnum, fileBeans: List<FileBean>) {
                    mVideoLibraryViewModel.closeProcessSuccess = true
                    mVideoLibraryViewModel.closeProcess(true)
                    for (fileBean in fileBeans) {
                        mVideoStoreViewModel.updateVideoUri(
                            video,
                            fileBean.uri
                        )
                        mVideoLibraryViewModel.decryptVideoSuccess(
                            fileBean.uri,
                            video
                        )
                    }
                }

            })
    }

    /**
     * Tells the shared view model to switch the current function to 1.
     */
    private fun onActionFunction() {
        mVideoLibraryViewModel.changeCurrentFunction(1)
    }

    /**
     * Opens the sort dialog with the current column and direction already chosen. The chosen pair
     * goes to setSort, and mSortPair changes only when videoSortObserver emits it back. Setting
     * isScrollToPosition first makes the resorted list scroll to the top.
     */
    fun onActionSort() {
        DialogHelper.showSortDialog(
            parentFragmentManager,
            0,
            mSortPair.first,
            mSortPair.second,
            object : OnDialogResultListener<Pair<String, Boolean>> {
                override fun onDialogResult(result: Pair<String, Boolean>) {
                    val rtn = result
                    mVideoLibraryViewModel.isScrollToPosition = true
                    mVideoLibraryViewModel.setSort(
                        rtn.first, rtn.second,
                        false,
                        mFunction == 3
                    )
                }
            })
    }

    fun onActionViewList() {
        // View type 0 is the linear list, and 1 below is the two-column grid, matching
        // viewTypeObserver.
        updateViewType(0)
    }

    fun onActionViewGrid() {
        updateViewType(1)
    }

    /**
     * With no key and the keyboard hidden, the whole activity finishes. Otherwise the activity's
     * back handling runs, which for modes 1 and 2 includes the callback registered in
     * onBackPressedDispatcher.
     */
    private fun onBackHome() {
        if (TextUtils.isEmpty(mKey) && !KeyboardUtils.keyboardIsShow()) {
            requireActivity().finish()
        } else {
            requireActivity().onBackPressed()
        }
    }

    /**
     * The dialog result is compared with the resource id android.R.string.ok, so only that value
     * continues. EncryptActivity is then opened with true as its third argument, while the direct
     * paths pass false.
     */
    internal fun firstEncryptedShowDialog(video: Video, isNightMode: Int) {
        DialogHelper.showEncryptFirstTipsDialog(
            requireContext().getString(R.string.video_first_encrypt_dialog_title),
            requireContext().getString(R.string.video_first_encrypt_dialog_message),
            parentFragmentManager,
            object : OnDialogResultListener<Int> {
                override fun onDialogResult(result: Int) {
                    if ((result as Number).toInt() == android.R.string.ok) {
                        mEncryptedResult.launch(
                            EncryptActivity.Companion.launch(
                                requireContext(),
                                isNightMode,
                                true,
                                1116,
                                video
                            )
                        )
                    }
                }
            })
    }

    /**
     * Sends a title for the current mode to the host activity and to the parent fragment,
     * whichever implement OnUpdateUIListener, and both when both do. Mode 1 shows the file name of
     * mKey without its extension, so "/storage/Movies/Holiday" gives "Holiday". Mode 2 shows the
     * key, or the search label when the key is empty. Mode 3 and all other modes show fixed
     * strings.
     */
    private fun onToolbarTitleChanged() {
        if (requireActivity() is OnUpdateUIListener) {
            when (mFunction) {
                1 -> {
                    (requireActivity() as OnUpdateUIListener).onToolbarTitleChanged(File(mKey).nameWithoutExtension)
                }

                2 -> {
                    (requireActivity() as OnUpdateUIListener).onToolbarTitleChanged(
                        if (TextUtils.isEmpty(
                                mKey
                            )
                        ) getString(R.string.fenvaro_video_search) else mKey
                    )
                }

                3 -> {
                    (requireActivity() as OnUpdateUIListener).onToolbarTitleChanged(getString(R.string.video_encrypted_video))
                }

                else -> {
                    (requireActivity() as OnUpdateUIListener).onToolbarTitleChanged(
                        getString(
                            R.string.fenvaro_mime_type_video
                        )
                    )
                }
            }
        }
        if (parentFragment != null && requireParentFragment() is OnUpdateUIListener) {
            when (mFunction) {
                1 -> {
                    (requireParentFragment() as OnUpdateUIListener).onToolbarTitleChanged(File(mKey).nameWithoutExtension)
                }

                2 -> {
                    (requireParentFragment() as OnUpdateUIListener).onToolbarTitleChanged(
                        if (TextUtils.isEmpty(
                                mKey
                            )
                        ) getString(R.string.fenvaro_video_search) else mKey
                    )
                }

                3 -> {
                    (requireParentFragment() as OnUpdateUIListener).onToolbarTitleChanged(getString(R.string.video_encrypted_video))
                }

                else -> {
                    (requireParentFragment() as OnUpdateUIListener).onToolbarTitleChanged(
                        getString(
                            R.string.fenvaro_mime_type_video
                        )
                    )
                }
            }
        }
    }

    /**
     * Both DISPLAY_HOME_AS_UP and DISPLAY_SHOW_HOME must be set for the bar to count as already
     * showing home. When it does not, the up button is enabled for modes 1 and 2 and disabled for
     * every other mode.
     */
    private fun onSupportActionBar() {
        (activity as? AppCompatActivity)?.supportActionBar?.let {
            mHomeBottomShowed =
                (it.displayOptions and ActionBar.DISPLAY_HOME_AS_UP) != 0 && (it.displayOptions and ActionBar.DISPLAY_SHOW_HOME) != 0
            if (!mHomeBottomShowed) {
                val isBack = mFunction == 1 || mFunction == 2
                it.setHomeButtonEnabled(isBack)
                it.setDisplayHomeAsUpEnabled(isBack)
            }
        }
    }

    /**
     * The callback is enabled only in modes 1 and 2 and is tied to viewLifecycleOwner, so it is
     * removed with the view. It tells the hosts onItemClick(false), resets the title, then pops
     * with a null name and the inclusive flag, which clears the whole back stack of
     * parentFragmentManager.
     */
    private fun onBackPressedDispatcher() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(mFunction == 1 || mFunction == 2) {
                override fun handleOnBackPressed() {
                    if (requireActivity() is OnFolderItemClickListener) {
                        (requireActivity() as OnFolderItemClickListener).onItemClick(
                            false
                        )
                    }
                    if (parentFragment != null && requireParentFragment() is OnFolderItemClickListener) {
                        (requireParentFragment() as OnFolderItemClickListener).onItemClick(
                            false
                        )
                    }
                    if (activity != null && requireActivity() is OnUpdateUIListener) {
                        (requireActivity() as OnUpdateUIListener).onToolbarTitleChanged(getString(R.string.fenvaro_mime_type_video))
                    }
                    if (parentFragment != null && requireParentFragment() is OnUpdateUIListener) {
                        (requireParentFragment() as OnUpdateUIListener).onToolbarTitleChanged(
                            getString(R.string.fenvaro_mime_type_video)
                        )
                    }
                    parentFragmentManager.popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            })
    }

    /**
     * Selects every video in the filtered list, but only while storage permission is held.
     * Failures are caught and printed.
     */
    fun onActionSelectAll() {
        kotlin.runCatching {
            activity?.let {
                if (PermissionUtils.hasStoragePermissions(it)) {
                    mVideoTracker.setItemsSelected(
                        mVideoAdapter.currentList.removeAdData(
                            mFunction != 2
                        ), true
                    )
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * RESULT_OK repeats the rename with the values stored in the view model. Any other result
     * drops the rename without a message.
     */
    internal val mRenameResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    onRenameVideo(
                        mVideoLibraryViewModel.mRenameVideo,
                        mVideoLibraryViewModel.mRenameTitle,
                        mVideoLibraryViewModel.mRenamePosition
                    )
                }

                else -> {}
            }
        }

    /**
     * After the system consent returns RESULT_OK, playback of the videos in mDeleteList is
     * released, they are removed from the store, OperateUtils is told with type 0, and a success
     * toast is shown. Any other result changes nothing.
     */
    private val mDeleteVideo =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    releasePlayBack(mVideoLibraryViewModel.mDeleteList)
                    mVideoStoreViewModel.deleteVideosDirect(mVideoLibraryViewModel.mDeleteList)
                    onChangedAdapterList(mVideoLibraryViewModel.mDeleteList)
                    setOperateData(
                        0,
                        mVideoLibraryViewModel.mDeleteList,
                        ArrayList()
                    )
                    Toast.makeText(requireContext(), R.string.fenvaro_video_delete_successfully, Toast.LENGTH_SHORT)
                        .show()
                }

                else -> {}
            }
        }

    /**
     * RESULT_OK finishes the encryption using the list and path stored by encryptedVideo: playback
     * is released, the stored paths are updated and OperateUtils is told with type 2.
     * RESULT_CANCELED clears mEncryptedList on a background dispatcher.
     */
    private val mEncryptedDeleteVideo =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    Toast.makeText(
                        requireContext(), R.string.video_move_private_successfully,
                        Toast.LENGTH_SHORT
                    ).show()
                    releasePlayBack(mVideoLibraryViewModel.mEncryptedList)
                    mVideoStoreViewModel.setVideoListPath(
                        mVideoLibraryViewModel.mEncryptedList,
                        mVideoLibraryViewModel.mEncryptedPath
                    )
                    onChangedAdapterList(mVideoLibraryViewModel.mEncryptedList)
                    setOperateData(
                        2,
                        mVideoLibraryViewModel.mEncryptedList,
                        ArrayList()
                    )
                }

                Activity.RESULT_CANCELED -> {
                    MainScope().launch(Dispatchers.Default) {
                        mVideoLibraryViewModel.mEncryptedList.clear()
                    }
                }

                else -> {}
            }
        }

    /**
     * Created together with the fragment through ResultLauncher.createIntentLauncher with this
     * fragment as its owner.
     */
    internal var mCastResult: ResultLauncher<Intent, ActivityResult> =
        ResultLauncher.createIntentLauncher(this)

    /**
     * Drives the contextual bar. Creating it inflates the action menu and sets the count title.
     * Preparing it disables refresh on the hosts. Destroying it clears the selection and restores
     * the hosts.
     */
    private val mActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
            mode?.menuInflater?.inflate(R.menu.video_menu_action_mode, menu)
            setActionTitleText(
                "${mVideoTracker.selection.size()}/${
                    mVideoAdapter.itemCount
                        .removeAdDataSize(
                            mFunction != 2
                        )
                }",
                mode
            )
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
            // isTouchActionMode becomes true only when a host implements OnUpdateUIListener, so
            // onScrolled keeps refresh off while the bar is shown.
            if (activity != null && requireActivity() is OnUpdateUIListener) {
                isTouchActionMode = true
                (requireActivity() as OnUpdateUIListener).onRefreshable(false)
            }
            if (parentFragment != null && requireParentFragment() is OnUpdateUIListener) {
                isTouchActionMode = true
                (requireParentFragment() as OnUpdateUIListener).onRefreshable(false)
            }
            // Each host implementing OnFolderItemClickListener receives onItemClick(true), and the
            // same call with false follows in onDestroyActionMode.
            if (requireActivity() is OnFolderItemClickListener) {
                (requireActivity() as OnFolderItemClickListener).onItemClick(true)
            }
            if (parentFragment != null && requireParentFragment() is OnFolderItemClickListener) {
                (requireParentFragment() as OnFolderItemClickListener).onItemClick(
                    true
                )
            }
            menu.setActionModeIconTint(requireContext())
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.action_select_all -> {
                    // Acts as a toggle. When the selection already covers every counted video it
                    // is cleared, which fires onSelectionChanged with an empty selection.
                    // Otherwise every video in the filtered list is selected.
                    if (mVideoTracker.selection.size() == mVideoAdapter.itemCount
                            .removeAdDataSize(mFunction != 2)
                    ) {
                        mVideoTracker.clearSelection()
                    } else {
                        mVideoTracker.setItemsSelected(
                            mVideoAdapter.currentList
                                .removeAdData(
                                    mFunction != 2
                                ), true
                        )
                    }
                }

                R.id.action_delete -> {
                    // An empty selection is ignored. Otherwise mDeleteList is cleared and filled
                    // from the selection, because mDeleteVideo reads it later after consent. The
                    // config decides whether to proceed and runs deleteVideos in its callback. If
                    // the config is null, nothing is deleted.
                    if (mVideoTracker.selection.isEmpty) {
                        return true
                    }
                    mVideoLibraryViewModel.mDeleteList.clear()
                    mVideoLibraryViewModel.mDeleteList.addAll(mVideoTracker.selection)
                    mVideoConfig?.deleteVideos(
                        requireActivity(),
                        mVideoLibraryViewModel.mDeleteList
                    ) {
                        deleteVideos(mVideoLibraryViewModel.mDeleteList)
                    }
                }
            }
            return true
        }

        // mActionMode is set to null before clearSelection, so the onSelectionChanged it fires
        // takes the branch for no action mode instead of the un_select_mode branch. The adapter is
        // then set to no_select_mode explicitly, and refresh and item clicks are restored on the
        // hosts.
        override fun onDestroyActionMode(mode: ActionMode?) {
            mActionMode = null
            mVideoTracker.clearSelection()
            mVideoAdapter.setSelectionMode("no_select_mode")
            if (activity != null && requireActivity() is OnUpdateUIListener) {
                isTouchActionMode = false
                (requireActivity() as OnUpdateUIListener).onRefreshable(true)
            }
            if (parentFragment != null && requireParentFragment() is OnUpdateUIListener) {
                isTouchActionMode = false
                (requireParentFragment() as OnUpdateUIListener).onRefreshable(true)
            }
            if (requireActivity() is OnFolderItemClickListener) {
                (requireActivity() as OnFolderItemClickListener).onItemClick(false)
            }
            if (parentFragment != null && requireParentFragment() is OnFolderItemClickListener) {
                (requireParentFragment() as OnFolderItemClickListener).onItemClick(
                    false
                )
            }
        }
    }

    /**
     * Splits the list by whether each folder path is on the SD card. If any video is there, SAF
     * permission for mSdPath is checked first, and deleteVideosSd runs as its continuation. Both
     * branches pass the full list together with the SD file paths.
     */
    internal fun deleteVideos(list: List<Video>) {
        val toggleVideoList = ArrayList<Video>()
        val toggleSdPathList = ArrayList<String>()
        var isSdCard = false
        for (video in list) {
            val isSdCardPath =
                SAFUtils.isSdCardByPath(video.folderPath)
            if (isSdCardPath) {
                val file = File(video.folderPath, video.displayName)
                toggleSdPathList.add(file.path)
                isSdCard = true
            } else {
                toggleVideoList.add(video)
            }
        }
        if (isSdCard) {
            with(SAFUtils) { this@ToggleVideoFragment.checkSafPermission(
                SAFUtils.mSdPath
            ) {
                deleteVideosSd(list, toggleSdPathList)
            } }
        } else {
            deleteVideosSd(list, toggleSdPathList)
        }
    }

    internal fun deleteVideosSd(list: List<Video>, sdFileList: List<String>) {
        // On Android R and later, outside mode 3, the store deletes directly, and any consent
        // request comes back through selectedVideosResult. Everywhere else a confirmation dialog
        // is shown, and only RESULT_OK deletes, releases playback, tells OperateUtils with type 0
        // and closes the action mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            mFunction != 3
        ) {
            mVideoStoreViewModel.deleteVideos(list)
            mActionMode?.finish()
        } else {
            DialogHelper.showDeleteDialog(
                parentFragmentManager,
                object : OnDialogResultListener<Int> {
                    override fun onDialogResult(result: Int) {
                        when ((result as Number).toInt()) {
                            Activity.RESULT_OK -> {
                                mVideoStoreViewModel.deleteVideos(list)
                                releasePlayBack(list.toMutableList())
                                onChangedAdapterList(list.toMutableList())
                                setOperateData(
                                    0,
                                    list.toMutableList(),
                                    ArrayList()
                                )
                                mActionMode?.finish()
                            }

                            else -> {}
                        }
                    }
                })
        }
    }

    /**
     * Does nothing when the view type is already current. Otherwise the scroll flag is set and the
     * view model is updated, which drives viewTypeObserver to change the layout manager.
     */
    fun updateViewType(viewType: Int) {
        if (this.viewType != viewType) {
            mVideoLibraryViewModel.isScrollToPosition = true
            mVideoLibraryViewModel.updateViewType(viewType)
        }
    }

    /**
     * Copies the given videos and the filtered adapter list into fresh ArrayLists, so OperateUtils
     * gets its own mutable lists. Callers here pass 0 after delete, 1 after rename, 2 after
     * encrypt and 3 after decrypt. The result of OperateUtils.operateVideo is returned as it is.
     */
    internal fun setOperateData(
        type: Int,
        list: List<Video>,
        fileBeans: List<FileBean> = ArrayList()
    ): List<Video> {
        val operateVideoList = ArrayList<Video>()
        operateVideoList.addAll(list)
        val toggleVideoList = ArrayList<Video>()
        toggleVideoList.addAll(
            mVideoAdapter.currentList.removeAdData(
                mFunction != 2
            )
        )
        return OperateUtils.operateVideo(
            requireContext(), type, operateVideoList, toggleVideoList, fileBeans.toMutableList()
        )
    }

    /**
     * Covers three cases. When the audio service is playing, the videos are removed from the
     * player, and the audio screen is told to exit if no current video is left. When a video is
     * playing, the videos are removed, and the player is paused, stopped and released if nothing
     * is left. When neither is playing, the first video in the store is compared by id with the
     * list on a background dispatcher.
     */
    internal fun releasePlayBack(list: List<Video>) {
        val videoHelper =
            PlayerHelper.getInstance(requireActivity().applicationContext)
        val service = AudioPlayService.getInstance()
        if (service != null && service.isPlaying()) {
            videoHelper.deleteVideo(list.toMutableList())
            if (videoHelper.currentVideo == null) {
                requireContext().sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_EXIT_AUDIO_PLAY"))
            }
        } else if (videoHelper.isVideoPlaying) {
            videoHelper.deleteVideo(list.toMutableList())
            if (videoHelper.currentVideo == null) {
                videoHelper.pausePlay()
                videoHelper.isVideoPlaying = false
                mVideoConfig?.onVideoPlayStop(requireActivity().application, true)
                videoHelper.stopVideo()
                videoHelper.release()
            }
        } else {
            MainScope().launch(Dispatchers.Default) {
                mVideoStoreViewModel.getFirstVideo(false)?.let { video ->
                    for (video2 in list) {
                        if (video.id == video2.id) {
                            // stopPlay is called only when the store's first video matches the id
                            // of one of the affected videos.
                            videoHelper.stopPlay()
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends the contextual bar if it is showing, which runs onDestroyActionMode and clears the
     * selection.
     */
    fun closeActionMode() {
        mActionMode?.finish()
    }

    /**
     * Replaces the search key and runs the query again with the current sort. An empty key shows
     * an empty list. A non-empty key with no hits shows tvSearchEmpty. Each call registers another
     * observer on searchResults.
     */
    fun syncSearchData(searchKey: String = "") {
        mKey = searchKey
        mVideoStoreViewModel.setSearchQuery(
            mKey,
            mSortPair,
            mFunction == 3
        )
        mVideoStoreViewModel.searchResults.observe(viewLifecycleOwner) {
            mBinding.layoutEmpty.root.visibility = View.GONE
            if (mKey.isEmpty()) {
                mVideoAdapter.submitList(ArrayList())
            } else {
                mBinding.tvSearchEmpty.visibility =
                    if (it.isEmpty()) View.VISIBLE else View.GONE
                mVideoAdapter.submitList(it.loadAdData(mFunction != 2))
                mVideoAdapter.setSearchTitle(mKey)
            }
        }
    }

    /**
     * Read from the adapter, so it must not be accessed before setRvView has created
     * mVideoAdapter.
     */
    val viewType: Int get() = mVideoAdapter.getViewType()

    private fun isVideoAndFolderLayout(): Boolean {
        // Without a config this counts as not using the combined layout, which keeps the folder
        // menu item eligible.
        return mVideoConfig?.isVideoAndFolderLayout() ?: false
    }

    private fun searchMenuVisible(): Boolean {
        // Without a config the search item is allowed.
        return mVideoConfig?.isShowSearch() ?: true
    }

    /**
     * Colours the whole title, from index 0 to its length, with the action mode title colour. It
     * does nothing when the mode is null.
     */
    private fun setActionTitleText(title: String, mode: ActionMode?) {
        val spannableString = SpannableString(title)
        val foregroundColorSpan =
            ForegroundColorSpan(resources.getColor(R.color.action_mode_title_color))
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mode?.setTitle(spannableString)
    }

    /**
     * Dispatches the toolbar items to the handlers above and always returns the superclass result,
     * whether or not an item was matched here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackHome()
            R.id.action_search -> onActionSearch()
            R.id.action_select_all -> onActionSelectAll()
            R.id.action_function -> onActionFunction()
            R.id.action_encrypted -> onActionEncrypted()
            R.id.action_sort -> onActionSort()
            R.id.action_view_list -> onActionViewList()
            R.id.action_view_grid -> onActionViewGrid()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.setViewMenuItemTextColor(
            requireContext(),
            viewType
        )
        // Search is shown only in mode 0 and only when the config allows it. The folder item is
        // shown only in mode 0 without the combined layout, and the encrypt item is hidden in mode
        // 3.
        menu.findItem(R.id.action_search)?.isVisible = mFunction == 0 && searchMenuVisible()
        menu.findItem(R.id.action_function)?.title = getString(R.string.fenvaro_mime_type_folder)
        menu.findItem(R.id.action_function)?.isVisible =
            mFunction == 0 && !isVideoAndFolderLayout() && mFunction != 3
        menu.findItem(R.id.action_encrypted)?.isVisible = mFunction != 3
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with request code 12110 are passed to SAFUtils.onSafActivityResult, and every
        // other code is ignored here.
        if (requestCode == 12110) {
            with(SAFUtils) { onSafActivityResult(requestCode, data) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The cast to ArrayList holds because mFileBeans starts as an ArrayList and is only ever
        // replaced by the ArrayList that getParcelableArrayList returns.
        outState.putParcelableArrayList(ARG_FILE_BEAN, mFileBeans as ArrayList)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, the title goes back to the video string whatever the
        // mode. When it is hidden, the up button is turned off only if this fragment enabled it
        // for modes 1 and 2.
        if (!hidden) {
            if (activity != null && requireActivity() is OnUpdateUIListener) {
                (requireActivity() as OnUpdateUIListener).onToolbarTitleChanged(getString(R.string.fenvaro_mime_type_video))
            }
            if (parentFragment != null && requireParentFragment() is OnUpdateUIListener) {
                (requireParentFragment() as OnUpdateUIListener).onToolbarTitleChanged(getString(R.string.fenvaro_mime_type_video))
            }
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.let {
                val isBack = mFunction == 1 || mFunction == 2
                if (!mHomeBottomShowed && isBack) {
                    it.setHomeButtonEnabled(false)
                    it.setDisplayHomeAsUpEnabled(false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Has the same effect as choosing the encrypt toolbar item.
     */
    fun onEncrypted() {
        onActionEncrypted()
    }
}
