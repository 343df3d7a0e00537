/*
 * Exposes gallery progress and a permission-request signal to the UI, and starts repository
 * refresh and sync work. The repository reports through progressListener: onProgress creates a
 * progress record, onStep and onComplete update it, and each change is published to progressData
 * on the main thread. Permission requests travel to collectors as booleans through a shared flow.
 */
package com.fenvaro.photos.gallery.simple.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import progress.ApkInfo
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.ProgressCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Has no replay or buffer, so an emit with no active collector is dropped and later collectors
     * see only new requests.
     */
    private val moreMediasPermissionFlow = MutableSharedFlow<Boolean>()
    val moreMediasPermissionState: SharedFlow<Boolean> = moreMediasPermissionFlow.asSharedFlow()
    val progressData: MutableLiveData<ApkInfo> = MutableLiveData()

    // Forwards repository progress events to progressData on the main scope
    val progressListener = object : ProgressCallback {
        // Shadows the outer LiveData. onStep and onComplete must follow an onProgress call,
        // because before it this lateinit field throws when read.
        private lateinit var progressData: ApkInfo
        override fun onProgress(total: Int) {
            progressData = ApkInfo(total)
            progressData.running = true
            notifyProgressChanged()
        }

        override fun onStep(step: Int) {
            progressData.step = step
            progressData.running = false
            progressData.completed = false
            notifyProgressChanged()
        }

        fun notifyProgressChanged() {
            scope.launch {
                // The qualified name reaches the outer LiveData past the shadowing field, and the
                // assignment runs on the main thread as setting value requires.
                this@BaseViewModel.progressData.value = progressData
            }
        }

        override fun onComplete() {
            progressData.completed = true
            progressData.running = false
            notifyProgressChanged()
        }
    }

    fun onReloadAll() {
        viewModelScope.launch {
            GalleryRepository.get(getApplication()).refreshMediaStore()
        }
    }

    fun resetProgressData() {
        progressData.value = ApkInfo(0)
    }

    fun requestMoreMediasPermissions(granted: Boolean = false) {
        viewModelScope.launch {
            moreMediasPermissionFlow.emit(granted)
        }
    }

    fun syncData() {
        viewModelScope.launch {
            val repository = GalleryRepository.get(getApplication())
            repository.syncData()
        }
    }
}
