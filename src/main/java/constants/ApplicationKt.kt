package constants

import android.app.Application
import android.content.Context

/**
 * The Application this context belongs to, or null when its application context is not one
 * (a bare test context).
 */
fun Context.application(): Application? = applicationContext as? Application
