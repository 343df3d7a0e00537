/*
 * Checks that MediaStoreObserver turns MediaStore change notifications into calls to onReloadAll
 * on its GalleryDataSource. The data source is a dynamic proxy that only counts those calls. The
 * observer's Handler runs on Robolectric's main looper, so ShadowLooper advances virtual time in
 * place of real waiting. The reloading flag is static and shared by every observer, so tearDown
 * clears it after each test.
 */
package com.fenvaro.photos.gallery.data;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.fenvaro.photos.gallery.data.store.MediaStoreObserver;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The index follows MediaStore changes, one reload per burst, none for its own writes. */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreObserverTest {
    private final AtomicInteger reloads = new AtomicInteger();

    private MediaStoreObserver observer() {
        // Every GalleryDataSource method becomes a no-op, and only onReloadAll increments the
        // counter.
        GalleryDataSource source = (GalleryDataSource) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GalleryDataSource.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onReloadAll")) reloads.incrementAndGet();
                    return null;
                });
        return new MediaStoreObserver(source, new Handler(Looper.getMainLooper()));
    }

    @After
    public void tearDown() {
        // A true value left by one test would silence the reloads that the next test expects.
        MediaStoreObserver.setReloading(false);
    }

    @Test
    public void aBurstOfChangesReloadsOnceASecondAfterTheLast() {
        MediaStoreObserver observer = observer();
        observer.onChange(false, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        observer.onChange(false, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // The second change arrives at 600 ms and the clock now reads 1200 ms. No reload has run,
        // so the second change restarted the wait that the first change began.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(0, reloads.get());
        // At 1700 ms, which is 1100 ms after the last change, the two changes have produced
        // exactly one reload.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, reloads.get());
    }

    @Test
    public void changesMadeByTheGalleryItselfAreNotReloaded() {
        MediaStoreObserver observer = observer();
        MediaStoreObserver.setReloading(true);
        observer.onChange(false, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Two seconds is longer than the reload delay in the burst test, so a reload would have
        // run by now if one had been scheduled.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, reloads.get());
    }
}
