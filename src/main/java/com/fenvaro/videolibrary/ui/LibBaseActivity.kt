package com.fenvaro.videolibrary.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.utils.isThemeLightStatusBar
import systembar.SystemBarUtils

/**
 * Open base class. Subclasses overriding onCreate must call super, or the system bar style is
 * never applied.
 */
open class LibBaseActivity : AppCompatActivity() {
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
