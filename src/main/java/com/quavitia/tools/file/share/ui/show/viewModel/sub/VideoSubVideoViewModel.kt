/*
 * Loads device videos on the view model's scope and publishes them as adapter nodes through the
 * `videos` LiveData. The caller's category code picks which `VideoLoader` query runs and whether
 * its result is wrapped under a header titled from a string resource. The `loading` flag is not
 * touched by `loadData`.
 */
package com.quavitia.tools.file.share.ui.show.viewModel.sub

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.application
import com.quavitia.tools.file.share.ui.show.adapter.node.NodeLoader
import kotlinx.coroutines.launch
import app.media3.VideoLoader
import com.chad.library.adapter.base.entity.node.BaseNode

class VideoSubVideoViewModel(ctx: Application) : AndroidViewModel(ctx) {

    var videos: MutableLiveData<List<BaseNode>> = MutableLiveData()

    var loading = false

    /**
     * Code 1, and any value below 0 or above 5, falls to the else branch; for example, c = 1 gives
     * every video as plain nodes with no header.
     */
    fun loadData(c: Int) {
        viewModelScope.launch(CoroutinesHelper.mainDispatcher) {
            // Each call launches its own coroutine and none is cancelled, so when calls overlap,
            // whichever posts last sets the list observers see.
            videos.postValue(
                // 0: all videos under one header, 2..5: a single format under its header,
                // anything else: all videos without a header
                when (c) {
                    0 -> VideoLoader.loadAll(application).let {
                        NodeLoader.categoryTitle(application.getString(R.string.video_sm), it)
                    }
                    2 -> VideoLoader.loadMp4(application).let {
                        NodeLoader.categoryTitle(application.getString(R.string.mp4), it)
                    }
                    3 -> VideoLoader.load3gp(application).let {
                        NodeLoader.categoryTitle(application.getString(R.string.gp3), it)
                    }
                    4 -> VideoLoader.loadAvi(application).let {
                        NodeLoader.categoryTitle(application.getString(R.string.avi), it)
                    }
                    5 -> VideoLoader.loadWmv(application).let {
                        NodeLoader.categoryTitle(application.getString(R.string.wmv), it)
                    }
                    else -> NodeLoader.toNodes(VideoLoader.loadAll(application))
                }
            )
        }
    }
}
