package com.fenvaro.videolibrary.ui.video

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import com.fenvaro.video.videoutils.SAFUtils
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoFragmentVideoBinding
import com.fenvaro.videolibrary.ui.OnRequestPermissionClickListener
import com.fenvaro.videolibrary.ui.OnUpdateUIListener
import com.fenvaro.videolibrary.ui.search.SearchActivity
import com.fenvaro.videolibrary.utils.VideoAdDataUtils
import com.fenvaro.videolibrary.utils.setViewMenuItemTextColor
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videolibrary.widget.dialog.DialogHelper
import com.fenvaro.videolibrary.widget.dialog.OnDialogResultListener
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import dispatcher.PermissionResultDispatcher
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.StoragePermissionUtils
import transition.PageTransition

class VideoFragment : Fragment() {

    private var mFunction = 0
    private var mKey: String = ""
    private var mBean: VideoConfigBean? = null


    private var mainHandler: Handler? = null
    private var mHomeBottomShowed = false

    private var mBinding: VideoFragmentVideoBinding? = null

    private lateinit var mVideoAdapter: VideoAdapter
    private lateinit var mVideoLibraryViewModel: VideoLibraryViewModel
    private lateinit var mVideoStoreViewModel: VideoStoreViewModel
    private lateinit var mVideoTracker: SelectionTracker<Video>
    private var mSortPair: Pair<String, Boolean> = Pair("", false)
    private var mFileBeans: List<FileBean> = ArrayList()

    fun updateViewType(viewType: Int) {
        val currentPosition = getViewType()
        // Setting the same type again is a no-op; the scroll flag is set before the type so it is
        // already in place when the view type changes.
        if (currentPosition != viewType) {
            mVideoLibraryViewModel.setScrollToPosition(true)
            mVideoLibraryViewModel.updateViewType(viewType)
        }
    }

    fun onActionSearch() {
        try {
            val activity = activity
            if (activity != null) {
                if (!StoragePermissionUtils.hasStoragePermission(activity)) {
                    if (activity is OnRequestPermissionClickListener) {
                        // If the host activity does not implement the listener, the tap has no
                        // effect.
                        activity.showRequestStoragePermission()
                    }
                } else {
                    SearchActivity.start(activity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onActionSelectAll() {
        // If this runs before the tracker or adapter is initialised, the lateinit access throws
        // and is only printed here.
        try {
            val activity = activity
            if (activity != null) {
                if (!StoragePermissionUtils.hasStoragePermission(activity)) {
                    // Without storage permission select-all silently does nothing, unlike search,
                    // which asks the host for it.
                    return
                }
                // Ad entries are removed first so the tracker selects only Video items; the flag
                // is false only when mFunction is 2.
                mVideoTracker.setItemsSelected(
                    VideoAdDataUtils.removeAdData(mVideoAdapter.currentList, mFunction != 2),
                    true
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onActionSort() {
        DialogHelper.showSortDialog(
            parentFragmentManager, 0, mSortPair.first, mSortPair.second,
            object : OnDialogResultListener<Pair<String, Boolean>> {
                override fun onDialogResult(result: Pair<String, Boolean>) {
                    mVideoLibraryViewModel.setScrollToPosition(true)
                    mVideoLibraryViewModel.setSort(result.first, result.second, false, mFunction == 3)
                }
            })
    }

    /**
     * View type 1 is the grid and 0 is the list, as onActionViewList shows.
     */
    fun onActionViewGrid() {
        updateViewType(1)
    }

    fun onActionViewList() {
        updateViewType(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 12110 is forwarded to SAFUtils; any other result stops at super.
        if (requestCode == 12110) {
            SAFUtils.handleActivityResult(this, requestCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainHandler = Handler(Looper.getMainLooper())
        enterTransition = PageTransition()
        exitTransition = PageTransition()
        reenterTransition = PageTransition()
        arguments?.let {
            // A missing key yields an empty string, function defaults to 0, and the bean may stay
            // null.
            mKey = it.getString("key", "")
            mFunction = it.getInt("function", 0)
            mBean = it.getParcelable("video_config_bean")
        }
        // Dispatchers.Main posts this block, so the saved list is restored only after onCreate
        // returns; until then mFileBeans is still the empty list.
        lifecycleScope.launch(Dispatchers.Main) {
            savedInstanceState?.getParcelableArrayList<FileBean>("mFileBeans")?.let {
                mFileBeans = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = VideoFragmentVideoBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The handler is created in onCreate, not onCreateView, so after the first onDestroyView
        // it stays null even if the view is recreated; every use must go through a safe call.
        mainHandler?.removeCallbacks(scrollToPositionRunnable)
        mainHandler = null
    }

    fun onEncrypted() {
        onActionEncrypted()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The activity and the parent fragment are both checked, so each host that implements
            // the listener gets the title.
            if (activity != null && requireActivity() is OnUpdateUIListener) {
                (requireActivity() as OnUpdateUIListener)
                    .onToolbarTitleChanged(getString(R.string.fenvaro_mime_type_video))
            }
            if (parentFragment != null && requireParentFragment() is OnUpdateUIListener) {
                (requireParentFragment() as OnUpdateUIListener)
                    .onToolbarTitleChanged(getString(R.string.fenvaro_mime_type_video))
            }
        } else {
            val supportActionBar: ActionBar? = (activity as? AppCompatActivity)?.supportActionBar
            if (supportActionBar != null) {
                // Only functions 1 and 2 drop the up button when hidden, and only while the home
                // bottom bar has not been shown.
                val isHomeFunction = mFunction == 1 || mFunction == 2
                if (!mHomeBottomShowed && isHomeFunction) {
                    supportActionBar.setHomeButtonEnabled(false)
                    supportActionBar.setDisplayHomeAsUpEnabled(false)
                }
            }
        }
    }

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
        // Fragment's default returns false, so items handled above are not consumed and dispatch
        // continues.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.setViewMenuItemTextColor(requireContext(), getViewType())
        menu.findItem(R.id.action_search)?.isVisible = mFunction == 0 && searchMenuVisible()
        menu.findItem(R.id.action_function)?.title = getString(R.string.fenvaro_mime_type_folder)
        menu.findItem(R.id.action_function)?.isVisible =
            mFunction == 0 && !isVideoAndFolderLayout() && mFunction != 3
        menu.findItem(R.id.action_encrypted)?.isVisible = mFunction != 3
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionResultDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The cast holds only while mFileBeans is an ArrayList, as both its initial value and the
        // restored list are; assigning any other List here would throw ClassCastException on save.
        outState.putParcelableArrayList("mFileBeans", mFileBeans as ArrayList<out Parcelable>)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this flag, onPrepareOptionsMenu and onOptionsItemSelected are not called for
        // this fragment.
        setHasOptionsMenu(true)
        SAFUtils.initSdPath(requireContext())
        onToolbarTitleChanged()
        onSupportActionBar()
        onBackPressedDispatcher()
        initView()
        setRvView()
        subscribeUI()
    }

    fun syncSearchData(searchKey: String) {
        mKey = searchKey
        mVideoStoreViewModel.searchVideos(mKey, mSortPair, mFunction == 3)
        mVideoStoreViewModel.searchResult.observe(viewLifecycleOwner) { list ->
            mVideoAdapter.submitList(list)
        }
    }


    private val scrollToPositionRunnable = Runnable {}

    companion object {
        val TAG: String = VideoFragment::class.java.canonicalName

        @JvmStatic
        fun newInstance(key: String = "", function: Int = 0, bean: VideoConfigBean? = null): VideoFragment {
            // These bundle keys must match the ones read in onCreate.
            val fragment = VideoFragment()
            val bundle = Bundle()
            bundle.putString("key", key)
            bundle.putInt("function", function)
            bundle.putParcelable("video_config_bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
