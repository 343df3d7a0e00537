/*
 * Grid cell that shows a native ad from an AdsHolder. It colours the ad's texts for night or day
 * mode and makes its containers visible before handing the view to AdsHelper.
 */
package ui.holder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common2.NightModeManager
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.promotion.ads.engine.R as AdsR
import com.fenvaro.promotion.ads.helper.AdsHelper
import id.AdsHolder
import constants.application

class NativeAdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val nativeView = itemView.findViewById<ViewGroup>(R.id.native_view)
    private val nativeContainer = itemView.findViewById<ConstraintLayout>(R.id.native_container)

    private val headlineView = itemView.findViewById<TextView>(AdsR.id.ads_headline_text_view)
    private val bodyView = itemView.findViewById<TextView>(AdsR.id.ads_body_text_view)
    private val callToActionView = itemView.findViewById<TextView>(AdsR.id.ads_call_to_action_button)

    fun bindAd(adsHolder: AdsHolder?){
        // A null holder leaves the cell exactly as it was, with nothing reset.
        if(adsHolder != null){
            val nightMode = NightModeManager.getInstance(itemView.context).isNightMode()

            val color = if(nightMode) Color.WHITE else Color.BLACK
            headlineView.setTextColor(color)
            callToActionView.setTextColor(color)

            // Body text uses the headline's colour at about half opacity, from the alpha byte 7F.
            val bodyColorStr = if(nightMode) "#7FFFFFFF" else "#7F000000"
            bodyView.setTextColor(Color.parseColor(bodyColorStr))

            // Height goes back to wrap content and alpha to 1 on both the view and its container,
            // so the ad shows at full size whatever earlier values they held.
            nativeView.layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            nativeView.alpha = 1f
            nativeContainer.layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            nativeContainer.alpha = 1f

            // The ad is shown only when an Application can be obtained from the context.
            nativeView.context.application()?.let {
                AdsHelper.getInstance(it).showNativeAd(adsHolder, nativeView)
            }
        }
    }
}
