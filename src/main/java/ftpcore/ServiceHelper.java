package ftpcore;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens that show the FTP server's state (their handlers) to redraw: message 0.
 */
public class ServiceHelper {
    private static final List<Handler> clients = new ArrayList<>();

    public static synchronized void registerClient(Handler client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    public static synchronized void unregisterClient(Handler client) {
        clients.remove(client);
    }

    public static synchronized void updateClients() {
        for (Handler client : clients) {
            client.sendEmptyMessage(0);
        }
    }
}
