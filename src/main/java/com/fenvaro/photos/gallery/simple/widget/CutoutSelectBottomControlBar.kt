/*
 * A bottom bar for the selection screen that sends taps on its share and delete areas to a
 * PhotoActionListener and turns both actions on or off from a selected count. onFinishInflate
 * binds every view, so setActionsEnabled must not run before inflation finishes, or the lateinit
 * fields throw.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.PhotoActionListener
import kotlin.jvm.JvmOverloads

class CutoutSelectBottomControlBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var mShareLayout: View
    private lateinit var mDeleteLayout: View
    private lateinit var mShareBtn: View
    private lateinit var mDeleteBtn: View


    /**
     * When null, taps are dropped without effect.
     */
    var mCallback: PhotoActionListener? = null


    /**
     * Any nonzero count, including a negative one, enables all four views; only 0 disables them.
     * For example, 3 enables them and 0 disables them.
     */
    fun setActionsEnabled(selected: Int) {
        val hasShareItem = selected != 0
        mShareBtn.isEnabled = hasShareItem
        mDeleteBtn.isEnabled = hasShareItem
        mShareLayout.isEnabled = hasShareItem
        mDeleteLayout.isEnabled = hasShareItem
    }


    /**
     * Clicks from any id other than share and delete are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.select_share -> {
                mCallback?.onShareClick()
            }
            R.id.select_delete -> {
                mCallback?.onDeleteClick()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mShareLayout = findViewById(R.id.select_share)
        mDeleteLayout = findViewById(R.id.select_delete)
        // Only the outer layouts get this listener, so onClick only ever matches the two layout
        // ids.
        mShareLayout.setOnClickListener(this)
        mDeleteLayout.setOnClickListener(this)
        mShareBtn = findViewById(R.id.select_share_btn)
        mDeleteBtn = findViewById(R.id.select_delete_btn)
    }
}
