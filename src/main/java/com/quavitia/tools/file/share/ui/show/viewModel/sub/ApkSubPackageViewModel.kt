/*
 * Loads the APK packages for the given context, wraps them under a "packages_sm" title through
 * NodeLoader.categoryTitle, and posts the result to items. The load runs in viewModelScope, and
 * its cancellation check stops the loader when that scope ends.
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
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import loader.ApkLoader

class ApkSubPackageViewModel(ctx: Application) : AndroidViewModel(ctx) {
    var loading : Boolean = false
    var items : MutableLiveData<List<BaseNode>> = MutableLiveData()

    fun loadData(context: Context?) {
        viewModelScope.launch(CoroutinesHelper.mainDispatcher) {
            // The context, which may be null, goes to ApkLoader unchanged. Each call starts a new
            // coroutine without cancelling earlier ones.
            items.postValue(NodeLoader.categoryTitle(application.getString(R.string.packages_sm),ApkLoader.loadPackages({!isActive}, context)))
        }
    }

}
