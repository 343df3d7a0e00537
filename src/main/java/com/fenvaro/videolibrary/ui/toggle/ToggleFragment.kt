package com.fenvaro.videolibrary.ui.toggle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.hasMediaAccess
import com.fenvaro.video.videoplayercore.player.PlayerHelper
import com.fenvaro.videoconfig.VideoConfigManager
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.ui.recent.RecentAdapter
import com.fenvaro.videolibrary.ui.recent.RecentDetailActivity
import com.fenvaro.videolibrary.viewmodel.VideoLibraryFactory
import com.fenvaro.videolibrary.viewmodel.VideoLibraryViewModel
import com.fenvaro.videoplayer.bean.VideoConfigBean
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModelFactory
import com.google.android.material.tabs.TabLayout

/**
 * The Toggle screen's body: the recent strip, then a tab bar over one container that shows either all videos
 * (ToggleVideoFragment) or the folders (ToggleFolderFragment, which opens a folder's videos in the same
 * container on the back stack).
 */
class ToggleFragment : Fragment() {

    companion object {
        val TAG: String = "ToggleFragment"

        @JvmStatic
        fun newInstance(): ToggleFragment = ToggleFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /** The library's toolbar menu; the shown tab's fragment sets which entries show and handles them. */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.video_menu_main, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.video_toggle_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
        tabLayout.addTab(tabLayout.newTab().setText(R.string.fenvaro_mime_type_video))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.fenvaro_mime_type_folder), childFragmentManager.findFragmentByTag(ToggleVideoFragment.TAG)?.isHidden == true)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (savedInstanceState == null) showTab(0)
        showRecent(view.findViewById(R.id.recent_list))
        // As the library home does on start: with media access, the store rescans MediaStore.
        if (requireContext().hasMediaAccess()) {
            val app = requireActivity().application
            ViewModelProvider(requireActivity(), VideoLibraryFactory(app))[VideoLibraryViewModel::class.java]
                .setStoragePermissionGranted(true)
            val store = ViewModelProvider(requireActivity(), VideoStoreViewModelFactory(app))[VideoStoreViewModel::class.java]
            // The scan runs while its result is observed.
            store.refreshError.observe(viewLifecycleOwner) {}
            store.refreshVideoFolders()
        }
    }

    /**
     * The recent strip over the tabs (recent_list in video_fragment_toggle): the last videos played,
     * RecentAdapter.ITEM_COUNT at most; the last one carries the "more" entry that opens the whole
     * history (RecentDetailActivity). A tap plays the strip as RecentDetailFragment does; an item's
     * menu takes it out of the history.
     */
    private fun showRecent(list: RecyclerView) {
        val library = ViewModelProvider(requireActivity(), VideoLibraryFactory(requireActivity().application))[VideoLibraryViewModel::class.java]
        val recent = RecentAdapter(requireActivity())
        recent.setOnVideoClickListener(object : RecentAdapter.OnVideoClickListener {
            override fun onMoreClick() = RecentDetailActivity.start(requireContext())

            override fun onVideoClick(video: Video, position: Int) {
                VideoConfigManager.getProvider()?.config?.let {
                    PlayerHelper.getInstance(requireContext().applicationContext).saveLastPlayTime(video, System.currentTimeMillis())
                    it.onVideoOpened(requireContext(), video)
                    it.playVideo(requireContext(), VideoConfigBean.Builder().setVideoList(recent.currentList).apply { this.position = position }.build())
                }
            }

            override fun onVideoMenuClick(view: View, video: Video, position: Int) {
                library.removeRecent(video)
                recent.submitList(recent.currentList - video)
            }
        })
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        list.adapter = recent
        library.recentList.observe(viewLifecycleOwner) { videos ->
            val shown = videos.take(RecentAdapter.ITEM_COUNT)
            shown.forEachIndexed { i, video -> video.isLastItem = i == shown.size - 1 }
            recent.submitList(shown)
        }
    }

    /** The strip is read again each time the screen shows, so a video just played is in it. */
    override fun onResume() {
        super.onResume()
        ViewModelProvider(requireActivity(), VideoLibraryFactory(requireActivity().application))[VideoLibraryViewModel::class.java].loadRecent()
    }

    private fun showTab(position: Int) {
        val fm = childFragmentManager
        // A folder opened from the folder tab closes when the tabs switch.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val showTag = if (position == 1) ToggleFolderFragment.TAG else ToggleVideoFragment.TAG
        val hideTag = if (position == 1) ToggleVideoFragment.TAG else ToggleFolderFragment.TAG
        fm.beginTransaction().apply {
            fm.findFragmentByTag(hideTag)?.let { hide(it) }
            fm.findFragmentByTag(showTag)?.let { show(it) } ?: add(
                R.id.layout_container,
                if (position == 1) ToggleFolderFragment.newInstance() else ToggleVideoFragment.newInstance(),
                showTag
            )
        }.commit()
    }
}
