/*
 * Shows the library's videos in a two-column grid, supports multi-selection with an action-mode
 * menu, and starts playback when an item is tapped. setRvView builds the adapter, layout manager
 * and SelectionTracker. The tracker's observer then starts or updates the action mode and moves
 * the adapter between the "select_mode", "un_select_mode" and "no_select_mode" strings. The click
 * listener reads that string to either toggle selection or open a player. Menu actions pass the
 * selected videos to OperateUtils, then call releasePlayBack and close the action mode. When
 * mFunction is 2, taps also record history and deletes and encryptions also sync the media
 * database.
 */
package com.fenvaro.videolibrary.ui.video

import android.content.Intent
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animator.InterpolatorItemAnimator
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.video.videoplayercore.service.AudioPlayService
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.videoconfig.IVideoConfig
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoFragmentVideoBinding
import com.fenvaro.videolibrary.ui.OnUpdateUIListener
import com.fenvaro.videolibrary.utils.OperateUtils
import com.fenvaro.videolibrary.utils.VideoAdDataUtils
import com.fenvaro.videolibrary.utils.setActionModeSelectAll
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videolibrary.widget.decoration.GridItemDecoration
import com.fenvaro.videolibrary.widget.dialog.DialogHelper
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import java.util.ArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import storage.KeyStorage

class VideoFragment : Fragment() {
    private lateinit var mBinding: VideoFragmentVideoBinding
    /**
     * True from onCreateActionMode until onDestroyActionMode. It gates pull-to-refresh in the
     * scroll listener and decides whether onDestroyVideoStatus does anything.
     */
    private var isTouchActionMode = false
    private lateinit var mVideoTracker: SelectionTracker<Video>
    private val mOnVideoClickListener = OnVideoClickListener()
    /**
     * The running action mode, or null when there is none. The selection observer starts a new one
     * only while this is null, and onDestroyActionModeSelect resets it.
     */
    private var mActionMode: ActionMode? = null
    private val mActionModeCallback: ActionMode.Callback = ActionModeCallback()
    /**
     * When this is 2, playing records history and deletes and encryptions sync the database. It is
     * also the value whose inequality is passed as the flag to removeAdData and removeAdDataSize.
     */
    private var mFunction: Int = 0
    internal lateinit var mVideoLibraryViewModel: VideoLibraryViewModel
    internal var mVideoConfig: IVideoConfig? = null
    internal lateinit var mVideoAdapter: VideoAdapter
    internal lateinit var mVideoStoreViewModel: VideoStoreViewModel

    /**
     * Colours the whole title by spanning from 0 to the full length. SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text inserted at either edge uncoloured. A null mode leaves nothing to set.
     */
    private fun setActionTitleText(newText: String, mode: ActionMode?) {
        val sb = SpannableString(newText)
        val fcs = ForegroundColorSpan(resources.getColor(R.color.action_mode_title_color))
        sb.setSpan(fcs, 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mode?.title = sb
    }

    /**
     * Attached to every item view through the adapter. The outcome depends on the adapter's
     * selection-mode string, not on the tracker directly.
     */
    private inner class OnVideoClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // This is the adapter position, so it counts ad rows as well as videos.
            val clickPosition = mBinding.rvVideo.getChildAdapterPosition(v)
            val videos = mVideoAdapter.currentList.toMutableList()

            //去除掉集合中的广告数据
            val mutableListOf =
                VideoAdDataUtils.removeAdData(videos, mFunction != 2)

            // "select_mode" toggles the item. "un_select_mode", meaning an action mode is open
            // with nothing selected, and every other state both play the video.
            when (mVideoAdapter.isSelectionMode()) {
                "select_mode" -> {
                    // Determine whether to select or cancel selection
                    if (mVideoTracker.isSelected(videos[clickPosition])) {
                        mVideoTracker.deselect(videos[clickPosition])
                    } else {
                        mVideoTracker.select(videos[clickPosition])
                    }
                }
                "un_select_mode" -> {
                    // Play the clicked video (index without ad data)
                    var clickIndex = 0
                    // clickIndex counts non-ad items from position 0 through clickPosition
                    // inclusive, giving the tapped video's 1-based position in the ad-free list.
                    // For [video, ad, video, video] and clickPosition 3, positions 0, 2 and 3
                    // count, so clickIndex is 3 and the 0-based index passed below is 2. If
                    // mutableListOf is empty, clickIndex stays 0.
                    if (mutableListOf.isNotEmpty()) {
                        for (i in 0 until (clickPosition + 1)) {
                            // Filter out ad data
                            if (videos[i].getType() != Video.TYPE_AD) {
                                clickIndex++
                            }
                        }
                    }
                    val currentVideo = videos[clickPosition]
                    // Recording runs in the fragment's lifecycle scope, and the player is started
                    // without waiting for it. A thrown error becomes a toast with its message, or
                    // its toString when the message is null.
                    lifecycleScope.launch(
                        CoroutineExceptionHandler { _, throwable ->
                            ToastUtils.showToast(
                                requireContext(),
                                throwable.message ?: throwable.toString()
                            )
                        }) {
                        if (mFunction == 2) {
                            showHistoryDataToDB(
                                requireContext(),
                                mVideoLibraryViewModel,
                                currentVideo,
                                IVideoConfig.DetailsFrom.FROM_LIBRARY
                            )
                        }
                    }
                    // Play the video
                    when (mVideoConfig!!.mAppInterface) {
                        IVideoConfig.AppInterface.APP_HALO_SHGGLE -> {
                            // currentListIndex is the 0-based index in videoList and
                            // positionInList is the 1-based position of the same item.
                            IntentUtils.startHomeVideoPlay(
                                context = requireContext(),
                                videoList = mutableListOf.toList(),
                                currentListIndex = clickIndex - 1,
                                positionInList = clickIndex
                            )
                        }
                        IVideoConfig.AppInterface.APP_TV_PLAYER -> {
                            IntentUtils.startTvVideoPlay(requireContext(), mutableListOf.toList(), clickIndex - 1, clickIndex)
                        }
                        else -> {
                            IntentUtils.startVideoPlay(requireContext(), mutableListOf.toList(), clickIndex - 1, clickIndex)
                        }
                    }
                }
                else -> {
                    //Not in selection mode, click to play the video
                    var clickIndex = 0
                    if (mutableListOf.isNotEmpty()) {
                        for (i in 0 until (clickPosition + 1)) {
                            // Filter out ad data
                            if (videos[i].getType() != Video.TYPE_AD) {
                                clickIndex++
                            }
                        }
                    }
                    val currentVideo = videos[clickPosition]
                    // Same history recording as the "un_select_mode" branch, using the same
                    // exception-to-toast handler.
                    lifecycleScope.launch(
                        CoroutineExceptionHandler { _, throwable ->
                            ToastUtils.showToast(
                                requireContext(),
                                throwable.message ?: throwable.toString()
                            )
                        }) {
                        if (mFunction == 2) {
                            showHistoryDataToDB(
                                requireContext(),
                                mVideoLibraryViewModel,
                                currentVideo,
                                IVideoConfig.DetailsFrom.FROM_LIBRARY
                            )
                        }
                    }
                    // Play the video
                    when (mVideoConfig?.mAppInterface) {
                        IVideoConfig.AppInterface.APP_HALO_SHGGLE -> {
                            IntentUtils.startHomeVideoPlay(
                                context = requireContext(),
                                videoList = mutableListOf.toList(),
                                currentListIndex = clickIndex - 1,
                                positionInList = clickIndex
                            )
                        }
                        IVideoConfig.AppInterface.APP_TV_PLAYER -> {
                            IntentUtils.startTvVideoPlay(requireContext(), mutableListOf.toList(), clickIndex - 1, clickIndex)
                        }
                        else -> {
                            IntentUtils.startVideoPlay(requireContext(), mutableListOf.toList(), clickIndex - 1, clickIndex)
                        }
                    }
                }
            }

        }

    }

    /**
     * Started by the selection observer through startSupportActionMode, and ended by finish() or
     * by the system. The menu items are routed in onActionItemClicked.
     */
    private inner class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // The encrypt item is removed when the config's isOpenDialog is false. Every other
            // item from the menu resource stays.
            mode.menuInflater.inflate(R.menu.video_item_manager_menu, menu)
            val filterMenu = mutableListOf<Int>()
            if (!mVideoConfig!!.isOpenDialog) {
                filterMenu.add(R.id.menu_encrypt)
            }
            menu.removeItemByIdMenu(filterMenu)
            isTouchActionMode = true
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false tells the framework the menu was not changed here. The select-all
            // state is instead updated from the selection observer.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Select-all acts as a toggle. If the number selected equals the ad-free item count,
            // everything is cleared; otherwise every item is selected. Either way the observer
            // then refreshes the title and icon.
            return if (item.itemId == R.id.action_mode_select_all) {
                val count = VideoAdDataUtils.removeAdDataSize(mVideoAdapter.itemCount, mFunction != 2)
                val selectedCount = mVideoTracker.selection.size()
                if (count == selectedCount) {
                    mVideoAdapter.onClearSelection()
                } else {
                    mVideoAdapter.onSelectionAll()
                }
                true
            } else {
                val videos = mVideoAdapter.currentList.toMutableList()
                //Remove ad data from the collection
                val mutableListOf = VideoAdDataUtils.removeAdData(videos)
                when (item.itemId) {
                    // Finishing the mode leads to onDestroyActionMode, which clears the selection
                    // and the touch flag.
                    android.R.id.home -> {
                        onDestroyActionModeMenu()
                        true
                    }
                    R.id.menu_share -> {
                        // Share
                        val mList = setOperateData(R.id.menu_share, mVideoAdapter.currentList)
                        if (mList?.isNotEmpty() == true) {
                            lifecycleScope.launch {
                                OperateUtils.operateVideo(
                                    requireContext(),
                                    R.id.menu_share,
                                    mList as MutableList<Video>
                                )
                            }
                        }
                        true
                    }
                    R.id.menu_editor -> {
                        // Edit, only when selecting one
                        val selection = mVideoTracker.selection.toList()
                        // Editing needs exactly one selected video. The event is posted sticky so
                        // the editor, which subscribes after it starts, still receives it.
                        if (selection.size == 1) {
                            EventBus.getDefault().postSticky(
                                LocalMediaSelectBean(
                                    selection.first().mData,
                                    selection.first().mContainer!!, null
                                )
                            )
                            ActivityStartHelper.startEditorDirectly(requireContext(), null)
                        } else {
                            ToastUtils.showMyToast(requireContext(), R.string.video_edit_tips)
                        }
                        true
                    }
                    R.id.menu_delete -> {
                        // Delete order: run the delete, map the results with analyseBean, release
                        // any player holding those files, then sync the database when mFunction is
                        // 2. The action mode is closed last, inside the coroutine, so the
                        // selection stays until the work is done. With nothing to delete, the mode
                        // is just closed.
                        val mList = setOperateData(R.id.menu_delete, mVideoAdapter.currentList)
                        // Delete the file
                        if (mList.isNotEmpty()) {
                            lifecycleScope.launch {
                                OperateUtils.operateVideo(
                                    requireContext(),
                                    R.id.menu_delete,
                                    mList as MutableList<Video>
                                )
                                val deleteList = MediaUtils.analyseBean(mList)

                                // Release playback resources
                                releasePlayBack(deleteList)
                                if (mFunction == 2) {
                                    // Synchronize the media library database
                                    deleteVideo(requireContext(), mutableListOf.toList())
                                }
                                onDestroyActionModeMenu()
                            }
                        } else {
                            onDestroyActionModeMenu()
                        }
                        true
                    }
                    R.id.menu_info -> {
                        // Details
                        val fileName = mutableListOf.first { video ->
                            video.getType() == Video.TYPE_VIDEO && video.mData!!.startsWith(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())
                        }.mData!!
                        if (TextUtils.isEmpty(fileName)) {
                            ToastUtils.showMyToast(requireContext(), R.string.video_parameter_error)
                        } else {
                            // Details open for the first selected video, or for the first ad-free
                            // item when nothing is selected. The home interface uses its own
                            // details screen.
                            when (mVideoConfig!!.mAppInterface) {
                                IVideoConfig.AppInterface.APP_HALO_SHGGLE ->
                                    HomeDetailsActivity.start(
                                        requireContext(),
                                        (mVideoTracker.selection.firstOrNull() ?: mutableListOf.first()).mData!!,
                                        IVideoConfig.DetailsFrom.FROM_LIBRARY,
                                        mVideoConfig!!.isOpenDialog
                                    )
                                else ->
                                    LibraryDetailsActivity.start(
                                        requireContext(),
                                        (mVideoTracker.selection.firstOrNull() ?: mutableListOf.first()).mData!!,
                                        IVideoConfig.DetailsFrom.FROM_LIBRARY,
                                        mVideoConfig!!.isOpenDialog
                                    )
                            }
                        }
                        true
                    }
                    R.id.menu_encrypt -> {
                        // Encryption
                        val selection = mVideoTracker.selection.toList()
                        // Encryption needs exactly one selected video. When the config asks for a
                        // dialog, the explanation is shown first and encryption only follows a
                        // confirming result.
                        if (selection.size == 1) {
                            if (mVideoConfig!!.isOpenDialog) {
                                showDialog(mutableListOf.first())
                            } else {
                                encryptedVideo(mutableListOf.first())
                            }
                        } else {
                            ToastUtils.showMyToast(requireContext(), R.string.library_encryption_tips)
                        }
                        true
                    }
                    else -> true
                }
            }
        }

        /**
         * Runs however the mode ends, including back navigation. It resets the selection, the
         * adapter mode and the touch flag together.
         */
        override fun onDestroyActionMode(mode: ActionMode?) {
            onDestroyActionModeSelect()
            isTouchActionMode = false
        }
    }

    /**
     * finish() leads to ActionModeCallback.onDestroyActionMode, so the cleanup there runs too. It
     * does nothing when no mode is open.
     */
    fun onDestroyActionModeMenu() {
        mActionMode?.finish()
    }

    /**
     * clearSelection fires the observer while mActionMode is still set, which briefly puts the
     * adapter in "un_select_mode". The next two lines then leave it in "no_select_mode" with no
     * mode. Clearing an empty selection is skipped.
     */
    fun onDestroyActionModeSelect() {
        if (!mVideoTracker.selection.isEmpty()) {
            mVideoTracker.clearSelection()
        }
        mVideoAdapter.setSelectionMode("no_select_mode")
        mActionMode = null
    }

    /**
     * Only acts while an action mode is open. The second cleanup call finds the selection already
     * empty, so it just resets the mode string and field again.
     */
    fun onDestroyVideoStatus() {
        if (isTouchActionMode) {
            onDestroyActionModeMenu()
            onDestroyActionModeSelect()
        }
    }

    private fun searchMenuVisible(): Boolean {
        // A missing config shows search by default.
        return mVideoConfig?.isShowSearch() ?: true
    }

    /*
    The video that operates the option
     */
    internal fun setOperateData(
        clickId: Int,
        videoList: List<Video>,
        beans: List<FileBean> = arrayListOf()
    ): List<Video> {
        // The given list is copied so the caller's list is not handed on. The ad-free current list
        // goes along as the reference list, beans defaults to empty, and the returned list comes
        // from OperateUtils.operateVideo.
        val mList = ArrayList<Video>()
        mList.addAll(videoList)
        val oldList = mutableListOf<Video>()
        oldList.addAll(
            VideoAdDataUtils.removeAdData(
                mVideoAdapter.currentList,
                mFunction != 2
            )
        )
        return OperateUtils.operateVideo(
            requireContext(),
            clickId,
            mList,
            oldList,
            beans
        )
    }


    /*
   Sets up the video RecyclerView
    */
    private fun setRvView() {
        mBinding.rvVideo.apply {
            // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents
            // change. The overshoot animator makes item changes overshoot and settle back.
            setHasFixedSize(true)
            addItemDecoration(GridItemDecoration(requireContext(), R.dimen.video_recycler_view_default_spacing))
            itemAnimator = InterpolatorItemAnimator(OvershootInterpolator(1f))
            mVideoAdapter = VideoAdapter(requireContext())
            // Two spans per row. The lookup below makes view types 2 and 3 span both columns and
            // every other type one column.
            val manager = GridLayoutManager(requireContext(), 2)
            manager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        var spanSize = 1
                        // View types 2 and 3 take the full row
                        if (mVideoAdapter.getItemViewType(position) == 2 || mVideoAdapter.getItemViewType(
                                position
                            ) == 3
                        ) {
                            spanSize = 2
                        }
                        return spanSize
                    }
                }
            // The adapter is set before the tracker is built, because the tracker's key provider
            // and details lookup read the adapter and RecyclerView.
            adapter = mVideoAdapter
            // Updates whether the host can refresh, depending on the scroll position
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The activity null check comes first because requireActivity throws when
                    // detached. Refresh is allowed only without an action mode and when the list
                    // cannot scroll further up, that is, when it is at the top.
                    if (activity != null && requireActivity() is OnUpdateUIListener) {
                        (requireActivity() as OnUpdateUIListener).onRefreshable(!isTouchActionMode && !recyclerView.canScrollVertically(
                            -1
                        ))
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Any scroll state change clears the pending scroll-to-top flag, so a user
                    // scroll cancels scrollToPositionRunnable.
                    mVideoLibraryViewModel.isScrollToPosition = false
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
            layoutManager = manager
            // Multi-selection tracker
            mVideoTracker =
                SelectionTracker.Builder(
                    TAG,
                    mBinding.rvVideo,
                    VideoAdapter.VideoItemKeyProvider(mVideoAdapter),
                    VideoAdapter.VideoItemDetailsLookup(mBinding.rvVideo),
                    KeyStorage.ParcelableKeyStorage(Video::class.java)
                )
                    .withSelectionPredicate(object : SelectionTracker.SelectionPredicate<Video>() {
                        override fun canSetStateForKey(key: Video, nextState: Boolean): Boolean = true

                        override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = true

                        override fun canSelectMultiple(): Boolean = true
                    })
                    .build()

            mVideoTracker.addObserver(object : SelectionTracker.SelectionObserver<Video>() {
                // A non-empty selection starts the action mode once, sets the select-all state and
                // writes a "selected/total" title such as "3/8". An empty selection with an open
                // mode keeps the mode but switches to "un_select_mode", so taps play again.
                override fun onSelectionChanged() {
                    // Multiple-selection status listener and processing
                    val removeAdDataSize =
                        VideoAdDataUtils.removeAdDataSize(mVideoAdapter.itemCount, mFunction != 2)
                    val size = mVideoTracker.selection.size()
                    if (!mVideoTracker.selection.isEmpty()) {
                        if (mActionMode == null) {
                            mActionMode =
                                (requireActivity() as AppCompatActivity).startSupportActionMode(
                                    mActionModeCallback
                                )
                        }
                        mActionMode?.menu?.setActionModeSelectAll(
                            requireContext(),
                            size == removeAdDataSize
                        )
                        setActionTitleText("$size/$removeAdDataSize", mActionMode)

                        if (mVideoAdapter.isSelectionMode() == "no_select_mode" || mVideoAdapter.isSelectionMode() == "un_select_mode") {
                            mVideoAdapter.setSelectionMode("select_mode")
                        }
                    } else {
                        if (mActionMode == null) {
                            // Selection emptied with no mode open, so taps play normally again.
                            if (mVideoAdapter.isSelectionMode() == "select_mode") {
                                mVideoAdapter.setSelectionMode("no_select_mode")
                            }
                        } else {
                            mActionMode?.menu?.setActionModeSelectAll(
                                requireContext(),
                                size == removeAdDataSize
                            )
                            setActionTitleText("$size/$removeAdDataSize", mActionMode)
                            if (mVideoAdapter.isSelectionMode() == "select_mode") {
                                mVideoAdapter.setSelectionMode("un_select_mode")
                            }
                        }

                    }
                }
            })
            // Both must be set on the adapter before items bind, so each view gets its selection
            // state and click handling.
            mVideoAdapter.setSelectionTracker(mVideoTracker)
            mVideoAdapter.setOnVideoClickListener(mOnVideoClickListener)
        }
    }

    /*
  The scroll task
   */
    private val scrollToPositionRunnable = Runnable {
        // Acts only while the view model flag is still set. Posting runs the scroll after any
        // pending layout pass. The catch only logs the stack trace.
        if (mVideoLibraryViewModel.isScrollToPosition) {
            try {
                mBinding.rvVideo.post { mBinding.rvVideo.scrollToPosition(0) }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Also used as the tracker's selection id, so it must stay stable and unique among
         * trackers in this RecyclerView.
         */
        private val TAG = VideoFragment::class.java.simpleName
    }


    /*
 Show Encryption Explanation
  */
    internal fun showDialog(video: Video) {
        // Only a result of 1 continues to encryption; any other result does nothing.
        DialogHelper.showEncryptionTipsDialog(parentFragmentManager, object : OnDialogResultListener<Int> {
            override fun onDialogResult(result: Int) {
                if (result == 1) {
                    encryptedVideo(video)
                }
            }

        })
    }

    /*
  Encrypt the file with the specified file address
   */
    private fun encryptedVideo(video: Video) {
        // A denied permission ends here without a message or closing the action mode.
        LockPermissionHelper.lockStoragePermission(
            requireContext(),
            object : LockPermissionCallback {
                override fun onResult(status: Boolean) {
                   if (status) {
                       //媒资权限成功
                       //The current content of RecyclerView
                       val videoList = mutableListOf<Video>()
                       videoList.addAll(mVideoAdapter.currentList)
                       // Ads are removed here by type directly, not through VideoAdDataUtils.
                       videoList.removeAll { it.getType() == Video.TYPE_AD }
                       val mList = setOperateData(R.id.menu_encrypt, videoList)
                       if (mList.isNotEmpty()) {
                           lifecycleScope.launch {
                               // encrypted returns a nullable Boolean. A null result skips the
                               // sync, the toast, the player release and closing the mode.
                               OperateUtils.encrypted(
                                   requireContext(),
                                   R.id.menu_encrypt,
                                   mList.toMutableList()
                               )?.let {
                                   Log.i(TAG, "encryptedAndroidVideo:$it")
                                   // The database sync gets the whole ad-free list, not only the
                                   // encrypted videos.
                                   if (mFunction == 2) {
                                       // 同步媒体库数据库
                                       deleteVideo(requireContext(), videoList)
                                   }
                                   if (it) {
                                       ToastUtils.showToast(
                                           requireContext(),
                                           getString(R.string.library_encryption_success)
                                       )
                                   } else {
                                       ToastUtils.showToast(
                                           requireContext(),
                                           getString(R.string.library_encryption_error)
                                       )
                                   }

                                   // 释放playback的资源
                                   val deleteList = MediaUtils.analyseBean(mList)
                                   releasePlayBack(deleteList)
                                   onDestroyActionModeMenu()
                               }
                           }
                       }
                   }
                }
            })
    }

    /*
   Listen to playback resources, clean up end playback
    */
    internal fun releasePlayBack(deleteList: List<Video>) {
        // There are three cases. If the audio service is playing, the deleted videos are removed
        // from the player, and an exit broadcast is sent if none is current. If the player is
        // initialised, the same removal happens, and if nothing is current the flags are reset,
        // the config is told, and the player is paused and cleared. Otherwise the first stored
        // video is looked up off the main thread and the player is released if it matches a
        // deleted path.
        val mPlayerHelper = PlayerHelper.getInstance(requireActivity().applicationContext)
        val service = AudioPlayService.getService()
        if (service != null && service.isPlaying) {
            mPlayerHelper.deleteVideo(deleteList.toMutableList())
            if (mPlayerHelper.currentVideo == null) {
                requireContext().sendBroadcast(Intent("com.fenvaro.videoconfig.MSG_EXIT_AUDIO_PLAY"))
            }
        } else if (mPlayerHelper.isInit) {
            mPlayerHelper.deleteVideo(deleteList.toMutableList())
            if (mPlayerHelper.currentVideo == null) {
                mPlayerHelper.isBackResume = false
                mPlayerHelper.isInit = false
                mVideoConfig?.onPlayerReleased(requireActivity().application, true)
                mPlayerHelper.pausePlayer()
                mPlayerHelper.clearAllData()
            }
        } else {
            // MainScope is not tied to the fragment's lifecycle, so this lookup continues after
            // the fragment is destroyed.
            MainScope().launch(Dispatchers.IO) {
                val videoFromDb = mVideoStoreViewModel.getFirstVideo(false)
                videoFromDb?.let { video ->
                    deleteList.map {
                        if (video.mData == it.mData) {
                            mPlayerHelper.release()
                        }
                    }

                }
            }

        }
    }
}
