/*
 * Reports the soft keyboard's height in pixels, and whether it is shown, to a callback registered
 * for a fragment. On API 30 and later, an insets listener on the activity's decor view reads the
 * IME and navigation-bar insets. On older versions, a global-layout listener compares the window's
 * visible frame height with a remembered baseline. Each path adds an observer to the fragment's
 * view lifecycle that detaches its listener on ON_DESTROY. The baseline lastVisibleHeight lives in
 * the companion, so every registration in the process shares it, and both observers reset it to 0.
 */
package app.editor

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.JvmStatic

class KeyboardVisibility {
    companion object {
        /**
         * Visible-frame height without a keyboard, in pixels, read only by the layout-listener
         * path. A value of 0 means there is no baseline yet, so the next layout pass only records
         * the height and reports nothing.
         */
        private var lastVisibleHeight = 0

        /**
         * Call this once the fragment's view exists, because both paths read viewLifecycleOwner,
         * which throws outside the view's lifetime. The callback gets (height, true) while the
         * keyboard is shown and (0, false) when it is hidden.
         */
        @JvmStatic
        fun observeKeyboard(
            fragment: Fragment,
            keyboardStateChanged: (Int, Boolean) -> Unit,
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                observeWithInsets(fragment, keyboardStateChanged)
            } else {
                observeWithLayoutListener(fragment, keyboardStateChanged)
            }
        }

        fun observeWithInsets(
            fragment: Fragment,
            keyboardStateChanged: (Int, Boolean) -> Unit,
        ) {
            // The decor view holds a single insets listener, so this replaces any listener set on
            // it earlier, including the one from OrientationHelper.attachInsetsListener.
            val listener = OnApplyWindowInsetsListener { view, insets ->
                val imeInsets = insets.getInsets(
                    WindowInsetsCompat.Type.ime(),
                )
                val systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.navigationBars(),
                )
                val imeBottom = imeInsets.bottom
                val systemBarsBottom = systemInsets.bottom

                val imeVisible = insets.isVisible(
                    WindowInsetsCompat.Type.ime(),
                )
                // A visible IME with a bottom inset of 0 is reported as hidden.
                val isImeVisible = imeVisible && imeBottom > 0
                val imeOffset = if (insets.isVisible(
                        WindowInsetsCompat.Type.navigationBars(),
                    ) && systemBarsBottom > 0
                ) true else false

                if (isImeVisible) {
                    // With an IME inset of 900 and a visible navigation bar inset of 126, the
                    // reported height is 774. When the bar's inset is the larger one, the result
                    // is clamped to 0 but still reported as shown.
                    var validImeHeight = imeBottom
                    if (imeOffset) {
                        validImeHeight = (validImeHeight - systemBarsBottom).coerceAtLeast(0) // Adjust for navigation bar overlap
                    }
                    keyboardStateChanged(validImeHeight, true)
                } else {
                    keyboardStateChanged(0, false)
                }

                // The decor view's default handling runs and the insets still reach its children.
                ViewCompat.onApplyWindowInsets(view, insets)
            }

            // When the fragment is not attached, activity is null and nothing is registered, so
            // the callback never fires.
            fragment.activity?.let { activity ->
                ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, listener)
                fragment.viewLifecycleOwner.lifecycle.addObserver(InsetsLifecycleObserver(activity, fragment))
            }
        }

        fun observeWithLayoutListener(
            fragment: Fragment,
            keyboardStateChanged: (Int, Boolean) -> Unit,
        ) {
            // requireActivity throws when the fragment is not attached, whereas the insets path
            // skips registration instead.
            val decorView = fragment.requireActivity().window.decorView
            // Last reported keyboard height, captured by the listener, so layouts that keep the
            // same height raise no further callback.
            var keyboardHeight = 0

            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                decorView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = rect.height()

                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = screenHeight
                    return@OnGlobalLayoutListener
                }

                // With a baseline of 2000 and a current height of 1200, the difference is 800 and
                // it is reported as a visible keyboard of 800. While no keyboard is shown, changes
                // within ±200 px are ignored and leave the baseline as it was.
                val heightDiff = lastVisibleHeight - screenHeight

                // Use absolute threshold to account for both keyboard show/hide
                if (heightDiff > 200) { // Keyboard likely visible
                    // The baseline stays at the height without a keyboard, so a change in keyboard
                    // height is reported as the new full height.
                    if (heightDiff != keyboardHeight) {
                        keyboardHeight = heightDiff
                        keyboardStateChanged(heightDiff, true)
                    }
                } else if (keyboardHeight > 0 || heightDiff < -200) { // Keyboard likely hidden
                    keyboardHeight = 0
                    keyboardStateChanged(0, false)
                    lastVisibleHeight = screenHeight
                }
            }

            // The listener stays on the decor view until the lifecycle observer removes it on
            // ON_DESTROY.
            decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            fragment.viewLifecycleOwner.lifecycle.addObserver(
                LayoutLifecycleObserver(
                    decorView, listener, fragment,
                ),
            )
        }
    }

    class InsetsLifecycleObserver(
        private val activity: FragmentActivity,
        private val fragment: Fragment,
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                lastVisibleHeight = 0 // Reset for next time
                ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, null)
                fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            }
        }
    }

    class LayoutLifecycleObserver(
        private val decorView: View,
        private val listener: ViewTreeObserver.OnGlobalLayoutListener,
        private val fragment: Fragment,
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                lastVisibleHeight = 0 // Reset state
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            }
        }
    }
}
