/*
 * Writes imageDatabaseRepository.i's result for imageItems into the Ref holder, replacing the list
 * it held.
 */
package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.bean.ImageItem
import kotlin.jvm.internal.Ref

internal suspend fun DataSourceSync.syncImageDatabase(list: Ref.ObjectRef<List<ImageItem>>) {
    list.element = imageDatabaseRepository.i(imageItems)
}
