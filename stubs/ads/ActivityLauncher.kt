// Stand-in for the ads SDK's screen helper that the share screens call (no ads SDK is available
// here): no ad is ever loaded or shown, ad containers stay empty, and an action guarded by an ad
// runs at once.
package ads

import android.app.Activity
import android.view.View

object ActivityLauncher {
    fun prepare() {}
    fun beforeExternalLaunch() {}
    fun launch(activity: Activity, action: () -> Unit) = action()
    fun loadAd(activity: Activity, container: View) {}
    fun showAd(activity: Activity, container: View) {}
    fun showBanner(activity: Activity, container: View) {}
    fun showBannerAd(activity: Activity, container: View) {}
    fun showNativeAd(activity: Activity, container: View) {}
    fun bindAd(activity: Activity, container: View) {}
    fun unbindAd(container: View) {}
    fun release(container: View) {}
    fun destroyAd(container: View) {}
    fun destroyBanner(container: View) {}
    fun destroyBannerAd(container: View) {}
    fun destroyNativeAd(container: View) {}
}
