/*
 * Runs a four-page onboarding guide: a ViewPager2 of page fragments, with the title, body text,
 * page dots and Next button drawn by the activity around it. onCreate sets up the window, inflates
 * the binding, attaches the adapter, starts the native ad load and then registers listeners, in
 * that order because each later step uses the binding. Every page change calls updateAdLayout and
 * showPage. The Next button on the last page and a back press on the first or last page call
 * finishGuide, which marks the first run as done and opens MainActivity. The adLoaded flag links
 * the asynchronous ad load to the page-driven ad visibility.
 */
package filemanager.tools.fenvaro.net.filemanager.guide

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import id.AdsHolder
import adapter.GuidePagerAdapter
import app.ui.AdBanners
import ads.AdCallback
import app.ui.binding3.ActivityGuideBinding
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.SettingsPrefs
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity

class GuideActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGuideBinding
    /**
     * Set only by the ad-loaded callback; updateAdLayout reads it so the ad area stays hidden
     * until the ad exists.
     */
    private var adLoaded = false
    /**
     * Indexed by page position in showPage, so its size must match the pager's page count;
     * onBackPressed also uses its size to find the last page.
     */
    val titles = arrayListOf(R.string.guide_title_1, R.string.guide_title_2, R.string.guide_title_3, R.string.guide_title_4)
    val contents = arrayListOf(R.string.guide_content_1, R.string.guide_content_2, R.string.guide_content_3, R.string.guide_content_4)

    /**
     * Assigned in showPage, so reading it before the first page is shown throws.
     */
    lateinit var points: List<View>

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateAdLayout(position)
            showPage(position)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GuideActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags are set here, before setContentView runs in initView.
        setupWindowFlags()
        initView()
        initData()
        loadAd()
        setWidgetListener()
    }

    private fun setupWindowFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Errors from changing the cutout mode are only printed, so the rest of the window
            // setup still runs.
            try {
                val wLp = window.attributes
                wLp.layoutInDisplayCutoutMode = 1
                window.attributes = wLp
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // These combined flags let content lay out under the status and navigation bars and keep
        // both hidden, with sticky immersive mode showing them only briefly after a swipe.
        @Suppress("DEPRECATION")
        val systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
        window.decorView.systemUiVisibility = systemUiVisibility

        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = Color.TRANSPARENT
    }

    private fun initData() {
        val guidePagerAdapter = GuidePagerAdapter(this)
        binding.viewPager.adapter = guidePagerAdapter
        // With a limit of 4, all four pages stay created as the user swipes.
        binding.viewPager.offscreenPageLimit = 4
    }

    private fun initView() {
        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setWidgetListener() {
        // Reads the current page at click time, so the button always advances from whatever page
        // the user has swiped to.
        binding.nextText.setOnClickListener { goToNextPage(binding.viewPager.currentItem) }
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    fun loadAd() {
        AdBanners.loadNativeAdInto(this, binding.adLayout, object : AdCallback {
            override fun onAdFailed(errorMsg: String) { }
            override fun onAdLoaded(ad: AdsHolder) {
                adLoaded = true
                // Uses the page currently shown, since the user may have swiped before loading ended.
                updateAdLayout(binding.viewPager.currentItem)
            }
        })
    }

    fun goToNextPage(currentItem: Int) {
        // Pages run from 0 to 3; on page 3 a tap ends the guide instead of moving past the end.
        if (currentItem < 3) {
            binding.viewPager.currentItem = currentItem + 1
        } else {
            finishGuide()
        }
    }

    fun finishGuide() {
        // The first-run flag, the MainActivity launch and finish all happen inside the block
        // passed to runWithInterstitial.
        AdBanners.runWithInterstitial(this) {
            SettingsPrefs.setUserFirst(this, false)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    // The ad is shown only on the first and last page, once it has loaded.
    fun updateAdLayout(position: Int) {
        when (position) {
            0, 3 -> {
                if (adLoaded) {
                    binding.adLayout.visibility = View.VISIBLE
                    binding.adLayout.setBackgroundColor(Color.BLACK)
                    binding.coverView.visibility = View.VISIBLE
                } else {
                    binding.adLayout.visibility = View.GONE
                    binding.coverView.visibility = View.GONE
                }
            }
            else -> {
                binding.adLayout.visibility = View.GONE
                binding.coverView.visibility = View.GONE
            }
        }
    }

    fun showPage(position: Int) {
        binding.titleText.text = getString(titles[position])
        binding.contentView.text = getString(contents[position])
        // The dot list is rebuilt on each call, and only the dot matching position is shown. For
        // example, position 2 shows point3Inner and hides the other three, and INVISIBLE keeps
        // their space so the dots do not shift.
        points = arrayListOf(
            binding.point1Inner,
            binding.point2Inner,
            binding.point3Inner,
            binding.point4Inner
        )

        for (i in points.indices) {
            if (i == position) {
                points[i].visibility = View.VISIBLE
            } else {
                points[i].visibility = View.INVISIBLE
            }
        }

        // The last page gets the start label, which matches goToNextPage finishing the guide
        // there.
        if (position == 3) {
            binding.nextText.text = getString(R.string.guide_start)
        } else {
            binding.nextText.text = getString(R.string.guide_next)
        }
    }

    override fun onBackPressed() {
        val currentItem = binding.viewPager.currentItem
        // On the first or last page, back ends the guide; on any other page it steps back one
        // page, e.g. from page 2 to page 1.
        if (currentItem == 0 || currentItem == titles.size - 1) {
            finishGuide()
        } else {
            val preItem = currentItem - 1
            binding.viewPager.currentItem = preItem
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback registered in setWidgetListener so the pager no longer calls into
        // this activity.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }
}
