/*
 * Loads a media count pair for a content Uri and an optional selection in a coroutine and
 * publishes it through actionList.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.launch

class ActionViewModel(application: Application) : AndroidViewModel(application) {
    private val _actionList = MutableLiveData<Pair<Int, List<MediaItem>>>()

    val actionList: MutableLiveData<Pair<Int, List<MediaItem>>>
        get() = _actionList

    fun provideActionViewList(uri: Uri, selection: String?) {
        // viewModelScope cancels the load when the ViewModel is cleared; overlapping calls each
        // assign the value, so the one that finishes last is what observers keep.
        viewModelScope.launch {
            _actionList.value =
                GalleryRepository.get(getApplication()).loadMediaCountPair(uri, selection)
        }
    }
}
