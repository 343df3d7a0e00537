/*
 * Advertises an HTTP-over-TCP service on the local network through DNS-SD. register fetches the
 * NsdManager, builds the service description and registers it with a new listener kept in a field.
 * unregister passes that same listener back, so it has to come after register.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import java.util.Objects

object NsdServiceRegistrar {
    private var TAG = NsdServiceRegistrar::class.java.simpleName
    private lateinit var nsdManager: NsdManager
    private lateinit var registrationListener: NsdManager.RegistrationListener

    /**
     * Each call creates a new listener and overwrites the field, so after two calls unregister can
     * only withdraw the second registration.
     */
    fun register(context: Context) {
        nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager

        // Only the name, type and port 2000 are advertised; no socket is opened here.
        val serviceInfo = NsdServiceInfo().apply {
            serviceName = "example_share_file"
            serviceType = "_http._tcp"
            port = 2000
        }

        registrationListener = RegistrationListenerStub()
        nsdManager.registerService(
            serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener
        )
    }

    fun unregister() {
        // Before any register call both lateinit fields are unset, and this throws
        // UninitializedPropertyAccessException.
        nsdManager.unregisterService(registrationListener)
    }

    // The callbacks only evaluate the tag and the service description; the results are unused.
    internal class RegistrationListenerStub : NsdManager.RegistrationListener {
        override fun onRegistrationFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
            TAG
            Objects.toString(serviceInfo)
        }

        override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
            TAG
            Objects.toString(serviceInfo)
        }

        override fun onServiceRegistered(serviceInfo: NsdServiceInfo?) {
            TAG
            Objects.toString(serviceInfo)
        }

        override fun onServiceUnregistered(serviceInfo: NsdServiceInfo?) {
            TAG
            Objects.toString(serviceInfo)
        }
    }
}
