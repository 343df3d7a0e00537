/*
 * LibBaseActivity implements this by deleting the listed videos from the store and ending action
 * mode.
 */
package com.fenvaro.videolibrary.ui

import com.fenvaro.videostore.po.Video

interface OnNotifyVideoStoreListener {
    fun notifyRemoveVideos(list: List<Video>)
}
