/*
 * Shows and hides the soft keyboard through the system InputMethodManager, and tracks whether it
 * is visible by watching the window's visible display height on each global layout pass. The first
 * pass only records the height as a baseline. Later passes compare against that baseline, and a
 * change of more than 200 pixels sets a shared flag and calls the listener with true or false. The
 * baseline and the flag live in this singleton, so every window registered here shares them.
 */
package com.fenvaro.videolibrary.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 键盘监听工具类
 */
object KeyboardUtils {
    //根布局可视区域高度
    private var rootViewVisibleHeight = 0

    //键盘是否显示
    private var mKeyboardIsShow = false

    // 隐藏键盘
    fun closeKeyboard(view: View?) {
        val imm = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    //显示键盘
    fun openKeyboard(editText: EditText) {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.showSoftInput(editText, 0)
        }
    }

    //监听键盘状态改变
    fun keyboardChangeListener(window: Window?, listener: ((Boolean) -> KeyboardListener)? = null) {
        window?.decorView?.viewTreeObserver
            ?.addOnGlobalLayoutListener {
                val r = Rect()
                // 获取根视图在屏幕内的可视区域
                window.decorView.getWindowVisibleDisplayFrame(r)
                val visibleHeight = r.height()
                // A zero baseline means no height has been recorded yet, so the first pass stores
                // the height and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight
                    return@addOnGlobalLayoutListener
                }

                //根视图显示高度，没有变化不做处理
                if (rootViewVisibleHeight == visibleHeight) return@addOnGlobalLayoutListener

                // Example: a baseline of 2000 and a visible height of 1200 is a drop of 800, which
                // is above 200, so the keyboard is reported shown and 1200 becomes the new
                // baseline; a 100-pixel resize leaves the baseline and the flag unchanged.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight
                    //软键盘显示
                    mKeyboardIsShow = true
                    listener?.invoke(true)
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight
                    //软件盘隐藏
                    mKeyboardIsShow = false
                    listener?.invoke(false)
                }
            }
    }

    /**
     * Returns the flag last set by a layout listener; it stays false until a registered listener
     * sees a large enough drop.
     */
    fun keyboardIsShow(): Boolean {
        return mKeyboardIsShow
    }

    interface KeyboardListener {
        fun keyBoardVisible(visible: Boolean)
    }
}
