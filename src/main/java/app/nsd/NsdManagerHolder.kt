/*
 * Fetches the NsdManager system service into a lateinit field and declares a DiscoveryListener
 * implementation for network service discovery callbacks.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

object NsdManagerHolder {
    private var TAG = NsdManagerHolder::class.java.simpleName
    private lateinit var nsdManager: NsdManager
    private lateinit var resolveListener: NsdManager.ResolveListener

    /**
     * Must run before anything reads nsdManager, because reading the lateinit field earlier throws
     * UninitializedPropertyAccessException. Calling it again only replaces the stored manager.
     */
    fun initNsdManager(context: Context) {
        nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
    }

    internal class DiscoveryListenerStub : NsdManager.DiscoveryListener {

        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
            TODO("Not yet implemented")
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
            TODO("Not yet implemented")
        }

        override fun onDiscoveryStarted(serviceType: String?) {
            TODO("Not yet implemented")
        }

        override fun onDiscoveryStopped(serviceType: String?) {
            TODO("Not yet implemented")
        }

        override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
            TODO("Not yet implemented")
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
            TODO("Not yet implemented")
        }
    }
}
