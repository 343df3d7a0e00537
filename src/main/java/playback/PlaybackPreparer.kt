package playback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Readies background audio before its service starts: the notification channel the service's
 * notification is posted on.
 */
object PlaybackPreparer {
    const val CHANNEL_ID = "video_audio_play"

    fun onPrepare(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Audio", NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
    }
}
