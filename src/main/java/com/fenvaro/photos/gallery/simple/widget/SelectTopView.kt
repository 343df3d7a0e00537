/*
 * Header bar for selection mode, with a title showing how many items are selected, a select-all
 * toggle and a cancel button. Clicks on the buttons are forwarded to an optional SelectCallback.
 * Child views are bound in onFinishInflate, so the layout must contain the three ids. Methods that
 * touch those views must not run before inflation finishes.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.SelectCallback

class SelectTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), View.OnClickListener {
    protected lateinit var title: AppCompatTextView
    protected lateinit var btnSelectAll: AppCompatImageView
    protected lateinit var btnCancel: AppCompatImageView
    /**
     * When null, clicks are ignored apart from clearing the select-all state.
     */
    private var selectCallback: SelectCallback? = null

    fun setSelectCallback(callback: SelectCallback?) {
        selectCallback = callback
    }

    public open fun updateIcons() {
        btnCancel.setImageResource(R.drawable.common_ic_cancel)
        btnSelectAll.setImageResource(R.drawable.ic_select_all_btn)
    }

    public open fun hideTitle() {
        title.setVisibility(View.GONE)
    }

    public fun setSelectAllState(selectAll: Boolean) {
        btnSelectAll.isSelected = selectAll
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.select_cancel -> selectCallback?.onCancel()
            R.id.select_all -> {
                // Only deselection changes isSelected here; turning it on is left to
                // setSelectAllState.
                if (btnSelectAll.isSelected()) {
                    btnSelectAll.isSelected = false
                    selectCallback?.onUnselectAll()
                } else {
                    selectCallback?.onSelectAll()
                }
            }
        }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        title = findViewById(R.id.select_title)
        btnSelectAll = findViewById(R.id.select_all)
        btnCancel = findViewById(R.id.select_cancel)
        // This view is the click listener for both buttons, and onClick tells them apart by id.
        btnCancel.setOnClickListener(this)
        btnSelectAll.setOnClickListener(this)
    }

    public fun setSelectCount(count: Int) {
        // count is passed as a string argument to a string resource from the base UI module.
        title.setText(
            context.getString(
                com.fenvaro.photos.gallery.base.ui.R.string.other_project_music_eq_selected_s,
                count.toString()
            )
        )
    }

}
