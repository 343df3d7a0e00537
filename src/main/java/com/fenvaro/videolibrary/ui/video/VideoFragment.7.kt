package com.fenvaro.videolibrary.ui.video

import android.app.PendingIntent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoFragmentVideoBinding
import com.fenvaro.videolibrary.ui.OnRequestPermissionClickListener
import com.fenvaro.videolibrary.utils.DataStoreUtils
import com.fenvaro.videolibrary.utils.VideoAdDataUtils
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import app.util.hasMediaAccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class VideoFragment : Fragment() {
    lateinit var mVideoLibraryViewModel: VideoLibraryViewModel

    lateinit var mVideoStoreViewModel: VideoStoreViewModel

    lateinit var mVideoAdapter: VideoAdapter
    private var mFunction = 0
    private lateinit var mSortPair: Pair<String, Boolean>
    private lateinit var mVideoTracker: SelectionTracker<Video>
    private var mActionMode: ActionMode? = null
    private var mKey: String = ""
    private lateinit var mBinding: VideoFragmentVideoBinding
    private lateinit var mDeleteVideo: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var mEncryptedDeleteVideo: ActivityResultLauncher<IntentSenderRequest>


    fun getViewType(): Int {
        return mVideoAdapter.getViewType()
    }


    fun onActionEncrypted() {
        val context = requireContext()
        // Without media access the host activity is asked to show the storage permission prompt
        // and nothing is encrypted; a host that does not implement
        // OnRequestPermissionClickListener gets no prompt.
        if (!hasMediaAccess(context)) {
            val requestPermissionClickListener = requireActivity()
            if (requestPermissionClickListener is OnRequestPermissionClickListener) {
                requestPermissionClickListener.showRequestStoragePermission()
            }
            return
        }
        // Theme mode and PIN flag are read on the IO dispatcher, then encryptVideos runs on Main
        // because it works with the fragment and its UI.
        MainScope().launch(Dispatchers.IO) {
            val isNightMode = DataStoreUtils.getThemeMode(requireContext()).first()
            val pin_success = DataStoreUtils.getPinSuccess(requireContext()).first()
            withContext(Dispatchers.Main) {
                encryptVideos(pin_success, this@VideoFragment, isNightMode)
            }
        }
    }

    companion object {
        // A non-null result on API 30+ is a PendingIntent asking the user to confirm the deletion.
        private fun onDeleteResult(fragment: VideoFragment, it: Any?) {
            // A null result means the deletion finished. Below API 30 any non-null result is shown
            // as a failure, and on API 30+ a non-PendingIntent result is ignored.
            if (it != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (it is PendingIntent) {
                        try {
                            fragment.mDeleteVideo.launch(
                                IntentSenderRequest.Builder(it.intentSender)
                                    .build()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), R.string.fenvaro_video_delete_failed, Toast.LENGTH_SHORT).show()
                }
                return
            }
            Toast.makeText(fragment.requireContext(), R.string.fenvaro_video_delete_successfully, Toast.LENGTH_SHORT).show()
            // On success the adapter drops the items held in the view model's delete list before
            // the action mode ends and the selection is cleared.
            fragment.onChangedAdapterList(fragment.mVideoLibraryViewModel.getMDeleteList())
            fragment.mActionMode?.finish()
            fragment.mVideoTracker.clearSelection()
        }

        private fun observeVideoSort(fragment: VideoFragment, visibleToUser: Boolean) {
            fragment.mVideoLibraryViewModel
                .getVideoSortObserver()
                .observe(fragment.viewLifecycleOwner) {
                    onSortPairChanged(fragment,visibleToUser,it)
                }
        }

        private fun onSortPairChanged(
            fragment: VideoFragment,
            visibleToUser: Boolean,
            it: Pair<String, Boolean>
        ) {
            // The sort pair is kept even when hidden, so a later query uses the latest sort.
            fragment.mSortPair = it
            if (visibleToUser) {
                // With a key, function 2 re-sorts the search query, 3 the whole list and any other
                // value the folder search; in branch 2 the last flag is always false and in branch
                // 3 always true.
                if (fragment.mKey.isNotEmpty()) {
                    when (fragment.mFunction) {
                        2 -> fragment.mVideoStoreViewModel.setSearchQuery(fragment.mKey, it, fragment.mFunction == 3)
                        3 -> fragment.mVideoStoreViewModel.setVideoSortPair(it, fragment.mFunction == 3)
                        else -> fragment.mVideoStoreViewModel
                            .setFolderSearch(fragment.mKey, it, fragment.mFunction == 3)
                    }
                }else{
                    // With no key, function 2 shows an empty list and hides the empty-state layout
                    // instead of querying.
                    if (fragment.mFunction==2){
                        fragment.mBinding.layoutEmpty.root.visibility=View.GONE
                        fragment.mVideoAdapter.submitList(ArrayList())
                    }else{
                        fragment.mVideoStoreViewModel.setVideoSortPair(it, fragment.mFunction == 3)
                    }
                }
            }
        }

        private fun onViewTypeChanged(fragment: VideoFragment, they: Int?) {
            val viewType = fragment.getViewType()
            // Only a changed value rebuilds anything: 1 selects a two-column grid, 0 a vertical
            // list, and any other value keeps the current layout manager while still reaching the
            // adapter.
            if (they == null || they != viewType) {
                if (they == null || they != 1) {
                    if (they != null && they == 0) {
                        fragment.mBinding.rvVideo.layoutManager =
                            LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
                    }
                } else {
                    val gridLayoutManager =
                        GridLayoutManager(fragment.requireContext(), 2, LinearLayoutManager.VERTICAL, false)
                    gridLayoutManager.spanSizeLookup = VideoSpanSizeLookup(fragment)
                    fragment.mBinding.rvVideo.layoutManager = gridLayoutManager
                }
                fragment.mVideoAdapter.updateViewType(they!!)
            }
        }

        private fun onPermissionVisibility(fragment: VideoFragment, they: Boolean) {
            // True means access is denied, so the permission layout is shown.
            val isDenied = they
            fragment.mBinding.layoutPermission.root.visibility =
                if (isDenied) View.VISIBLE else View.GONE
        }

        private fun onPermissionClick(fragment: VideoFragment, it: View) {
            val requestPermissionClickListener = fragment.requireActivity()
            if (requestPermissionClickListener is OnRequestPermissionClickListener) {
                requestPermissionClickListener.onRequestPermissionClick()
            }
        }

        /**
         * Same handling as onDeleteResult, but a null result means the videos were moved to
         * private.
         */
        private fun onEncryptedResult(fragment: VideoFragment, it: Any?) {
            if (it != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (it is PendingIntent) {
                        try {
                            fragment.mEncryptedDeleteVideo.launch(
                                IntentSenderRequest.Builder(it.intentSender)
                                    .build()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.fenvaro_video_delete_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return
            }
            Toast.makeText(
                fragment.requireContext(),
                R.string.video_move_private_successfully,
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Playback of the moved video is released before it leaves the list and is recorded as
         * operation 3.
         */
        private fun onPrivateMoved(fragment: VideoFragment, pair: Pair<Long, Video>) {
            fragment.releasePlayBack(mutableListOf(pair.second))
            fragment.onChangedAdapterList(arrayListOf(pair.second))
            fragment.setOperateData(3, mutableListOf(pair.second))
        }

        private fun onSearchResults(fragment: VideoFragment, list: List<Video>) {
            fragment.mBinding.layoutEmpty.root.visibility = View.GONE
            // An empty key clears the list whatever the results are, and no search title is set.
            if (fragment.mKey.isEmpty()){
                fragment.mVideoAdapter.submitList(ArrayList())
            }else{
                fragment.mBinding.tvSearchEmpty.visibility =
                    if (list.isEmpty()) View.VISIBLE else View.GONE
                // Ad entries are merged in by loadAdData, with its flag true unless the function
                // is 2.
                fragment.mVideoAdapter
                    .submitList(
                        VideoAdDataUtils.loadAdData(
                            list,
                            fragment.mFunction != 2
                        )
                    )
                fragment.mVideoAdapter.setSearchTitle(fragment.mKey)
            }
        }
    }
}
