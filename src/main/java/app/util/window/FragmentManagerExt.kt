package app.util.window

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.fenvaro.cast.screenmirroring.R

/**
 * Commits a transaction that puts a fragment into the given container, with the open transition and custom animations.
 *
 * @param containerViewId The resource ID of the container view.
 * @param fragment The fragment to display.
 * @param tag The tag to identify the fragment.
 * @param enterAnim Animation for fragment entering.
 * @param exitAnim Animation for fragment exiting.
 */
fun FragmentManager.replaceFragment(containerViewId: Int, fragment: Fragment, tag: String, @AnimatorRes @AnimRes enterAnim: Int = R.anim.fragment_enter, @AnimatorRes @AnimRes exitAnim: Int = R.anim.fragment_exit) {
    beginTransaction().run {
        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        setCustomAnimations(enterAnim, exitAnim)
        replace(containerViewId, fragment, tag)
        // The animation parameters default to fragment_enter and fragment_exit, so callers only
        // pass them to override.
        commit()
    }
}

/**
 * Commits one transaction for all fragments found by the given tags, with the close transition.
 *
 * @param tags Vararg of fragment tags; tags without a fragment are skipped.
 */
fun FragmentManager.removeFragments(vararg tags: String) {
    beginTransaction().run {
        tags.forEach {
            // Tags with no fragment add nothing, so an empty or unmatched tag list still ends with
            // the final call below.
            findFragmentByTag(it)?.also {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                remove(it)
            }
        }
        commitNow()
    }
}

/**
 * Commits a transaction for a fragment with the close transition and custom animations.
 *
 * @param fragment The fragment the transaction applies to.
 * @param enterAnim Animation for fragment entering.
 * @param exitAnim Animation for fragment exiting.
 */
fun FragmentManager.removeFragmentWithAnim(fragment: Fragment, @AnimatorRes @AnimRes enterAnim: Int = R.anim.fragment_enter, @AnimatorRes @AnimRes exitAnim: Int = R.anim.fragment_exit) {
    beginTransaction().run {
        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
        setCustomAnimations(enterAnim, exitAnim)
        hide(fragment)
        commit()
    }
}

/**
 * Commits a transaction for a fragment with the open transition and custom animations.
 *
 * @param fragment The fragment the transaction applies to.
 * @param enterAnim Animation for fragment entering.
 * @param exitAnim Animation for fragment exiting.
 */
fun FragmentManager.showFragment(fragment: Fragment, @AnimatorRes @AnimRes enterAnim: Int = R.anim.fragment_enter, @AnimatorRes @AnimRes exitAnim: Int = R.anim.fragment_exit) {
    beginTransaction().run {
        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        setCustomAnimations(enterAnim, exitAnim)
        show(fragment)
        commit()
    }
}
