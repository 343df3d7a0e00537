/*
 * A bottom bar for the detail screen that inflates its own layout in init and routes taps on the
 * share, edit, delete and more areas through onItemClick to the matching PhotoActionListener call.
 * Subclasses can change the layout through getLayoutID. Because init calls it before subclass
 * fields are set, an override must not rely on subclass state. The fields are non-null, so the
 * layout is expected to hold all five ids.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.PhotoActionListener
import kotlin.jvm.JvmOverloads

open class DetailBottomControlBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mShareLayout: ViewGroup
    val mEditLayout: ViewGroup
    val mEditAdIcon: View
    val mDeleteLayout: ViewGroup
    val mMoreLayout: ViewGroup
    var mCallback: PhotoActionListener? = null

    /**
     * A single listener serves all four areas, and onItemClick tells them apart by view id.
     */
    private val clickListener: OnClickListener = OnClickListener { v -> onItemClick(v) }

    init {
        // This attaches the layout to this view, so it must run before the findViewById calls
        // below.
        inflate(context, getLayoutID(), this)
        mShareLayout = findViewById(R.id.bottom_control_share)
        mShareLayout.setOnClickListener(clickListener)
        mEditLayout = findViewById(R.id.bottom_control_edit)
        mEditLayout.setOnClickListener(clickListener)
        // This icon is only looked up and gets no click listener.
        mEditAdIcon = findViewById(R.id.bottom_control_edit_ad_icon)
        mDeleteLayout = findViewById(R.id.bottom_control_delete)
        mDeleteLayout.setOnClickListener(clickListener)
        mMoreLayout = findViewById(R.id.bottom_control_more)
        mMoreLayout.setOnClickListener(clickListener)
    }

    /**
     * It runs during construction, from init.
     */
    open fun getLayoutID(): Int {
        return R.layout.view_bottom_controll_bar
    }

    private fun onItemClick(v: View?) {
        when (v?.id) {
            R.id.bottom_control_share -> onShareClick()
            R.id.bottom_control_edit -> onEditClick()
            R.id.bottom_control_delete -> onDeleteClick()
            R.id.bottom_control_more -> onMoreClick(v)
        }
    }

    private fun onShareClick() {
        mCallback?.onShareClick()
    }

    private fun onEditClick() {
        mCallback?.onEditClick()
    }

    private fun onDeleteClick() {
        mCallback?.onDeleteClick()
    }

    private fun onMoreClick(view: View?) {
        // When called from onItemClick, view is the clicked view whose id matched, so it is not
        // null.
        mCallback?.onMoreClick(view!!)
    }
}
