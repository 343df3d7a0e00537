/*
 * Shows rename, delete and pin actions for the albums currently selected, and sends their taps to
 * mCallback. onFinishInflate binds the views and registers this bar as the click listener of the
 * three layouts, and onClick then dispatches by view id. updateSelection must run only after
 * inflation, and it enables each action by how many albums are selected.
 */
package com.fenvaro.photos.gallery.common.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import listener.AlbumSelectListener

class SelectAlbumControlBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * These lateinit fields are filled in onFinishInflate, so calling updateSelection before
     * inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var mRenameView: View
    var mCallback: AlbumSelectListener? = null
    private lateinit var mDeleteView: View
    private lateinit var mMarkTopView: View
    private lateinit var mRenameLayout: ViewGroup
    private lateinit var mDeleteLayout: ViewGroup
    private lateinit var mMarkTopLayout: ViewGroup

    fun updateSelection(selectAlbums: List<AlbumItem>) {
        val count = selectAlbums.size
        // Rename and pin need exactly one album and delete needs at least one: with three selected
        // only delete is enabled, and with none all three are disabled.
        mRenameLayout.isEnabled = count == 1
        mRenameView.isEnabled = count == 1
        mDeleteLayout.isEnabled = count > 0
        mDeleteView.isEnabled = count > 0
        mMarkTopLayout.isEnabled = count == 1
        mMarkTopView.isEnabled = count == 1
        // The selected state comes from the first album only, so with two selected and the first
        // pinned, the pin view is disabled yet still selected and labelled unpin.
        if (count >= 1) {
            val albumItem = selectAlbums[0]
            mMarkTopView.isSelected = albumItem.isTop
        } else {
            mMarkTopView.isSelected = false
        }
        (mMarkTopView as? TextView)?.apply {
            setText(if (isSelected) R.string.select_album_unpin else R.string.select_album_pin)
        }
    }

    override fun onClick(v: View?) {
        // Taps from any id other than the three layouts are ignored, and a null callback drops the
        // tap.
        when (v?.id) {
            R.id.select_rename_layout -> mCallback?.onRename()
            R.id.select_delete_layout -> mCallback?.onDelete()
            R.id.select_mark_top_layout -> mCallback?.onMarkTop()
            else -> {}
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mRenameView = findViewById(R.id.select_rename_view)
        mDeleteView = findViewById(R.id.select_delete_view)
        mMarkTopView = findViewById(R.id.select_mark_top_view)
        // Each layout gets this bar as its listener, so one onClick serves all three.
        mRenameLayout = findViewById<ViewGroup>(R.id.select_rename_layout).apply {
            setOnClickListener(this@SelectAlbumControlBar)
        }
        mDeleteLayout = findViewById<ViewGroup>(R.id.select_delete_layout).apply {
            setOnClickListener(this@SelectAlbumControlBar)
        }
        mMarkTopLayout = findViewById<ViewGroup>(R.id.select_mark_top_layout).apply {
            setOnClickListener(this@SelectAlbumControlBar)
        }
    }
}
