package com.fenvaro.photos.gallery.data

/**
 * Told by the data source (DataSourceSync) when the indexed media changed, so screens reload.
 */
interface ChangeObserver {
    fun onDataChanged(isLocaleChanged: Boolean = false)
}
