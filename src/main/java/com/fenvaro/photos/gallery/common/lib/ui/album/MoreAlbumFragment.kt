/*
 * Shows a secondary album list backed by the view model's companion album data, which is refreshed
 * by album mode and sort settings. The mode and full-screen flag are read from the arguments in
 * onCreate, before the view hooks use them. Once the view is ready, it wires up a select bar, a
 * toolbar and, in portrait only, a banner ad. Selection changes from the base class are mirrored
 * onto the select bar, and the bar's callbacks route back into the base selection methods. The
 * banner is torn down when the view is destroyed.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import album.AlbumData
import gallery.listeners2.SelectCallback
import app.sort.SortManager as AlbumSortConfig
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.R as Res
import com.fenvaro.photos.gallery.simple.ext.isLandscape
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import com.fenvaro.promotion.ads.helper.AdsHelper

open class MoreAlbumFragment : BaseAlbumFragment() {

    val albumModeKey = "key-album-mode"

    override fun getLayoutId(): Int = R.layout.fragment_more_album

    /**
     * Starts at 5, but onCreate overwrites it from the arguments, and a Bundle without the key
     * yields 0.
     */
    private var albumMode = 5

    private var fullScreen = false

    private lateinit var mSelectTopBar: SelectTopView
    private lateinit var mBannerAdLayout: FrameLayout

    override fun getAlbumLiveData(): LiveData<AlbumData> {
        return mViewModel.albumDataCompanionData
    }

    override fun applySortManager(sortManager: AlbumSortConfig) {
        // Passes the current albumMode along with the chosen sort settings.
        mViewModel.refreshOtherAlbum(albumMode, sortManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            albumMode = getInt(albumModeKey)
            fullScreen = getBoolean("key-full-screen")
        }
    }

    override fun onViewReadyHook(view: View) {
        super.onViewReadyHook(view)
        mSelectTopBar = view.findViewById(R.id.select_top_bar)
        mSelectTopBar.apply {
            updateIcons()
            setSelectCallback(selectCallback)
        }
        view.findViewById<Toolbar>(R.id.more_album_toolbar).apply {
            setNavigationOnClickListener { navigateBack() }
            setTitle(Res.string.cgallery_album_more_album)
        }

        mBannerAdLayout = view.findViewById(R.id.gallery_bannerAd)
        if (!isLandscape(view.context)) {
            activity?.application?.let {
                AdsHelper.getInstance(it).showBannerAd(view.context, mBannerAdLayout)
            }
        }
        // In full-screen mode the view is laid out under the system bars instead of being inset.
        view.fitsSystemWindows = !fullScreen
    }

    private fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Relies on onViewReadyHook having assigned this field. The ad is also destroyed in
        // landscape, where it was never shown.
        mBannerAdLayout.removeAllViews()
        activity?.application?.let {
            AdsHelper.getInstance(it).destroyBannerAd(mBannerAdLayout)
        }
    }

    override fun updateSelectCount() {
        super.updateSelectCount()
        mSelectTopBar.setSelectCount(selectedCount)
        mSelectTopBar.setSelectAllState(isAllSelected)
    }

    override fun onSelectModeChanged(isSelectMode: Boolean) {
        super.onSelectModeChanged(isSelectMode)
        mSelectTopBar.isVisible = isSelectMode
    }

    /**
     * Created at construction, so it already exists when onViewReadyHook hands it to the select
     * bar.
     */
    private val selectCallback = object : SelectCallback {
        override fun onCancel() {
            exitSelectModeDeferred()
        }

        override fun onUnselectAll() {
            clearSelection()
        }

        override fun onSelectAll() {
            selectAllAlbums()
        }
    }

    companion object {
        fun newInstance(
            args: Bundle? = null,
            mode: Int = 5
        ): MoreAlbumFragment {
            return MoreAlbumFragment().apply {
                arguments = args ?: Bundle()
                // Inside apply, albumModeKey is the new fragment's own property. A Bundle supplied
                // by the caller is itself modified to carry the mode.
                arguments!!.putInt(albumModeKey, mode)
            }
        }
    }
}
