package ftpcore;

import android.content.Context;

/**
 * The FTP server's global state: the application context it runs in and the last error it met.
 */
public class AppContext {
    public static Context context;
    private static String lastError;

    public static Context getContext() {
        return context;
    }

    public static void setLastError(String error) {
        lastError = error;
    }

    public static String getLastError() {
        return lastError;
    }
}
