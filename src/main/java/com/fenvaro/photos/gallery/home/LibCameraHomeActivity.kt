package com.fenvaro.photos.gallery.home

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Gallery home opened by CGallery.startHomeActivity. Its container is
 * for the home screen, LibCameraHomeFragment (not in the build yet); the intent's extras ("key-full-screen") are its
 * arguments.
 */
class LibCameraHomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = android.R.id.widget_frame })
    }
}
