/*
 * Keeps one process-wide LiveData of the network state. It is seeded with NetworkStateChecker's
 * reading at construction, and a default-network callback re-reads the state whenever the default
 * network appears, is lost or changes capabilities. getInstance creates the single instance lazily
 * with double-checked locking.
 */
package com.fenvaro.network.state

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenvaro.network.state.enums.NetworkState
import network.state.NetworkStateChecker

/**
 * Publishes the state of the active network whenever the system reports a change.
 */
class NetworkStateManager private constructor(private val application: Application) {

    /**
     * Seeded at construction, so observers get a value as soon as they subscribe.
     */
    private val state = MutableLiveData(NetworkStateChecker.getNetworkState(application))

    val networkStateLiveData: LiveData<NetworkState> get() = state

    init {
        val connectivityManager = application.getSystemService(ConnectivityManager::class.java)
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update()
            override fun onLost(network: Network) = update()
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = update()
        })
    }

    private fun update() {
        // Uses postValue rather than setValue because the callback need not run on the main
        // thread. Several posts before the main thread handles them deliver only the last.
        state.postValue(NetworkStateChecker.getNetworkState(application))
    }

    companion object {
        @Volatile
        private var instance: NetworkStateManager? = null

        @JvmStatic
        fun getInstance(application: Application): NetworkStateManager =
            instance ?: synchronized(this) {
                instance ?: NetworkStateManager(application).also { instance = it }
            }
    }
}
