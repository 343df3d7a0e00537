/*
 * Hosts LibCameraAlbumFragment in a themed activity whose toolbar trades places with a selection
 * bar. The fragment reports selection changes through EventBus SelectModeEvent and
 * SelectSizeChangeEvent. This activity subscribes to them only between onStart and onStop. Buttons
 * on the selection bar call back into the fragment through selectCallback. Back presses close
 * stacked child fragments first, then leave select mode, and only then leave the activity. On
 * return from the detail screen, the shared item is re-posted as an ActivityReenterEvent.
 */
package com.fenvaro.photos.gallery.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.billing.GiftHelper
import gallery.listeners2.SelectCallback
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchFragment
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.detail.LibMediaDetailActivity
import com.fenvaro.photos.gallery.simple.base.BaseActivity
import com.fenvaro.photos.gallery.simple.ext.addFragmentInActivity
import com.fenvaro.photos.gallery.simple.ext.applyWindowStyle
import com.fenvaro.photos.gallery.simple.widget.SelectTopView
import com.fenvaro.photos.lib.gallery.R
import app.common2.EventBusHelper
import app.common2.NightModeManager
import common.FeatureConfig
import app.event.ActivityReenterEvent
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent
import com.fenvaro.photos.gallery.common.lib.listener.MediaFragmentCallback as GalleryFragmentHost
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LibCameraAlbumActivity : BaseActivity(), GalleryFragmentHost {
    private lateinit var toolbar: Toolbar
    private lateinit var selectTopView: SelectTopView
    /**
     * Holds the latest SelectModeEvent value. It decides what back does and whether
     * selection-count events are applied.
     */
    private var inSelectMode: Boolean = false
    /**
     * Assigned in onCreate after initView, so reading it before onCreate finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var albumFragment: LibCameraAlbumFragment

    /**
     * Turns the selection bar's cancel, select-all and unselect-all taps into the matching
     * fragment calls.
     */
    private val selectCallback = object : SelectCallback {
        override fun onCancel() {
            albumFragment.exitSelectMode()
        }

        override fun onUnselectAll() {
            albumFragment.deselectAll()
        }

        override fun onSelectAll() {
            albumFragment.selectAll()
        }
    }

    override fun isPrivateEnabled(): Boolean {
        return false
    }

    override fun getDetailActivityClass(): Class<LibMediaDetailActivity> {
        return LibMediaDetailActivity::class.java
    }

    /**
     * Only an OK result with data is handled. The item under "key-result-shared" and the source
     * fragment name are posted on the bus, and super runs in every case.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The extras class loader must be set first so the parcelable MediaItem can be
            // unmarshalled.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            data.getParcelableExtra<MediaItem>("key-result-shared")?.let { mediaItem ->
                val fromFragment = data.getStringExtra("args-from-fragment")
                EventBus.getDefault().post(ActivityReenterEvent(mediaItem, fromFragment))
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    /**
     * Order matters: a stacked child fragment such as search is popped before select mode is left,
     * so one back press undoes only the top layer.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else if (inSelectMode) {
            albumFragment.exitSelectMode()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val isNightMode = NightModeManager.getInstance(this).isNightMode()
        // The theme must be set before super.onCreate so that views inflated afterwards use the
        // night or light style.
        setTheme(if (isNightMode) R.style.CGallery_Lib_Album_Dark else R.style.CGallery_Lib_Album_Light)
        super.onCreate(savedInstanceState)
        applyWindowStyle(isNightMode, navigationBarColor = navigationBarColor)
        setContentView(R.layout.activity_lib_album)
        setDisplayCutoutMode()
        // "key-full-screen" true turns fitsSystemWindows off. With no extras at all, the layout
        // keeps its XML setting.
        intent.extras?.let { extras ->
            findViewById<ConstraintLayout>(R.id.album_layout).fitsSystemWindows =
                !extras.getBoolean("key-full-screen", false)
        }
        // initView runs before the fragment is created, so the selection bar already has its
        // callback when the fragment first reports events.
        initView()
        albumFragment = LibCameraAlbumFragment.newInstance(intent?.extras, true)
        addFragmentInActivity(
            albumFragment,
            R.id.album_container,
            LibCameraAlbumFragment::class.simpleName,
            false
        )
    }

    private fun initView() {
        toolbar = findViewById<Toolbar>(R.id.album_toolbar).apply {
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // Search opens in the child container with the launch extras. Returning true
                    // marks the click as handled, and any other item returns false.
                    R.id.action_search -> {
                        addFragmentInActivity(
                            SearchFragment.newInstance(intent?.extras),
                            R.id.child_fragment_container,
                            SearchFragment::class.simpleName
                        )
                        true
                    }

                    else -> false
                }
            }
            // The navigation icon goes through onBackPressed so it follows the same popping and
            // select-mode order.
            setNavigationOnClickListener { onBackPressed() }
        }
        // The gift item may be missing from the menu. When gifts are allowed, the item still shows
        // only if FeatureConfig enables them. Otherwise its animation is cleared and both the view
        // and the item are hidden.
        val menuItem = toolbar.menu.findItem(R.id.action_gift_view)
        if (menuItem != null) {
            val giftView = menuItem.actionView as GiftSwitchView
            if (!GiftHelper.shouldHideGift(this)) {
                GiftHelper.bindGiftView(this, giftView)
                giftView.bindLifecycle(lifecycle)
                menuItem.setVisible(FeatureConfig.isGiftEnabled())
            } else {
                giftView.clearAnimation()
                giftView.visibility = View.GONE
                menuItem.setVisible(false)
            }
        }
        selectTopView = findViewById<SelectTopView>(R.id.select_top_bar).apply {
            updateIcons()
            setSelectCallback(selectCallback)
        }
    }

    /**
     * The toolbar becomes INVISIBLE rather than GONE, so it keeps its layout space while the
     * selection bar shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectModeChangeEvent(event: SelectModeEvent) {
        inSelectMode = event.inSelectMode
        selectTopView.visibility = if (event.inSelectMode) View.VISIBLE else View.GONE
        toolbar.visibility = if (event.inSelectMode) View.INVISIBLE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectSizeChangeEvent(event: SelectSizeChangeEvent) {
        // Count and select-all updates that arrive outside select mode are dropped, so the bar
        // keeps its last values.
        if (inSelectMode) {
            selectTopView.setSelectCount(event.size)
            selectTopView.setSelectAllState(event.selectAll)
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription is active only while the activity is started, and onStop undoes it.
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }
}
