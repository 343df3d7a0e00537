/*
 * Default library media detail screen on the shared gallery detail fragment. The slideshow button
 * opens SlideShowSettingDialog, and confirming it builds a SlideshowController over the pager,
 * items and keep-screen-on callback before running the base slideshow start. Unlike the camera and
 * file manager variants, it does not override the toolbar menu resource, transition or dismiss
 * behaviour; it only hides the toolbar menu.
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

class LibMediaDetailFragment : BaseGalleryDetailFragment(),
    SlideShowSettingDialog.OnSettingConfirmListener {

    override fun onConfirm(setting: SlideshowSettings) {
        slideControl = SlideshowController(
            SlideshowSettings.getInstance(viewPager.context), viewPager,
            items,
            keepScreenOnCallback
        )
        super.startSlideShow()
    }

    override fun startSlideShow() {
        context?.let {
            val settingDialog = SlideShowSettingDialog(it)
            // Here this is the fragment itself, since the let lambda does not rebind it; the
            // dialog reports back through onConfirm.
            settingDialog.setListener(this)
            settingDialog.show()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_lib_media_detail
    }

    override fun shouldShowToolbarMenu(): Boolean {
        return false
    }

    override fun getMenuResId(mediaItem: MediaItem): Int {
        return if (mediaItem is VideoItem) {
            R.menu.menu_detail_bottom_more_video_no_private
        } else {
            R.menu.menu_detail_bottom_more_image_no_private
        }
    }

    companion object {
        fun newInstance(extras: Bundle? = null): LibMediaDetailFragment {
            val libMediaDetailFragment = LibMediaDetailFragment()
            libMediaDetailFragment.arguments = extras
            return libMediaDetailFragment
        }
    }


}
