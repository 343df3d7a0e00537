package util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app lock's open screens. A lock screen leaves no copy behind: it is closed when it pauses,
 * and every lock screen is closed when the passcode screen stops.
 */
public final class ApkInfo {
    private static final ApkInfo INSTANCE = new ApkInfo();
    private final List<Activity> activities = new ArrayList<>();

    private ApkInfo() {
    }

    public static ApkInfo getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    public void pauseActivity(Class<?> screen) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (screen.isInstance(activity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void notifyStopped() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
