package listener

import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager

/**
 * What the Wi-Fi Direct broadcasts tell: P2P switched on or off, this device, the peers, a
 * connection formed, the group gone, the channel lost.
 */
interface WifiP2pEventListener : WifiP2pManager.ChannelListener {
    fun onWifiP2pEnabled(enabled: Boolean)
    fun onSelfDeviceAvailable(wifiP2pDevice: WifiP2pDevice)
    fun onPeersAvailable(wifiP2pDeviceList: Collection<WifiP2pDevice>)
    fun onConnectionInfoAvailable(wifiP2pInfo: WifiP2pInfo)
    fun onDisconnection(group: WifiP2pGroup?)
}
