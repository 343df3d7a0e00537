package app.swipe;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.HashSet;
import java.util.Set;

/**
 * Ends other apps' processes for the cleaner: by pid, by process group, and by package. Keeps
 * the pids it was asked to end until they are removed.
 */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final Set<Integer> killed = new HashSet<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void killProcess(int pid) {
        if (pid <= 0 || pid == Process.myPid()) {
            return;
        }
        killed.add(pid);
        Process.killProcess(pid);
    }

    public void killProcessGroup(int pid) {
        if (pid <= 0 || pid == Process.myPid()) {
            return;
        }
        Process.sendSignal(pid, Process.SIGNAL_KILL);
    }

    public void clearPackage(Context context, String packageName) {
        if (packageName == null || packageName.equals(context.getPackageName())) {
            return;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        manager.killBackgroundProcesses(packageName);
    }

    public void removeProcess(int pid) {
        killed.remove(pid);
    }
}
