/*
 * Implements the Wi-Fi P2P device info callback with an empty handler, so delivered device info is
 * ignored.
 */
package com.quavitia.tools.file.share.core.scan.hepler;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;

public final class DeviceInfoHandler implements WifiP2pManager.DeviceInfoListener {
    public DeviceInfoHandler() {
    }

    @Override
    public final void onDeviceInfoAvailable(WifiP2pDevice device) {
    }

    public DeviceInfoHandler(int i) {
    }
}
