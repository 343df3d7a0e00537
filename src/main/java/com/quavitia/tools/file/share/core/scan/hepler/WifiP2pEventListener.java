/*
 * Callback contract for Wi-Fi P2P events. Boolean setters report availability, discovery,
 * connection, group formation and group-owner role. The other methods deliver a formed group,
 * connection info, the current peer collection and this device's details. The annotations mark
 * which arguments may be null and which must not be.
 */
package com.quavitia.tools.file.share.core.scan.hepler;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WifiP2pEventListener {
    void setP2pEnabled(boolean isAvailable);

    void setDiscovering(boolean isDiscovering);

    void setConnected(boolean isConnected);

    void setGroupFormed(boolean isGroupFormed);

    void setGroupOwner(boolean isGroupOwner);

    /**
     * 当设备建组
     */
    void onGroupInfoAvailable(@NotNull WifiP2pGroup group);

    /**
     * 当连接结果返回
     */
    void onConnectionInfoAvailable(@Nullable WifiP2pInfo info);

    void onPeersChanged(@NotNull Collection<? extends WifiP2pDevice> devices);

    void onThisDeviceChanged(@Nullable WifiP2pDevice device);
}
