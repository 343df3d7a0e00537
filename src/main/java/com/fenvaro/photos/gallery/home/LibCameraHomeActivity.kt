package com.fenvaro.photos.gallery.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common2.NightModeManager
import app.ui.binding2.CameraHomeBinding
import com.fenvaro.photos.lib.gallery.R

/**
 * Gallery home opened by CGallery.startHomeActivity: LibCameraHomeFragment (photos and albums
 * tabs) in its container; search, albums and the recycle bin open over it in
 * child_fragment_container. The intent's extras ("key-full-screen") are the fragment's arguments.
 */
class LibCameraHomeActivity : AppCompatActivity() {
    private lateinit var homeFragment: LibCameraHomeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(
            if (NightModeManager.getInstance(this).isNightMode()) R.style.CGallery_Home_Dark
            else R.style.CGallery_Home_Light
        )
        super.onCreate(savedInstanceState)
        setContentView(CameraHomeBinding.inflate(layoutInflater).root)
        homeFragment = supportFragmentManager.findFragmentById(R.id.container) as? LibCameraHomeFragment
            ?: LibCameraHomeFragment.newInstance(intent.extras).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, it, LibCameraHomeFragment::class.simpleName)
                    .commit()
            }
    }

    override fun onBackPressed() {
        // A select mode on the home pages ends first; otherwise Back closes what lies on top.
        if (supportFragmentManager.backStackEntryCount == 0 && homeFragment.handleBackPressed()) return
        super.onBackPressed()
    }
}
