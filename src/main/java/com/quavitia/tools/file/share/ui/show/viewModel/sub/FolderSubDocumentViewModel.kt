/*
 * Builds the documents category list: loadData runs one file query whose selection matches a fixed
 * set of word-processing, spreadsheet, presentation, RTF, HTML and XML MIME types. It wraps the
 * result under a title read from R.string.documents_sm through NodeLoader.categoryTitle and posts
 * it to items for observers. Each call launches a new coroutine and posts a fresh list, so
 * repeated calls replace the value rather than append to it.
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

class FolderSubDocumentViewModel(ctx: Application) : AndroidViewModel(ctx) {

    /**
     * Holds the last posted node list; it is null until the first load finishes, and each loadData
     * call replaces it.
     */
    var items = MutableLiveData<List<BaseNode>?>()
    var loading = false

    fun loadData(context: Context?) {
        viewModelScope.launch(CoroutinesHelper.mainDispatcher) {
            // The selection ORs equality tests on the mime_type column, so adding a format means
            // adding another clause inside the outer parentheses. postValue hands the list to the
            // main thread, so observers see it after this coroutine finishes, not at once.
            items.postValue(
                NodeLoader.categoryTitle(
                    application.getString(R.string.documents_sm),
                    FileQueryHelper.queryFiles(
                        context, "( \n"
                                + "            (mime_type = 'application/msword') or \n"
                                + "            (mime_type = 'application/vnd.openxmlformats-officedocument.wordprocessingml.document') or\n"
                                + "            (mime_type = 'application/vnd.ms-excel') or (mime_type = 'application/x-excel') or\n"
                                + "            (mime_type = 'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet') or\n"
                                + "            (mime_type = 'application/vnd.ms-powerpoint') or\n"
                                + "            (mime_type = 'application/vnd.openxmlformats-officedocument.presentationml.presentation') or\n"
                                + "            (mime_type = 'application/rtf') or\n"
                                + "            (mime_type = 'text/html') or\n"
                                + "            (mime_type = 'text/xml')\n"
                                + "        )"
                    )
                )
            )
        }
    }
}
