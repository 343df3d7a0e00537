/*
 * Reads the active network from ConnectivityManager and reports either its transport type or
 * whether it has validated internet access. Both methods go through the same steps: system
 * service, then active network, then that network's capabilities. They return the empty result,
 * NONE or false, as soon as any step yields null or any exception is thrown. A WIFI or MOBILE
 * result only says which transport the network uses, not that it reaches the internet.
 */
package network.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.fenvaro.network.state.enums.NetworkState

/**
 * 统一收口连接状态与可验证互联网状态判断。
 * 连接可用和互联网可用是两个概念，调用方需要明确选择。
 */
object NetworkStateChecker {

    /**
     * 只判断当前网络的传输类型。
     */
    @JvmStatic
    fun getNetworkState(context: Context?): NetworkState {
        return try {
            // A null context or a service that is not a ConnectivityManager gives NONE here
            // instead of throwing.
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return NetworkState.NONE
            val activeNetwork = connectivityManager.activeNetwork ?: return NetworkState.NONE
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                ?: return NetworkState.NONE

            // Wi-Fi is tested first, so a network reporting both Wi-Fi and cellular transports is
            // WIFI; other transports, such as Ethernet, give NONE.
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    NetworkState.WIFI
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    NetworkState.MOBILE
                }
                else -> {
                    NetworkState.NONE
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            NetworkState.NONE
        }
    }

    /**
     * 判断当前网络同时具备互联网能力且已通过校验。
     */
    @JvmStatic
    fun hasValidatedInternet(context: Context): Boolean {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                ?: return false
            // Both capabilities are required. A network can declare INTERNET before the system has
            // confirmed it really reaches the internet, while VALIDATED is set only after that
            // check succeeds.
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }
}
