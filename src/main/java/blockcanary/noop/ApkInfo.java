package blockcanary.noop;

import android.content.Context;

/**
 * The app's block-monitor settings, handed over at install; this no-op monitor only keeps them.
 */
public class ApkInfo {
    private static Context context;
    private static ApkInfo instance;

    public static void init(Context context, ApkInfo apkInfo) {
        ApkInfo.context = context;
        ApkInfo.instance = apkInfo;
    }
}
