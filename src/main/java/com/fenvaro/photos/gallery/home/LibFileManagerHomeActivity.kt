package com.fenvaro.photos.gallery.home

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Gallery home opened from the file manager (CGallery.startFileManagerHomeActivity). Its container is for the
 * home screen, LibFileManagerHomeFragment (not in the build yet); the intent's extras
 * ("key-full-screen", "key-show-recycler_check", "key-show-collage-btn") are its arguments.
 */
class LibFileManagerHomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = android.R.id.widget_frame })
    }
}
