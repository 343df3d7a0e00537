/*
 * Locks the activity's requested orientation to the quadrant reported by an
 * OrientationEventListener and pads rootView around the system bars. attachInsetsListener records
 * whether the status and navigation bars are visible and pads rootView from the current system-bar
 * insets. The orientation listener reads those two flags to pick per-quadrant padding from the
 * framework bar heights. Until the first insets dispatch, both flags are false, so padding uses
 * the full resource heights. start and stop only enable and disable the sensor listener.
 */
package systembar

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * With a null rootView, only the requested orientation changes and no padding is applied.
 */
class OrientationHelper(private val activity: Activity, private val rootView: ViewGroup? = null) {
    private var orientation = 0
    private var paddingLeft = 0
    private var paddingBottom = 0
    private var paddingRight = 0
    private var paddingTop = 0
    private var isStatusBarVisible = false
    private var isNavigationBarVisible = false

    fun stop() {
        orientationListener.disable()
    }

    fun start() {
        orientationListener.enable()
    }

    fun attachInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(
            activity.window.decorView,
        ) { _, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars(),
            )
            isStatusBarVisible = insets.isVisible(
                WindowInsetsCompat.Type.statusBars(),
            )

            isNavigationBarVisible = insets.isVisible(
                WindowInsetsCompat.Type.navigationBars(),
            )

            if (rootView != null) {
                // rootView must already carry MarginLayoutParams, or the cast throws.
                val layoutParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
                paddingLeft = systemBars.left
                paddingBottom = systemBars.bottom
                paddingRight = systemBars.right
                paddingTop = systemBars.top
                // A hidden status bar contributes a top inset of 0, so its resource height is used
                // instead. A hidden navigation bar likewise gives the bottom its resource height.
                paddingTop = if (!isStatusBarVisible) SystemBarUtils.getStatusBarHeight(activity) else systemBars.top
                paddingBottom = if (isNavigationBarVisible) systemBars.bottom else SystemBarUtils.getNavigationBarHeight(activity)
                rootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                // Assigning the same params object back requests a new layout pass.
                rootView.layoutParams = layoutParams
            }

            // CONSUMED stops these insets from reaching the decor view's children.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Angles in the gaps between the ranges (20–69, 111–160, 201–250, 291–339) and
     * ORIENTATION_UNKNOWN (-1) match no branch, so orientation and padding stay as they were.
     */
    private val orientationListener: OrientationEventListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(degrees: Int) {
            orientation = degrees
            if (degrees in 70..110) { // LANDSCAPE_RIGHT
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)

                // Set padding for LANDSCAPE_RIGHT orientation
                paddingLeft = if (isNavigationBarVisible) 0 else SystemBarUtils.getNavigationBarHeight(activity)
                // Padding is added only on the side of a hidden bar. For example, a hidden status
                // bar gives top = status_bar_height, and a visible one gives 0.
                paddingTop = if (isStatusBarVisible) 0 else SystemBarUtils.getStatusBarHeight(activity)
                paddingBottom = 0
                paddingRight = 0
                rootView?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            } else if (degrees in 161..200) { // upside down
                paddingLeft = 0
                paddingTop = 0
                // The bottom is padded only when both bars are hidden, using their summed heights,
                // for example 126 + 63 = 189. If either bar is visible, the bottom padding stays
                // 0.
                paddingBottom = if (!isNavigationBarVisible && !isStatusBarVisible) {
                    SystemBarUtils.getNavigationBarHeight(activity) + SystemBarUtils.getStatusBarHeight(activity)
                } else {
                    0
                }

                paddingRight = 0
                // Unlike the other branches, this one hands rotation back to the sensor instead of
                // locking a fixed orientation.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

                // Set padding for upside-down orientation
                rootView?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            } else if (degrees in 251..290) { // LANDSCAPE_LEFT
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)


                // Set padding for LANDSCAPE_LEFT orientation
                paddingLeft = if (isStatusBarVisible) 0 else SystemBarUtils.getStatusBarHeight(activity)
                paddingTop = 0
                paddingBottom = 0
                paddingRight = if (!isNavigationBarVisible) {
                    SystemBarUtils.getNavigationBarHeight(activity)
                } else {
                    0
                }
                rootView?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            } else if ((degrees in 340..360) || (degrees in 0..19)) { // PORTRAIT

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)


                // Set padding for PORTRAIT orientation
                paddingTop = if (isStatusBarVisible) 0 else SystemBarUtils.getStatusBarHeight(activity)
                paddingLeft = 0
                paddingRight = 0
                paddingBottom = if (!isNavigationBarVisible) {
                    SystemBarUtils.getNavigationBarHeight(activity) // Adjust for navigation bar visibility
                } else {
                    0
                }
                rootView?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
        }
    }
}
