package com.fenvaro.cast_component

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.cast.CastManager
import com.fenvaro.cast_component.data.enums.CastType
import com.fenvaro.cast_component.data.enums.TransportState
import com.fenvaro.cast_component.model.MediaRendererModel
import listener.CastStateListener
import org.nanohttpd.webserver.SimpleWebServer

/**
 * Wraps the active cast renderer, forwards its CastStateListener events to the Builder's
 * callbacks, and is meant to be registered as a lifecycle observer.
 */
class MRControl(private val builder: Builder) : DefaultLifecycleObserver, CastStateListener {
    private val renderer: MediaRendererModel?

    private var volume = 0
    private var muted = false
    private var busy = false

    /**
     * Starts at 0 rather than null, so getSavedVolume returns 0 until setSavedVolume is called.
     */
    private var savedVolume: Int? = 0

    init {
        // An existing CastManager.renderer is reused first. Otherwise one is created from
        // CastManager.device. If neither exists, an error is reported and every renderer call
        // below quietly does nothing.
        renderer = if (CastManager.renderer == null) {
            if (CastManager.device == null) {
                builder.callbacks?.notifyError("MediaRendererModel is null.....")
                null
            } else {
                CastManager.instance.createRenderer(CastManager.device!!)
            }
        } else {
            CastManager.renderer
        }
        renderer?.setOnCastStateListener(this)
        // Volume and mute are read only for video and audio casts; for other types they keep their
        // defaults of 0 and false.
        if (CastManager.castType == CastType.VIDEO || CastManager.castType == CastType.AUDIO) {
            renderer?.getVolume({
                volume = it
                builder.callbacks?.notifyVolumeChanged(volume)
            })
            renderer?.getMute({
                muted = it
            })
        }
    }

    var title : String? = null

    fun setSavedVolume(volume: Int?) {
        renderer?.lastPosition = volume
        savedVolume = volume
    }

    fun getSavedVolume(): Int? {
        return savedVolume
    }

    val castPath: String?
        get() = renderer?.castFilePath

    val trackUri: String?
        get() = renderer?.deviceUdn

    fun castFile(filePath: String) {
        // The path is stored before the URI is sent, so castPath still returns it if
        // setAVTransportURI fails.
        val path = SimpleWebServer.e0(CastManager.application, filePath)
        Log.d("Marlo", "MainActivity: onActivityResult castPath -> $path")
        renderer?.castFilePath = path
        renderer?.setAVTransportURI(path, null) {
            builder.callbacks?.notifyError("cast_set_uri_error")
        }
    }

    fun refresh(success: (() -> Unit)? = null, failure: ((String) -> Unit)? = null) {
        renderer?.refresh(success, failure)
    }

    fun togglePlayPause() {
        renderer?.apply {
            if (playing) {
                this@MRControl.pause()
            } else {
                this@MRControl.stop()
            }
        }
    }

    fun play() {
        renderer?.getPositionInfo()
    }

    fun volumeDown() {
        // While one setVolume request is pending, further presses are dropped. busy is cleared
        // only in that request's success or failure callback.
        if (busy) return
        busy = true
        // Each press moves the volume by one and keeps it within 0..100, so pressing at 0 sends 0
        // again.
        if (volume > 0) {
            volume -= 1
        } else {
            volume = 0
        }
        renderer?.setVolume(
            volume,
            {
                busy = false
            }
        ) { busy = false }
    }

    fun toggleMute() {
        renderer?.setVolumeMute(
            muted,
            {
                // The local mute flag flips only after the renderer reports success; on failure it
                // stays as it was.
                muted = !muted
            }
        ) {
            // 失败
        }
    }

    fun volumeUp() {
        if (busy) return
            busy = true
            // Keeps the volume within 0..100, so pressing at 100 sends 100 again.
            if (volume < 100) {
                volume += 1
            } else {
                volume = 100
            }
            renderer?.setVolume(volume, { busy = false }) { busy = false }
    }

    override fun onPlay() {
        builder.callbacks?.notifyPlay()
    }

    override fun onMuteChanged(isMuted: Boolean) {
        builder.callbacks?.notifyMuteChanged(isMuted)
    }

    override fun onProgress(currentPosition: Int, duration: Int) {
        builder.callbacks?.notifyProgress(currentPosition, duration)
    }

    override fun onTransportChanged(transportState: TransportState) {
        builder.callbacks?.notifyTransportChanged(transportState)
    }

    override fun onStart() {
        builder.callbacks?.notifyStart()
    }

    override fun onError(errorMsg: String) {
        builder.callbacks?.notifyError(errorMsg)
    }

    override fun onStop() {
        builder.callbacks?.notifyStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.g(this)
    }

    fun disconnect() {
        CastManager.instance.releaseRenderer(false)
    }

    fun release() {
        CastManager.instance.release()
    }


    fun getMediaInfo(
        success: ((MutableMap<String, String>) -> Unit)? = null,
        failure: ((String) -> Unit)? = null
    ) {
        renderer?.getMediaInfo({ result ->
            success?.invoke(result)
        }, { errorResult ->
            failure?.invoke(errorResult)
        })
    }

    override fun u(owner: LifecycleOwner) {
        super.u(owner)
        // Uses the same cast-type gate as init, so other cast types skip the play-info setup.
        if (CastManager.castType == CastType.VIDEO || CastManager.castType == CastType.AUDIO) {
            renderer?.apply {
                initCastPlayInfo()
                getTransportInfo(null, true)
            }
        }
    }

    fun getTransportInfo(
        callback: ((MutableMap<String, String>) -> Unit)? = null
    ) {
        renderer?.getTransportInfo({ result ->
            callback?.invoke(result)
        })
    }

    fun stop() {
        renderer?.stop()
    }

    fun pause() {
        renderer?.pause(null) {}
    }

    fun seek(position: Long) {
        renderer?.seek(position)
    }


    class Builder {
        var callbacks: Callbacks? = null
        /**
         * Each call builds a fresh Callbacks, so only the block from the last configure call takes
         * effect.
         */
        fun configure(result: Callbacks.() -> Unit): Builder {
            callbacks = Callbacks().apply(result)
            return this
        }

        fun build() = MRControl(this)
    }

    /**
     * Every notify method does nothing when its matching setter was never called.
     */
    class Callbacks {
        private var onVolumeChanged: ((Int) -> Unit)? = null
        private var onProgress: ((Int, Int) -> Unit)? = null
        private var onMuteChanged: ((Boolean) -> Unit)? = null
        private var onTransportChanged: ((TransportState) -> Unit)? = null
        private var onError: ((String) -> Unit)? = null
        private var onStart: (() -> Unit)? = null
        private var onStop: (() -> Unit)? = null
        private var onPlay: (() -> Unit)? = null

        fun setVolumeCallback(callback: (Int) -> Unit) {
            onVolumeChanged = callback
        }

        fun setProgressCallback(callback: (Int, Int) -> Unit) {
            onProgress = callback
        }

        fun setMuteCallback(callback: (Boolean) -> Unit) {
            onMuteChanged = callback
        }

        fun setTransportCallback(callback: (TransportState) -> Unit) {
            onTransportChanged = callback
        }

        fun setErrorCallback(callback: (String) -> Unit) {
            onError = callback
        }

        fun setStartCallback(callback: () -> Unit) {
            onStart = callback
        }

        fun setStopCallback(callback: () -> Unit) {
            onStop = callback
        }

        fun setPlayCallback(callback: () -> Unit) {
            onPlay = callback
        }

        fun notifyVolumeChanged(volume: Int) {
            onVolumeChanged?.invoke(volume)
        }

        fun notifyProgress(currentPosition: Int, duration: Int) {
            onProgress?.invoke(currentPosition, duration)
        }

        fun notifyMuteChanged(muted: Boolean) {
            onMuteChanged?.invoke(muted)
        }

        fun notifyTransportChanged(transportState: TransportState) {
            onTransportChanged?.invoke(transportState)
        }

        fun notifyError(error: String) {
            onError?.invoke(error)
        }

        fun notifyStart() {
            onStart?.invoke()
        }

        fun notifyStop() {
            onStop?.invoke()
        }

        fun notifyPlay() {
            onPlay?.invoke()
        }
    }
}
