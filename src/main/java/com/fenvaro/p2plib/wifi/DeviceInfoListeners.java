/*
 * Casts an object to WifiP2pManager.DeviceInfoListener; any other type throws ClassCastException.
 */
package com.fenvaro.p2plib.wifi;

import android.net.wifi.p2p.WifiP2pManager;

public final class DeviceInfoListeners {
   public static WifiP2pManager.DeviceInfoListener cast(Object listener) {
      return (WifiP2pManager.DeviceInfoListener)listener;
   }
}
