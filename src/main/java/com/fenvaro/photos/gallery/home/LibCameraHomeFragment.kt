/*
 * Hosts the gallery home screen: a two-page pager (photos, albums) with matching tabs, a toolbar
 * with search and an optional gift badge, a select-mode top bar and a tip asking for more media
 * access. onViewCreated wires the toolbar and tabs, builds both child pages through
 * setupViewPager, attaches the tab mediator and registers on the event bus. Child pages report
 * select-mode changes through events, which lock pager swiping and swap the toolbar for the select
 * bar. Select-bar and back actions go to whichever child is selecting, photos first. Permission
 * results from the base class reload the shared view model or record the denial.
 */
package com.fenvaro.photos.gallery.home

import app.ui2.FragmentPageAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.fenvaro.photos.gallery.album.LibCameraAlbumFragment
import com.fenvaro.photos.gallery.base.ui.MediaPermissionsFragment
import com.fenvaro.photos.gallery.base.ui.showPermissionDialog
import com.fenvaro.photos.gallery.common.lib.ui.album.BaseAlbumFragment
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchFragment
import com.fenvaro.photos.gallery.photos.LibCameraHomePhotosFragment
import com.fenvaro.photos.gallery.simple.viewmodel.BaseViewModel
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import com.fenvaro.photos.gallery.widget.TabItem
import com.fenvaro.photos.lib.gallery.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import common.FeatureConfig
import app.ui.binding2.CameraHomeFragmentBinding
import app.gallery.utils.DisplayUtils
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent
import app.event.ViewPagerEnabledEvent
import gallery.ui.scaleTouchSlop
import androidx.core.content.ContextCompat
import app.util.billing.GiftHelper
import app.util.billing.GiftItem
import app.util.billing.GiftListCallback
import kotlinx.coroutines.launch
import gallery.listeners2.SelectCallback
import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.settings.GallerySettings
import app.common2.EventBusHelper
import app.common2.AppUtils as ThemeHelper

class LibCameraHomeFragment : MediaPermissionsFragment(), GiftListCallback {
    private lateinit var viewBinding: CameraHomeFragmentBinding
    private var giftBadgeView: GiftBadgeActionView? = null

    private lateinit var photosFragment: PhotosFragment
    private lateinit var albumFragment: BaseAlbumFragment

    /**
     * Mirrors the last SelectModeEvent, so swipe-enable and selection-count events can be ignored
     * while it is false or true as needed.
     */
    private var isSelectMode = false

    /**
     * Indexed by pager position in the tab mediator: 0 is photos, 1 is albums, matching the order
     * of the adapter's fragment list.
     */
    private val tabTitleIds = listOf(
        R.string.fenvaro_tab_photos,
        R.string.fenvaro_albums
    )

    private var selectTopView: SelectTopView? = null

    /**
     * Scoped to the host activity, so the reload and the permission flow are shared with other
     * fragments of that activity.
     */
    private val viewModel by activityViewModels<BaseViewModel>()

    /**
     * Maps the select bar's buttons: cancel leaves select mode, unselect clears the selection and
     * select-all selects everything in the active page.
     */
    private val selectCallback: SelectCallback = object : SelectCallback {
        override fun onCancel() {
            performPrimaryAction()
        }

        override fun onUnselectAll() {
            performSecondaryAction()
        }

        override fun onSelectAll() {
            selectAll()
        }
    }

    /**
     * Photos is checked first; if neither page is selecting, nothing happens.
     */
    fun performSecondaryAction() {
        when {
            photosFragment.isSelectMode() -> {
                photosFragment.clearSelection()
            }

            albumFragment.inSelectMode -> {
                albumFragment.clearSelection()
            }
        }
    }

    /**
     * The album page leaves select mode through its deferred exit, the photos page directly.
     */
    fun performPrimaryAction() {
        when {
            photosFragment.isSelectMode() -> {
                photosFragment.exitSelectMode()
            }

            albumFragment.inSelectMode -> {
                albumFragment.exitSelectModeDeferred()
            }
        }
    }

    override fun shouldCheckPermissions(): Boolean {
        return GallerySettings.getInstance(requireContext()).shouldCheckPermissions()
    }

    override fun onPermissionGranted() {
        viewModel.onReloadAll()
    }

    override fun onPermissionDenied() {
        GallerySettings.getInstance(requireContext()).setPermissionDenied(true)
    }

    /**
     * A true result from the dialog opens the system app settings; otherwise permissions are
     * requested again, passing false.
     */
    override fun showAppPermissionDialog(isGotoSettings: Boolean) {
        requireActivity().showPermissionDialog(isGotoSettings) {
            if (it) openAppSettings() else requestPermissions(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = CameraHomeFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call at the end of onViewCreated, so bus events stop before the
        // view binding is gone.
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectModeChangeEvent(event: SelectModeEvent) {
        // Entering select mode turns off swiping, shows the select bar and hides the toolbar as
        // INVISIBLE so it keeps its space; leaving reverses this, and the tip returns only when
        // full media access is still missing.
        isSelectMode = event.inSelectMode
        viewBinding.pager.setUserInputEnabled(!event.inSelectMode)
        selectTopView?.visibility =
            if (event.inSelectMode) View.VISIBLE else View.GONE

        viewBinding.homeToolbar.visibility =
            if (event.inSelectMode) View.INVISIBLE else View.VISIBLE

        viewBinding.tipsNeedMorePermission.visibility =
            if (hasAllMediaAccess() || event.inSelectMode) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSizeChangeEvent(event: SelectSizeChangeEvent) {
        // Counts arriving outside select mode are dropped, so the bar is not updated while hidden.
        if (isSelectMode) {
            selectTopView?.setSelectCount(event.size)
            selectTopView?.setSelectAllState(event.selectAll)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.homeToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        val menuGift = viewBinding.homeToolbar.menu.findItem(R.id.action_gift_view)
        // The toolbar menu may lack the gift item, in which case gift setup is skipped entirely.
        if (menuGift != null) {
            if (!GiftHelper.shouldHideGift(requireContext())) {
                val giftView = menuGift.actionView as GiftBadgeActionView
                giftView.setGiftColor(ThemeHelper.getAttrColor(requireContext(), R.attr.giftBadgeColor))
                // Even when gifts are not hidden, the item shows only if the feature flag is on;
                // the badge view is kept either way so onGiftsLoaded can refresh it.
                menuGift.isVisible = FeatureConfig.isGiftEnabled()
                giftBadgeView = giftView
            } else {
                menuGift.isVisible = false
            }
        }

        viewBinding.homeToolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_search -> {
                    // Search is added to the parent's container and put on the back stack, so a
                    // back press removes it and returns here; the listener reports every item as
                    // handled.
                    parentFragmentManager.commit {
                        add(
                            R.id.child_fragment_container,
                            SearchFragment.newInstance(arguments),
                            SearchFragment::class.simpleName
                        )
                        addToBackStack(null)
                    }
                }
            }
            true
        }

        selectTopView = view.findViewById(R.id.select_top_bar)
        selectTopView?.setSelectCallback(selectCallback)

        // The casts rely on the custom TabItem views set by the tab mediator below: the selected
        // tab takes the theme colour, unselected tabs the homeTitleColor attribute.
        viewBinding.homeTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val color = ContextCompat.getColor(
                        requireContext(),
                        com.fenvaro.photos.gallery.simple.R.color.app_theme_color
                    )
                    (it.customView as TabItem).setTextColor(color)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val color = ThemeHelper.getAttrColor(requireContext(), R.attr.homeTitleColor)
                    (it.customView as TabItem).setTextColor(color)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Must run before the mediator is attached, because attaching requires the pager adapter
        // to be set already.
        setupViewPager()

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        TabLayoutMediator(
            viewBinding.homeTab,
            viewBinding.pager
        ) { tab: TabLayout.Tab, position: Int ->
            val tabParams = LinearLayout.LayoutParams(layoutParams)
            when (position) {
                0 -> {
                    tabParams.rightMargin = DisplayUtils.dpToPx(requireContext(), 10)
                }
                1 -> {
                    tabParams.leftMargin = DisplayUtils.dpToPx(requireContext(), 10)
                }
            }
            val item = TabItem(requireContext()).apply {
                this.layoutParams = tabParams
                setText(getString(tabTitleIds[position]))
                setTextColor(ThemeHelper.getAttrColor(requireContext(), R.attr.homeTitleColor))
            }
            tab.setCustomView(item)
            // Clears the tab view's own padding, so the margins above alone set the spacing.
            ViewCompat.setPaddingRelative(tab.view, 0, 0, 0, 0)
        }.attach()

        viewBinding.tipsNeedMorePermission.setOnClickListener {
            // Tapping the tip requests permissions again, passing true.
            requestPermissions(true)
        }

        activity?.let {
            // Results come back through onGiftsLoaded, as this fragment is passed as the callback.
            GiftHelper.loadGiftList(it, this)
        }

        EventBusHelper.register(this)

        // Collected only while the view lifecycle is alive; each emitted state is passed straight
        // to requestPermissions.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.moreMediasPermissionState.collect {
                requestPermissions(it)
            }
        }
    }

    /**
     * Creates both child pages, which the select and back methods later use; calling those before
     * this runs fails on the uninitialised properties.
     */
    private fun setupViewPager() {
        viewBinding.pager.scaleTouchSlop()
        photosFragment = LibCameraHomePhotosFragment.createInstance(arguments)
        albumFragment = LibCameraAlbumFragment.newInstance(arguments)

        val viewPagerAdapter = FragmentPageAdapter(
            childFragmentManager,
            lifecycle,
            listOf(photosFragment, albumFragment)
        )
        // With two pages, an offscreen limit of 1 keeps the other page alive, so its select state
        // survives a tab switch.
        viewBinding.pager.setOffscreenPageLimit(1)
        viewBinding.pager.setAdapter(viewPagerAdapter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewPagerEnabled(event: ViewPagerEnabledEvent) {
        // Ignored during select mode, so a child page cannot turn swiping back on in the middle of
        // a selection.
        if (!isSelectMode)
            viewBinding.pager.setUserInputEnabled(event.enabled)
    }

    override fun showPermissionTips(isShowTips: Boolean) {
        viewBinding.tipsNeedMorePermission.visibility =
            if (isShowTips) View.VISIBLE else View.GONE
    }

    // Leaves the active select mode; returns true if one was active.
    fun handleBackPressed(): Boolean {
        // Photos is checked before albums, as in the select-bar actions.
        if (photosFragment.isSelectMode()) {
            photosFragment.exitSelectMode()
            return true
        }

        if (albumFragment.inSelectMode) {
            albumFragment.exitSelectModeDeferred()
            return true
        }

        return false
    }

    fun selectAll() {
        // Only the page that is selecting receives select-all; if neither is, the call does
        // nothing.
        if (photosFragment.isSelectMode()) {
            photosFragment.selectAll()
        } else {
            if (albumFragment.inSelectMode) {
                albumFragment.selectAllAlbums()
            }
        }
    }

    override fun onGiftsLoaded(gifts: ArrayList<GiftItem>?): Boolean {
        GiftHelper.setGiftList(gifts)
        // requireActivity throws IllegalStateException when the fragment is detached; the refresh
        // is then skipped, but the list stays stored and the badge is still refreshed.
        try {
            GiftHelper.refreshGifts(requireActivity())
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        if (FeatureConfig.isGiftEnabled()) {
            giftBadgeView?.refreshBadge()
        }
        // Always reports the callback as handled.
        return true
    }

    companion object {
        fun newInstance(bundle: Bundle? = null): LibCameraHomeFragment {
            val fragment = LibCameraHomeFragment()
            // The same bundle is forwarded to both child pages and to the search fragment through
            // arguments.
            fragment.arguments = bundle
            return fragment
        }
    }
}
