/*
 * Data holder forwarding an activity result's request code, result code and optional Intent.
 */
package app.event

import android.content.Intent

data class HomeActivityResultEvent(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
