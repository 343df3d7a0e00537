/*
 * Builds the e-books category list: loadData queries files whose mime_type is PDF or plain text,
 * places them under the R.string.e_books_sm title via NodeLoader.categoryTitle and posts the
 * result to items.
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

class FolderSubEBookViewModel(ctx: Application) : AndroidViewModel(ctx) {

    var items = MutableLiveData<List<BaseNode>?>()
    var loading = false

    fun loadData(context: Context?) {
        viewModelScope.launch(CoroutinesHelper.mainDispatcher) {
            // The query runs inside the coroutine launched on CoroutinesHelper.mainDispatcher;
            // postValue then delivers the titled list to items observers on the main thread,
            // replacing any earlier list.
            items.postValue(
                NodeLoader.categoryTitle(
                    application.getString(R.string.e_books_sm), FileQueryHelper.queryFiles(
                        context, "(\n"
                                + "            (mime_type = 'application/pdf') or\n"
                                + "            (mime_type = 'text/plain') \n"
                                + "        )"
                    )
                )
            )
        }
    }
}
