/*
 * Wraps a UPnP control point: building the model starts it, startSearch repeats a search every
 * second on a background coroutine until stopSearch, and each discovered or lost device is
 * forwarded to the registered listeners. connectDevice probes a device's AVTransport service with
 * GetTransportInfo and reports the outcome on the main thread, while a shared Timer reports
 * failure after 31 seconds. The timer, connectStartTime and the started and searching flags are
 * shared by these paths. stop tears down search, the timer and the control point and notifies
 * listeners, and dispose also clears the listeners.
 */
package com.fenvaro.cast_component.model

import android.util.Log
import app.cast.CastManager
import app.util2.UpnpLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.mm2d.upnp.ControlPoint
import net.mm2d.upnp.ControlPointFactory
import net.mm2d.upnp.Device
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class ControlPointModel {
    private val discoveryListeners = ArrayList<DiscoveryListener>()
    private var timer: Timer? = null
    /**
     * Shared by every pending timeout task, so each new connectDevice call restarts the 31-second
     * count for all of them.
     */
    private var connectStartTime: Long = 0
    private val deviceListener = object : ControlPoint.DiscoveryListener {
        override fun onDiscover(device: Device) {
            discoveryListeners.forEach {
                it.onDeviceAdded(device)
            }
        }

        override fun onLost(device: Device) {
            discoveryListeners.forEach {
                it.onDeviceRemoved(device)
            }
        }
    }
    /**
     * started lets stop do its teardown once per start, and searching keeps the search loop
     * running.
     */
    private val started = AtomicBoolean()
    private val searching = AtomicBoolean()
    private var controlPoint: ControlPoint? = null
    private var searchJob: Job? = null

    interface DiscoveryListener {
        fun onDeviceAdded(device: Device)
        fun onDeviceRemoved(device: Device)
        fun onDiscoveryStopped()
    }

    init {
        start()
    }

    fun addDiscoveryListener(listener: DiscoveryListener) {
        if (!discoveryListeners.contains(listener)) discoveryListeners.add(listener)
    }

    fun stopTimer() {
        cancelTimer()
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    fun connectDevice(device: Device, callback: (Boolean) -> Unit) {
        connectStartTime = System.currentTimeMillis()
        if (timer == null) {
            timer = Timer()
        }
        // Gives up with a failed result once 31 seconds pass without an answer
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // The task runs at once and then every 1000 ms, so an attempt started at t=0 first
                // passes this check on the tick near 31000 ms. It then posts callback(false) to
                // the main thread and cancels the timer.
                if (System.currentTimeMillis() - connectStartTime >= 31000L) {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback(false)
                    }
                    cancelTimer()
                }
            }
        }, 0, 1000)

        // A missing AVTransport service or GetTransportInfo action ends the attempt at once with
        // false and cancels the timeout.
        val service = UpnpLookup.findService(device, "urn:upnp-org:serviceId:AVTransport")

        if (service == null) {
            cancelTimer()
            CoroutineScope(Dispatchers.Main).launch {
                callback(false)
            }
            return
        }

        val getTransportInfo = UpnpLookup.findAction(service, "GetTransportInfo")

        if (getTransportInfo == null) {
            cancelTimer()
            CoroutineScope(Dispatchers.Main).launch {
                callback(false)
            }
            return
        }
        Log.d("Chenzb", "connectDevice2: device -> $device.....")

        // Any CurrentTransportStatus other than ERROR_OCCURRED counts as connected, and a renderer
        // is created through CastManager before callback(true). An empty result or one without
        // that key counts as a failure.
        getTransportInfo.invoke(mapOf("InstanceID" to "0"),
                true,
                { result ->
                    Log.d("Chenzb", "service GetTransportInfo result -> $result")
                    if (result.isEmpty() || !result.containsKey("CurrentTransportStatus")) {
                        cancelTimer()
                        CoroutineScope(Dispatchers.Main).launch {
                            callback(false)
                        }
                    } else {
                        if (result["CurrentTransportStatus"] != "ERROR_OCCURRED") {
                            cancelTimer()
                            CoroutineScope(Dispatchers.Main).launch {
                                CastManager.getInstance().createRenderer(device)
                                callback(true)
                            }
                        } else {
                            cancelTimer()
                            CoroutineScope(Dispatchers.Main).launch {
                                callback(false)
                            }
                        }
                    }
                },
                {
                    // A failed invocation is reported like a refused connection: the timer is
                    // cancelled and callback(false) is posted.
                    Log.d("Chenzb", "service GetTransportInfo error -> $it")
                    cancelTimer()
                    CoroutineScope(Dispatchers.Main).launch {
                        callback(false)
                    }
                });
    }

    fun dispose() {
        stop()
        discoveryListeners.clear()
    }

    fun start() {
        // Calling start while already started first tears down the previous control point, so only
        // the newest one is kept in controlPoint.
        if (started.get()) stop()
        started.set(true)
        val point = ControlPointFactory.builder().build().apply {
            addDiscoveryListener(deviceListener)
            initialize()
            start()
        }
        controlPoint = point
    }

    /**
     * Stops and starts the same ControlPoint instance in place, with searching paused around it.
     */
    fun restart() {
        stopSearch()
        controlPoint?.apply {
            stop()
            start()
        }
        startSearch()
    }

    private fun search() {
        if (!started.get()) return
        // Searches with the control point's default search target
        controlPoint?.let { it.search() }
    }

    fun startSearch() {
        // getAndSet(false) clears the flag so the old loop exits, and the new coroutine sets it
        // back to true.
        if (searching.getAndSet(false)) stopSearch()
        searchJob = CoroutineScope(Dispatchers.Default).launch {
            searching.set(true)
            // The loop ends when searching is cleared or when the job is cancelled while it waits
            // in delay.
            while (searching.get()) {
                search()
                delay(1000)
            }
        }
    }

    fun stopSearch() {
        searching.set(false)
        searchJob?.cancel()
    }

    fun stop() {
        // A second call returns here without notifying listeners again.
        if (!started.getAndSet(false)) return
        stopSearch()
        discoveryListeners.forEach {
            it.onDiscoveryStopped()
        }
        cancelTimer()
        controlPoint?.let {
            // Stopping happens while holding the control point's monitor.
            synchronized(it) {
                it.stop()
            }
        }
        controlPoint = null
    }

    /**
     * Removing a listener that is not registered leaves the list unchanged.
     */
    fun removeMrDiscoveryListener(listener: DiscoveryListener) {
        discoveryListeners.remove(listener)
    }
}
