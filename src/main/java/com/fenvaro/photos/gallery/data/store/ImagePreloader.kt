package com.fenvaro.photos.gallery.data.store

import com.fenvaro.photos.gallery.data.MediaStoreQuery
import com.fenvaro.photos.gallery.data.bean.ImageItem

/**
 * First load of the images (DataSourceSync.preloadData): reads them from MediaStore, keeps the
 * stored state (favourite) of images already in the index, inserts the new ones and fills the
 * in-memory image list; returns the images new to the index.
 */
internal class ImagePreloader(private val isLocaleChanged: Boolean, private val dataSource: DataSourceSync) {

    fun preloadImageData(): List<ImageItem> {
        val cursor = MediaStoreQuery.queryImageCursor(dataSource.contentResolver) ?: return emptyList()
        val items = MediaStoreQuery.readImageItems(cursor)
        cursor.close()
        val dao = dataSource.mediaRepository
        val stored = dao.getVisibleImages().associateBy { it.id }
        val newItems = ArrayList<ImageItem>()
        for (item in items) {
            val dbItem = stored[item.id]
            if (dbItem == null) {
                newItems.add(item)
            } else if (dbItem.isFavorite) {
                item.isFavorite = true
            }
        }
        if (newItems.isNotEmpty()) {
            dao.replaceImages(newItems)
        }
        dataSource.imageItems = ArrayList(items)
        dataSource.imagesLoaded = true
        return newItems
    }
}
