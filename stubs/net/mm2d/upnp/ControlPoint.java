// Stand-in for mmupnp's ControlPoint (net.mm2d.mmupnp, not served here): SSDP M-SEARCH discovery,
// description loading, listeners for found/lost devices, and a receiver that acknowledges the GENA
// event NOTIFYs of subscribed services.
// Settings (system properties): "cast.renderer.locations" names description URLs (comma
// separated) that every search also loads, since multicast discovery does not reach loopback;
// "cast.ssdp.multicast=false" leaves the multicast M-SEARCH out.
package net.mm2d.upnp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ControlPoint {
    public static final String PINNED_LOCATIONS_PROPERTY = "cast.renderer.locations";
    public static final String MULTICAST_PROPERTY = "cast.ssdp.multicast";
    private static final String SSDP_ADDRESS = "239.255.255.250";
    private static final int SSDP_PORT = 1900;

    public interface DiscoveryListener {
        void onDiscover(Device device);

        void onLost(Device device);
    }

    private final List<DiscoveryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Set<String> loading = ConcurrentHashMap.newKeySet();
    private final Set<Service> renewing = ConcurrentHashMap.newKeySet();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "upnp-control-point");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean started;
    private DatagramSocket ssdpSocket;
    private ServerSocket eventSocket;
    private ScheduledExecutorService renewer;

    ControlPoint() {
    }

    public void initialize() {
    }

    public void terminate() {
        stop();
        executor.shutdownNow();
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        renewer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "upnp-renew");
            t.setDaemon(true);
            return t;
        });
        renewer.scheduleWithFixedDelay(() -> {
            for (Service service : renewing) {
                if (System.currentTimeMillis() >= service.getRenewAt()) {
                    service.subscribeSync(true);
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /** Stops discovery and the event receiver; every known device is reported lost. */
    public void stop() {
        List<Device> lost;
        synchronized (this) {
            if (!started) {
                return;
            }
            started = false;
            if (ssdpSocket != null) {
                ssdpSocket.close();
                ssdpSocket = null;
            }
            if (eventSocket != null) {
                try {
                    eventSocket.close();
                } catch (IOException ignored) {
                }
                eventSocket = null;
            }
            renewer.shutdownNow();
            renewing.clear();
            synchronized (devices) {
                lost = new ArrayList<>(devices.values());
                devices.clear();
            }
        }
        for (Device device : lost) {
            for (DiscoveryListener listener : listeners) {
                listener.onLost(device);
            }
        }
    }

    public void addDiscoveryListener(DiscoveryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDiscoveryListener(DiscoveryListener listener) {
        listeners.remove(listener);
    }

    public List<Device> getDeviceList() {
        synchronized (devices) {
            return new ArrayList<>(devices.values());
        }
    }

    public void search() {
        search(null);
    }

    /** Sends an M-SEARCH (ssdp:all unless st is given) and loads the pinned locations. */
    public void search(String st) {
        if (!started) {
            return;
        }
        String pinned = System.getProperty(PINNED_LOCATIONS_PROPERTY, "");
        for (String location : pinned.split(",")) {
            if (!location.trim().isEmpty()) {
                tryAddPinnedDevice(location.trim());
            }
        }
        if ("false".equals(System.getProperty(MULTICAST_PROPERTY))) {
            return;
        }
        try {
            DatagramSocket socket = ssdpSocket();
            String message = "M-SEARCH * HTTP/1.1\r\n"
                    + "HOST: " + SSDP_ADDRESS + ":" + SSDP_PORT + "\r\n"
                    + "MAN: \"ssdp:discover\"\r\n"
                    + "MX: 1\r\n"
                    + "ST: " + (st == null ? "ssdp:all" : st) + "\r\n\r\n";
            byte[] data = message.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(SSDP_ADDRESS), SSDP_PORT));
        } catch (IOException ignored) {
            // No multicast route (no Wi-Fi): only pinned devices are found.
        }
    }

    /** Loads the description at location and reports the device, once per UDN. */
    public void tryAddPinnedDevice(String location) {
        if (!started || isKnownLocation(location) || !loading.add(location)) {
            return;
        }
        executor.execute(() -> {
            try {
                Device device = Device.load(this, location);
                boolean added;
                synchronized (devices) {
                    added = started && device.getUdn() != null && !devices.containsKey(device.getUdn());
                    if (added) {
                        devices.put(device.getUdn(), device);
                    }
                }
                if (added) {
                    for (DiscoveryListener listener : listeners) {
                        listener.onDiscover(device);
                    }
                }
            } catch (IOException ignored) {
                // Unreachable or broken description: the device is not listed.
            } finally {
                loading.remove(location);
            }
        });
    }

    private boolean isKnownLocation(String location) {
        synchronized (devices) {
            for (Device device : devices.values()) {
                if (device.getLocation().equals(location)) {
                    return true;
                }
            }
        }
        return false;
    }

    private synchronized DatagramSocket ssdpSocket() throws IOException {
        if (ssdpSocket == null) {
            DatagramSocket socket = new DatagramSocket();
            ssdpSocket = socket;
            executor.execute(() -> {
                byte[] buffer = new byte[2048];
                while (!socket.isClosed()) {
                    try {
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        socket.receive(packet);
                        String location = header(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8), "LOCATION");
                        if (location != null) {
                            tryAddPinnedDevice(location);
                        }
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }
        return ssdpSocket;
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toUpperCase(Locale.US).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    void keepRenew(Service service) {
        renewing.add(service);
    }

    void stopRenew(Service service) {
        renewing.remove(service);
    }

    /** The event receiver's URL as the device reaches it (the local address of the route to it). */
    synchronized String eventCallbackUrl(Device device) throws IOException {
        if (eventSocket == null) {
            ServerSocket server = new ServerSocket(0);
            eventSocket = server;
            executor.execute(() -> {
                while (!server.isClosed()) {
                    try (Socket socket = server.accept()) {
                        acknowledge(socket);
                    } catch (IOException e) {
                        if (server.isClosed()) {
                            return;
                        }
                    }
                }
            });
        }
        URL url = new URL(device.getLocation());
        String host;
        try (DatagramSocket probe = new DatagramSocket()) {
            probe.connect(new InetSocketAddress(url.getHost(), url.getPort() == -1 ? 80 : url.getPort()));
            host = probe.getLocalAddress().getHostAddress();
        }
        return "http://" + host + ":" + eventSocket.getLocalPort() + "/";
    }

    /** Reads one NOTIFY (headers and body) and answers 200. */
    private static void acknowledge(Socket socket) throws IOException {
        socket.setSoTimeout(5000);
        InputStream in = socket.getInputStream();
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            head.append((char) c);
            if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
                break;
            }
        }
        String length = header(head.toString(), "CONTENT-LENGTH");
        if (length != null) {
            in.readNBytes(Integer.parseInt(length.trim()));
        }
        OutputStream out = socket.getOutputStream();
        out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
