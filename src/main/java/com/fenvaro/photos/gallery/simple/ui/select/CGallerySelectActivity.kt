/*
 * Hosts the media picker screen around SelectFragment. onCreate chooses the dark or light theme
 * from the launch extra or the current night mode, then copies the launch extras into a bundle for
 * the fragment, adding media type and selection limits when the intent is ACTION_PICK. A nested
 * bundle from "args-select-bundle" is kept and handed to notifyActivitySaved and, on back,
 * notifyActivityCreated. Shared-element results arriving through onActivityReenter are reposted on
 * the EventBus as ActivityReenterEvent.
 */
package com.fenvaro.photos.gallery.simple.ui.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.base.BaseActivity
import com.fenvaro.photos.gallery.simple.ext.addFragmentInActivity
import com.fenvaro.photos.gallery.simple.ext.applyWindowStyle
import com.fenvaro.photos.gallery.simple.ext.notifyActivityCreated
import com.fenvaro.photos.gallery.simple.ext.notifyActivitySaved
import com.fenvaro.photos.gallery.simple.ui.select.fragment.SelectFragment
import app.event.ActivityReenterEvent
import org.greenrobot.eventbus.EventBus
import app.settings.GallerySettings
import app.common2.NightModeManager

class CGallerySelectActivity : BaseActivity() {
    /**
     * Filled in onCreate from the "args-select-bundle" extra; it stays null when that extra is
     * absent, and the null is passed on unchanged.
     */
    private var selectBundle: Bundle? = null

    override fun applyExtraBundle() {
        super.applyExtraBundle()
        notifyActivitySaved(this, selectBundle)
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The extras class loader is set before reading so the MediaItem parcelable can be
            // unmarshalled from the result intent.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val mediaData = data.getParcelableExtra<MediaItem>("key-result-shared")
            val fromFragment = data.getStringExtra("args-from-fragment")
            // An event is posted only when a MediaItem is present; fromFragment may still be null.
            if (mediaData != null) EventBus.getDefault().post(ActivityReenterEvent(mediaData, fromFragment))
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onBackPressed() {
        // The canceled result with an empty Intent is set before finishing, so the caller gets no
        // selection.
        setResult(Activity.RESULT_CANCELED, Intent())
        super.onBackPressed()
        notifyActivityCreated(this, selectBundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fallback applies only when the intent has no extras at all; if extras exist without
        // the key, getBoolean yields false and light mode is forced.
        var isDark = intent.extras?.getBoolean("args-dark-theme")
            ?: NightModeManager.getInstance(this).isNightMode()
        NightModeManager.getInstance(this).enableDarkMode(isDark)
        // The theme must be set before super.onCreate and setContentView so the views inflate with
        // it.
        setTheme(if (isDark) R.style.CGallery_Select_Dark else R.style.CGallery_Select_Light)
        applyWindowStyle(isDark)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)
        applyLayoutStyle(GallerySettings.get(this).getLayoutStyle())
        val action = intent.action
        selectBundle = intent.extras?.getBundle("args-select-bundle")
        // A copy of the extras, so the keys added below go to the fragment without touching the
        // intent.
        val bundle = intent.extras?.let { Bundle(it) } ?: Bundle()
        if (action != null && TextUtils.equals(Intent.ACTION_PICK, intent.action)) {
            // Map the requested MIME type to the gallery media type
            val mediaType = when (intent.type) {
                "image/*" -> 2
                "video/*" -> 4
                else -> 1
            }
            bundle.putInt("args-media-type", mediaType)
            bundle.putBoolean("args-filter-out-gif", bundle.getBoolean("args-filter-out-gif"))
            bundle.putBoolean("args-finish-activity", true)
            // With EXTRA_ALLOW_MULTIPLE set, up to 10 items can be picked; otherwise the limit is
            // 1.
            if (intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                bundle.putInt("args-max-select-count", 10)
            } else {
                bundle.putInt("args-max-select-count", 1)
            }
        }

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            addFragmentInActivity(
                SelectFragment.newInstance(bundle),
                R.id.select_container,
                "SelectFragment",
                false,
                false,
            )
        }
        initViews()
    }
}
