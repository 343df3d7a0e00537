/*
 * Process-wide LiveData holding the media list that SearchResultItemFragment displays.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search

import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.bean.MediaItem

object SearchResultHolder {
    var searchResults = MutableLiveData<List<MediaItem>>()
}
