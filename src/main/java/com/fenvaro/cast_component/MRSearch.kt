/*
 * Discovers cast devices by taking a control point from CastManager and forwarding its add, remove
 * and stop events to the Callbacks set on the Builder. Creating it registers the listener and
 * starts a search. The search then follows the lifecycle: a delayed restart on start, a stop on
 * stop, and release plus observer removal on destroy.
 */
package com.fenvaro.cast_component

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cast.CastManager
import com.fenvaro.cast_component.model.ControlPointModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.mm2d.upnp.Device

/**
 * Class Describe: 对投屏设备的搜索
 */
class MRSearch(
    private val builder: Builder,
    lifecycle: Lifecycle
) : DefaultLifecycleObserver, ControlPointModel.DiscoveryListener {

    private var controlPointModel: ControlPointModel? = null
    private var refreshJob: Job? = null

    init {
        // Observer registration is posted to Main, so it may happen after the constructor returns.
        CoroutineScope(Dispatchers.Main).launch {
            lifecycle.addObserver(this@MRSearch)
        }
        // This must run before startSearch, because the model stays null until startDiscovery
        // assigns it.
        startDiscovery()
        controlPointModel?.startSearch()
    }

    override fun onDiscoveryStopped() {
        // If configure was never called, callbacks is null and events are dropped.
        builder.callbacks?.notifyFinished()
    }

    override fun onDeviceAdded(device: Device) {
        builder.callbacks?.notifyDeviceAdded(device)
    }

    override fun onDeviceRemoved(device: Device) {
        builder.callbacks?.notifyDeviceRemoved(device)
    }

    fun stopDiscovery(){
        // The model is kept, so a later refresh can restart the same control point.
        controlPointModel?.stopTimer()
        controlPointModel?.stopSearch()
    }

    fun verifyDevice(device: Device, callback: (Boolean) -> Unit) {
        // If controlPointModel is null, the callback is never invoked.
        controlPointModel?.connectDevice(device, callback)
    }

    fun startDiscovery() {
        // Each call stores a fresh control point from CastManager and registers this as its
        // listener.
        controlPointModel = CastManager.getInstance().createControlPoint()
        controlPointModel?.addDiscoveryListener(this)
    }

    fun release() {
        // Search is stopped and the listener removed before CastManager releases the control
        // point; the field itself is not cleared.
        controlPointModel?.stopSearch()
        controlPointModel?.removeMrDiscoveryListener(this)
        CastManager.getInstance().releaseControlPoint()
    }

    fun refresh() {
        // Cancelling the pending job collapses bursts: calls at 0 ms and 400 ms give one restart
        // at about 1400 ms.
        refreshJob?.cancel()
        refreshJob = CoroutineScope(Dispatchers.Default).launch {
            delay(1000L)
            controlPointModel?.restart()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // This runs on every start, including the first, so the search begun in init is restarted
        // a second later.
        refresh()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Only the search stops; the listener and model remain, so the next onStart can restart
        // it.
        controlPointModel?.stopSearch()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The pending restart is cancelled first so it cannot run after release.
        refreshJob?.cancel()
        release()
        CoroutineScope(Dispatchers.Main).launch {
            owner.lifecycle.removeObserver(this@MRSearch)
        }
    }

    /**
     * Build
     **/
    class Builder(private val lifecycle: Lifecycle) {
        /**
         * Stays null until configure runs.
         */
        var callbacks: Callbacks? = null

        fun build(): MRSearch = MRSearch(
            this,
            lifecycle
        )

        fun configure(result: Callbacks.() -> Unit) {
            // Each call builds a new Callbacks, replacing all earlier handlers.
            val callbacks = Callbacks()
            result.invoke(callbacks)
            this.callbacks = callbacks
        }
    }

    /**
     * 搜索后返回的设备结果数据
     **/
    class Callbacks {
        /**
         * Each slot holds one handler, and registering again overwrites it.
         */
        private var onDeviceAdded: ((Device) -> Unit)? = null
        private var onDeviceRemoved: ((Device) -> Unit)? = null
        private var onFinished: (() -> Unit)? = null

        fun notifyFinished() {
            onFinished?.invoke()
        }

        fun notifyDeviceAdded(device: Device) {
            onDeviceAdded?.invoke(device)
        }

        fun notifyDeviceRemoved(device: Device) {
            onDeviceRemoved?.invoke(device)
        }

        fun onFinished(callback: () -> Unit) {
            onFinished = callback
        }

        fun onDeviceAdded(callback: (Device) -> Unit) {
            onDeviceAdded = callback
        }

        fun onDeviceRemoved(callback: (Device) -> Unit) {
            onDeviceRemoved = callback
        }
    }
}
