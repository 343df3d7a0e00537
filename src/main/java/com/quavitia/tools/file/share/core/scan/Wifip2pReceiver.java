/*
 * Receives Wi-Fi P2P system broadcasts and turns each of four actions into calls on the shared
 * WifiP2pListener. State changes become an enabled flag. A peer change starts an asynchronous
 * requestPeers, whose callback handlePeers forwards the device collection. Connection changes
 * become group-changed or disconnected, and this-device changes forward the device. The manager,
 * channel and listener are public fields set at construction; the peers path needs manager and
 * channel to be non-null.
 */
package com.quavitia.tools.file.share.core.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.Collection;

import app.wifi.p2p.WifiP2pListener;

import compat.PermissionCompat;

public class Wifip2pReceiver extends BroadcastReceiver {
	public static final String TAG = "Wifip2pReceiver";
	public WifiP2pManager manager;
	public WifiP2pManager.Channel channel;
	public WifiP2pListener listener;

	public Wifip2pReceiver(
			WifiP2pManager manager,
			WifiP2pManager.Channel channel,
			WifiP2pListener listener) {
		this.manager = manager;
		this.channel = channel;
		this.listener = listener;
	}

	@SuppressLint("MissingPermissiodiscoverPeersn")
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Broadcasts without an action are ignored, so the switch never sees a null string.
		if (action == null) {
			return;
		}
		switch (action) {
			case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION:
				// Indicate whether Wi-Fi p2p is enabled or disabled
				int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
				// Any state other than enabled counts as closed, including the -1 default used
				// when the extra is missing.
				boolean open = (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED);
				if (listener != null) {
					listener.onWifiP2pStateChanged(open);
				}
				break;
			case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION:
				// 发现设备变化
				if (PermissionCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
						!= PackageManager.PERMISSION_GRANTED) {
					// Without fine location permission the peer change is dropped silently and no
					// peer list is requested.
					return;
				}
				manager.requestPeers(channel,
						this::handlePeers);
				break;
			case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:
				// Respond to new connection or disconnections
				NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
				WifiP2pGroup p2pGroup = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);

				// Only a present, connected NetworkInfo with a manager set counts as connected; a
				// missing extra falls to onDisconnected. The group passed on may still be null.
				if (networkInfo != null && networkInfo.isConnected() && manager != null) {
					if (listener != null) {
						listener.onGroupChanged(p2pGroup);
					}
				} else {
					if (listener != null) {
						listener.onDisconnected();
					}
				}
				break;
			case WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION:
				WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
				if (listener != null) {
					listener.onThisDeviceChanged(device);
				}
				break;
		}
	}

	/**
	 * Runs as the requestPeers callback. It calls the listener with no null check, so the listener
	 * must be set by the time peers arrive.
	 */
	public final void handlePeers(WifiP2pDeviceList peers) {
		Collection<WifiP2pDevice> devices = peers.getDeviceList();
		listener.onPeersChanged(devices);
	}
}
