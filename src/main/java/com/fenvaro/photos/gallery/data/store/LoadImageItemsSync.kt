/*
 * Passes the Ref holder's current list to imageRepository.i and returns that result unchanged.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.ImageItem
import kotlin.jvm.internal.Ref

internal suspend fun DataSourceSync.loadImageItemsSync(list: Ref.ObjectRef<List<ImageItem>>): List<ImageItem> {
    return imageRepository.i(list.element)
}
