/*
 * Menu and MenuItem extensions that style the action-mode and view-type items. They tint the
 * delete and select-all icons, switch the select-all item between its select and deselect title
 * and icon, and colour the list and grid titles so the current view type shows in the accent
 * colour. Colours and drawables are resolved through ContextCompat from the given context on every
 * call.
 */
package com.fenvaro.videolibrary.utils

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.fenvaro.videolibrary.R

/**
 * The flag is inverted: passing true hides the item.
 */
fun MenuItem.isInVisible(isInVisible: Boolean) {
    this.isVisible = !isInVisible
}

fun Menu.setActionModeIconTint(context: Context) {
    val color = ContextCompat.getColor(context, R.color.video_color_default_icon_color_night)
    // Both lookups are null-checked, so a menu without these items, or an item without an icon, is
    // skipped.
    findItem(R.id.action_delete)?.let {
        it.icon?.let { icon ->
            icon.tint(color)
        }
    }

    findItem(R.id.action_select_all)?.let {
        it.icon?.let { icon ->
            icon.tint(color)
        }
    }
}

fun Menu.setActionModeSelectAll(context: Context, selectAll: Boolean) {
    // True means everything is already selected, so the item becomes a deselect action with its
    // own icon and colour; false restores the select-all title, icon and default colour. This
    // branch expects the menu to contain action_select_all.
    if (selectAll) {
        findItem(R.id.action_select_all).let {
            it.title = context.getString(R.string.fenvaro_deselect_all)
            val drawable = ContextCompat.getDrawable(
                context,
                R.drawable.video_ic_deselect_all
            )
            drawable?.tint(
                ContextCompat.getColor(
                    context,
                    R.color.video_color_icon_select_all
                )
            )
            it.icon = drawable
        }
    } else {
        findItem(R.id.action_select_all).let {
            it.title = context.getString(R.string.fenvaro_select_all)
            val drawable = ContextCompat.getDrawable(
                context,
                R.drawable.video_ic_select_all
            )
            drawable?.tint(
                ContextCompat.getColor(
                    context,
                    R.color.video_color_default_icon_color_night
                )
            )
            it.icon = drawable
        }
    }
}

/**
 * Replaces the title with a SpannableString copy that carries one ForegroundColorSpan from index 0
 * to the full length, with flags 0.
 */
private fun setTextColor(it: MenuItem, @ColorInt color: Int) {
    val spannable = SpannableString(it.title)
    spannable.setSpan(
        ForegroundColorSpan(color), 0, spannable
            .length, 0
    )
    it.title = spannable
}

fun Menu.setViewMenuItemTextColor(context: Context, viewType: Int) {
    val defaultColor =
        ContextCompat.getColor(context, R.color.video_color_popup_default_title_color)
    val accentColor = ContextCompat.getColor(context, R.color.video_color_accent_night)
    val menuItemList = findItem(R.id.action_view_list)
    val menuItemGrid = findItem(R.id.action_view_grid)
    // A viewType of 0 highlights the list item; any other value highlights the grid item. The
    // other item is reset to the default title colour.
    if (viewType == 0) {
        menuItemList?.let { setTextColor(it, accentColor) }
        menuItemGrid?.let { setTextColor(it, defaultColor) }
    } else {
        menuItemGrid?.let { setTextColor(it, accentColor) }
        menuItemList?.let { setTextColor(it, defaultColor) }
    }
}
