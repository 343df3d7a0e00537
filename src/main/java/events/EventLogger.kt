@file:JvmName("EventLogger")

package events

import android.content.Context
import android.util.Log

/**
 * Usage events of the gallery (e.g. "share"). No analytics service runs here, so each event is
 * written to the log under the tag "GalleryEvent".
 */
fun logEvent(context: Context, name: String) {
    Log.i("GalleryEvent", context.packageName + ": " + name)
}
