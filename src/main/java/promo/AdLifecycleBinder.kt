package promo

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.fenvaro.promotion.ads.helper.AdsHelper
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * Ties a collapsible banner to the screen that shows it: when the screen is destroyed, the banner
 * is taken out of its container and released.
 */
object AdLifecycleBinder {
    @JvmStatic
    fun bind(lifecycle: Lifecycle, viewGroup: ViewGroup) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                AdsHelper.getInstance(AbstractApplication.getApplication()).releaseCollapsibleBanner(viewGroup)
            }
        })
    }
}
