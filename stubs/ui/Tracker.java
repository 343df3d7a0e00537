/* Stand-in for the app's analytics service (an outside service; nothing is sent). It only keeps
 * the last uninstall-feedback address it was given. */
package ui;

import android.app.Activity;
import android.app.Application;

public final class Tracker {
    public static final Tracker INSTANCE = new Tracker();

    private String uninstallUrl;

    private Tracker() {
    }

    /** Starts the analytics session of a process; nothing is sent. */
    public static void init(Application application, String name, Object config, Object listener) {
    }

    public void setUninstallURL(Activity activity, String url) {
        uninstallUrl = url;
    }
}
