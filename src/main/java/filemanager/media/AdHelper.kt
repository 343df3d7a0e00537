/*
 * Keeps at most one AdHelperScope per activity and per fragment in two lazily built maps shared by
 * the whole process. A lookup returns the cached scope, or builds one, starts its ad checks with
 * scheduleCheck and caches it. The scope's finish callback deletes its own entry once its
 * lifecycle is destroyed.
 */
package filemanager.media

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

private fun createFragmentMap() = HashMap<Fragment, AdHelperScope>()
private fun createActivityMap() = HashMap<AppCompatActivity, AdHelperScope>()
val fragmentHelpers = lazy { createFragmentMap() }
val activityHelpers = lazy { createActivityMap() }
fun removeFragmentHelper(fragment: Fragment) {
    getFragmentHelperMap(fragment).remove(fragment)
}
fun removeActivityHelper(activity: AppCompatActivity) {
    getActivityHelperMap(activity).remove(activity)
}
/**
 * Only a view whose context is itself an AppCompatActivity gets a scope; any other context,
 * including a wrapper around an activity, yields null.
 */
fun getAdHelperForView(view: ViewGroup): AdHelperScope? {
    val ctx = view.context
    return if (ctx is AppCompatActivity) getAdHelperForActivity(ctx) else null
}
fun getAdHelperForActivity(activity: AppCompatActivity): AdHelperScope {
    val map = getActivityHelperMap(activity)
    var helper: AdHelperScope? = map[activity]
    if (helper != null) return helper
    val newAdHelperScope = AdHelperScope(activity, activity.lifecycle) { removeActivityHelper(activity) }
    helper = newAdHelperScope
    // scheduleCheck registers the lifecycle observer and posts the first check to the handler
    // rather than running it inline.
    newAdHelperScope.scheduleCheck()
    map[activity] = helper
    return helper
}
fun getAdHelperForFragment(fragment: Fragment): AdHelperScope? {
    val ctx: Context = fragment.context ?: return null
    val map: HashMap<Fragment, AdHelperScope> = getFragmentHelperMap(fragment)
    var helper: AdHelperScope? = map[fragment]
    if (helper != null) return helper
    val newAdHelperScope = AdHelperScope(ctx, fragment.lifecycle) { removeFragmentHelper(fragment) }
    helper = newAdHelperScope
    newAdHelperScope.scheduleCheck()
    map[fragment] = helper
    return helper
}

internal fun getActivityHelperMap(activity: AppCompatActivity) = activityHelpers.value
internal fun getFragmentHelperMap(fragment: Fragment) = fragmentHelpers.value
