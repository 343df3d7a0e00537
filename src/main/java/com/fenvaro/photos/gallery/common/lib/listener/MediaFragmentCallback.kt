package com.fenvaro.photos.gallery.common.lib.listener

import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity

/**
 * What the screen hosting a media grid decides (BaseControlMediaFragment asks its activity, else
 * the fragment itself): whether "make private" is offered and which activity shows an item.
 */
interface MediaFragmentCallback {
    fun isPrivateEnabled(): Boolean = true

    fun getDetailActivityClass(): Class<out BaseDetailActivity>
}
