/*
 * Builds the media-style notification for a MediaSessionCompat, and cancels notifications either
 * by id or all at once. Each tap, swipe and button sends a broadcast whose action string is
 * restricted to this app's package. PlaybackPreparer.onPrepare runs before each build, and the
 * builder uses its CHANNEL_ID. The play/pause button's icon, label and action follow isPaused.
 */
package notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import playback.PlaybackPreparer

/**
 * The notification of background audio: previous, pause (play while paused) and next buttons, a tap that opens
 * the player and a swipe that ends playback, each sent as the service receiver's action.
 */
class NotificationHelper {
    /**
     * setPackage keeps the broadcast inside this app. FLAG_IMMUTABLE is used from API 23 on, and
     * no flag before that.
     */
    private fun action(context: Context, action: String, code: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context, code, Intent(action).setPackage(context.packageName),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )

    fun createNotification(
        context: Context, id: Int, mediaSession: MediaSessionCompat, isPaused: Boolean
    ): Notification {
        // Request codes run from id to id + 4; with id 100, tap is 100, swipe 101, previous 102,
        // play/pause 103 and next 104.
        val isPlaying = !isPaused
        PlaybackPreparer.onPrepare(context)
        // An empty title is used when the session has no metadata.
        val title = mediaSession.controller.metadata?.description?.title ?: ""
        return NotificationCompat.Builder(context, PlaybackPreparer.CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(title)
            .setContentIntent(action(context, "com.fenvaro.videoconfig.CLICK_NOTIFICATION", id))
            .setDeleteIntent(action(context, "com.fenvaro.videoconfig.MSG_EXIT_NOTIFICATION", id + 1))
            .addAction(android.R.drawable.ic_media_previous, "Previous",
                action(context, "com.fenvaro.videoconfig.CLICK_NOTIFICATION_PREV", id + 2))
            .addAction(
                if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                if (isPlaying) "Pause" else "Play",
                action(
                    context,
                    if (isPlaying) "com.fenvaro.videoconfig.CLICK_NOTIFICATION_PAUSE"
                    else "com.fenvaro.videoconfig.CLICK_NOTIFICATION_START_OR_RESUME",
                    id + 3
                )
            )
            .addAction(android.R.drawable.ic_media_next, "Next",
                action(context, "com.fenvaro.videoconfig.CLICK_NOTIFICATION_NEXT", id + 4))
            .setStyle(MediaStyle().setMediaSession(mediaSession.sessionToken).setShowActionsInCompactView(0, 1, 2))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()
    }

    fun cancelNotification(context: Context, id: Int) {
        context.getSystemService(NotificationManager::class.java).cancel(id)
    }

    /**
     * Removes every notification this app has posted, not only the player's.
     */
    fun cancelAll(context: Context) {
        context.getSystemService(NotificationManager::class.java).cancelAll()
    }
}
