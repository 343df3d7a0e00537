/*
 * Drives one UPnP media renderer for casting: the constructor looks up the AVTransport and
 * RenderingControl services and their actions, subscribes to transport events and holds a Wi-Fi
 * lock. After that, each public command runs its action on an IO coroutine and reports back
 * through optional callbacks. setAVTransportURI loads a URI with DIDL-Lite metadata and, for video
 * or audio, starts initCastPlayInfo, which polls transport state about every second and media info
 * every five seconds. Each transport poll feeds applyTransportInfo, which updates the playing
 * flag, fetches position while playing and uses its counters to report completion, reset or errors
 * to the CastStateListener. release cancels the loops, drops the lock and unsubscribes.
 */
package com.fenvaro.cast_component.model

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import androidx.core.text.htmlEncode
import app.cast.CastManager
import com.fenvaro.cast_component.data.enums.CastType
import com.fenvaro.cast_component.data.enums.TransportState
import com.fenvaro.cast_component.data.enums.TransportStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.CastStateListener
import net.mm2d.upnp.Action
import net.mm2d.upnp.Device
import net.mm2d.upnp.Service
import app.util2.TimeFormatter
import app.util2.UpnpLookup
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Every action field stays null when the device lacks that service or action, and each command
 * checks its own field before doing anything, so a partial renderer simply loses the matching
 * commands.
 */
class MediaRendererModel(
    application: Application,
    device: Device
) {
    private var castStateListener: CastStateListener? = null
    private var wifiLock: WifiManager.WifiLock? = null
    private var deviceUdn: String? = null
    private var avTransportService: Service? = null
    private var renderingControlService: Service? = null
    private var setAVTransportURIAction: Action? = null
    private var getPositionInfoAction: Action? = null
    private var getTransportInfoAction: Action? = null
    private var getMediaInfoAction: Action? = null
    private var playAction: Action? = null
    private var pauseAction: Action? = null
    private var stopAction: Action? = null
    private var seekAction: Action? = null
    private var setVolumeAction: Action? = null
    private var getVolumeAction: Action? = null
    private var setMuteAction: Action? = null
    private var getMuteAction: Action? = null
    /**
     * Mirrors the last transport state seen by applyTransportInfo, unless setPlaying overrides it
     * in between.
     */
    private var playing = false
    /**
     * Gates the URI check in infoJob and is cleared by stop, by setAVTransportURI while loading
     * and by the stop and error limits in applyTransportInfo.
     */
    private var mediaLoaded = false
    /**
     * Only ends pollJob after its current pass; infoJob loops until cancelled, so clearing this
     * alone leaves infoJob running but idle once mediaLoaded is false.
     */
    private var polling = false
    /**
     * Gives the dc:date value in the metadata: local time to the second, with no zone offset.
     */
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
    private var pollJob: Job? = null
    private var infoJob: Job? = null
    private var castFilePath: String? = null
    private var transportState = TransportState.NO_MEDIA_PRESENT
    private var currentPosition: Int? = null
    private var totalDuration: Int? = null
    /**
     * Raised by getPositionInfo on each PLAYING poll where lastPosition lies within 5000 of the
     * duration; cleared only inside applyTransportInfo's stop branches.
     */
    private var completedCount = 0
    /**
     * Consecutive polls that saw STOPPED; any other state resets it to 0.
     */
    private var stopCount = 0
    /**
     * Consecutive polls with an error status, NO_MEDIA_PRESENT or OTHER.
     */
    private var errorCount = 0
    /**
     * Not reset on a matching URI, so mismatches add up across checks until REPLACE_COUNT_LIMIT is
     * hit.
     */
    private var replaceCount = 0
    /**
     * Only written through setLastPosition; applyTransportInfo and getPositionInfo read it to
     * judge whether playback reached the end.
     */
    private var lastPosition: Int? = null


    init {
        deviceUdn = device.udn
        avTransportService = UpnpLookup.findService(device, "urn:upnp-org:serviceId:AVTransport")
        renderingControlService =
            UpnpLookup.findService(device, "urn:upnp-org:serviceId:RenderingControl")
        avTransportService?.let { avtService ->
            subscribeEvents()
            setAVTransportURIAction = UpnpLookup.findAction(avtService, "SetAVTransportURI")
            getPositionInfoAction = UpnpLookup.findAction(avtService, "GetPositionInfo")
            getTransportInfoAction = UpnpLookup.findAction(avtService, "GetTransportInfo")
            getMediaInfoAction = UpnpLookup.findAction(avtService, "GetMediaInfo")
            playAction = UpnpLookup.findAction(avtService, "Play")
            pauseAction = UpnpLookup.findAction(avtService, "Pause")
            stopAction = UpnpLookup.findAction(avtService, "Stop")
            seekAction = UpnpLookup.findAction(avtService, "Seek")
            // Only renderers with AVTransport take the Wi-Fi lock, so release finds wifiLock null
            // for other devices. The lock is reference counted and acquired once, and release
            // frees it once if it is held.
            val wm = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, MediaRendererModel::class.java.simpleName)
            wifiLock?.setReferenceCounted(true)
            wifiLock?.acquire()
        } ?: run {
            Log.d("CastDebug", "MediaRendererModel: device is not MediaRenderer.....")
        }

        // Looked up independently of AVTransport, so a device with RenderingControl alone still
        // gets volume and mute commands.
        renderingControlService?.let {
            setVolumeAction = UpnpLookup.findAction(it, "SetVolume")
            getVolumeAction = UpnpLookup.findAction(it, "GetVolume")
            setMuteAction = UpnpLookup.findAction(it, "SetMute")
            getMuteAction = UpnpLookup.findAction(it, "GetMute")
        }
    }

    /**
     * Replaces the UDN read from the device in init.
     */
    fun setDeviceUdn(deviceUdn: String?) {
        this.deviceUdn = deviceUdn
    }

    fun getDeviceUdn(): String? = deviceUdn

    fun isPlaying(): Boolean = playing

    fun isMediaLoaded(): Boolean = mediaLoaded

    /**
     * 设置正在播放的文件路径
     */
    fun setCastFilePath(castFilePath: String?) {
        this.castFilePath = castFilePath
    }

    /**
     * 设置媒体加载状态
     */
    fun setMediaLoaded(mediaLoaded: Boolean) {
        this.mediaLoaded = mediaLoaded
    }

    /**
     * 设置当前播放状态
     */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    /**
     * 设置上一次播放进度
     */
    fun setLastPosition(lastPosition: Int?) {
        this.lastPosition = lastPosition
    }

    /**
     * 当前投屏的文件路径
     */
    val castFilePathValue: String?
        get() {
            return castFilePath
        }

    fun setOnCastStateListener(castStateListener: CastStateListener?) {
        this.castStateListener = castStateListener
    }

    fun subscribeEvents() {
        avTransportService?.subscribe(true, null)
    }

    fun unsubscribeEvents() {
        avTransportService?.unsubscribe(null)
    }

    /**
     * Success means an empty result map. The "error" key comes only from invoke's catch, so a
     * non-empty reply without it reaches errorCallback but does not raise cast_connect_error.
     * Callbacks run on an IO thread.
     */
    fun setAVTransportURI(
        filePath: String,
        callback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    ) {
        // Cleared first so infoJob stops comparing URIs while the new source loads, and the
        // listener sees progress reset to 0 of 0.
        mediaLoaded = false
        castStateListener?.onProgressUpdate(0, 0)
        setAVTransportURIAction?.let {
            CoroutineScope(Dispatchers.IO).launch {
                val fileName = fileNameOf(filePath)
                val upnpClass = when (CastManager.getCastType()) {
                    CastType.IMAGE -> "object.item.imageItem"
                    CastType.VIDEO -> "object.item.videoItem"
                    CastType.AUDIO -> "object.item.audioItem"
                    // With no cast type, the metadata carries an empty upnp:class.
                    CastType.NONE -> ""
                }
                val currentTime = dateFormat.format(System.currentTimeMillis())
                // Title and res are HTML-encoded so characters like & or < keep the XML valid; for
                // "/media/a&b.mp4" the title becomes "a&amp;b.mp4". CurrentURI itself is passed
                // unescaped.
                val metaData = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" " +
                        "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" " +
                        "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" " +
                        "xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">" +
                        "<item id=\"id\" parentID=\"0\" restricted=\"0\">" +
                        "<dc:title>${fileName.htmlEncode()}</dc:title>" +
                        "<upnp:artist>&lt;unknown&gt;</upnp:artist>" +
                        "<upnp:class>$upnpClass</upnp:class>" +
                        "<dc:date>$currentTime</dc:date>" +
                        "<res protocolInfo=\"http-get:*:*/*:*\">${filePath.htmlEncode()}</res>" +
                        "</item>" +
                        "</DIDL-Lite>"
                val arguments = mapOf("InstanceID" to "0", "CurrentURI" to filePath,
                    "CurrentURIMetaData" to metaData
                )
                val result = invoke(it, arguments)
                Log.d("CastDebug", "MediaRendererModel: setAVTransportURI result -> $result")
                if (result.isEmpty()) {
                    castStateListener?.onReplaced()
                    callback?.invoke()
                    val castType = CastManager.getCastType()
                    // Image casts report onReplaced and callback but never start polling or set
                    // mediaLoaded.
                    if (castType == CastType.VIDEO || castType == CastType.AUDIO) {
                        mediaLoaded = true
                        initCastPlayInfo()
                    }
                } else {
                    errorCallback?.invoke(result.toString())
                    if (result.containsKey("error")) {
                        castStateListener?.onError("cast_connect_error")
                    }
                }
            }
        }
    }

    /**
     * Cancels any earlier loops before replacing them, so repeated calls from setAVTransportURI or
     * play leave one pollJob and one infoJob.
     */
    fun initCastPlayInfo() {
        polling = true
        pollJob?.cancel()
        pollJob = CoroutineScope(Dispatchers.IO).launch {
            // Each pass waits for the renderer's reply before the next one starts, so polls never
            // overlap.
            while (polling) {
                // applyTransportInfo runs on this poll coroutine, so its listener calls arrive on
                // an IO thread.
                getTransportInfoAction?.let { applyTransportInfo(invoke(it, mapOf("InstanceID" to "0"))) }
                delay(1000)
            }
        }
        infoJob?.cancel()
        infoJob = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                if (mediaLoaded) {
                    getMediaInfo(callback = { info ->
                        if (mediaLoaded && info.containsKey("CurrentURI")) {
                            val filePath = info["CurrentURI"]
                            Log.d("CastDebug", "getMediaInfo: filePath -> $filePath")
                            Log.d("CastDebug", "getMediaInfo: castFilePath -> $castFilePath")
                            // The renderer is playing a different source than the one cast from here
                            if (castFilePath != filePath) {
                                replaceCount += 1
                                if (replaceCount >= REPLACE_COUNT_LIMIT) {
                                    replaceCount = 0
                                    castStateListener?.onError("cast_source_replace")
                                    polling = false
                                    pollJob?.cancel()
                                    infoJob?.cancel()
                                }
                            }
                        }
                    })
                }
                delay(5000)
            }
        }
    }

    /**
     * 播放器是否支持暂停功能
     */
    fun supportsPause(): Boolean {
        // Callers can check this before offering a pause control; pause itself also checks it.
        return pauseAction != null
    }

    fun play(
        callback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    ) {
        playAction?.let {
            CoroutineScope(Dispatchers.IO).launch {
                // Speed "1" requests normal playback speed.
                val arguments = mapOf("InstanceID" to "0", "Speed" to "1")
                val result = invoke(it, arguments)
                Log.d("CastDebug", "MediaRendererModel: play result -> $result")
                if (result.isEmpty()) {
                    callback?.invoke()
                    val castType = CastManager.getCastType()
                    if (castType == CastType.VIDEO || castType == CastType.AUDIO) {
                        // Restarts the loops only when stopped, e.g. after a stop limit in
                        // applyTransportInfo cleared polling, so play while already polling does
                        // not reset the counters' jobs.
                        if (!polling) {
                            initCastPlayInfo()
                        }
                    }
                } else {
                    errorCallback?.invoke(result.toString())
                }
            }
        }
    }

    fun pause(
        callback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    ) {
        // In this case errorCallback runs synchronously on the caller's thread, while the other
        // outcomes arrive on an IO thread.
        if (!supportsPause()) {
            Log.d("CastDebug", "MediaRendererModel: pause 播放器不支持暂停功能.....")
            errorCallback?.invoke("播放器不支持暂停功能.....")
            return
        }
        pauseAction?.let {
            CoroutineScope(Dispatchers.IO).launch {
                val arguments = mapOf("InstanceID" to "0", "Speed" to "1")
                val result = invoke(it, arguments)
                Log.d("CastDebug", "MediaRendererModel: pause result -> $result")
                if (result.isEmpty()) {
                    callback?.invoke()
                } else {
                    errorCallback?.invoke(result.toString())
                }
            }
        }
    }

    fun stop(
        callback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    ) {
        // Returns before touching state, so polling continues when the renderer cannot stop.
        if (stopAction == null) {
            Log.d("CastDebug", "MediaRendererModel: pause 播放器不支持停止功能.....")
            errorCallback?.invoke("播放器不支持停止功能.....")
            return
        }
        // Loops end and mediaLoaded clears before the Stop request is sent, so they stay off even
        // if the renderer rejects it.
        polling = false
        mediaLoaded = false
        pollJob?.cancel()
        infoJob?.cancel()
        stopAction?.let {
            CoroutineScope(Dispatchers.IO).launch {
                val arguments = mapOf("InstanceID" to "0")
                val result = invoke(it, arguments)
                Log.d("CastDebug", "MediaRendererModel: stop result -> $result")
                if (result.isEmpty()) {
                    callback?.invoke()
                } else {
                    errorCallback?.invoke(result.toString())
                }
            }
        }
    }

    fun seek(
        position: Long,
        callback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    ) {
        seekAction?.let {
            CoroutineScope(Dispatchers.IO).launch {
                // If the action has no Unit argument, the coroutine ends with neither callback
                // called.
                val unitArgument = it.findArgument("Unit") ?: return@launch
                val arguments = HashMap<String, String>()
                // Seek unit supported by the renderer
                val unitStates = unitArgument.relatedStateVariable.allowedValueList
                arguments["InstanceID"] = "0"
                // REL_TIME is preferred over ABS_TIME; if the renderer lists neither, the request
                // goes out with no Unit argument.
                if (unitStates.contains("REL_TIME"))
                    arguments["Unit"] = "REL_TIME"
                else if (unitStates.contains("ABS_TIME"))
                    arguments["Unit"] = "ABS_TIME"
                arguments["Target"] = TimeFormatter.formatDuration(position)
                val result = invoke(it, arguments)
                Log.d("CastDebug", "MediaRendererModel: seek result -> $result")
                if (result.isEmpty()) {
                    callback?.invoke()
                } else {
                    errorCallback?.invoke(result.toString())
                }
            }
        }
    }

    /**
     * A result holding "error" goes to errorCallback and an empty one calls nothing. A reply
     * without CurrentVolume yields 0.
     */
    fun getVolume(
        callback: ((Int) -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val action = getVolumeAction ?: return@launch
            val arguments = mapOf("InstanceID" to "0", "Channel" to "Master")
            val result = invoke(action, arguments)
            if (result.containsKey("error")) {
                errorCallback?.invoke(result.toString())
            } else if (result.isNotEmpty()) {
                callback?.invoke(result["CurrentVolume"]?.toInt() ?: 0)
            }
        }
    }

    fun volume(
        volume: Int,
        callback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Returns silently, with no callback, when SetVolume or its Channel argument is
            // missing; the channel sent is always Master.
            val action = setVolumeAction ?: return@launch
            action.findArgument("Channel") ?: return@launch
            val arguments = mapOf(
                "InstanceID" to "0",
                "Channel" to "Master",
                "DesiredVolume" to volume.toString()
            )
            val result = invoke(action, arguments)
            // Only a "UPnPError/errorCode" key or the "error" map from invoke counts as failure. Any
            // other non-empty result reaches callback.
            if (result.containsKey("error") || result.containsKey("UPnPError/errorCode")) {
                errorCallback?.invoke(result.toString())
            } else {
                callback?.invoke()
            }
        }
    }

    fun getVolumeMute(
        callback: ((Boolean) -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val action = getMuteAction ?: return@launch
            val arguments = mapOf("InstanceID" to "0", "Channel" to "Master")
            val result = invoke(action, arguments)
            if (result.containsKey("error")) {
                errorCallback?.invoke(result.toString())
            } else if (result.isNotEmpty()) {
                // Only the string "1" counts as muted; any other value or a missing key gives
                // false.
                callback?.invoke(result["CurrentMute"] == "1")
            }
        }
    }

    fun volumeMute(
        isMute: Boolean,
        callback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val action = setMuteAction ?: return@launch
            val arguments = mapOf(
                "InstanceID" to "0",
                "Channel" to "Master",
                "DesiredMute" to if (isMute) "1" else "0"
            )
            // A "UPnPError/errorCode" key or the "error" map from invoke counts as failure.
            val result = invoke(action, arguments)
            if (result.containsKey("error") || result.containsKey("UPnPError/errorCode")) {
                errorCallback?.invoke(result.toString())
            } else {
                callback?.invoke()
            }
        }
    }

    fun getLastPosition(): Int? = lastPosition

    fun getMediaInfo(
        callback: ((Map<String, String>) -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    ) {
        // The callback gets the raw result, including the "error" map from a failed invoke, so
        // callers must check its keys themselves.
        CoroutineScope(Dispatchers.IO).launch {
            val action = getMediaInfoAction
            if (action == null) {
                errorCallback?.invoke("getMediaInfoAction is null")
                return@launch
            }
            val arguments = mapOf("InstanceID" to "0")
            val result = invoke(action, arguments)
            callback?.invoke(result)
        }
    }

    /**
     * Runs on every PLAYING poll and stores position and duration for the stop-limit checks in
     * applyTransportInfo, even when they parse to null.
     */
    fun getPositionInfo() {
        getPositionInfoAction?.let {
            CoroutineScope(Dispatchers.IO).launch {
                val arguments = mapOf("InstanceID" to "0")
                val result = invoke(it, arguments)
                val position = parseRelTime(result)
                val duration = parseTrackDuration(result)
                currentPosition = position
                totalDuration = duration
                if (position != null && duration != null) {
                    // Still needed after the null check because parseRelTime can return -1 from
                    // its AbsTime fallback.
                    if (position != -1 && duration != -1)
                        castStateListener?.onProgressUpdate(position, duration)
                }
                val last = lastPosition
                if (last != null && duration != null) {
                    if (last != -1 && duration != -1) {
                        // Compares lastPosition, not the live position. With duration 180000 and
                        // lastPosition 176000, 176000 >= 175000, so the count grows on each such
                        // poll.
                        if (last >= duration - 5000) completedCount++
                        Log.d("CastDebug", "getPositionInfo: completedCount -> $completedCount")
                    }
                }
            }
        }
    }

    /**
     * forceUpdate makes onPlayingChanged fire even when the playing flag did not change. The state
     * is applied before callback runs.
     */
    fun getTransportInfo(
        callback: ((Map<String, String>) -> Unit)? = null,
        forceUpdate: Boolean = false
    ) {
        getTransportInfoAction?.let {
            CoroutineScope(Dispatchers.IO).launch {
                val arguments = mapOf("InstanceID" to "0")
                val result = invoke(it, arguments)
                applyTransportInfo(result, forceUpdate)
                callback?.invoke(result)
            }
        }
    }

    /**
     * Called once per poll. After 10 consecutive STOPPED polls it clears mediaLoaded and reports
     * completion when the position reached the end. After 20 it also ends polling and reports a
     * reset or an error. Separately, 15 consecutive error polls end playback with cast_play_error.
     */
    private fun applyTransportInfo(info: Map<String, String>, forceUpdate: Boolean = false) {
        transportState = TransportState.fromString(info["CurrentTransportState"])
        val transportStatus = TransportStatus.fromString(info["CurrentTransportStatus"])
        castStateListener?.onTransportState(transportState)
        val isPlaying = transportState == TransportState.PLAYING
        val isStopped = transportState == TransportState.STOPPED
        val isNoMedia = transportState == TransportState.NO_MEDIA_PRESENT
        Log.d("CastDebug", "MediaRendererModel: onGetTransportInfo transportState -> $transportState")
        if (playing != isPlaying || forceUpdate) {
            playing = isPlaying
            castStateListener?.onPlayingChanged(isPlaying)
        }
        when (transportState) {
            TransportState.PLAYING -> {
                getPositionInfo()
                // Sent on every PLAYING poll, not only on a change, so the listener hears it about
                // once a second while playing.
                castStateListener?.onPlayingChanged(true)
            }
            else -> {}
        }
        // Counts consecutive polls in the STOPPED state
        if (isStopped) stopCount++ else stopCount = 0
        Log.d("CastDebug", "MediaRendererModel: onGetTransportInfo stop....., stopCount -> $stopCount, totalDuration -> $totalDuration, currentDuration -> $currentPosition")
        when {
            stopCount >= STOP_COUNT_ERROR -> {
                // Missing or zero position or duration means playback never produced progress; the
                // early return also skips error counting for this poll.
                if (currentPosition == null || totalDuration == null || currentPosition == 0 || (totalDuration != null && totalDuration == 0)) {
                    polling = false
                    mediaLoaded = false
                    stopCount = 0
                    castStateListener?.onError("cast_play_error")
                    return
                }
                polling = false
                mediaLoaded = false
                // Reached only when position data exists; any near-end count turns a long stop
                // into a reset at progress 0, otherwise it is a play error.
                if (completedCount > 0) {
                    completedCount = 0
                    castStateListener?.onProgressUpdate(0, totalDuration ?: 0)
                    castStateListener?.onReset()
                } else {
                    stopCount = 0
                    castStateListener?.onError("cast_play_error")
                }
            }
            stopCount >= STOP_COUNT_WARN -> {
                mediaLoaded = false
                // Until the stop limit is reached, this reports cast_play_error on each poll
                // without valid position data, since stopCount is not reset here.
                if (currentPosition == null || totalDuration == null || currentPosition == 0 || (totalDuration != null && totalDuration == 0)) {
                    castStateListener?.onError("cast_play_error")
                    return
                }
                if (completedCount > 0) {
                    stopCount = 0
                    completedCount = 0
                    // Completion needs the live position within 3000 of the end: with duration
                    // 180000, position 178500 > 177000 passes. If it fails, only the counters
                    // reset.
                    if ((currentPosition ?: 0) > (totalDuration ?: 0) - 3000) {
                        castStateListener?.onProgressUpdate(0, totalDuration ?: 0)
                        castStateListener?.onCompleted()
                    }
                } else {
                    // Without a near-end count, a stored lastPosition within 3000 of the duration
                    // is used instead. If that also fails, stopCount keeps climbing toward the
                    // error limit.
                    val last = lastPosition
                    val duration = totalDuration
                    if (last != null && duration != null) {
                        if (last >= duration - 3000) {
                            stopCount = 0
                            completedCount = 0
                            if ((currentPosition ?: 0) > (totalDuration ?: 0) - 3000) {
                                castStateListener?.onProgressUpdate(0, totalDuration ?: 0)
                                castStateListener?.onCompleted()
                            }
                        }
                    }
                }
            }
        }
        if (transportStatus == TransportStatus.ERROR_OCCURRED || isNoMedia || transportState == TransportState.OTHER) {
            errorCount++
        } else {
            errorCount = 0
        }
        // At 15 consecutive polls, roughly 15 s, polling and mediaLoaded clear and the count
        // restarts.
        if (errorCount >= ERROR_COUNT_LIMIT) {
            errorCount = 0
            polling = false
            mediaLoaded = false
            castStateListener?.onError("cast_play_error")
        }
    }

    fun clearAVTransportURI(
        callback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null
    ) {
        setAVTransportURIAction?.let {
            CoroutineScope(Dispatchers.IO).launch {
                // The null URI and metadata are why invoke accepts nullable argument values.
                // Success again means an empty result.
                val arguments = mapOf(
                    "InstanceID" to "0",
                    "CurrentURI" to null,
                    "CurrentURIMetaData" to null
                )
                val result = invoke(it, arguments)
                if (result.isEmpty()) {
                    callback?.invoke()
                } else {
                    errorCallback?.invoke(result.toString())
                }
            }
        }
    }

    fun release(releaseRenderer: Boolean = true) {
        // Cleared first, so a URI check still pending in infoJob compares against null.
        castFilePath = null
        // The lock release sits in a try so an exception from it does not skip stopping,
        // cancelling and unsubscribing.
        try {
            wifiLock?.let {
                if ( it.isHeld) it.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With releaseRenderer false, the renderer keeps playing. The explicit cancels below still
        // end the loops in that case, or when stop returns early for lack of a Stop action.
        if (releaseRenderer) stop()
        pollJob?.cancel()
        infoJob?.cancel()
        unsubscribeEvents()
    }

    /**
     * Any Exception from invokeSync becomes a one-entry map under "error", which is the key the
     * callers test, so commands report failures through errorCallback instead of throwing.
     */
    private suspend fun invoke(
        action: Action,
        args: Map<String, String?>
    ): Map<String, String> {
        return withContext(Dispatchers.IO) {
            try {
                action.invokeSync(args, true)
            } catch (e: Exception) {
                mapOf("error" to e.message.toString())
            }
        }
    }

    /**
     * A -1 parse becomes null, non-negative values pass through, and any other negative falls back
     * to AbsTime. The fallback result is returned as parsed, -1 included.
     */
    private fun parseRelTime(info: Map<String, String>): Int? {
        val relTimeStr = info["RelTime"]
        val parsed = TimeFormatter.parseToMillis(relTimeStr)
        return when {
            parsed == -1 -> null
            parsed >= 0 -> parsed
            else -> {
                // Fall back to the absolute time when the relative one is unusable
                val absTimeStr = info["AbsTime"]
                TimeFormatter.parseToMillis(absTimeStr)
            }
        }
    }

    /**
     * Only -1 becomes null; every other parsed value, negative or not, is returned as is.
     */
    private fun parseTrackDuration(info: Map<String, String>): Int? {
        val durationStr = info["TrackDuration"]
        val parsed = TimeFormatter.parseToMillis(durationStr)
        return when {
            parsed == -1 -> null
            else -> parsed
        }
    }

    /**
     * Returns the text after the last separator, or an empty string when there is none:
     * "/m/clip.mp4" gives "clip.mp4", but "clip.mp4" gives "".
     */
    private fun fileNameOf(filePath: String): String {
        if (filePath.isEmpty()) return ""
        val index = filePath.lastIndexOf(File.separator)
        return if (index != -1) {
            filePath.substring(index + 1)
        } else {
            ""
        }
    }

    /**
     * The stop and error limits count transport polls, spaced about one second apart plus request
     * time. The replace limit counts media-info checks, spaced about five seconds apart.
     */
    companion object {
        const val STOP_COUNT_WARN = 10
        const val STOP_COUNT_ERROR = 20
        const val ERROR_COUNT_LIMIT = 15
        const val REPLACE_COUNT_LIMIT = 2
    }
}
