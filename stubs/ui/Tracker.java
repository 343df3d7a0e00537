/* Stand-in for the app's analytics service (an outside service; nothing is sent). It only keeps
 * the last uninstall-feedback address it was given. */
package ui;

import android.app.Activity;

public final class Tracker {
    public static final Tracker INSTANCE = new Tracker();

    private String uninstallUrl;

    private Tracker() {
    }

    public void setUninstallURL(Activity activity, String url) {
        uninstallUrl = url;
    }
}
