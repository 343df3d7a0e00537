/*
 * Shows a camera media detail screen built on the shared gallery detail fragment, replacing its
 * slideshow start with a settings dialog and adding a bottom-menu action that returns to the home
 * activity. Tapping slideshow opens SlideShowSettingDialog with this fragment as the listener.
 * Confirming builds a SlideshowController over the pager and items, and only then runs the base
 * slideshow start. The toolbar menu, transitions and dismiss readiness are all switched off.
 */
package com.fenvaro.photos.gallery.detail

import android.os.Bundle
import android.view.MenuItem

import com.fenvaro.photos.gallery.CGallery
import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment
import com.fenvaro.photos.gallery.common.lib.widget.slider.SlideShowSettingDialog
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.lib.gallery.R

import app.settings2.SlideshowController
import app.settings2.SlideshowSettings

class LibCameraDetailFragment : BaseGalleryDetailFragment(),
    SlideShowSettingDialog.OnSettingConfirmListener {

    override fun onConfirm(setting: SlideshowSettings) {
        slideControl = SlideshowController(
            SlideshowSettings.getInstance(viewPager.context), viewPager,
            items,
            keepScreenOnCallback
        )
        // Calls super rather than startSlideShow, since this class's override would open the
        // dialog again instead of starting the slideshow.
        super.startSlideShow()
    }

    override fun startSlideShow() {
        // Does nothing when the fragment is not attached, because context is then null.
        context?.let {
            val settingDialog =
                SlideShowSettingDialog(it)
            settingDialog.setListener(this@LibCameraDetailFragment)
            settingDialog.show()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_lib_media_detail
    }

    override fun getToolbarMenuResId(): Int {
        return R.menu.menu_lib_camera_detail_toolbar
    }

    override fun shouldShowToolbarMenu(): Boolean {
        return false
    }

    override fun isTransitionEnabled(): Boolean {
        return false
    }

    override fun getMenuResId(mediaItem: MediaItem): Int {
        return if (mediaItem is VideoItem) {
            R.menu.menu_detail_bottom_more_video_no_private
        } else {
            R.menu.menu_detail_bottom_more_image_no_private
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        var handled = false
        // False when there are no arguments or the key is missing; the value is passed on to the
        // home activity.
        val fullScreen = arguments?.getBoolean("key-full-screen") ?: false
        when (menuItem.itemId) {
            R.id.cgallery_detail_action_main -> {
                // Return to home page
                activity?.let {
                    CGallery.startHomeActivity(it, fullScreen)
                    // The detail activity is closed after home is launched, so back does not
                    // return to it.
                    it.finish()
                }

                handled = true
            }
        }
        // Only the main action reports true; any other item id returns false.
        return handled
    }

    override fun isDismissReady(): Boolean {
        return false
    }

    companion object {
        fun newInstance(extras: Bundle? = null): LibCameraDetailFragment {
            val libMediaDetailFragment = LibCameraDetailFragment()
            libMediaDetailFragment.arguments = extras
            return libMediaDetailFragment
        }
    }


}
