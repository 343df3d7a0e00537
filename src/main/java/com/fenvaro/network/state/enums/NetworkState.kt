package com.fenvaro.network.state.enums

/**
 * The transport of the active network, as NetworkStateChecker reads it.
 */
enum class NetworkState {
    WIFI,
    MOBILE,
    NONE
}
