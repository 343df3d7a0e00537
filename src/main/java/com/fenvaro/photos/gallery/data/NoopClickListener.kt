package com.fenvaro.photos.gallery.data

/**
 * A ChangeObserver whose callback does nothing unless overridden.
 */
interface NoopClickListener : ChangeObserver {
    override fun onDataChanged(isLocaleChanged: Boolean) {}
}
