package com.fenvaro.videolibrary.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.utils.isThemeLightStatusBar
import com.fenvaro.videostore.po.Video
import com.fenvaro.videostore.viewmodel.VideoStoreViewModel
import com.fenvaro.videostore.viewmodel.VideoStoreViewModelFactory
import systembar.SystemBarUtils

/**
 * Open base class. Subclasses overriding onCreate must call super, or the system bar style is
 * never applied. Every library screen that hosts a delete is told here when the host app has
 * deleted videos: they leave the store and the selection bar closes.
 */
open class LibBaseActivity : AppCompatActivity(), OnNotifyVideoStoreListener {
    private var mActionMode: ActionMode? = null

    override fun onSupportActionModeStarted(mode: ActionMode) {
        super.onSupportActionModeStarted(mode)
        mActionMode = mode
    }

    override fun onSupportActionModeFinished(mode: ActionMode) {
        super.onSupportActionModeFinished(mode)
        mActionMode = null
    }

    override fun notifyRemoveVideos(list: List<Video>) {
        ViewModelProvider(this, VideoStoreViewModelFactory(application))[VideoStoreViewModel::class.java]
            .deleteVideosDirect(list)
        mActionMode?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtils.applyBarStyle(
            this,
            isThemeLightStatusBar(),
            ContextCompat.getColor(this, R.color.video_color_status_bar_color_night),
            ContextCompat.getColor(this, R.color.video_color_nav_bar_color_night)
        )
    }
}
