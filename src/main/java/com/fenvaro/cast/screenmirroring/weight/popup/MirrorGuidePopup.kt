/*
 * A full-screen popup shows a looping carousel of guide pages and a button that opens the system
 * cast settings. onCreate builds five page fragments, hands them to the pager with a 5-second loop
 * delay, and starts scrolling 300 ms later. The host Lifecycle then drives the loop: resume starts
 * it and pause stops it. onDestroy releases the pager and unregisters the observer. create()
 * builds an instance with popupInfo taken from a new XPopup.Builder.
 */
package com.fenvaro.cast.screenmirroring.weight.popup

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvaro.cast.screenmirroring.R
import com.fenvaro.cast.screenmirroring.repository.ScreenMirroringRepository
import com.fenvaro.cast.screenmirroring.weight.LoopViewPager2
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenAnimPopupView
import com.lxj.xpopup.XPopup
import cast.settings.CastSettingsLauncher

class MirrorGuidePopup : FullScreenAnimPopupView {

    /**
     * Both must be set before onCreate runs, which only the three-argument constructor does,
     * because onCreate reads them unconditionally.
     */
    lateinit var fragmentManager: FragmentManager
    lateinit var mLifecycle: Lifecycle
    private var pager: LoopViewPager2? = null
    private var guideButton: FrameLayout? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : this(context) {
        this.fragmentManager = fragmentManager
        this.mLifecycle = lifecycle
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_screen_mirroring_guide
    }

    override fun onCreate() {
        super.onCreate()
        pager = findViewById(R.id.guide_vp)
        guideButton = findViewById(R.id.guide_bt)

        // Guide pages, padded with copies of edge pages so the pager can loop
        val fragmentList = ArrayList<Fragment>()
        // Entries 1 to 3 are the real pages 3, 1, 2 in display order. Entry 0 repeats page 3 and
        // entry 4 repeats page 1, so five entries cover three distinct layouts.
        val guideIds = intArrayOf(
            R.layout.fragment_guide_screen_mirroring_3,
            R.layout.fragment_guide_screen_mirroring_1,
            R.layout.fragment_guide_screen_mirroring_2,
            R.layout.fragment_guide_screen_mirroring_3,
            R.layout.fragment_guide_screen_mirroring_1
        )
        for (guideId in guideIds) {
            // Each fragment is created once and returned again by createFragment, so adapter
            // position i always maps to fragmentList[i].
            fragmentList.add(Fragment(guideId))
        }
        pager?.setData(guideIds)
        // The item count is guideIds.size (5), which matches fragmentList, so createFragment never
        // indexes past the list.
        pager?.bindAdapter(object : FragmentStateAdapter(fragmentManager, mLifecycle) {
            override fun getItemCount(): Int {
                return guideIds.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }, fragmentList)
        pager?.setLoopDelayTime(5000L)
        guideButton?.setOnClickListener { onGuideButtonClick(it) }
        lifecycleObserver = LifecycleEventObserver { source: LifecycleOwner, event ->
            onLifecycleEvent(
                source,
                event
            )
        }
        // The observer is registered only after the pager is configured, so start and stop calls
        // reach a set-up pager.
        mLifecycle.addObserver(lifecycleObserver!!)

        pager?.postDelayed({ startAutoScroll() }, 300)
    }

    override fun onDestroy() {
        pager?.release()
        pager = null
        guideButton = null
        // The null check and reset let a second onDestroy call skip removal.
        if (lifecycleObserver != null) {
            mLifecycle.removeObserver(lifecycleObserver!!)
            lifecycleObserver = null
        }
    }

    private fun onGuideButtonClick(view: View) {
        // Clears the first-click flag, then opens the cast settings, then closes the popup.
        ScreenMirroringRepository.getInstance(activity.application).setFirstClickMirror(false)
        CastSettingsLauncher.launchCastSettings(activity)
        dismiss() // 关闭当前对话框
    }

    private fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only resume and pause affect the loop. The observer is removed in onDestroy, not on
        // ON_DESTROY.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                pager?.startLoop()
            }

            Lifecycle.Event.ON_PAUSE -> {
                pager?.stopLoop()
            }

            else -> {}
        }
    }

    private fun startAutoScroll() {
        pager?.restartLoop()
    }

    companion object {
        /**
         * This method only builds the popup and does not show it.
         */
        fun create(context: Context, fragmentManager: FragmentManager, lifecycle: Lifecycle): BasePopupView {
            val builder = XPopup.Builder(context)
            val popupView: BasePopupView = MirrorGuidePopup(context, fragmentManager, lifecycle)
            popupView.popupInfo = builder.popupInfo
            return popupView
        }
    }
}
