/*
 * Static checks over the system's connectivity and Wi-Fi services, the app's granted permissions
 * and the network interfaces; none of them keeps state, so they may be called in any order.
 */
package common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline rather than failing.
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives a null info, and a network that is still connecting is not yet
        // connected, so both cases answer false.
        return info != null && info.isConnected();
    }

    /** True while the active network is connected (same test as isNetworkAvailable). */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** True when the Wi-Fi radio is switched on. */
    public static boolean isWifiEnabled(Context context) {
        // The Wi-Fi service is looked up on the application context, so the manager is tied to the
        // application rather than to the caller's context.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager != null && manager.isWifiEnabled();
    }

    /** True when the app may use Wi-Fi peers: nearby-devices from Android 13, else fine location. */
    public static boolean hasWlanPermission(Context context) {
        // From Android 13 a granted nearby-devices permission is enough on its own; without it,
        // and on older versions, fine location decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.checkSelfPermission(Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The IPv4 addresses of this device's interfaces, loopback left out. */
    public static List<String> getLocalAllIP() {
        List<String> result = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped. Unlike ScanListener.getLocalIp, public addresses
                    // stay in and every match is collected, not just the first.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        result.add(address.getHostAddress());
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // On a failure the list returns with whatever was gathered before it, possibly empty.
            e.printStackTrace();
        }
        return result;
    }
}
