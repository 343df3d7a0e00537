/*
 * Turns system Wi-Fi Direct broadcasts into calls on a PeerEventListener. The receiver is meant to
 * be registered with the filter from createIntentFilter. onReceive branches on the action: a state
 * change reports enabled or disabled, a peer change asks the manager for the peer list, and a
 * connection change either asks for connection info or reports a disconnect. The two request calls
 * answer asynchronously, so their results pass through notifyPeersChanged and
 * notifyConnectionInfo, which check the listener again when the reply arrives.
 */
package com.fenvaro.cast.screenmirroring.boradcast;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.WifiP2pManager.Channel;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;

public class DirectBroadcastReceiver extends BroadcastReceiver {

    public final static String TAG = "DirectBroadcastReceiver";
    /**
     * The manager and channel are both needed by requestPeers and requestConnectionInfo; onReceive
     * does nothing at all if either is null.
     */
    public final WifiP2pManager manager;
    public final Channel channel;
    /**
     * This may be null. Every callback path checks it first, so after clearListener later
     * broadcasts and late async replies are dropped quietly.
     */
    public PeerEventListener listener;//用于监听设备连接的事件回调

    public DirectBroadcastReceiver(WifiP2pManager manager, Channel channel, PeerEventListener listener) {
        super();
        this.manager = manager;
        this.channel = channel;
        this.listener = listener;
    }

    /**
     * Builds the filter to pass to registerReceiver together with this receiver, covering the four
     * Wi-Fi P2P actions.
     */
    public static IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        return filter;
    }

    /**
     * 已连接p2p设备，回调连接信息
     *
     * @param info 用于获取ip地址
     */
    public final void notifyConnectionInfo(final WifiP2pInfo info) {
        // This runs from the requestConnectionInfo callback, so the listener is read at reply time
        // and may have been cleared since the request.
        if (this.listener != null) {
            this.listener.onConnectionInfoAvailable(info);
        }

    }

    /**
     * 已向局域网扫描到p2p设备
     *
     * @param peers 扫描到的设备列表
     */
    public final void notifyPeersChanged(final WifiP2pDeviceList peers) {
        // The listener gets the Collection from getDeviceList(), not the WifiP2pDeviceList
        // wrapper.
        if (this.listener != null) {
            this.listener.onPeersAvailable(peers.getDeviceList());
        }
    }

    public void clearListener() {
        if (this.listener != null) {
            this.listener = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without these two, neither request call below can be made.
        if (this.manager == null || this.channel == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null)
            return;
        switch (action) {
            case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION:
                // 检查wifi p2p是否可用
                int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -100);
                // The extra defaults to -100 when it is absent, so a missing state falls into the
                // else branch and is reported as disabled.
                if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                    //当Wifi开启时将Wifi状态的监听事件回调true
                    if (listener != null) {
                        listener.onWifiStateChanged(true);
                    }
                } else {
                    if (this.listener != null) {
                        this.listener.onWifiStateChanged(false);
                        try {
                            // An empty device list is sent along with the disabled state, so the
                            // listener's peer list is emptied at the same moment.
                            ArrayList<WifiP2pDevice> list = new ArrayList<>();
                            this.listener.onPeersAvailable(list);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;

            case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION:
                // 对等列表已改变，调用requestPeers()获取设备列表

                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //缺少定位权限时不获取设备列表
                    return;
                }
                //已扫描到设备 获取设备列表
                manager.requestPeers(channel, new WifiP2pManager.PeerListListener() {
                    @Override
                    public void onPeersAvailable(WifiP2pDeviceList wifiP2pDeviceList) {
                        // This callback arrives asynchronously after requestPeers and passes
                        // through notifyPeersChanged, which checks the listener again.
                        notifyPeersChanged(wifiP2pDeviceList);
                    }
                });
                break;

            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:
                // 检查连接状态是否正确
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                // A null NetworkInfo is treated the same as a lost connection, so onDisconnected
                // fires in both cases.
                if (networkInfo != null && networkInfo.isConnected()) {

                    //如果已连接上p2p设备 获取连接的设备信息
                    manager.requestConnectionInfo(channel, new WifiP2pManager.ConnectionInfoListener() {
                        @Override
                        public void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
                            notifyConnectionInfo(wifiP2pInfo);
                        }
                    });
                    Log.d(TAG,"已连接p2p设备");
                } else {//断开p2p连接
                    if (this.listener != null) {
                        this.listener.onDisconnected();
                    }
                    Log.d(TAG,"与p2p设备已断开连接");
                }
                break;
        }
    }

    /**
     * Because it extends ChannelListener, an implementation must also handle the channel being
     * lost, in addition to the callbacks declared here.
     */
    public interface PeerEventListener extends WifiP2pManager.ChannelListener {



        void onWifiStateChanged(boolean isEnabled);
        void onPeersAvailable(Collection<WifiP2pDevice> peers);

        void onThisDeviceChanged(WifiP2pDevice device);

        void onConnectionInfoAvailable(WifiP2pInfo info);



        void onDisconnected();
    }
}
