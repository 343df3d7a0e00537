/*
 * Builds VideoStoreViewModel instances for ViewModelProvider, passing the Application held by this
 * factory into each one's constructor.
 */
package com.fenvaro.videostore.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoStoreViewModelFactory(private val mApplication: Application) :
    ViewModelProvider.AndroidViewModelFactory(mApplication) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoStoreViewModel(mApplication) as T
    }
}
