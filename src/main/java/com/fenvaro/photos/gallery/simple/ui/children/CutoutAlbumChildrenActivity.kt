/*
 * Hosts a children fragment built from the launch extras and themed by night mode. When a detail
 * screen it opened returns with a shared-element result, it forwards the returned media item and
 * args string over EventBus as an ActivityReenterEvent. Activity results are handed straight to
 * the hosted fragment, so that fragment must exist before any result arrives.
 */
package com.fenvaro.photos.gallery.simple.ui.children

import android.content.Intent
import android.os.Bundle
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.base.BaseActivity
import com.fenvaro.photos.gallery.simple.ext.applyWindowStyle
import app.event.ActivityReenterEvent
import org.greenrobot.eventbus.EventBus
import app.common2.NightModeManager

class CutoutAlbumChildrenActivity : BaseActivity() {
    /**
     * Set only when the launch intent carries extras, and it must be set before onActivityResult
     * runs.
     */
    lateinit var mChildrenFragment: CutoutChildrenFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero enter and exit animation IDs suppress the default window animation when this screen
        // opens.
        overridePendingTransition(0, 0)
        val isNightMode = NightModeManager.getInstance(this).isNightMode()
        // The theme is set before setContentView so that the inflated layout uses the chosen
        // style.
        setTheme(
            if (isNightMode) R.style.CGallery_Cutout_Children_Night
            else R.style.CGallery_Cutout_Children_Light
        )
        setContentView(R.layout.activity_album_children)
        applyWindowStyle(isNightMode)

        intent.extras?.let { extra ->
            mChildrenFragment = CutoutChildrenFragment.newInstance(extra)
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, mChildrenFragment).commit()
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (data != null && resultCode == RESULT_OK) {
            // The class loader must be set before getParcelableExtra so that MediaItem can be
            // unparceled from the extras.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            // These keys match the ones BaseDetailActivity.finishAfterTransition writes into its
            // result intent.
            val mediaItem = data.getParcelableExtra<MediaItem>("key-result-shared")
            val fragmentArgs = data.getStringExtra("args-from-fragment")
            if (mediaItem != null) {
                // An event is posted only when an item came back, and fragmentArgs may still be
                // null.
                EventBus.getDefault().post(ActivityReenterEvent(mediaItem, fragmentArgs))
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mChildrenFragment.onActivityResult(requestCode, resultCode, data)
    }
}
