/*
 * Bottom control bar for the media detail screen that keeps the behavior of
 * GalleryDetailBottomControlBar and supplies its own layout resource through getLayoutID.
 */
package com.fenvaro.photos.gallery.widget

import android.content.Context
import android.util.AttributeSet
import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar
import com.fenvaro.photos.lib.gallery.R

class LibMediaDetailBottomControlBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GalleryDetailBottomControlBar(context, attrs, defStyleAttr) {
    override fun getLayoutID() = R.layout.view_lib_media_detail_bottom_control_bar
}
