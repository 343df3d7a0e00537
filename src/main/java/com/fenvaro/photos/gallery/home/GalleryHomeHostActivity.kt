package com.fenvaro.photos.gallery.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.common2.NightModeManager
import app.ui.binding2.CameraHomeBinding
import com.fenvaro.photos.lib.gallery.R

/**
 * Host of a gallery home fragment: the home theme by night mode, the fragment in the container
 * (kept across re-creation), and Back ending the fragment's select mode before anything else.
 */
abstract class GalleryHomeHostActivity<F : Fragment>(private val fragmentClass: Class<F>) : AppCompatActivity() {
    private lateinit var homeFragment: F

    protected abstract fun newHomeFragment(extras: Bundle?): F

    /** True when [fragment] used the Back press itself. */
    protected abstract fun handleBackPressed(fragment: F): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(
            if (NightModeManager.getInstance(this).isNightMode()) R.style.CGallery_Home_Dark
            else R.style.CGallery_Home_Light
        )
        super.onCreate(savedInstanceState)
        setContentView(CameraHomeBinding.inflate(layoutInflater).root)
        homeFragment = supportFragmentManager.findFragmentById(R.id.container)?.takeIf { fragmentClass.isInstance(it) }
            ?.let { fragmentClass.cast(it) }
            ?: newHomeFragment(intent.extras).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, it, fragmentClass.simpleName)
                    .commit()
            }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0 && handleBackPressed(homeFragment)) return
        super.onBackPressed()
    }
}
