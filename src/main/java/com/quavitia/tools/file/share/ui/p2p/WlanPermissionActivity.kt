/*
 * Runs an action only once the Wi-Fi permission check, isContextValid() and the Wi-Fi-enabled
 * check all pass, and guides the user through the missing steps otherwise. The request method runs
 * the action right away or starts a location request or the Wi-Fi settings dialog. It records
 * progress in requestState, so repeated calls during a prompt are dropped and a failed attempt
 * offers a retry dialog. While the activity is resumed, a default-network callback calls
 * completeRequest whenever a validated Wi-Fi network is reported. onPause unregisters that
 * callback and drops the stored action, so completion only happens in the foreground.
 */
package com.quavitia.tools.file.share.ui.p2p

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.dialog.PermissionDialogs
import com.quavitia.tools.file.share.helper.isContextValid
import com.quavitia.tools.file.share.helper.requestBackgroundLocation
import com.quavitia.tools.file.share.helper.requestLocation
import com.quavitia.tools.file.share.ui.BaseManageActivity
import com.quavitia.tools.file.share.util.log.logInfo
import common.NetworkUtils

open class WlanPermissionActivity : BaseManageActivity() {

    /**
     * REQ_NONE starts a fresh attempt, REQ_PENDING makes request return without acting, and
     * REQ_NEED_RERQUEST makes the next request show the retry dialog.
     */
    private companion object {
        private const val REQ_NONE = 0
        private const val REQ_PENDING = 1
        private const val REQ_NEED_RERQUEST = 2
    }

    private var requestState = REQ_NONE

    private var errorDialog: AlertDialog? = null
    private var wlanOpenDialog: AlertDialog? = null

    /**
     * Action awaiting the conditions; completeRequest runs it at most once, and it is cleared
     * there and in onPause.
     */
    private var pendingCall: Runnable? = null

    /**
     * When true, request runs the call at once without checking any condition.
     */
    var requesting = false

    /**
     * Passes the application-context service matching T to action; for any other T, action is
     * never invoked.
     */
    @SuppressLint("ServiceCast")
    inline fun <reified T> Activity.getSystemServiceFor(action: (T) -> Unit) {
        when (T::class.java) {
            ConnectivityManager::class.java -> action(
                this.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as T
            )
            WifiManager::class.java -> action(
                this.applicationContext.getSystemService(Context.WIFI_SERVICE) as T
            )
            WifiP2pManager::class.java -> action(
                this.applicationContext.getSystemService(Context.WIFI_P2P_SERVICE) as T
            )
        }
    }

    /**
     * Each dialog is dismissed only when its own condition holds; pendingCall is cleared even if
     * it did not run, so later network events cannot run it.
     */
    private fun completeRequest() {
        if (PermissionDialogs.checkWifiEnabled(this)) {
            wlanOpenDialog?.dismiss()
        }
        if (isRequestSatisfied()) {
            errorDialog?.dismiss()
        }
        if (isRequestSatisfied()) {
            pendingCall?.run()
        }
        pendingCall = null
    }

    protected fun isRequestSatisfied(): Boolean {
        return NetworkUtils.hasWlanPermission(this) && isContextValid()
                && PermissionDialogs.checkWifiEnabled(this)
    }

    /**
     * backPressed runs only if the user cancels the retry dialog.
     */
    fun request(call: Runnable, backPressed: Runnable) {
        // Stored before any prompt so that completeRequest can run it when Wi-Fi is validated
        // while a prompt is open.
        pendingCall = call
        if (isRequestSatisfied() || requesting) {
            logInfo("request isHasPer??")
            pendingCall = null
            call.run()
            return
        }
        when (requestState) {
            REQ_NEED_RERQUEST -> {
                // OK resets the state to REQ_NONE and restarts the whole flow with the same call.
                errorDialog = AlertDialog.Builder(this).setMessage(R.string.fenvaro_error_permissions)
                    .setPositiveButton(R.string.ok_s_m) { di, _ ->
                        requestState = REQ_NONE
                        request(call, backPressed)
                        di?.dismiss()
                    }
                    .setNegativeButton(R.string.cancel_sm) { di, _ ->
                        backPressed.run()
                        di?.dismiss()
                    }.show()
            }
            // A prompt is already open, so this call does nothing now, but pendingCall already
            // holds the newest call.
            REQ_PENDING -> return
            else -> {
                // Set before launching a prompt so that a second call made while it is showing
                // stops at the REQ_PENDING branch.
                requestState = REQ_PENDING
                if (!NetworkUtils.hasWlanPermission(this)) {
                    // The trailing callback marks a retry and, if resumed, re-enters request,
                    // which runs the call if the checks now pass or shows the retry dialog.
                    requestLocation({ }) {
                        requestState = REQ_NEED_RERQUEST
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            pendingCall = null
                            request(call, backPressed)
                        }
                    }
                } else if (isContextValid()) {
                    if (PermissionDialogs.checkWifiEnabled(this)) {
                        logInfo("request isWlanOpen??")
                        call.run()
                    } else {
                        wlanOpenDialog = PermissionDialogs.showWifiSettingsDialog(this) {
                            requestState = REQ_NEED_RERQUEST
                            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                                pendingCall = null
                                request(call, backPressed)
                            }
                        }
                    }
                } else {
                    // Reached when the permission is held but isContextValid() returns false.
                    requestBackgroundLocation({ }) {
                        requestState = REQ_NEED_RERQUEST
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            pendingCall = null
                            request(call, backPressed)
                        }
                    }
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // The listener is nulled as well, so a callback already in flight cannot call
        // completeRequest after pause.
        applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE).also {
            if (it is ConnectivityManager) {
                networkCallback?.let { callback ->
                    it.unregisterNetworkCallback(callback); callback.listener = null
                }
                networkCallback = null
            }
        }
        pendingCall = null
    }
    private var networkCallback: WifiNetworkCallback? = null
    override fun onResume() {
        super.onResume()
        // A new callback is made on each resume and its Boolean is ignored; the lifecycle-scope
        // coroutine moves completeRequest onto the main thread from the callback thread.
        networkCallback = WifiNetworkCallback { isHasWiFi ->
            lifecycleScope.launchWhenCreated {
                completeRequest()
            }
        }
        applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE).also {
            if (it is ConnectivityManager) {
                networkCallback?.let { callback -> it.registerDefaultNetworkCallback(callback) }
            }
        }

    }

    // Notifies the listener when the default network is a validated Wi-Fi network.
    class WifiNetworkCallback(var listener: ((isHasWiFi: Boolean) -> Unit)? = null) :
        ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Both checks are required, so a Wi-Fi network that is connected but not yet validated
            // does not notify.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                )
            ) {
                listener?.invoke(true)
            }
        }
    }

}
