/*
 * Lists the device's network interfaces by name and reads the capabilities of the active network.
 * Each method catches every exception and prints its stack trace, so callers never see a failure.
 */
package com.quavitia.tools.file.share.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NetworkHelper {
	public void listNetworkInterfaces() {
		try {
			// Collections.list copies the Enumeration into a List before it is walked.
			List<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
			Iterator<NetworkInterface> it = list.iterator();
			while (it.hasNext()) {
				// Interfaces with a null name are skipped by the check below.
				String name = it.next().getName();
				if (name != null) {
					name.equals("tun0");
					name.equals("ppp0");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	public void logNetworkCapabilities(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network network = cm.getActiveNetwork();
			// With no active network this returns null, and the toString call then throws
			// NullPointerException, which the catch prints.
			NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
			capabilities.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
