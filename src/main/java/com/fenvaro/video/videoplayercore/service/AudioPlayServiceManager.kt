package com.fenvaro.video.videoplayercore.service

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import com.fenvaro.videostore.po.Video

/**
 * The media session of background audio: the system's media controls (headset, lock screen,
 * notification) reach the service through it, and it shows the playing video's title.
 */
class AudioPlayServiceManager {
    private lateinit var mediaSession: MediaSessionCompat

    fun initMediaSession(context: Context, service: AudioPlayService) {
        mediaSession = MediaSessionCompat(context, "AudioPlayService")
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() = service.show()
            override fun onPause() = service.stop()
            override fun onSkipToNext() = service.exit()
            override fun onSkipToPrevious() = service.enter()
            override fun onStop() = service.cancel()
        })
    }

    fun getMediaSession(): MediaSessionCompat = mediaSession

    /** The title of the video, its length and where playback is (as text). */
    fun updateMetadata(progressText: String, video: Video) {
        mediaSession.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, video.title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, progressText)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, video.duration)
                .build()
        )
    }

    fun release() {
        mediaSession.isActive = false
        mediaSession.release()
    }
}
