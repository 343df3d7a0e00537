/*
 * Robolectric tests for the junk and big-file screens and for DialogHelper2's dialogs. setUp
 * prepares storage, registers a CleanerService binder and makes an rc-test folder under the
 * service's external storage path; each test writes its files there. openFromHome goes through the
 * home screen, requires that it started CleanerService, switches AsyncTasks to run inline and taps
 * the chosen entry, so the screen's scan has finished by the time it returns. After cleaning, the
 * tests check which files still exist.
 */
package com.fenvaro.cleanmasterlibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.cleanmasterlibrary.CleanerFromHome;
import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.dialogs.DialogHelper2;
import com.fenvaro.cleanmasterlibrary.service.CleanerService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import filemanager.tools.fenvaro.net.filemanager.FmTestSupport;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The junk and big-file screens, opened from the home screen's "clean" card and
 * "large files" entry, scan storage through the cleaner service the home screen started, list
 * what they found and clean the checked items.
 */
@RunWith(RobolectricTestRunner.class)
public class RubbishCleanActivityTest {
    private File root;

    @Before
    public void setUp() {
        // Storage is prepared before the service is created; that service then supplies the path
        // the test folder sits under.
        FmTestSupport.INSTANCE.storageRoot();
        CleanerService service = Robolectric.buildService(CleanerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CleanerService.class),
                service.onBind(new Intent()));
        root = new File(service.externalStoragePath, "rc-test");
        // mkdirs returns false when the folder already exists, so isDirectory also accepts a
        // folder left over from an earlier test.
        assertTrue(root.mkdirs() || root.isDirectory());
    }

    private File write(String name, long size) throws Exception {
        File f = new File(root, name);
        // Files over 1 MiB are only sized with setLength, without writing their bytes, so an 11
        // MiB file costs no write; smaller files are filled with zero bytes.
        if (size > 1024 * 1024) {
            try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
                raf.setLength(size);
            }
        } else {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[(int) size]);
            }
        }
        return f;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** LaunchActivity -> home -> the cleaner entry homeViewId: the junk or big-file screen. */
    private RubbishCleanActivity openFromHome(int homeViewId) {
        MainActivity main = CleanerFromHome.home();
        // the home screen starts the cleaner service that the screen binds
        Intent service;
        boolean cleanerStarted = false;
        // Empties the queue of started services; the flag is true if any of them was
        // CleanerService.
        while ((service = shadowOf(main).getNextStartedService()) != null) {
            cleanerStarted |= CleanerService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(cleanerStarted);
        // Set before the tap, so the scan the screen starts runs to its end during setup and
        // idling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RubbishCleanActivity activity = CleanerFromHome.tap(main, homeViewId, RubbishCleanActivity.class);
        idle();
        return activity;
    }

    /** Unticks the list row showing the file at path, through the row's own check box. */
    private static void untick(ExpandableListView list, String path) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (path.equals(((model.CleanItem) adapter.getChild(g, c)).getPath())) {
                    // A fresh row is built for the child (no recycled view) and its check box is
                    // clicked, so the change goes through the row's own handler.
                    View row = adapter.getChildView(g, c, false, null, list);
                    row.findViewById(R.id.choice_radio).performClick();
                    return;
                }
            }
        }
        // Fails when no group holds a row with that path.
        throw new AssertionError("not listed: " + path);
    }

    @Test
    public void aRemovedDialogStaysGoneAfterBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog is shown, then removed, and then the back stack is popped; popping must not
        // bring the dialog back under its tag.
        DialogHelper2.showMessageAlert(activity, "Cleaning");
        idle();
        DialogHelper2.removeDialog(activity);
        idle();
        activity.getFragmentManager().popBackStackImmediate();
        assertNull(activity.getFragmentManager().findFragmentByTag(DialogHelper2.TAG));
    }

    @Test
    public void aCustomViewAlertSurvivesRotation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TextView view = new TextView(controller.get());
        DialogHelper2.showViewAlert(view);
        idle();
        // recreate() destroys and rebuilds the activity; the dialog is expected back and showing,
        // with the view attached to a parent again.
        controller.recreate();
        idle();
        DialogFragment shown = (DialogFragment) controller.get().getFragmentManager().findFragmentByTag(DialogHelper2.TAG);
        assertTrue(shown.getDialog().isShowing());
        assertNotNull(view.getParent());
    }

    @Test
    public void junkScanListsFoundFilesAndCleanDeletesOnlyTheTickedOnes() throws Exception {
        // The ad-named file is expected to be listed and ticked, so it is deleted. The .log file
        // is unticked first, so it survives, and notes.txt is expected to survive the clean.
        File adFile = write("bannerAD.tmp", 300);
        File logFile = write("run.log", 200);
        File plain = write("notes.txt", 100);

        RubbishCleanActivity activity = openFromHome(filemanager.tools.fenvaro.net.filemanager.R.id.card_cleanrubbish);
        ExpandableListView list = activity.findViewById(R.id.listview);
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_lin).getVisibility());

        untick(list, logFile.getPath());
        activity.findViewById(R.id.clear_button).performClick();
        idle();

        assertFalse(adFile.exists());
        assertTrue(logFile.exists());
        assertTrue(plain.exists());
    }

    @Test
    public void bigFileScreenCleansATickedBigFile() throws Exception {
        // 11 MiB against 1 KiB: the screen should list exactly one group with one row, the big
        // file.
        File big = write("movie.bin", 11L * 1024 * 1024);
        File small = write("clip.bin", 1024);

        RubbishCleanActivity activity = openFromHome(filemanager.tools.fenvaro.net.filemanager.R.id.layout_large_file);
        ExpandableListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        // big files come unticked: the user ticks one
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        // This click ticks the row, so the clean removes the big file and leaves the small one.
        row.findViewById(R.id.choice_radio).performClick();
        activity.findViewById(R.id.clear_button).performClick();
        idle();

        assertFalse(big.exists());
        assertTrue(small.exists());
    }
}
