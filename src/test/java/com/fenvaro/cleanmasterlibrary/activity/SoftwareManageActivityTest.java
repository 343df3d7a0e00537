/*
 * Drives the app manager end to end under Robolectric. Two packages are installed into the shadow
 * package manager, and only one of them gets a recent usage record. The home screen's unused-apps
 * tile then opens SoftwareManageActivity, and focusing its window starts the scan. AsyncTask work
 * runs inline and the main looper is drained. The test then finds the chat package in the single
 * fragment's list and ticks its uninstall control. It expects the uninstall bar to show and checks
 * that pressing uninstall starts a delete intent for that package.
 */
package com.fenvaro.cleanmasterlibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenvaro.cleanmasterlibrary.CleanerFromHome;
import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.fragment.SoftwareManageFragment;

import appinfo.AppInfo;

import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowUsageStatsManager;

/**
 * The app manager, from the home screen's "unused apps" entry, lists the apps not
 * used lately and asks the system to uninstall the ticked one.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftwareManageActivityTest {

    /**
     * Registers a minimal installed package with the shadow package manager. The label comes from
     * nonLocalizedLabel, so no string resources are needed, and sourceDir names a path this test
     * never creates.
     */
    private static void install(String pkg, String label) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.sourceDir = "/tmp/none.apk";
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = "1";
        pi.applicationInfo = ai;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
    }

    @Test
    public void appManagerListsTheAppsAndUninstallsTheTickedApp() {
        install("com.example.bank", "Bank");
        install("com.example.chat", "Chat");
        // usage access: the bank app was just used
        long now = System.currentTimeMillis();
        // Only the bank package gets a usage record, last used half a second before now. Chat has
        // none, and chat is the package the test requires in the list.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class)).addUsageStats(
                UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName("com.example.bank").setFirstTimeStamp(now - 1000).setLastTimeStamp(now)
                        .setLastTimeUsed(now - 500).build());

        MainActivity main = CleanerFromHome.home();
        // Makes AsyncTask bodies run on the calling thread. The scan started below therefore
        // completes during the looper drain instead of on a background pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SoftwareManageActivity activity = CleanerFromHome.tap(main,
                filemanager.tools.fenvaro.net.filemanager.R.id.layout_unused, SoftwareManageActivity.class);
        // the scan starts when the window first gets focus
        activity.onWindowFocusChanged(true);
        // Drains posted main-thread work so the scan's results are applied before the fragment's
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.fragments.size());
        SoftwareManageFragment unused = activity.fragments.get(0);
        ListView list = unused.listView;
        ListAdapter adapter = list.getAdapter();
        assertNotNull(adapter);
        int chat = -1;
        // Searches by package name, not position, so the order of the scanned list is not assumed.
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("com.example.chat".equals(((AppInfo) adapter.getItem(i)).getPackageName())) {
                chat = i;
            }
        }
        assertTrue(chat >= 0);

        // getView with a null convertView inflates a fresh row bound to the chat item. Clicking
        // that row's uninstall control must make the uninstall bar visible.
        adapter.getView(chat, null, list).findViewById(R.id.riple_uninstall).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.uninstall_layout).getVisibility());
        activity.findViewById(R.id.uninstall_btn).performClick();

        // The next started intent must be ACTION_DELETE with a package: URI naming the ticked app.
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.chat", delete.getDataString());
    }
}
