/*
 * Hosts two pages, the usage guide and the supported devices, swapping them in one fragment
 * container by tag. currentTag and currentFragment record what is shown. showFragment removes the
 * current fragment with an animation, attaches the new one (reusing any fragment already found
 * under its tag), then updates the toolbar title and rebuilds the options menu. The menu offers
 * the supported-devices item only on the usage page. Back from that page returns to usage, and
 * back from usage finishes the activity. Once ViewCallbackManager calls back, a spacer below the
 * content is made visible and sized to the bottom banner's height.
 */
package com.fenvaro.cast.screenmirroring.ui.activity.usage

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.fenvaro.cast.screenmirroring.R
import com.fenvaro.cast.screenmirroring.base.BaseActivity
import app.util.window.getThemeColor
import app.util.window.removeFragmentWithAnim
import app.util.window.removeFragments
import app.util.window.replaceFragment
import app.util.window.setImmersiveMode
import app.util.window.showFragment
import viewcallback.ViewCallbackManager

class UsageActivity : BaseActivity(R.layout.activity_usage) {


    private var currentFragment: Fragment? = null
    /**
     * Empty until the first showFragment call, so that first call skips removing a previous
     * fragment.
     */
    private var currentTag: String = ""
    private lateinit var adBottomBannerEmptyLayout: FrameLayout
    private lateinit var adBottomBannerLayout: FrameLayout

    companion object {
        const val TAG_USAGE = "fragment_tag_usage"
        const val TAG_SUPPORT_DEVICE = "fragment_tag_support_device"

        fun start(activity: Activity, isDarkTheme: Boolean? = null) {
            val intent = Intent(activity, UsageActivity::class.java)
            // The theme_dark extra is added only when a value is given.
            isDarkTheme?.run {
                intent.putExtra("theme_dark", this)
            }
            activity.startActivity(intent)
        }
    }

    override fun onThemeChanged(isDarkTheme: Boolean) {
        setImmersiveMode(
            isDarkTheme, getThemeColor(this, R.attr.mirrorMainPageBg),
            isDarkTheme, getThemeColor(this, R.attr.mirrorMainPageBg)
        )
    }

    override fun initListener() {
        super.initListener()
        // This callback is always enabled, so a back press with any other tag, such as the initial
        // empty one, is consumed with no effect.
        onBackPressedDispatcher.addCallback {
            when (currentTag) {
                TAG_USAGE -> {
                    finish()
                }

                TAG_SUPPORT_DEVICE -> {
                    showFragment(TAG_USAGE)
                }
            }
        }
    }


    /**
     * tagFragment must be a Fragment class with a public no-argument constructor, since it is
     * created by reflection. A fragment already present under the tag is shown again instead of
     * being recreated.
     */
    fun attachFragment(tagFragment: Class<*>, tag: String) {
        val fragment =
            supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            currentFragment = (tagFragment.newInstance() as Fragment).apply {
                supportFragmentManager.replaceFragment(R.id.fragment_container_view, this, tag)
            }
        } else {
            currentFragment = fragment
            supportFragmentManager.showFragment(fragment)
        }
        currentTag = tag
    }

    /**
     * 先清除，再显示新的默认fragment
     */
    fun initDefaultFragment() {
        // Removing both tags first means attachFragment creates a fresh usage fragment. currentTag
        // is still empty here, so showFragment does not return early.
        supportFragmentManager.removeFragments(TAG_USAGE, TAG_SUPPORT_DEVICE)
        showFragment(TAG_USAGE)
    }

    fun showFragment(fragmentTag: String) {
        // Selecting the page that is already shown does nothing, so no fragment is removed or
        // added.
        if (fragmentTag == currentTag) {
            return
        }
        if (currentFragment != null && currentTag.isNotEmpty()) {
            supportFragmentManager.removeFragmentWithAnim(currentFragment!!)
        }
        if (fragmentTag == TAG_USAGE) {
            attachFragment(
                UsageMirrorFragment::class.java,
                TAG_USAGE
            )
            toolbar?.title = getString(R.string.screen_mirroring_how_to_use)
            // Rebuilding the menu makes onCreateOptionsMenu run again and hide or show the
            // supported-devices item for the new tag.
            invalidateOptionsMenu()
        } else if (fragmentTag == TAG_SUPPORT_DEVICE) {
            attachFragment(
                SupportDeviceFragment::class.java,
                TAG_SUPPORT_DEVICE
            )
            toolbar?.title = getString(R.string.screen_mirroring_support_device)
            invalidateOptionsMenu()
        }

    }

    override fun initView() {
        super.initView()
        adBottomBannerEmptyLayout = findViewById(R.id.ad_bottom_empty_layout)
        adBottomBannerLayout = findViewById(R.id.ad_bottom_layout)
        initDefaultFragment()
        // The block runs when ViewCallbackManager calls back for the banner layout. It reveals the
        // spacer and adds a layout listener that sizes it.
        ViewCallbackManager.attach(lifecycle, adBottomBannerLayout) {
            adBottomBannerEmptyLayout.visibility = View.VISIBLE
            adBottomBannerLayout.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(
                    adBottomBannerLayout,
                    this
                )
            )
        }
    }

    /**
     * 计算布局动态调整布局间距
     */
    class BannerLayoutListener(
        private val layout: FrameLayout,
        private val context: UsageActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so the sizing runs on only one layout pass.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // 60 dp is converted to pixels with the system display metrics. At density 3 that is
            // 180 px, so a 200 px banner sets the spacer to 200 px, while a 150 px banner leaves
            // the spacer unchanged.
            if (context.adBottomBannerLayout.height > TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    60.0F,
                    Resources.getSystem().displayMetrics
                )
            ) {
                context.adBottomBannerEmptyLayout.layoutParams.height =
                    context.adBottomBannerLayout.height
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_usage, menu)
        // The item is visible only on the usage page, since the supported-devices page has nothing
        // further to open.
        menu?.findItem(R.id.menu_support_device)?.isVisible = currentTag == TAG_USAGE
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewCallbackManager.detach(adBottomBannerLayout)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_support_device) {
            // The page switch is passed as a block to ViewCallbackManager.runWithActivity rather
            // than run directly. The item is then still passed on to the superclass.
            ViewCallbackManager.runWithActivity(this) {
                showFragment(TAG_SUPPORT_DEVICE)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
