package ftpcore;

import android.content.Context;

/**
 * The FTP server's defaults: the settings file and mode, the port, and how many log lines are kept.
 */
public class Config {
    public static final int settingsMode = Context.MODE_PRIVATE;
    public static final int defaultPort = 2121;

    public static String getSettingsName() {
        return "ftp_settings";
    }

    public static int getDefaultLogEntries() {
        return 500;
    }

    public static int getMaxLogLines() {
        return 500;
    }
}
