/*
 * Holds fixed Wi-Fi P2P values: a default MAC address string, three port numbers and two
 * service-discovery names.
 */
package app.wifi.p2p;

import org.jetbrains.annotations.NotNull;

public final class WifiP2pConstants {
    @NotNull
    public static final WifiP2pConstants Companion = new WifiP2pConstants(0);
    @NotNull
    public static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";
    /**
     * The ports step up by 101 in name order (15710, 15811, 15912), though they are declared in
     * the order one, three, two.
     */
    public static final int PORT_ONE = 15710;
    public static final int PORT_THREE = 15912;
    public static final int PORT_TWO = 15811;
    @NotNull
    public static final String SERVICE_TYPE = "_presence._tcp";
    @NotNull
    public static final String SHARE_FILE_INSTANCE = "_share_file";

    public WifiP2pConstants() {}

    // Marker constructor used to create the companion instance
    public WifiP2pConstants(int marker) {}
}
