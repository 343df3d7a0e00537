package util;

import android.app.Activity;

import permission.PermissionUtils;

/**
 * Opens a cleaner function by its home page number: 9 big files, 10 junk clean, 11 memory boost
 * (the request codes 4, 1 and 2 of PermissionUtils).
 */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    public static void openFunction(Activity activity, int page) {
        switch (page) {
            case 9:
                new PermissionUtils(0).requestPermission(activity, 4);
                break;
            case 10:
                new PermissionUtils(0).requestPermission(activity, 1);
                break;
            case 11:
                new PermissionUtils(0).requestPermission(activity, 2);
                break;
        }
    }
}
