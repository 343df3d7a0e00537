/*
 * Turns change animations on or off for a RecyclerView's item animator.
 */
package com.fenvaro.photos.gallery.simple.ext

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.setChangeAnimationsEnabled(enabled: Boolean) {
    val itemAnimator = itemAnimator
    // DefaultItemAnimator extends SimpleItemAnimator, so the second check already covers it. A
    // null animator or any other type is left unchanged.
    if (itemAnimator is DefaultItemAnimator) {
        itemAnimator.supportsChangeAnimations = enabled
    }
    if (this.itemAnimator is SimpleItemAnimator) {
        (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = enabled
    }
}
