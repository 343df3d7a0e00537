/*
 * Shows the media inside one album as a grid: the album passed in the arguments decides what
 * refreshData asks the view model to load, and an observer registered in initViews pushes each
 * result into the adapter, the subtitle counts and the selection bar. Selection changes from the
 * base class and from the top bar's callback keep the count and the select-all state in step.
 * Clicks publish the flat item list and a position into GalleryState. A normal or collapsible
 * banner is loaded in portrait when the transition mode is 0, using counters shared by every
 * instance, and is released again in onDestroyView.
 */
package com.fenvaro.photos.gallery.common.lib.ui.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import promo.AdLifecycleBinder
import common.FeatureConfig
import app.common2.NightModeManager
import app.media2.MediaData
import app.util.billing.GiftHelper
import constants.application
import gallery.adapter.MediaGalleryAdapter
import gallery.adapter2.MediaAdapter
import gallery.listeners2.SelectCallback
import gallery.state.GalleryState
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.common.lib.ui.base.BaseControlMediaFragment
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.simple.ext.isLandscape
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import com.fenvaro.promotion.ads.helper.AdsHelper
import java.util.Collections
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView

open class AlbumChildrenFragment : BaseControlMediaFragment() {

    var albumItem: AlbumItem? = null
    lateinit var mTitle: TextView
    lateinit var mSubTitle: TextView
    lateinit var mToolbar: Toolbar
    private lateinit var mSelectTopView: SelectTopView
    private lateinit var mGiftSwitchView: GiftSwitchView
    private var stateSaved: Boolean = false
    private lateinit var bannerAdLayout: FrameLayout
    private lateinit var collapsibleAdLayout: FrameLayout

    /**
     * Flat media list from the latest result, separate from the adapter's list; isAllSelected,
     * publishClickItem and publishPosition read it, and publishPosition binary-searches it, so it
     * must stay ordered by MediaItem.comparator().
     */
    var items: List<MediaItem> = emptyList()

    override fun getDefaultTransitionMode(): Int {
        return 0
    }

    override fun createAdapter(): MediaAdapter {
        return MediaGalleryAdapter(layoutInflater, listChangedListener, itemClickListener)
    }

    /**
     * Null values, which onDetach can write, are skipped; items is replaced before
     * updateSelectState so the select-all check compares against the new list size.
     */
    private val observer = Observer<MediaData<MediaObject>?> { data ->
        data?.let {
            val list = it.result
            items = it.mediaList
            updateSelectState(list)
            setNoPhotosVisible(list.isEmpty())
            adapter.submitList(list)
            updateSubTitle(it.imageCount, it.videoCount)
        }
    }

    private val selectCallback = object : SelectCallback {

        override fun onCancel() {
            exitSelectMode()
        }

        override fun onUnselectAll() {
            clearSelection()
        }

        override fun onSelectAll() {
            selectAll()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so albumItem is already set while the base onCreate runs;
        // with no arguments it stays null and refreshData loads nothing.
        albumItem = arguments?.getParcelable<AlbumItem>("key-album-item")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val nightMode = NightModeManager.getInstance(inflater.context).isNightMode()
        val themeId = if (nightMode) R.style.CGallery_Album_Child_Dark else R.style.CGallery_Album_Child_Light
        // The cloned inflater carries the chosen theme, so every view the base class inflates
        // through it gets the dark or light album style.
        val newInflater = inflater.cloneInContext(ContextThemeWrapper(context, themeId))
        return super.onCreateView(newInflater, container, savedInstanceState)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_album_child

    override fun initViews() {
        // observeForever is not bound to a lifecycle, so the observer stays registered until
        // onDestroyViewHook removes it.
        viewModel.listCompanionData.observeForever(observer)
    }

    override fun onViewReadyHook(view: View) {
        super.onViewReadyHook(view)

        mTitle = view.findViewById(R.id.tv_title)
        mSubTitle = view.findViewById(R.id.tv_subtitle)
        albumItem?.let { album ->
            mTitle.text = album.getLocalizedName(view.context)
        }
        mToolbar = view.findViewById(R.id.children_toolbar)
        mToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        mSelectTopView = view.findViewById(R.id.select_top_bar)
        mSelectTopView.updateIcons()
        mSelectTopView.setSelectCallback(selectCallback)

        mGiftSwitchView = view.findViewById(R.id.iv_gift_cover)
        // The gift entry is shown and bound to the activity and lifecycle only when the feature is
        // on, nothing was purchased and the gift is not disabled.
        if (!FeatureConfig.isGiftEnabled() || GiftHelper.isPurchased() || GiftHelper.isGiftDisabled(view.context)) {
            mGiftSwitchView.visibility = View.GONE
        } else {
            mGiftSwitchView.visibility = View.VISIBLE
            GiftHelper.bindView(activity, mGiftSwitchView)
            mGiftSwitchView.bindLifecycle(lifecycle)
        }

        // A rebuilt view while select mode is still on gets its selection bar, count and
        // select-all state back here.
        if (isSelectMode()) {
            mSelectTopView.visibility = View.VISIBLE
            mSelectTopView.setSelectCount(selectedItems.size)
            mSelectTopView.setSelectAllState(isAllSelected())
        }

        bannerAdLayout = view.findViewById(R.id.gallery_bannerAd)
        collapsibleAdLayout = view.findViewById(R.id.collapsible_banner_ad_layout)
        // Ads load only in portrait with transition mode 0; onDestroyView checks the same
        // condition before releasing them.
        if (transitionMode == 0 && !isLandscape(view.context)) {
            view.context.application()?.let { application ->
                // Every SEQUENCE_INDEX-th opening shows a collapsible banner, then the interval grows by one
                SEQUENCE++
                if (SEQUENCE % sEQUENCE_INDEX == 0) {
                    SEQUENCE = 0
                    sEQUENCE_INDEX++
                    AdsHelper.getInstance(application).loadCollapsibleBanner(collapsibleAdLayout.context, collapsibleAdLayout)
                    AdLifecycleBinder.bind(lifecycle, collapsibleAdLayout)
                } else {
                    AdsHelper.getInstance(application).loadBanner(bannerAdLayout.context, bannerAdLayout)
                }
            }
        }
    }

    override fun isAllSelected(): Boolean {
        // Counts only are compared: an empty album with nothing selected reports true, as do 10
        // items with 10 selected.
        return selectedItems.size == items.size
    }

    override fun setSelectMode(isSelectMode: Boolean) {
        super.setSelectMode(isSelectMode)
        mSelectTopView.visibility = if (isSelectMode) View.VISIBLE else View.GONE
        // The gift entry is disabled while selecting and enabled again when select mode ends.
        mGiftSwitchView.isEnabled = !isSelectMode
    }

    override fun shouldSendSelectionEvent(): Boolean = false

    open fun updateSelectState(list: List<MediaObject>) {
        if (isSelectMode()) {
            mSelectTopView.setSelectAllState(isAllSelected())
        }
    }

    override fun notifySelectionChanged() {
        super.notifySelectionChanged()
        mSelectTopView.setSelectCount(selectedItems.size)
        mSelectTopView.setSelectAllState(isAllSelected())
    }

    override fun publishClickItem(clickItem: MediaItem?) {
        if (isSelectMode()) {
            // Select mode and normal mode publish the same list into different GalleryState
            // fields; inDetail is set in both cases.
            GalleryState.selectedItems.value = items
        } else {
            GalleryState.mediaItems.value = items
        }
        inDetail = true
    }

    override fun publishPosition(position: Int) {
        // Adapter positions can differ from indexes in items, so a media row is mapped by binary
        // search; a negative result (not found) or an out-of-range position falls back to 0, e.g.
        // position 7 on a non-media row with 5 items gives 0.
        var index = position
        val item = adapter.getItemAt(index)
        if (item is MediaItem) {
            index = Collections.binarySearch(items, item, MediaItem.comparator())
        }
        if (index < 0 || index >= items.size) {
            index = 0
        }
        if (isSelectMode()) {
            GalleryState.scrollPosition.value = index
        } else {
            GalleryState.selectedCount.value = index
        }
    }

    override fun onDestroyViewHook() {
        viewModel.listCompanionData.removeObserver(observer)
    }

    override fun refreshData() {
        albumItem?.let { album ->
            val removeTransitionObject = getDefaultTransitionMode() == 1
            // Bucket id 3 (Favorites) loads the favourite photos and videos instead of the album's own children.
            if (album.bucketId == 3) {
                viewModel.getFavoriteData(0, itemSize, columnCount, removeTransitionObject)
            } else {
                viewModel.getAlbumChildrenList(album, itemSize, columnCount, removeTransitionObject)
            }
        }
    }

    fun updateSubTitle(imageSize: Int, videoSize: Int) {
        // Examples: (3, 0) uses the images text, (0, 2) the videos text, while (3, 2) and (0, 0)
        // both use the combined text.
        val tips = if (imageSize != 0 && videoSize == 0) {
            getString(R.string.cgallery_album_tips_images, imageSize)
        } else if (imageSize == 0 && videoSize != 0) {
            getString(R.string.cgallery_album_tips_videos, videoSize)
        } else {
            getString(R.string.cgallery_album_tips_all, imageSize, videoSize)
        }

        mSubTitle.text = tips
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bannerAdLayout.removeAllViews()
        collapsibleAdLayout.removeAllViews()
        val context = context
        // Context can be null after the view is gone; release runs under the same portrait and
        // mode-0 condition that guarded loading.
        if (context != null && transitionMode == 0 && !isLandscape(context)) {
            context.application()?.let {
                AdsHelper.getInstance(it).releaseCollapsibleBanner(collapsibleAdLayout)
                AdsHelper.getInstance(it).releaseBanner(bannerAdLayout)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // stateSaved is set only in onSaveInstanceState, so the shared LiveData is cleared only
        // when the fragment leaves without saving state.
        if (!stateSaved) {
            viewModel.listCompanionData.value = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
    }

    companion object {

        fun newInstance(bundle: Bundle? = null): AlbumChildrenFragment {
            val fragment = AlbumChildrenFragment()
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Companion fields are shared by every instance in the process, so the banner rotation
         * counts openings across all albums, not per fragment.
         */
        private var SEQUENCE = 0
        private var sEQUENCE_INDEX = 4
    }
}
