/*
 * Extends the base detail screen with its menus, deletion and moving items into the private
 * gallery. Moving to private goes straight to the view model when a PIN is stored. Otherwise a
 * SetPinFragment is placed in the private container, and either pinCallback or fragmentCallbacks
 * later calls showPrivateGallery, which restores the window style and unregisters the lifecycle
 * callbacks. On Android 11 and later, deletion goes through a request with code 5, and an OK
 * result marks the stored mediaItems as trashed; earlier versions delete the items forever at
 * once.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.GalleryMode
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.ext.addFragmentInActivity
import com.fenvaro.photos.gallery.simple.ext.applyWindowStyle
import com.fenvaro.photos.gallery.simple.ext.forEachFragment
import com.fenvaro.photos.gallery.simple.ext.requestDelete
import com.fenvaro.pinview.fragment.SetPinFragment
import pinview.PinNavigation
import app.settings.GallerySettings
import app.gallery.utils.CommonUtils

class GalleryDetailFragment : BaseGalleryDetailFragment() {

    /**
     * Holds the PIN setup fragment; it is made visible while a PIN is being set and hidden again
     * after success.
     */
    private lateinit var privateContainer: FrameLayout
    /**
     * Registered on the activity's fragment manager only in moveToPrivate, so destroying the PIN
     * fragment restores the window style even when no PIN was set.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is SetPinFragment) {
                showPrivateGallery()
            }
        }
    }
    /**
     * Attached to every SetPinFragment this fragment creates or finds; after a PIN is set it
     * restores the window, hides the container and moves the item shown at that moment into the
     * private gallery.
     */
    private val pinCallback = object : PinNavigation {
        override fun setPinSuccess() {
            showPrivateGallery()
            privateContainer.visibility = View.GONE
            val currentMediaItem = getCurrentMediaItem()
            if (currentMediaItem != null) {
                viewModel.move2Private(listOf(currentMediaItem), detailCallback2)
            }
        }
    }

    fun showPrivateGallery() {
        val activity = activity ?: return
        if (activity is GalleryDetailActivity) {
            // The level starts at Int.MAX_VALUE and drops to 0 only for modes 5 and 4.
            var level = Int.MAX_VALUE
            if (GalleryMode.mode == 5 || GalleryMode.mode == 4) {
                level = 0
            }
            activity.applyWindowStyle(activity.isNightMode(), level)
        }
        // Unregistering here means a later destroy of the PIN fragment does not apply the style a
        // second time after pinCallback has already run.
        activity.supportFragmentManager
            .unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 5, sent by onItemsSelected, is handled; the items marked are those
        // stored in mediaItems before the request.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                5 -> {
                    viewModel.markMediaTrashed(mediaItems)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_detail
    }

    override fun getMenuResId(mediaItem: MediaItem): Int {
        // Private status wins over media type, so a private video still gets the private menu.
        return if (mediaItem.isPrivate()) {
            R.menu.menu_detail_bottom_more_private
        } else {
            if (mediaItem is VideoItem) {
                R.menu.menu_detail_bottom_more_video
            } else {
                R.menu.menu_detail_bottom_more_image
            }
        }
    }

    override fun setupViews(root: View) {
        super.setupViews(root)
        privateContainer = root.findViewById(R.id.detail_private_container)
        val activity = activity ?: return
        // A SetPinFragment already in the activity when this view is built gets the container
        // shown again and pinCallback attached, so its success still reaches this fragment.
        val fragmentManager = activity.supportFragmentManager
        (fragmentManager).forEachFragment {
            if (it is SetPinFragment) {
                privateContainer.visibility = View.VISIBLE
                it.setPinNavigation(pinCallback)
            }
        }
    }

    override fun moveToPrivate(mediaItem: MediaItem) {
        super.moveToPrivate(mediaItem)
        val activity = activity ?: return
        // A non-null stored PIN means no setup is needed, so the current item moves right away.
        if (GallerySettings.getInstance(activity.applicationContext).pinCode != null) {
            val currentMediaItem = getCurrentMediaItem()
            if (currentMediaItem != null) {
                viewModel.move2Private(listOf(currentMediaItem), detailCallback2)
            }
        } else {
            privateContainer.visibility = View.VISIBLE
            val pinFragment = SetPinFragment.newInstance(true)
            pinFragment.setPinNavigation(pinCallback)
            // Adding the PIN fragment and registering the destroy callback each depend on the
            // activity type; outside GalleryDetailActivity the callback is not registered and only
            // pinCallback restores the window.
            if (activity is AppCompatActivity) {
                activity.addFragmentInActivity(
                    pinFragment,
                    R.id.detail_private_container,
                    SetPinFragment::class.simpleName
                )
            }
            if (activity is GalleryDetailActivity) {
                activity.applyWindowStyle(activity.isNightMode())
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                    fragmentCallbacks,
                    false
                )
            }
        }
    }

    override fun onItemsSelected(items: List<MediaItem>) {
        // The items are copied into mediaItems before the request because onActivityResult reads
        // that list when code 5 returns OK.
        if (CommonUtils.isAndroid11OrLater()) {
            mediaItems.clear()
            mediaItems.addAll(items)
            requestDelete(mediaItems, 5)
        } else {
            viewModel.deleteMediaForever(items.toMutableList())
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.cgallery_detail_action_slideShow -> {
                startSlideShow()
            }
            R.id.cgallery_detail_action_setAsWallpaper -> {
                val mediaItem = getCurrentMediaItem()
                if (mediaItem != null) {
                    setAsWallpaper(mediaItem)
                }
            }
            R.id.cgallery_detail_action_copy2Album -> {
                val mediaItem = getCurrentMediaItem()
                if (mediaItem != null) {
                    copyToAlbum(mediaItem)
                }
            }
            R.id.cgallery_detail_action_move2Album -> {
                val mediaItem = getCurrentMediaItem()
                if (mediaItem != null) {
                    moveToAlbum(mediaItem)
                }
            }
            R.id.cgallery_detail_action_print -> {
                val mediaItem = getCurrentMediaItem()
                if (mediaItem != null) {
                    printItem(mediaItem)
                }
            }
        }
        // Every id, unknown ones included, is reported as handled.
        return true
    }

    companion object {
        /**
         * args may be null and is set as the arguments as given.
         */
        fun newInstance(args: Bundle?) = GalleryDetailFragment()
            .apply {
                arguments = args
            }
    }
}
