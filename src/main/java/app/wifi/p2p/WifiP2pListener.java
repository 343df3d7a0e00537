/*
 * Callback contract for Wi-Fi P2P events: disconnection, group changes, peer list changes, this
 * device's details, and whether P2P is enabled.
 */
package app.wifi.p2p;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;

import java.util.Collection;

public interface WifiP2pListener {
    void onDisconnected();

    void onGroupChanged(WifiP2pGroup group);

    void onPeersChanged(Collection<WifiP2pDevice> collection);

    void onThisDeviceChanged(WifiP2pDevice wifiP2pDevice);

    void onWifiP2pStateChanged(boolean enabled);
}
