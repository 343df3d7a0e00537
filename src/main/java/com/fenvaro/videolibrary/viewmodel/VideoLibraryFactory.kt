/*
 * Hands a ViewModelProvider a VideoLibraryViewModel built from the stored Application.
 */
package com.fenvaro.videolibrary.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class VideoLibraryFactory (private val mApplication: Application):
    ViewModelProvider.AndroidViewModelFactory(mApplication) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every requested class gets this same model type, through an unchecked cast.
        return VideoLibraryViewModel(mApplication) as T
    }
}
