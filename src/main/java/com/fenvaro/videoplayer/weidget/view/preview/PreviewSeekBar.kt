/*
 * Seek bar that carries a PreviewHelper and, after layout, finds the preview frame named by its
 * previewFrameLayout attribute anywhere in the view tree. Every change of progress or max is
 * forwarded to the helper so the frame keeps following the thumb.
 */
package com.fenvaro.videoplayer.weidget.view.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSeekBar
import com.fenvaro.videoplayer.R

class PreviewSeekBar : AppCompatSeekBar {
    var previewHelper: PreviewHelper? = null
    var previewFrameLayoutId = View.NO_ID

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    /**
     * Called from each constructor; with null attrs or no attribute set, the id stays NO_ID and no
     * frame is ever found.
     */
    fun initAttributes(context: Context, attrs: AttributeSet?) {
        previewHelper = PreviewHelper(this)
        val typedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.PreviewSeekBar, 0, 0)
        previewFrameLayoutId = typedArray.getResourceId(
            R.styleable.PreviewSeekBar_previewFrameLayout,
            View.NO_ID
        )
        typedArray.recycle()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (previewHelper != null) {
            // The tree is searched on every layout pass until a frame is attached, and never again
            // after that.
            if (previewHelper!!.isShown().not()) {
                val finder = PreviewHelper.findPreviewView(
                    rootView as ViewGroup, previewFrameLayoutId
                )
                if (finder != null) {
                    previewHelper!!.attachView(finder)
                }
            }
        }
    }

    /**
     * The base constructor can call setMax and setProgress before this class's fields are set up,
     * so the helper may still be null here.
     */
    override fun setMax(max: Int) {
        super.setMax(max)
        previewHelper?.refreshPosition(progress, max)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        previewHelper?.refreshPosition(progress, max)
    }
}
