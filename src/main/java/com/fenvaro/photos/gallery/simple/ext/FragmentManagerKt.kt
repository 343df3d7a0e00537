/*
 * Helpers for fragment transactions. addFragment opens a transaction, sets its animations, runs
 * the caller's block to add or replace fragments, then commits. forEachFragment visits each
 * fragment the manager currently holds.
 */
package com.fenvaro.photos.gallery.simple.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.fenvaro.photos.gallery.simple.R

fun FragmentManager.addFragment(animate: Boolean = true, allowStateLoss: Boolean = false, block: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        // Animations are reset first so that a transaction without animation keeps none. When
        // animate is true, the appcompat grow/fade set is used for enter, exit, pop-enter and
        // pop-exit, in that order.
        setCustomAnimations(0, 0, 0, 0)

        if (animate) {
            setCustomAnimations(
                androidx.appcompat.R.anim.abc_grow_fade_in_from_bottom,
                androidx.appcompat.R.anim.abc_fade_out,
                androidx.appcompat.R.anim.abc_fade_in,
                androidx.appcompat.R.anim.abc_shrink_fade_out_from_bottom
            )
        }

        // The block runs after the animations are set, because custom animations apply only to
        // operations added after the call. commitAllowingStateLoss lets the commit go ahead after
        // state is saved; the change is then lost on restore instead of throwing.
        block()
    }.run { if (allowStateLoss) commitAllowingStateLoss() else commit() }
}

fun FragmentManager.forEachFragment(block: (Fragment) -> Unit) {
    fragments.forEach {
        block(it)
    }
}
