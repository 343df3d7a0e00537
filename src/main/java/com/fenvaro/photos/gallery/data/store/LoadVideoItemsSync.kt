/*
 * Passes the Ref holder's current list to videoRepository.i and returns that result unchanged.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.VideoItem
import kotlin.jvm.internal.Ref

internal suspend fun DataSourceSync.loadVideoItemsSync(list: Ref.ObjectRef<List<VideoItem>>): List<VideoItem> {
    return videoRepository.i(list.element)
}
