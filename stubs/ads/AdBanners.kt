// Stand-in for the ads SDK's banner and interstitial shortcuts that the share screens import (no
// ads SDK is available here): banners stay empty and an action guarded by an ad runs at once.
package ads

import android.app.Activity
import android.view.View

fun loadAd(container: View) {}
fun loadBannerAd(container: View) {}
fun loadBottomBanner(container: View) {}
fun showBanner(activity: Activity, container: View) {}
fun Activity.showAd(container: View) {}
fun hideAd(container: View) {}
fun destroyBanner(container: View) {}
fun releaseAd(container: View) {}
@JvmName("releaseAdOf")
fun View.releaseAd() {}
fun Activity.disableAutoApplyShowUserAds() {}
fun Activity.launchWithAd(action: () -> Unit) = action()
fun startActionForward(activity: Activity, action: () -> Unit) = action()
