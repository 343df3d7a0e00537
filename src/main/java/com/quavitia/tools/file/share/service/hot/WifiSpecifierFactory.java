/*
 * Returns a fresh WifiNetworkSpecifier.Builder on each call, for building a Wi-Fi network
 * specifier.
 */
package com.quavitia.tools.file.share.service.hot;

import android.net.wifi.WifiNetworkSpecifier;

public final class WifiSpecifierFactory {

    public static WifiNetworkSpecifier.Builder newBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
