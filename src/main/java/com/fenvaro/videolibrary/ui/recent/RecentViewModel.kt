/*
 * Gets the repository singleton from the application and starts with an empty LiveData for recent
 * videos, where both the list and its items may be null.
 */
package com.fenvaro.videolibrary.ui.recent

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.repository.VideoStoreRepository

class RecentViewModel(private val mApplication: Application) : AndroidViewModel(mApplication) {
    private val mRepository: VideoStoreRepository
    var recentList: MutableLiveData<List<Video?>?>
    init {
        mRepository = VideoStoreRepository.getInstance(mApplication)
        // Holds no value at first, so observers receive nothing until it is set.
        recentList = MutableLiveData()

    }
}
