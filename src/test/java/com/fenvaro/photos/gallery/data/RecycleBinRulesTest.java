/*
 * Drives DeleteProcessor and MediaUpdater against FakeMediaStore, the app's media index and real
 * files in a temporary folder. Each test first inserts a MediaStore row and its file, and
 * ImageReloader copies the row into the index. The test then applies an operation and its reverse.
 * After each step it checks the row in the store, the index's visible, recycled or private lists,
 * and the file on disk. All index work goes through one executor thread and blocks on the result,
 * so each step has finished before the next assertion.
 */
package com.fenvaro.photos.gallery.data;

import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import app.gallery.process.DeleteProcessor;
import app.gallery.process.MediaUpdater;
import app.gallery.utils.CommonUtils;
import app.media.dao.MediaDao;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import com.fenvaro.photos.gallery.data.processor.reload.ImageReloader;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gallery's and the file manager's recycle bins rest on these rules: the recycle bin (MediaStore's trashed flag on Android 11+,
 * the index row flagged) and the private album (file moved into the private folder, MediaStore
 * forgets it, and back).
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinRulesTest {
    /**
     * Each test gets fresh files and folders, which are deleted when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A single thread runs submitted work in order, so index writes and the reads after them never
     * overlap.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private ContentResolver resolver;
    private MediaDao dao;

    @Before
    public void setUp() throws Exception {
        FakeMediaStore.Companion.setUp();
        Context context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        dao = AppMediaDatabase.Companion.getInstance(context).mediaDao();
        // ImageItem.CREATOR is static and outlives each test instance, so its column indexes are
        // reset before this test's cursors are read.
        ImageItem.CREATOR.resetColumnIndexes();
        onIo(() -> {
            // The database comes from a shared getInstance, so rows indexed by an earlier test are
            // cleared first.
            AppMediaDatabase.Companion.getInstance(context).clearAllTables();
            return null;
        });
    }

    @After
    public void tearDown() {
        io.shutdownNow();
    }

    private <T> T onIo(Callable<T> work) throws Exception {
        // get() blocks until the work ends and rethrows its failure wrapped in ExecutionException,
        // so a failing DAO call fails the test.
        return io.submit(work).get();
    }

    /** Puts one image into MediaStore (and its file on disk) and indexes it. */
    private ImageItem indexedImage(int id, File file) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media._ID, id);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_ID, 7);
        values.put(MediaStore.Images.Media.DATE_TAKEN, 1_700_000_000_000L);
        // The row starts out not trashed, so indexing puts it in the visible list.
        values.put(MediaStore.MediaColumns.IS_TRASHED, 0);
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The reloader's callbacks are answered with null and ignored.
        GalleryDataSource quiet = (GalleryDataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GalleryDataSource.class}, (proxy, method, args) -> null);
        onIo(() -> {
            new ImageReloader(dao, resolver, quiet).reloadImages(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            return null;
        });
        // The processors act on this indexed copy rather than on the values inserted above.
        return onIo(() -> dao.getImageById(id));
    }

    /** The store's [column] of row [id], trashed or not. */
    private Object storeColumn(int id, String column) {
        Bundle all = new Bundle();
        // MATCH_INCLUDE makes the query return trashed rows as well, which the trash assertions
        // need.
        all.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_INCLUDE);
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", column}, all, null)) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) == id) return cursor.isNull(1) ? null : cursor.getInt(1);
            }
        }
        // This sentinel string tells a removed row apart from a null column or a 0.
        return "no row";
    }

    @Test
    public void trashedImageLeavesTheVisibleListAndComesBack() throws Exception {
        File file = folder.newFile("a.jpg");
        ImageItem image = indexedImage(31, file);
        DeleteProcessor trash = new DeleteProcessor(dao, resolver);
        List<MediaItem> one = Collections.singletonList(image);

        // Moving to the bin sets IS_TRASHED to 1 in the store and flags the index row as recycled.
        // The image moves from the visible list to the recycled one, and its file stays on disk.
        List<MediaItem> moved = onIo(() -> trash.syncItems(one, null));
        assertEquals(1, moved.size());
        assertEquals(1, storeColumn(31, MediaStore.MediaColumns.IS_TRASHED));
        assertTrue(onIo(() -> dao.getImageById(31)).isRecycled());
        assertEquals(0, onIo(dao::getVisibleImages).size());
        assertEquals(1, onIo(dao::getRecycledImages).size());
        assertTrue(file.exists());

        // Passing the moved list back restores the image: IS_TRASHED returns to 0 and the image is
        // visible again.
        List<MediaItem> restored = onIo(() -> trash.updateMediaItems(moved, null));
        assertEquals(1, restored.size());
        assertEquals(0, storeColumn(31, MediaStore.MediaColumns.IS_TRASHED));
        assertFalse(onIo(() -> dao.getImageById(31)).isRecycled());
        assertEquals(1, onIo(dao::getVisibleImages).size());
        // Nothing left in the bin: restoring all of it reports success.
        assertTrue(onIo(() -> trash.processAll(null)));
    }

    @Test
    public void privateImageMovesIntoThePrivateFolderAndBack() throws Exception {
        File file = folder.newFile("b.jpg");
        File privateDir = folder.newFolder("private");
        // The private album is pointed at this test's temporary folder before the updater moves
        // anything.
        CommonUtils.INSTANCE.setPrivateDirPath(privateDir.getAbsolutePath());
        ImageItem image = indexedImage(32, file);
        MediaUpdater updater = new MediaUpdater(dao, resolver);

        // Hiding moves the file into the private folder under the same name, deletes the store row
        // and lists the image as private in the index.
        List<MediaItem> hidden = onIo(() -> updater.updateMediaItems(Collections.singletonList(image), null));
        assertEquals(1, hidden.size());
        assertFalse(file.exists());
        assertTrue(new File(privateDir, "b.jpg").exists());
        assertEquals("no row", storeColumn(32, MediaStore.MediaColumns.IS_TRASHED)); // MediaStore forgot it
        assertEquals(1, onIo(dao::getPrivateImages).size());

        List<MediaItem> back = onIo(() -> updater.syncMediaItems(hidden, null));
        assertEquals(1, back.size());
        assertTrue(file.exists());
        // A row with the same id 32 exists in the store again.
        assertFalse("no row".equals(storeColumn(32, MediaStore.MediaColumns.IS_TRASHED)));
        assertEquals(0, onIo(dao::getPrivateImages).size());

        // A private item whose file is gone can't come back.
        ImageItem gone = onIo(() -> dao.getImageById(32));
        // The re-read item is marked private by hand, with a path that was never created.
        gone.setPrivate(true);
        gone.setPrivatePath(new File(privateDir, "missing.jpg").getAbsolutePath());
        assertEquals(0, onIo(() -> updater.syncMediaItems(Collections.singletonList(gone), null)).size());
    }
}
