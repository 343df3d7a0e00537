// Stand-in for the ads SDK's interstitial gate and native-ad loader of the share home screen (no
// ads SDK is available here): no ad loads, and the guarded action runs at once.
package ads

import android.app.Activity
import android.view.ViewGroup

object AdManager {
    fun launch(activity: Activity, action: () -> Unit) = action()
    fun loadAd(activity: Activity, container: ViewGroup) {}
    fun destroyAd(container: ViewGroup) {}
}
