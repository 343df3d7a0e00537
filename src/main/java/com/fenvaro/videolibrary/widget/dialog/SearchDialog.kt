/*
 * A full-width search bar at the top of the screen that shows and hides itself through a
 * CircularRevealAnimator run on the search icon and the root view. The show animation starts on
 * the icon's first pre-draw, and the keyboard opens when it ends. The back button, the back key,
 * the search icon and Enter all end in hideAnim, which closes the keyboard and plays the hide
 * animation. When the hide animation ends, the text is cleared and the dialog is dismissed. A
 * query reaches the caller only through the listener set with setOnSearchListener.
 */
package com.fenvaro.videolibrary.widget.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.fenvaro.videolibrary.R
import com.fenvaro.videolibrary.databinding.VideoLayoutDialogSearchBinding
import com.fenvaro.videolibrary.utils.KeyboardUtils
import com.fenvaro.videolibrary.widget.CircularRevealAnimator

class SearchDialog : DialogFragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    ViewTreeObserver.OnPreDrawListener, CircularRevealAnimator.AnimListener {
    private lateinit var mBinding: VideoLayoutDialogSearchBinding
    private lateinit var mAnimator: CircularRevealAnimator
    private var mSearchListener: OnSearchListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.VideoTheme_SearchDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = VideoLayoutDialogSearchBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.etSearch.requestFocus()
        mAnimator =
            CircularRevealAnimator().apply { setAnimListener(this@SearchDialog) }
        if (dialog != null) {
            dialog!!.setOnKeyListener(this)
        }
        mBinding.ivSearch.viewTreeObserver.addOnPreDrawListener(this)
        // Any touch-down on the dialog's window closes the keyboard, and returning false lets the
        // touch still reach its views.
        dialog?.window?.decorView?.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.closeKeyboard(dialog?.window?.decorView)
            }
            false
        }
        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivSearch.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        if (dialog == null) return
        val window: Window = dialog!!.window ?: return
        // Width spans the whole screen, and the window sits at the top with its own enter and exit
        // animations.
        window.setLayout(resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.TOP)
        window.setWindowAnimations(R.style.VideoTheme_SearchDialog_Animation)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> hideAnim()
            R.id.iv_search -> search()
        }
    }

    private fun search() {
        val query = mBinding.etSearch.text.toString()
        // The query is sent even if empty, and with no listener set the dialog still just hides.
        if (mSearchListener != null) {
            mSearchListener!!.onSearch(query)
        }
        hideAnim()
    }

    private fun hideAnim() {
        KeyboardUtils.closeKeyboard(mBinding.etSearch)
        mAnimator.hide(mBinding.ivSearch, mBinding.root)
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed on release, so the animated hide replaces the default dismiss. Enter
        // triggers a search on press but returns false, so that key event is not marked handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            hideAnim()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.action == KeyEvent.ACTION_DOWN) {
            search()
        }
        return false
    }

    override fun onPreDraw(): Boolean {
        // The listener is removed first so the show animation runs once, after ivSearch has been
        // laid out; returning true lets this frame draw.
        mBinding.ivSearch.viewTreeObserver.removeOnPreDrawListener(this)
        mAnimator.show(mBinding.ivSearch, mBinding.root)
        return true
    }

    override fun onShowAnimationEnd() {
        // Skips opening the keyboard if the dialog is no longer visible by the time the show
        // animation ends.
        if (isVisible) {
            KeyboardUtils.openKeyboard(mBinding.etSearch)
        }
    }

    override fun onHideAnimationEnd() {
        mBinding.etSearch.setText("")
        dismissAllowingStateLoss()
    }

    fun setOnSearchListener(listener: OnSearchListener) {
        mSearchListener = listener
    }

    interface OnSearchListener {
        fun onSearch(query: String?)
    }

    companion object {
        val TAG = SearchDialog::class.java.canonicalName
    }
}
