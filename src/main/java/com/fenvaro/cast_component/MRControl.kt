/*
 * Wraps one media renderer from CastManager: user commands such as casting a file, play, pause,
 * seek, volume and mute go to it, and its state events go back out through the Callbacks set up in
 * Builder. Builder.configure must run before build, because the init block may already report an
 * error or the first volume reading. Volume and mute are mirrored locally and updated only from
 * renderer results. The lifecycle hooks detach this control from the renderer in onDestroy and
 * attach it again in onResume, refreshing play info for video and audio casts.
 */
package com.fenvaro.cast_component

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.cast.CastManager
import com.fenvaro.cast_component.data.enums.CastType
import com.fenvaro.cast_component.data.enums.TransportState
import com.fenvaro.cast_component.model.MediaRendererModel
import listener.CastStateListener
import com.fenvaro.nanohttpd.CastFileServer

class MRControl(private val builder: Builder) : DefaultLifecycleObserver, CastStateListener {
    /**
     * Null when CastManager has neither a renderer nor a device; every command below then does
     * nothing, because each call goes through a safe call.
     */
    private val renderer: MediaRendererModel?

    private var volume = 0
    private var muted = false
    /**
     * Set before a volume request and cleared by both its success and its failure callback, so a
     * second press is ignored while one request is pending.
     */
    private var busy = false

    private var savedVolume: Int? = 0

    init {
        // Reuses the renderer CastManager already holds, or else creates one from the current
        // device; with neither, it reports an error and leaves renderer null.
        renderer = if (CastManager.getRenderer() == null) {
            if (CastManager.getDevice() == null) {
                builder.callbacks?.notifyError("MediaRendererModel is null.....")
                null
            } else {
                CastManager.getInstance().createRenderer(CastManager.getDevice()!!)
            }
        } else {
            CastManager.getRenderer()
        }
        renderer?.setOnCastStateListener(this)
        if (CastManager.getCastType() == CastType.VIDEO || CastManager.getCastType() == CastType.AUDIO) {
            renderer?.getVolume({
                volume = it
                builder.callbacks?.notifyVolumeChanged(volume)
            })
            renderer?.getVolumeMute({
                muted = it
            })
        }
    }

    var title : String? = null

    /**
     * Stores the value and also hands the same value to the renderer's setLastPosition.
     */
    fun setSavedVolume(volume: Int?) {
        renderer?.setLastPosition(volume)
        savedVolume = volume
    }

    fun getSavedVolume(): Int? {
        return savedVolume
    }

    val castPath: String?
        get() = renderer?.castFilePathValue

    val trackUri: String?
        get() = renderer?.getDeviceUdn()

    /**
     * Turns the local path into a URL from CastFileServer and records it on the renderer before
     * setting it as the transport URI; a failure reaches the error callback as
     * "cast_set_uri_error".
     */
    fun castFile(filePath: String) {
        val path = CastFileServer.fileUrl(CastManager.getApplication(), filePath)
        Log.d("Marlo", "MainActivity: onActivityResult castPath -> $path")
        renderer?.setCastFilePath(path)
        renderer?.setAVTransportURI(path, null) {
            builder.callbacks?.notifyError("cast_set_uri_error")
        }
    }

    /**
     * Stops playback and passes the caller's optional success and failure callbacks through to the
     * renderer.
     */
    fun refresh(success: (() -> Unit)? = null, failure: ((String) -> Unit)? = null) {
        renderer?.stop(success, failure)
    }

    /**
     * Chooses from the renderer's own isPlaying state rather than a local flag, and goes through
     * this control's pause and play.
     */
    fun togglePlayPause() {
        renderer?.apply {
            if (isPlaying()) {
                this@MRControl.pause()
            } else {
                this@MRControl.play()
            }
        }
    }

    fun play() {
        renderer?.play()
    }

    /**
     * Example: at volume 5 it sends 4; at 0 it stays at 0 but still sends the request.
     */
    fun volumeDown() {
        if (busy) return
        busy = true
        if (volume > 0) {
            volume -= 1
        } else {
            volume = 0
        }
        renderer?.volume(
            volume,
            {
                busy = false
            }
        ) { busy = false }
    }

    /**
     * Asks for the opposite of the last known state; muted flips only on success, so a failed
     * request keeps the old value.
     */
    fun toggleMute() {
        renderer?.volumeMute(
            !muted,
            {
                muted = !muted
            }
        ) {
            // 失败
        }
    }

    /**
     * Example: at 99 it sends 100; at 100 it resends 100.
     */
    fun volumeUp() {
        if (busy) return
            busy = true
            if (volume < 100) {
                volume += 1
            } else {
                volume = 100
            }
            renderer?.volume(volume, { busy = false }) { busy = false }
    }

    /**
     * Renderer events map to callbacks as follows: reset goes to notifyPlay, replaced goes to
     * notifyStart, completed goes to notifyStop, and the rest pass straight through.
     */
    override fun onReset() {
        builder.callbacks?.notifyPlay()
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        builder.callbacks?.notifyPlayingChanged(isPlaying)
    }

    override fun onProgressUpdate(currentPosition: Int, duration: Int) {
        builder.callbacks?.notifyProgress(currentPosition, duration)
    }

    override fun onTransportState(transportState: TransportState) {
        builder.callbacks?.notifyTransportChanged(transportState)
    }

    override fun onReplaced() {
        builder.callbacks?.notifyStart()
    }

    override fun onError(errorMsg: String) {
        builder.callbacks?.notifyError(errorMsg)
    }

    override fun onCompleted() {
        builder.callbacks?.notifyStop()
    }

    /**
     * Detaches the listener and removes itself as an observer, so the renderer and the owner no
     * longer call into this control.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        renderer?.setOnCastStateListener(null)
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Differs from release only in passing false to releaseRenderer.
     */
    fun disconnect() {
        CastManager.getInstance().releaseRenderer(false)
    }

    fun release() {
        CastManager.getInstance().releaseRenderer()
    }


    fun getMediaInfo(
        success: ((Map<String, String>) -> Unit)? = null,
        failure: ((String) -> Unit)? = null
    ) {
        renderer?.getMediaInfo({ result ->
            success?.invoke(result)
        }, { errorResult ->
            failure?.invoke(errorResult)
        })
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // onDestroy detaches this control from the renderer; a new screen that takes it over
        // attaches it again here.
        renderer?.setOnCastStateListener(this)
        if (CastManager.getCastType() == CastType.VIDEO || CastManager.getCastType() == CastType.AUDIO) {
            renderer?.apply {
                initCastPlayInfo()
                getTransportInfo(null, true)
            }
        }
    }

    fun getTransportInfo(
        callback: ((Map<String, String>) -> Unit)? = null
    ) {
        renderer?.getTransportInfo({ result ->
            callback?.invoke(result)
        })
    }

    fun stop() {
        renderer?.stop()
    }

    fun pause() {
        // Passes no success callback and an empty failure callback, so a failed pause goes
        // unreported.
        renderer?.pause(null) {}
    }

    fun seek(position: Long) {
        renderer?.seek(position)
    }


    class Builder {
        var callbacks: Callbacks? = null
        /**
         * Each call builds a fresh Callbacks object, replacing any set before.
         */
        fun configure(result: Callbacks.() -> Unit): Builder {
            callbacks = Callbacks().apply(result)
            return this
        }

        fun build() = MRControl(this)
    }

    /**
     * Each notify method does nothing until its matching setter has been called; calling a setter
     * again replaces the earlier callback.
     */
    class Callbacks {
        private var onVolumeChanged: ((Int) -> Unit)? = null
        private var onProgress: ((Int, Int) -> Unit)? = null
        private var onPlayingChanged: ((Boolean) -> Unit)? = null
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

        fun setPlayingCallback(callback: (Boolean) -> Unit) {
            onPlayingChanged = callback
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

        fun notifyPlayingChanged(isPlaying: Boolean) {
            onPlayingChanged?.invoke(isPlaying)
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
