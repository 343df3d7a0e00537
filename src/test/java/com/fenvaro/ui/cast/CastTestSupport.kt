package com.fenvaro.ui.cast

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.cast.CastManager
import com.fenvaro.ui.cast.manager.CastControlManager
import net.mm2d.upnp.ControlPoint
import net.mm2d.upnp.Device
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Shared setup of the cast tests: Wi-Fi, the stand-in TV pinned in the control point's setting. */
object CastTestSupport {
    /**
     * A getter, so each read returns the application of the running Robolectric test.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun start(tv: StandInRenderer) {
        // Both properties must be set before connect() creates the control point, or they will not
        // be in place when it is created.
        System.setProperty(ControlPoint.PINNED_LOCATIONS_PROPERTY, tv.location)
        System.setProperty(ControlPoint.MULTICAST_PROPERTY, "false")
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Attaches Wi-Fi to the active network, so code that checks the active network's
        // capabilities sees a Wi-Fi connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun stop(tv: StandInRenderer) {
        // Control is stopped and the current path cleared before CastManager is released, so no
        // controller work is left to use a released manager.
        CastControlManager.stopControl()
        CastControlManager.clearCurrentPath()
        CastManager.releaseAll()
        // Clears the pinned URL so a later test cannot reach this server's port after it is
        // closed.
        System.clearProperty(ControlPoint.PINNED_LOCATIONS_PROPERTY)
        tv.close()
    }

    /** Finds the stand-in TV through the program's control point and makes it the current device. */
    fun connect(): Device {
        CastManager.init(app)
        // !! makes the test fail at once if no control point can be created.
        val model = CastManager.getInstance().createControlPoint()!!
        var found: Device? = null
        model.addDiscoveryListener(object : com.fenvaro.cast_component.model.ControlPointModel.DiscoveryListener {
            override fun onDeviceAdded(device: Device) { found = device }
            override fun onDeviceRemoved(device: Device) {}
            override fun onDiscoveryStopped() {}
        })
        model.startSearch()
        waitUntil { found != null }
        model.stopSearch()
        CastManager.setDevice(found)
        // found is non-null here, because the wait above would have failed otherwise.
        return found!!
    }

    /** Runs the main looper (advancing its clock) until the condition holds, for at most 15 s. */
    fun waitUntil(condition: () -> Boolean) {
        // The deadline is wall-clock time, while idleFor moves the looper's own clock 100 ms per
        // round, so delayed main-thread work runs sooner than in real time.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("condition not reached in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Real sleep gives the server and background threads time to answer between rounds.
            Thread.sleep(20)
        }
    }
}
