/*
 * Hosts a two-page home screen for the file manager, with photos at index 0 and albums at index 1,
 * in a ViewPager2. The starting page comes from GallerySettings, and later page selections are
 * saved back there. Public select and back methods forward to whichever child is in select mode,
 * with photos checked first. The fragment registers on the event bus once its view exists and
 * unregisters when the view is destroyed; in between, select-mode and pager events switch swiping
 * on or off. Callers must wait until onCreateView has run, because the child fragments are
 * lateinit.
 */
package com.fenvaro.photos.gallery.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.fenvaro.photos.gallery.album.LibFileManagerHomeAlbumFragment
import com.fenvaro.photos.gallery.common.lib.ui.album.BaseAlbumFragment
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment
import com.fenvaro.photos.gallery.photos.LibFileManagerHomePhotosFragment
import com.fenvaro.photos.lib.gallery.R

import app.common2.EventBusHelper
import app.event.SelectModeEvent
import app.event.ViewPagerEnabledEvent
import app.settings.GallerySettings
import app.ui2.FragmentPageAdapter

import callback.HomeCallback
import gallery.ui.scaleTouchSlop

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LibFileManagerHomeFragment : Fragment() {
    lateinit var viewPager: ViewPager2
    /**
     * Must be set before the view is created to receive onReady from onViewCreated; null means no
     * notification.
     */
    var callback: HomeCallback? = null
    private lateinit var photosFragment: PhotosFragment
    private lateinit var albumFragment: BaseAlbumFragment
    /**
     * Mirrors the last SelectModeEvent.
     */
    private var selectMode = false


    private fun setupViews(rootView: View) {
        viewPager = rootView.findViewById(R.id.pager)
        viewPager.scaleTouchSlop()
        // Both children get this fragment's own arguments.
        photosFragment = LibFileManagerHomePhotosFragment.createInstance(arguments)
        albumFragment = LibFileManagerHomeAlbumFragment.newInstance(arguments)
        val listOf = listOf(photosFragment, albumFragment)
        val pagerAdapter = FragmentPageAdapter(childFragmentManager, lifecycle, listOf)
        // One offscreen page keeps the other tab alive, so with two pages neither is dropped while
        // swiping.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = pagerAdapter
        val context = rootView.context
        val galleryPreference = GallerySettings.getInstance(context)
        viewPager.currentItem = galleryPreference.getHomePage()
        // Registered after the saved page is applied, so restoring it does not write the same
        // value back.
        viewPager.registerOnPageChangeCallback(PageChangeListener(galleryPreference))
    }

    fun selectAllOrRefresh() {
        // If neither child is in select mode, nothing happens.
        when {
            photosFragment.isSelectMode() -> {
                photosFragment.selectAll()
            }
            albumFragment.inSelectMode -> {
                albumFragment.selectAllAlbums()
            }

        }
    }

    fun deselectAllOrRefresh() {
        when {
            photosFragment.isSelectMode() -> {
                photosFragment.exitSelectMode()
            }
            albumFragment.inSelectMode -> {
                albumFragment.exitSelectModeDeferred()
            }
        }
    }

    fun handleBackPress(): Boolean {
        when {
            // Returns true when back was used to leave select mode, and false to let the caller
            // handle it normally.
            photosFragment.isSelectMode() -> {
                photosFragment.exitSelectMode()
                return true
            }
            albumFragment.inSelectMode -> {
                albumFragment.exitSelectModeDeferred()
                return true
            }
        }
        return false
    }

    fun refreshCurrent() {
        when {
            photosFragment.isSelectMode() -> {
                photosFragment.selectAll()
            }
            albumFragment.inSelectMode -> {
                albumFragment.selectAllAlbums()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_home, container, false)
        setupViews(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with register in onViewCreated, so events stop reaching a fragment whose pager
        // view is gone.
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectModeChangeEvent(event: SelectModeEvent) {
        // Swiping between pages is blocked while selecting; for example, inSelectMode true sets
        // isUserInputEnabled false.
        viewPager.isUserInputEnabled = !event.inSelectMode
        selectMode = event.inSelectMode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callback?.onReady()
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewPagerEnabled(e: ViewPagerEnabledEvent) {
        viewPager.isUserInputEnabled = e.enabled
    }

    // Remembers the selected page as the home page
    class PageChangeListener(private val galleryPreference: GallerySettings) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            galleryPreference.setHomePage(position)
        }
    }

    companion object {
        fun newInstance(extras: Bundle? = null): LibFileManagerHomeFragment {
            val libFileManagerHomeFragment = LibFileManagerHomeFragment()
            libFileManagerHomeFragment.arguments = extras
            return libFileManagerHomeFragment
        }

    }

}
