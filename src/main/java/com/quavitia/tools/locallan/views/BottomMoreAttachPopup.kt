/*
 * Attached popup offering rename and properties actions for a selection, reporting the chosen
 * action through an optional callback as typeRename or typeProperties. Both actions are usable
 * only when exactly one item is selected; any other count leaves them dimmed and unclickable.
 */
package com.quavitia.tools.locallan.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.quavitia.tools.locallan.R
import com.lxj.xpopup.core.AttachPopupView

@SuppressLint("ViewConstructor")
class BottomMoreAttachPopup(context: Context, private val itemSize: Int) : AttachPopupView(context) {
    private lateinit var renameLayout: View
    private lateinit var propertiesLayout: View
    private var clickCallback : ((Int) -> Unit)? = null
    private lateinit var renameIcon:View
    private lateinit var renameText:View
    private lateinit var propertiesIcon:View
    private lateinit var propertiesText:View
    val typeRename = 1
    val typeProperties = 2

    /**
     * Views are looked up in the layout from getImplLayoutId. Listeners are set before
     * clickability is turned off, because setting a listener makes the view clickable.
     */
    override fun onCreate() {
        renameLayout = findViewById(R.id.layout_more_rename)
        renameLayout.setOnClickListener { onRenameClick(this,it) }
        propertiesLayout = findViewById(R.id.layout_more_properties)
        propertiesLayout.setOnClickListener { onPropertiesClick(this,it) }
        renameIcon = findViewById(R.id.iv_rename)
        renameText = findViewById(R.id.tv_rename)
        propertiesIcon = findViewById(R.id.iv_properties)
        propertiesText = findViewById(R.id.tv_properties)
        // For example, itemSize 0 or 3 disables both rows at half opacity, while 1 leaves them
        // active.
        if (itemSize > 1 || itemSize < 1) {
            renameLayout.isClickable = false
            renameIcon.alpha = 0.5f
            renameText.alpha = 0.5f
            propertiesLayout.isClickable = false
            propertiesIcon.alpha = 0.5f
            propertiesText.alpha = 0.5f
        }
    }

    private fun onRenameClick(attachPopup: BottomMoreAttachPopup, view: View) {
        attachPopup.clickCallback?.invoke(attachPopup.typeRename)
    }

    private fun onPropertiesClick(attachPopup: BottomMoreAttachPopup, view: View) {
        attachPopup.clickCallback?.invoke(attachPopup.typeProperties)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_bottom_more
    }

    /**
     * Can be called any time before a click; with no callback, or null, clicks do nothing.
     */
    fun setClickListener(clickCallBack: ((Int) -> Unit)?) {
        clickCallback = clickCallBack
    }
}
