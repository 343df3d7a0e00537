package com.quavitia.tools.locallan.utilities

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.quavitia.tools.locallan.R
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/*
 * Small view helpers of the LAN screens: toasts, the list/grid choice and the list's look.
 */

private const val PREFS_LAN = "local_lan"
private const val KEY_VIEW_TYPE = "view_type"

/** View type 11 shows the lists as lines (one per row); 12 as a grid. */
const val VIEW_TYPE_LINE = 11
const val VIEW_TYPE_GRID = 12

/** Shows a toast of the string [resId]; nothing without a context. Off the main thread it is posted there. */
fun showToast(context: Context?, resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    context ?: return
    if (Looper.myLooper() != Looper.getMainLooper()) {
        Handler(Looper.getMainLooper()).post { showToast(context, resId, duration) }
        return
    }
    Toast.makeText(context, resId, duration).show()
}

fun Context?.showToast(resId: Int) {
    showToast(this, resId, Toast.LENGTH_SHORT)
}

/** Like showToast, but may be called from any thread: the toast is posted to the main thread. */
fun showMessage(context: Context?, resId: Int) {
    context ?: return
    Handler(Looper.getMainLooper()).post { showToast(context, resId, Toast.LENGTH_SHORT) }
}

/** The saved list/grid choice, [VIEW_TYPE_LINE] until the user switches. */
fun getViewType(context: Context?): Int {
    context ?: return VIEW_TYPE_LINE
    return context.getSharedPreferences(PREFS_LAN, Context.MODE_PRIVATE).getInt(KEY_VIEW_TYPE, VIEW_TYPE_LINE)
}

/** Switches between lines and grid and saves the choice. */
fun toggleViewType(context: Context?) {
    context ?: return
    val next = if (getViewType(context) == VIEW_TYPE_LINE) VIEW_TYPE_GRID else VIEW_TYPE_LINE
    context.getSharedPreferences(PREFS_LAN, Context.MODE_PRIVATE).edit().putInt(KEY_VIEW_TYPE, next).apply()
}

/** Gives the list its divider lines. */
fun RecyclerView.configureRecyclerView() {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

private fun Context.inputMethodManager(): InputMethodManager =
    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/** Hides the keyboard that [view] brought up. */
fun hideKeyboard(context: Context?, view: View?) {
    view ?: return
    context?.inputMethodManager()?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Hides the keyboard of the dialog's window. */
fun hideKeyboard(context: Context?, dialog: Dialog?) {
    hideKeyboard(context, dialog?.window?.decorView)
}

/** Focuses this field and shows the keyboard for it. */
fun View.showSoftInput(activity: Activity) {
    requestFocus()
    activity.inputMethodManager().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.hideSoftInput(view: View) {
    hideKeyboard(this, view)
}

fun Activity.hideDialogSoftInput(dialog: Dialog?) {
    hideKeyboard(this, dialog)
}

fun Activity.hideActivitySoftInput() {
    hideKeyboard(this, currentFocus ?: window?.decorView)
}

private const val KEY_SORT_TYPE = "sort_type"
private const val KEY_SORT_ORDER = "sort_order"

/** Saves the sort of the server lists: type 1 time, 2 name, 5 size; order 3 descending, 4 ascending. */
fun saveSortSettings(sortType: Int, sortOrder: Int, context: Context?) {
    context ?: return
    context.getSharedPreferences(PREFS_LAN, Context.MODE_PRIVATE).edit()
        .putInt(KEY_SORT_TYPE, sortType).putInt(KEY_SORT_ORDER, sortOrder).apply()
}

/** The saved sort type, by name (2) until one is chosen. */
fun getSortTypeSel(context: Context?): Int {
    context ?: return 2
    return context.getSharedPreferences(PREFS_LAN, Context.MODE_PRIVATE).getInt(KEY_SORT_TYPE, 2)
}

/** The saved sort order, ascending (4) until one is chosen. */
fun getSortOrderSel(context: Context?): Int {
    context ?: return 4
    return context.getSharedPreferences(PREFS_LAN, Context.MODE_PRIVATE).getInt(KEY_SORT_ORDER, 4)
}

/** Lays the list out in the language's direction (right to left where it reads so). */
fun androidx.recyclerview.widget.RecyclerView.applyRtl() {
    layoutDirection = View.LAYOUT_DIRECTION_LOCALE
}

/** Shows the icon of a file of type [type] (see getFileTypeCode); images show their picture at [path]. */
fun setFileIcon(imageView: ImageView, type: Int, path: String) {
    val icon = when (type) {
        0 -> R.mipmap.lan_ic_file_folder
        1 -> R.mipmap.lan_ic_file_zip
        2 -> R.mipmap.lan_ic_file_xls
        3 -> R.mipmap.lan_ic_file_txt
        4 -> R.mipmap.lan_ic_file_ppt
        5 -> R.mipmap.lan_ic_file_pdf
        6 -> R.mipmap.ic_file_mp3_lan
        7 -> R.mipmap.lan_ic_file_aac
        8 -> R.mipmap.lan_ic_file_html
        9 -> R.mipmap.lan_ic_file_doc
        10 -> R.mipmap.lan_ic_file_json
        11 -> R.mipmap.lan_ic_file_img
        12 -> R.mipmap.lan_ic_file_video
        13 -> R.mipmap.lan_ic_file_apk
        else -> R.mipmap.lan_ic_file_unknow
    }
    if (type == 11) {
        Glide.with(imageView).load(path).placeholder(icon).error(icon).into(imageView)
    } else {
        imageView.setImageResource(icon)
    }
}
