/*
 * Runs ImageReloader over a fake MediaStore and checks what lands in the Room index and what the
 * GalleryDataSource proxy hears. putImage inserts full image rows under bucket 42. reloadImages
 * runs on the worker thread through onIo, as do all DAO reads. The first test indexes two rows,
 * then adds a rename, a new row and a favourite, and checks that a second run keeps the favourite
 * and takes the new name. The second test gives a row DATE_MODIFIED 0 and a real file, and expects
 * the file's time in seconds.
 */
package com.fenvaro.photos.gallery.data;

import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import app.media.dao.MediaDao;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import com.fenvaro.photos.gallery.data.processor.reload.ImageReloader;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MediaStore rows are indexed into the "cgallery-db" Room database. */
@RunWith(RobolectricTestRunner.class)
public class MediaIndexTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final List<String> notified = new ArrayList<>();
    private ContentResolver resolver;
    private MediaDao dao;
    private GalleryDataSource listener;

    @Before
    public void setUp() {
        FakeMediaStore.Companion.setUp();
        Context context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        dao = AppMediaDatabase.Companion.getInstance(context).mediaDao();
        // The gallery's data source hears what changed; here it only records the calls.
        listener = (GalleryDataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GalleryDataSource.class}, (proxy, method, args) -> {
                    notified.add(method.getName() + ":" + ((List<?>) args[0]).size());
                    return null;
                });
        // CREATOR is a static field, so anything it holds carries over between tests; resetting
        // its column indexes starts each test from the same state.
        ImageItem.CREATOR.resetColumnIndexes();
        // Queued without waiting; because the executor has one thread, every later onIo call runs
        // after the clear.
        io.submit(() -> AppMediaDatabase.Companion.getInstance(context).clearAllTables());
    }

    @After
    public void tearDown() {
        io.shutdownNow();
    }

    private <T> T onIo(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    /**
     * Writes a complete image row. DATE_MODIFIED is the taken time divided by 1000 because
     * MediaStore keeps it in seconds. The size is 40 by 30 with orientation 90.
     */
    private void putImage(int id, String name, long taken) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media._ID, id);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/Camera/" + name);
        values.put(MediaStore.Images.Media.BUCKET_ID, 42);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        values.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, taken / 1000);
        values.put(MediaStore.Images.Media.SIZE, 1024);
        values.put(MediaStore.Images.Media.WIDTH, 40);
        values.put(MediaStore.Images.Media.HEIGHT, 30);
        values.put(MediaStore.Images.Media.ORIENTATION, 90);
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void imagesFromMediaStoreAreIndexedAndKeepTheirFavourite() throws Exception {
        putImage(11, "a.jpg", 1_700_000_000_000L);
        putImage(12, "b.jpg", 1_700_000_100_000L);
        ImageReloader reloader = new ImageReloader(dao, resolver, listener);

        onIo(() -> {
            reloader.reloadImages(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            return null;
        });
        List<ImageItem> indexed = onIo(dao::getVisibleImages);
        assertEquals(2, indexed.size());
        ImageItem b = onIo(() -> dao.getImageById(12));
        assertEquals("b.jpg", b.getDisplayName());
        assertEquals(42, b.getBucketId());
        // Rotated by 90 degrees: stored with width and height swapped.
        assertEquals(30, b.getWidth());
        assertEquals(40, b.getHeight());
        // The first run reports both new rows in one notifyMediaChanged call.
        assertEquals("[notifyMediaChanged:2]", notified.toString());

        // A favourite made in the gallery survives the next index run; a renamed row is updated.
        onIo(() -> {
            dao.markImageFavorite(11);
            return null;
        });
        ContentValues rename = new ContentValues();
        rename.put(MediaStore.Images.Media.DISPLAY_NAME, "c.jpg");
        // Only DISPLAY_NAME changes for row 12, so the next run has to pick up an edit to a known
        // id.
        resolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rename, "_id=?", new String[]{"12"});
        putImage(13, "d.jpg", 1_700_000_200_000L);
        // Cleared so the next assertion sees only the second run's calls.
        notified.clear();
        onIo(() -> {
            reloader.reloadImages(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            return null;
        });
        assertTrue(onIo(() -> dao.getImageById(11)).isFavorite());
        assertEquals("c.jpg", onIo(() -> dao.getImageById(12)).getDisplayName());
        assertEquals(3, onIo(dao::getVisibleImages).size());
        // Second run: one notifyMediaChanged with one item, then one notifyItemsRemoved with one
        // item, in that order.
        assertEquals("[notifyMediaChanged:1, notifyItemsRemoved:1]", notified.toString());
    }

    /** A row MediaStore gives no modification date gets its file's date, in MediaStore's seconds. */
    @Test
    public void rowWithoutModificationDateTakesItsFilesDateInSeconds() throws Exception {
        // A real file supplies the modification time of 1_700_000_000_000 ms; setLastModified can
        // return false, hence the assert.
        File file = File.createTempFile("undated", ".jpg");
        file.deleteOnExit();
        assertTrue(file.setLastModified(1_700_000_000_000L));
        putImage(14, "e.jpg", 1_700_000_000_000L);
        ContentValues undated = new ContentValues();
        undated.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // DATE_MODIFIED 0 counts as missing and DATA points at the temp file, so the reloader has
        // to fall back to the file.
        undated.put(MediaStore.Images.Media.DATE_MODIFIED, 0);
        resolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, undated, "_id=?", new String[]{"14"});
        ImageReloader reloader = new ImageReloader(dao, resolver, listener);

        onIo(() -> {
            reloader.reloadImages(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            return null;
        });
        // 1_700_000_000_000 ms divided by 1000 gives 1_700_000_000 s.
        assertEquals(1_700_000_000L, onIo(() -> dao.getImageById(14)).getDateModified());
    }
}
