/*
 * Builds the list of launchable apps other than this one as AppInfo entries, sorted
 * case-insensitively by label, and keeps it in memory for lookups and name searches. load queries
 * the package manager for launcher activities and turns each new package into an AppInfo through
 * getAppInfo. It then swaps the whole list in under the list's own lock. getApps and search read a
 * copy of that list, loading it first when it is empty.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import appinfo.AppInfo;

/**
 * The apps the lock can guard: every installed app with a launcher entry except this one, sorted
 * by name; one app by package name; a search by name.
 */
public class AppDataSource {
    private final Context context;
    /**
     * Guarded by its own monitor, and load replaces its contents in one block, so a reader never
     * sees a half-filled list.
     */
    private final List<AppInfo> apps = new ArrayList<>();

    public AppDataSource(Context context) {
        this.context = context.getApplicationContext();
    }

    public AppDataSource load() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            // A package with two launcher activities comes back twice from the query, so the seen
            // list keeps one entry per package.
            if (packageName.equals(context.getPackageName()) || seen.contains(packageName)) {
                continue;
            }
            seen.add(packageName);
            AppInfo app = getAppInfo(packageName);
            // Null when the package was removed between the query and this lookup; such a package
            // is left out.
            if (app != null) {
                found.add(app);
            }
        }
        Collections.sort(found, (a, b) -> String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName())));
        synchronized (apps) {
            apps.clear();
            apps.addAll(found);
        }
        return this;
    }

    public List<AppInfo> getApps() {
        synchronized (apps) {
            // An empty list triggers a load on every call, so with no other launcher apps the
            // package manager is queried each time.
            if (apps.isEmpty()) {
                load();
            }
            return new ArrayList<>(apps);
        }
    }

    public AppInfo getAppInfo(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            String version = pm.getPackageInfo(packageName, 0).versionName;
            // The last argument is true for apps without FLAG_SYSTEM, that is, apps the user
            // installed.
            return new AppInfo(info.loadIcon(pm), info.loadLabel(pm).toString(), version, packageName,
                    (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public List<AppInfo> search(String query) {
        String needle = query.toLowerCase(Locale.getDefault());
        List<AppInfo> result = new ArrayList<>();
        for (AppInfo app : getApps()) {
            // A case-insensitive substring match in the default locale: the query "cam" finds
            // "Camera".
            if (String.valueOf(app.getName()).toLowerCase(Locale.getDefault()).contains(needle)) {
                result.add(app);
            }
        }
        return result;
    }
}
