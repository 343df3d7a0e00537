/*
 * Bottom popup that inflates the copy action layout; its create and show hooks have empty bodies,
 * and the click listener passed in is stored as a property.
 */
package com.quavitia.tools.locallan.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.quavitia.tools.locallan.R
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class BottomCopyDialog(context: Context, private val itemOnClickListener: View.OnClickListener) : BottomPopupView(context) {
    
    override fun getImplLayoutId(): Int {
        return R.layout.bottom_copy_action_btn_lan
    }

    override fun onCreate() {
    }

    private fun setClickListener(itemOnClickListener: View.OnClickListener) {

    }

    override fun onShow() {

    }
}
