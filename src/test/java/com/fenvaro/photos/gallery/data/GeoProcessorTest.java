/*
 * Tests GeoProcessor and AddressProcessor against the Room index, with Geocoder replaced by the
 * PlaceService shadow, whose static answer the geocoding tests set. setUp stores image 1 with
 * coordinates and image 2 without. It builds the processor with a proxy GalleryDataSource that
 * records each call as name:listSize. All DAO and processor calls go through onIo on one worker
 * thread. An answered address is written to image 1 and reported once, while an empty answer
 * changes nothing and reports nothing. Items with addresses are grouped by locality.
 */
package com.fenvaro.photos.gallery.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import app.media.dao.MediaDao;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import com.fenvaro.photos.gallery.data.bean.SearchResult;
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem;
import com.fenvaro.photos.gallery.data.processor.address.AddressProcessor;
import com.fenvaro.photos.gallery.data.processor.address.GeoProcessor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Places: geotagged items of the index get their address from the Geocoder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeoProcessorTest.PlaceService.class)
public class GeoProcessorTest {
    /** The geocoding service (a server in real life): answers every location with one list. */
    @Implements(Geocoder.class)
    public static class PlaceService {
        /**
         * Static, so the value outlives a test; the geocoding tests assign it before running the
         * processor.
         */
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Reports the geocoder as available whatever the device.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults: every query gets the same list.
            return answer;
        }
    }

    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final List<String> notified = new ArrayList<>();
    private MediaDao dao;
    private GeoProcessor processor;

    /**
     * Runs work on the single worker thread and blocks for its result; an exception thrown inside
     * comes back wrapped in ExecutionException.
     */
    private <T> T onIo(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppMediaDatabase database = AppMediaDatabase.Companion.getInstance(context);
        dao = database.mediaDao();
        GalleryDataSource listener = (GalleryDataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GalleryDataSource.class}, (proxy, method, args) -> {
                    // Records the called method's name and the size of its first argument, read as
                    // a List.
                    notified.add(method.getName() + ":" + ((List<?>) args[0]).size());
                    return null;
                });
        processor = new GeoProcessor(context, dao, context.getContentResolver(), listener);
        onIo(() -> {
            database.clearAllTables();
            ImageItem placed = new ImageItem(1);
            // Image 1 gets coordinates, image 2 none; the first test expects an address only on
            // image 1.
            placed.setLatitude(48.85);
            placed.setLongitude(2.35);
            ImageItem unplaced = new ImageItem(2);
            dao.replaceImages(Arrays.asList(placed, unplaced));
            return null;
        });
    }

    @After
    public void tearDown() {
        io.shutdownNow();
    }

    @Test
    public void geotaggedImageGetsItsAddress() throws Exception {
        Address address = new Address(Locale.FRANCE);
        address.setAddressLine(0, "1 Rue de Rivoli");
        address.setAdminArea("Ile-de-France");
        address.setLocality("Paris");
        address.setCountryName("France");
        PlaceService.answer = Collections.singletonList(address);

        // true here, where the geocoder answered with an address, against false in the next test's
        // empty case.
        assertTrue(onIo(() -> processor.updateLocations(false)));
        ImageItem placed = onIo(() -> dao.getImageById(1));
        assertEquals("1 Rue de Rivoli", placed.getAddress());
        assertEquals("Paris", placed.getLocationKey());
        assertEquals("Ile-de-France", placed.getAdmin());
        assertNull(onIo(() -> dao.getImageById(2)).getAddress());
        // The listener heard a single notifyItemsRemoved carrying one item.
        assertEquals("[notifyItemsRemoved:1]", notified.toString());
    }

    @Test
    public void noAddressFoundLeavesTheItemForTheNextRun() throws Exception {
        PlaceService.answer = Collections.emptyList();

        assertFalse(onIo(() -> processor.updateLocations(false)));
        assertNull(onIo(() -> dao.getImageById(1)).getAddress());
        assertEquals(1, onIo(dao::getImagesWithoutAddress).size());
        assertTrue(notified.isEmpty());
    }

    /** Places: items with an address are grouped by their town for the search. */
    @Test
    public void placedItemsAreGroupedByTown() throws Exception {
        onIo(() -> {
            // Ids 3 and 4 are in Paris and 5 in Lyon, each 100 bytes; images 1 and 2 from setUp
            // have no address and form no town.
            for (int id = 3; id <= 5; id++) {
                ImageItem item = new ImageItem(id);
                item.setAddress("street " + id);
                item.setLocality(id == 5 ? "Lyon" : "Paris");
                item.setSize(100);
                item.setDateTaken(1000L * id);
                dao.replaceImage(item);
            }
            return null;
        });
        AddressProcessor places = new AddressProcessor(dao);
        List<TimeLocationItem> towns = onIo(places::getTimeLocations);
        assertEquals(2, towns.size());
        // Town order is not assumed, so Paris is picked by title. Its two images of 100 bytes give
        // count 2 and file size 200.
        TimeLocationItem paris = towns.get(0).getTitle().equals("Paris") ? towns.get(0) : towns.get(1);
        assertEquals(2, paris.getCount());
        assertEquals(2, paris.getImageCount());
        assertEquals(200L, paris.getFileSize());
        List<SearchResult> cities = onIo(places::getCityResult);
        assertEquals(2, cities.size());
    }
}
