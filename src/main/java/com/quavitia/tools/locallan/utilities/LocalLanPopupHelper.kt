/*
 * Shows the optional copy-success bottom popup and performs library setup. showCopyDialog returns
 * at once unless copyDialogEnabled is true. Otherwise it shows a shadowless BottomCopyDialog that
 * closes on back or outside touch and is destroyed on dismiss. The shown popup is kept so that its
 * click callback can close it through dismissPopup. initPromotion stores the Application in
 * AppHolder before handing the event to PromotionEventManager.
 */
package com.quavitia.tools.locallan.utilities

import android.app.Activity
import android.app.Application
import android.view.View
import com.quavitia.tools.locallan.views.BottomCopyDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup

object LocalLanPopupHelper {
    // 复制成功弹窗是否开启，默认不开启
    var copyDialogEnabled: Boolean = false

    // 复制成功弹窗
    private var popup : BasePopupView? = null

    fun dismissPopup(view: View) {
        popup?.dismiss()
        when (view.id) {
        }
    }

    fun showCopyDialog(activity: Activity, path: String) {
        if (!copyDialogEnabled) {
            return
        }
        val builder = XPopup.Builder(activity)
        builder.popupInfo.showShadow = false
        builder.popupInfo.dismissOnBackPressed = true
        builder.popupInfo.dismissOnOutsideTouch = true
        builder.popupInfo.destroyOnDismiss = true

        popup = BottomCopyDialog(activity) { dismissPopup(it) }.apply {
            popupInfo = builder.popupInfo
        }.show()
    }

    fun initPromotion(localLanPromotionEvent: LocalLanPromotionEvent, app: Application) {
        AppHolder.initApp(app)
        PromotionEventManager.initPromotionEvent(localLanPromotionEvent)
    }
}
