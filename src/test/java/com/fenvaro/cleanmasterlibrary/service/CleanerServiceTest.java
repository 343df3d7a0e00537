/*
 * Exercises CleanerService directly through its local binder. setUp creates the service, takes the
 * instance from the binder and makes a scratch folder under its externalStoragePath. It also
 * installs a listener that keeps the last scan result and the cleaned size. Each test writes files
 * of chosen names and sizes, calls startClean with a mode and drains the main looper so the inline
 * task results arrive. It then inspects categories and items, or calls cleanSelected and checks
 * which files survive. Category type 3 holds ad-style junk and type 5 big files.
 */
package com.fenvaro.cleanmasterlibrary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.List;

import model.CleanCategory;
import model.CleanItem;
import model.CleanResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** CleanerService's bound scan and clean over files on external storage. */
@RunWith(RobolectricTestRunner.class)
public class CleanerServiceTest {
    private CleanerService service;
    private File root;
    private CleanResult scanned;
    /**
     * -1 marks that onCleanFinished has not run yet, so the later check cleaned >= 0 shows a
     * callback happened.
     */
    private long cleaned = -1;

    @Before
    public void setUp() throws Exception {
        // AsyncTask bodies run inline on the caller, so only posted main-thread work needs
        // draining afterwards.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        service = Robolectric.buildService(CleanerService.class, new Intent()).create().get();
        CleanerService.LocalBinder binder = (CleanerService.LocalBinder) service.onBind(new Intent());
        service = binder.getService();
        root = new File(service.externalStoragePath, "lc-test");
        // mkdirs returns false when the folder already exists, so isDirectory covers that case.
        assertTrue(root.mkdirs() || root.isDirectory());
        service.setOnActionListener(new CleanerService.OnActionListener() {
            public void onScanStart() {
            }

            public void onScanProgress(int current, int max, String name, long total, long selected) {
            }

            public void onScanFinished(CleanResult result) {
                scanned = result;
            }

            public void onDeleteStart() {
            }

            public void onCleanFinished(long size) {
                cleaned = size;
            }
        });
    }

    private File write(String name, long size) throws Exception {
        File f = new File(root, name);
        // Above 1 MiB the file is extended with setLength instead of writing a zeroed buffer. For
        // example, the 11 MiB file would otherwise need an array of 11,534,336 bytes.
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

    /**
     * categories and items are parallel lists: the items of category i sit at items.get(i). The
     * method returns null when the scan made no category of that type.
     */
    private List<CleanItem> itemsOf(int type) {
        for (int i = 0; i < scanned.categories.size(); i++) {
            if (scanned.categories.get(i).type == type) {
                return scanned.items.get(i);
            }
        }
        return null;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void junkScanThenCleanDeletesWhatIsSelected() throws Exception {
        File adFile = write("bannerAD.tmp", 300);
        File logFile = write("run.log", 200);
        File big = write("movie.bin", 11L * 1024 * 1024);
        File plain = write("notes.txt", 100);

        service.startClean(0);
        idle();
        assertNotNull(scanned);
        // bannerAD.tmp and run.log are the two junk hits. movie.bin at 11 MiB is the only big
        // file, and notes.txt falls under neither rule.
        List<CleanItem> adJunk = itemsOf(3);
        List<CleanItem> bigFiles = itemsOf(5);
        assertEquals(2, adJunk.size());
        assertEquals(1, bigFiles.size());
        // ad junk comes selected, big files do not
        for (CleanItem item : adJunk) {
            assertTrue(item.selected);
        }
        assertFalse(bigFiles.get(0).selected);

        // the user keeps the log file and picks the big file, as the list's check boxes do
        for (CleanItem item : adJunk) {
            if (item.getPath().equals(logFile.getPath())) {
                item.selected = false;
            }
        }
        bigFiles.get(0).selected = true;
        // cleanSelected acts on the selected flags as changed just above. The mode 0 is the same
        // one the scan used.
        service.cleanSelected(scanned.categories, scanned.items, 0);
        idle();

        assertFalse(adFile.exists());
        assertFalse(big.exists());
        assertTrue(logFile.exists());
        assertTrue(plain.exists());
        // This only shows that onCleanFinished ran; the exact size is checked in
        // cleanReportsOnlyTheSizeOfTheFilesItDeleted.
        assertTrue(cleaned >= 0);
        assertFalse(service.isCleaning());
    }

    @Test
    public void ordinaryFilesWithTheLettersInTheirNamesAreNotAdJunk() throws Exception {
        File adFile = write("bannerAD.tmp", 300);
        write("catalog.db", 100);
        write("DOWNLOAD.pdf", 100);
        service.startClean(0);
        idle();
        // catalog.db contains "log" and DOWNLOAD.pdf contains "AD", yet only bannerAD.tmp may land
        // in the junk category.
        assertEquals(1, itemsOf(3).size());
        assertEquals(adFile.getPath(), itemsOf(3).get(0).getPath());
    }

    @Test
    public void cleanReportsOnlyTheSizeOfTheFilesItDeleted() throws Exception {
        write("bannerAD.tmp", 300);
        File logFile = write("run.log", 200);
        service.startClean(0);
        idle();
        // the user keeps the log file
        for (CleanItem item : itemsOf(3)) {
            if (item.getPath().equals(logFile.getPath())) {
                item.selected = false;
            }
        }
        service.cleanSelected(scanned.categories, scanned.items, 0);
        idle();
        assertTrue(logFile.exists());
        // With run.log deselected, only bannerAD.tmp's 300 bytes are removed, so the reported size
        // is 300, not 500.
        assertEquals(300, cleaned);
    }

    @Test
    public void bigFileModeListsOnlyFilesOverTenMiB() throws Exception {
        // Exactly 10 MiB (10,485,760 bytes) must not be listed, while one byte more must be, so
        // the threshold is strictly greater. smallAD.txt shows that mode 1 lists no junk category.
        write("exact.bin", 10L * 1024 * 1024);
        File over = write("over.bin", 10L * 1024 * 1024 + 1);
        write("smallAD.txt", 10);

        service.startClean(1);
        idle();
        assertEquals(1, scanned.categories.size());
        CleanCategory category = scanned.categories.get(0);
        assertEquals(5, category.type);
        // In big-file mode the single category is type 5 and starts unselected.
        assertFalse(category.selected);
        assertEquals(1, scanned.items.get(0).size());
        assertEquals(over.getPath(), scanned.items.get(0).get(0).getPath());
    }

    @Test
    public void cancelledCleanDeletesNothing() throws Exception {
        File adFile = write("bannerAD.tmp", 300);
        service.startClean(0);
        idle();
        // A cancel after the scan still stops the later clean: nothing is deleted and
        // onCleanFinished reports 0.
        service.cancel();
        service.cleanSelected(scanned.categories, scanned.items, 0);
        idle();
        assertTrue(adFile.exists());
        assertEquals(0, cleaned);
    }

    @Test
    public void cleanAndExitActionCleansTheDefaultSelectionAndStops() throws Exception {
        File adFile = write("bannerAD.tmp", 300);
        File plain = write("notes.txt", 100);
        // A service started with ACTION_CLEAN_AND_EXIT scans and cleans on its own using the
        // default selection, so ad junk goes and plain files stay.
        ServiceController<CleanerService> started = Robolectric.buildService(CleanerService.class,
                new Intent(CleanerService.ACTION_CLEAN_AND_EXIT)).create().startCommand(0, 1);
        idle();
        assertFalse(adFile.exists());
        assertTrue(plain.exists());

        // The self-stop is not reached by a plain idle; advancing the looper clock five seconds
        // lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(shadowOf(started.get()).isStoppedBySelf());
    }
}
