/*
 * Exercises MediaDao on the shared AppMediaDatabase: favourites ordering and counts, moving a
 * favourite to the recycle bin, and upserts by id. Every DAO call goes through onIo on a single
 * worker thread, and setUp clears all tables first. Three images taken at 1000, 3000 and 2000 are
 * stored, and images 2 and 3 are marked favourite. Image 2 is then recycled at date 5000.
 */
package com.fenvaro.photos.gallery.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.media.dao.MediaDao;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "cgallery-db" index: favourites and the recycle bin as the DAO keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MediaDatabaseTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        // One database instance lives for the whole run: start each test from empty tables.
        Context context = RuntimeEnvironment.getApplication();
        onIo(() -> {
            AppMediaDatabase.Companion.getInstance(context).clearAllTables();
            return null;
        });
    }

    @After
    public void tearDown() {
        io.shutdownNow();
    }

    /** Room refuses the main thread, as the app's own callers do. */
    private <T> T onIo(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    /**
     * Builds an image row with the given id and date taken; name and path come from the id, so
     * img2.jpg is id 2.
     */
    private static ImageItem image(int id, long taken) {
        ImageItem item = new ImageItem(id);
        item.setDisplayName("img" + id + ".jpg");
        item.setMimeType("image/jpeg");
        item.setPath("/sdcard/DCIM/img" + id + ".jpg");
        item.setBucketId(7);
        item.setDateTaken(taken);
        return item;
    }

    @Test
    public void favouritesAndRecycleBinAreKeptInTheIndex() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MediaDao dao = AppMediaDatabase.Companion.getInstance(context).mediaDao();
        onIo(() -> {
            dao.replaceImages(Arrays.asList(image(1, 1000), image(2, 3000), image(3, 2000)));
            dao.markImageFavorite(2);
            // Marks one favourite singly and one through the list form, covering both DAO methods.
            dao.markImagesFavorite(Arrays.asList(3));
            return null;
        });
        List<ImageItem> favourites = onIo(dao::getFavoriteImages);
        assertEquals(2, favourites.size());
        assertEquals(2, favourites.get(0).getId()); // newest taken first
        assertEquals(2, (int) onIo(dao::countFavoriteImages));

        // A recycled favourite leaves the favourites and shows in the bin by its date.
        onIo(() -> {
            ImageItem two = dao.getImageById(2);
            two.setRecycled(true);
            two.setRecycledDate(5000);
            dao.updateImage(two);
            return null;
        });
        // Recycling image 2 drops the favourite count from 2 to 1.
        assertEquals(1, (int) onIo(dao::countFavoriteImages));
        // The recycled date 5000 lies after the 4000 cut, so the since-query returns the image and
        // the before-query does not.
        assertEquals(1, onIo(() -> dao.getRecycledImagesSince(4000)).size());
        assertEquals(0, onIo(() -> dao.getRecycledImagesBefore(4000)).size());
        assertTrue(onIo(() -> dao.getImageByName("img2.jpg")).isRecycled());

        // Upserting the same id again keeps one row.
        onIo(() -> {
            dao.replaceImage(image(1, 1000));
            dao.replaceVideos(Arrays.asList(new VideoItem(9)));
            return null;
        });
        // Visible images are 1 and 3: image 2 is in the bin, and storing image 1 again added no
        // row. Video 9 is the only video.
        assertEquals(2, onIo(dao::getVisibleImages).size());
        assertEquals(1, onIo(dao::getVisibleVideos).size());
    }
}
