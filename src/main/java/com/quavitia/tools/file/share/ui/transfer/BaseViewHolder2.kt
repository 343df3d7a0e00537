/*
 * Lets a RecyclerView adapter set text, images, colours, tags, visibility and links on a row's
 * child views by id. Every setter goes through getView. getView finds a child once with
 * findViewById and keeps it in a SparseArray keyed by id. A setter given an id that resolves to no
 * view does nothing instead of throwing.
 */
package com.quavitia.tools.file.share.ui.transfer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.util.Linkify
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Filled as getView runs and kept for the life of this holder, so rebinding a recycled row
     * skips the view-tree search.
     */
    private val views = SparseArray<View>()

    fun addLinks(@IdRes viewId: Int) {
        val view = getView<TextView>(viewId)
        // The mask is passed to Linkify as is, and links are found only in the text already set,
        // so call this after setText.
        view?.let { Linkify.addLinks(it, 15) }
    }

    fun setBackgroundColor(@IdRes viewId: Int, @ColorInt color: Int) {
        val view = getView<View>(viewId)
        view?.setBackgroundColor(color)
    }

    fun setBackgroundRes(@IdRes viewId: Int, @DrawableRes backgroundRes: Int) {
        val view = getView<View>(viewId)
        view?.setBackgroundResource(backgroundRes)
    }

    /**
     * Passing false uses GONE, so the view also gives up its layout space, unlike setInvisible.
     */
    fun setGone(@IdRes viewId: Int, visible: Boolean) {
        val view = getView<View>(viewId)
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setImageBitmap(@IdRes viewId: Int, bitmap: Bitmap) {
        val view = getView<ImageView>(viewId)
        view?.setImageBitmap(bitmap)
    }

    fun setImageDrawable(@IdRes viewId: Int, drawable: Drawable) {
        val view = getView<ImageView>(viewId)
        view?.setImageDrawable(drawable)
    }

    fun <T : View> getView(@IdRes viewId: Int): T? {
        // A cached view is returned directly. A miss repeats findViewById and stores the result,
        // and an id that found nothing is searched again on every call.
        var view = views[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as? T
    }

    fun setImageResource(@IdRes viewId: Int, @DrawableRes imageResId: Int) {
        val view = getView<ImageView>(viewId)
        view?.setImageResource(imageResId)
    }

    fun setTagWithKey(@IdRes viewId: Int, key: Int, tag: Any) {
        val view = getView<View>(viewId)
        view?.setTag(key, tag)
    }

    fun setTag(@IdRes viewId: Int, tag: Any) {
        getView<View>(viewId)?.tag = tag
    }

    fun setTextRes(@IdRes viewId: Int, @StringRes textRes: Int) {
        val view = getView<TextView>(viewId)
        view?.setText(textRes)
    }

    fun setText(@IdRes viewId: Int, value: CharSequence) {
        val view = getView<TextView>(viewId)
        view?.text = value
    }

    fun setTextColor(@IdRes viewId: Int, @ColorInt textColor: Int) {
        val view = getView<TextView>(viewId)
        view?.setTextColor(textColor)
    }

    fun setTextColorRes(@IdRes viewId: Int, @ColorRes textColorRes: Int) {
        // The colour resource is resolved through the application context, not the view's own
        // context.
        getView<TextView>(viewId)?.apply {
            setTextColor(
                ContextCompat.getColor(
                    context.applicationContext,
                    textColorRes
                )
            )
        }
    }

    /**
     * Passing false uses INVISIBLE, so the view is hidden but keeps its space and the views around
     * it don't shift.
     */
    fun setInvisible(@IdRes viewId: Int, visible: Boolean) {
        val view = getView<View>(viewId)
        view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
