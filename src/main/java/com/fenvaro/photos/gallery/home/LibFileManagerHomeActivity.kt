package com.fenvaro.photos.gallery.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common2.NightModeManager
import app.ui.binding2.CameraHomeBinding
import com.fenvaro.photos.lib.gallery.R

/**
 * Gallery home opened from the file manager (CGallery.startFileManagerHomeActivity):
 * LibFileManagerHomeFragment (photos and albums pages) in its container; albums and the recycle
 * bin open over it in child_fragment_container. The intent's extras ("key-full-screen",
 * "key-show-recycler_check", "key-show-collage-btn") are the fragment's arguments.
 */
class LibFileManagerHomeActivity : AppCompatActivity() {
    private lateinit var homeFragment: LibFileManagerHomeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(
            if (NightModeManager.getInstance(this).isNightMode()) R.style.CGallery_Home_Dark
            else R.style.CGallery_Home_Light
        )
        super.onCreate(savedInstanceState)
        setContentView(CameraHomeBinding.inflate(layoutInflater).root)
        homeFragment = supportFragmentManager.findFragmentById(R.id.container) as? LibFileManagerHomeFragment
            ?: LibFileManagerHomeFragment.newInstance(intent.extras).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, it, LibFileManagerHomeFragment::class.simpleName)
                    .commit()
            }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0 && homeFragment.handleBackPress()) return
        super.onBackPressed()
    }
}
