package com.quavitia.tools.locallan.utilities

import android.app.Activity
import android.app.Application
import android.view.View
import com.quavitia.tools.locallan.views.BottomCopyDialog
import com.lxj.xpopup.core.BasePopupView
import ko.b_2

object LocalLanPopupHelper {
    // 复制成功弹窗是否开启，默认不开启
    var copyDialogEnabled: Boolean = false

    // 复制成功弹窗
    private var popup : BasePopupView? = null

    fun dismissPopup(view: View) {
        popup?.p()
        when (view.id) {
        }
    }

    fun showCopyDialog(activity: Activity, path: String) {
        // When disabled, nothing is built and popup keeps its previous value.
        if (!copyDialogEnabled) {
            return
        }
        val builder = b_2.b_3(activity)
        builder.a.q = false
        builder.a.A = true
        builder.a.L = true
        builder.a.J = true

        // Only the newest dialog is kept. Showing another replaces the reference to the earlier
        // one.
        popup = BottomCopyDialog(activity) { dismissPopup(it) }.apply {
            a_5 = builder.a
        }.P()
    }

    /**
     * Sets AppHolder.app before registering the event. Until this runs, reading AppHolder.app
     * throws.
     */
    fun initPromotion(localLanPromotionEvent: LocalLanPromotionEvent, app: Application) {
        AppHolder.initApp(app)
        PromotionEventManager.initPromotionEvent(localLanPromotionEvent)
    }
}
