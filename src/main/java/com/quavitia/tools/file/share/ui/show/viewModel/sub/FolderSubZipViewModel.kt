/*
 * Builds the archive category list: loadData queries files whose mime_type is exactly
 * application/zip, titles them with R.string.archive_sm through NodeLoader.categoryTitle and posts
 * the list to items.
 */
package com.quavitia.tools.file.share.ui.show.viewModel.sub

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.application
import com.quavitia.tools.file.share.ui.show.adapter.node.NodeLoader
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.entity.node.BaseNode
import query.FileQueryHelper

class FolderSubZipViewModel(ctx: Application) : AndroidViewModel(ctx) {

    var items = MutableLiveData<List<BaseNode>?>()
    var loading = false

    fun loadData(context: Context?) {
        viewModelScope.launch(CoroutinesHelper.mainDispatcher) {
            // Other archive MIME types do not match this selection. postValue replaces the
            // previous list and reaches observers on the main thread.
            items.postValue(
                NodeLoader.categoryTitle(
                    application.getString(R.string.archive_sm), FileQueryHelper.queryFiles(
                        context, "(\n"
                                + "            (mime_type = 'application/zip') \n"
                                + "        )"
                    )
                )
            )
        }
    }
}
