/*
 * Shows the media detail screen used from the file manager, on the shared gallery detail fragment,
 * with the same slideshow flow as the camera variant. startSlideShow opens SlideShowSettingDialog,
 * and onConfirm builds a SlideshowController over the pager and items and then calls the base
 * start. The toolbar menu, transitions and dismiss readiness are off, and the bottom menu differs
 * only between video and other items.
 */
package com.fenvaro.photos.gallery.detail

import android.os.Bundle

import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment
import com.fenvaro.photos.gallery.common.lib.widget.slider.SlideShowSettingDialog
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.lib.gallery.R

import app.settings2.SlideshowController
import app.settings2.SlideshowSettings

class LibFileManagerDetailFragment : BaseGalleryDetailFragment(), SlideShowSettingDialog.OnSettingConfirmListener {

    override fun onConfirm(setting: SlideshowSettings) {
        slideControl = SlideshowController(
            SlideshowSettings.getInstance(viewPager.context), viewPager,
            items,
            keepScreenOnCallback
        )
        // Goes to the base implementation directly; calling the override here would just reopen
        // the dialog.
        super.startSlideShow()
    }

    override fun startSlideShow() {
        context?.let {
            val settingDialog = SlideShowSettingDialog(it)
            settingDialog.setListener(this@LibFileManagerDetailFragment)
            settingDialog.show()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_lib_media_detail
    }

    override fun getToolbarMenuResId(): Int {
        return R.menu.menu_lib_file_manager_detail_toolbar
    }

    override fun shouldShowToolbarMenu(): Boolean {
        return false
    }

    override fun isTransitionEnabled(): Boolean {
        return false
    }

    override fun isDismissReady(): Boolean {
        return false
    }

    override fun getMenuResId(mediaItem: MediaItem): Int {
        // Any MediaItem that is not a VideoItem, such as a photo, gets the image menu.
        return if (mediaItem is VideoItem) {
            R.menu.menu_detail_bottom_more_video_no_private
        } else {
            R.menu.menu_detail_bottom_more_image_no_private
        }
    }

    companion object {
        fun newInstance(extras: Bundle? = null): LibFileManagerDetailFragment {
            val libMediaDetailFragment = LibFileManagerDetailFragment()
            libMediaDetailFragment.arguments = extras
            return libMediaDetailFragment
        }
    }
}
