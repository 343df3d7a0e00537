/*
 * Loads the installed apps as a single "install_sm" category node whose children are FileNode
 * entries, and publishes that list through items. Each loadData call cancels the previous job, so
 * only the latest load can post. The loader polls the coroutine's isActive state to stop early. A
 * failed load is only logged, and items keeps its old value.
 */
package com.quavitia.tools.file.share.ui.show.viewModel.sub

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.application
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import loader.ApkLoader
import node.CategoryNode
import node.CategoryTypeNode
import node.FileNode

class ApkSubInstalledViewModel(ctx: Application) : AndroidViewModel(ctx) {
    var loading : Boolean = false
    var job :Job? = null

    var items : MutableLiveData<List<BaseNode>> = MutableLiveData()

    fun loadData() {
        Log.d("janedoe", "加载APK开始")
        job?.cancel()
        // The previous job is cancelled before this launch, so two loads never both post into
        // items.
        job = viewModelScope.launch(CoroutinesHelper.mainDispatcher) {
            val rs: MutableList<BaseNode> = ArrayList()
            rs.add(
                CategoryTypeNode(
                    application.getString(R.string.install_sm),
                    false
                )
            )
            try {
                // The first lambda reports cancellation so the loader can stop once this job is
                // cancelled or the ViewModel is cleared.
                ApkLoader.loadInstalled({!isActive}) { pks ->
                    val o = rs.first()
                    // Children are added only when the header is a CategoryNode; otherwise the
                    // list is posted with an empty header.
                    if (o is CategoryNode) {
                        val arr = o.children
                        arr.addAll(pks.map { t-> FileNode(t) })
                    }
                    Log.d("janedoe", "加载APK结束")
                    // postValue is used because the callback may run off the main thread, and
                    // observers receive rs itself.
                    items.postValue(rs)
                }
            }catch (e : Exception){
                Log.d("janedoe", "加载APK错误 ${e.message}")
            }
        }
    }
}
