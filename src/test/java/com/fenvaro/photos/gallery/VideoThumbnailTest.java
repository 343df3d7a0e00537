/*
 * Loads fake video metadata and one scaled frame into Robolectric's ShadowMediaMetadataRetriever
 * for a content URI. The test then takes the first ModelLoader that Glide's registry returns for a
 * Thumbnail and runs its fetcher directly. A callback records the result, and the test expects
 * exactly one bitmap of 200 by 355.
 */
package com.fenvaro.photos.gallery;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** A video frame is decoded as a thumbnail through the gallery's Glide module, which the app's Glide registers. */
@RunWith(RobolectricTestRunner.class)
public class VideoThumbnailTest {
    @Test
    public void rotatedVideoFrameIsScaledToTheThumbnailHeight() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri video = Uri.parse("content://media/external/video/media/7");
        // The shadow stores its fake data under this DataSource. The loader finds it only if it
        // opens the retriever with the same URI.
        DataSource source = DataSource.toDataSource(context, video);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        // A frame stored sideways: 200 wide (the thumbnail's height), 200*1920/1080 = 355 high.
        Bitmap frame = Bitmap.createBitmap(200, 355, Bitmap.Config.ARGB_8888);
        // The shadow returns this frame only for a request at 5,000,000 µs, which is 5 s, with a
        // size of exactly 200 by 355. The loader must ask for precisely that time and size.
        ShadowMediaMetadataRetriever.addScaledFrame(source, 5_000_000L, 200, 355, frame);

        Glide glide = Glide.get(context);
        Thumbnail thumbnail = new Thumbnail(video, 5_000_000L);
        List<ModelLoader<Thumbnail, ?>> loaders = glide.getRegistry().getModelLoaders(thumbnail);
        @SuppressWarnings("unchecked")
        ModelLoader<Thumbnail, Bitmap> loader = (ModelLoader<Thumbnail, Bitmap>) loaders.get(0);
        ModelLoader.LoadData<Bitmap> data = loader.buildLoadData(thumbnail, 200, 200, new Options());

        List<Object> results = new ArrayList<>();
        // Asserting right after this call only works if the callback runs before loadData returns.
        // A failure records the exception, which then fails the Bitmap cast below.
        data.fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<Bitmap>() {
            @Override
            public void onDataReady(Bitmap bitmap) {
                results.add(bitmap);
            }

            @Override
            public void onLoadFailed(Exception e) {
                results.add(e);
            }
        });
        assertEquals(1, results.size());
        Bitmap thumb = (Bitmap) results.get(0);
        assertEquals(200, thumb.getWidth());
        // 200 × 1920 / 1080 = 355.6, and dropping the fraction gives 355.
        assertEquals(355, thumb.getHeight());
    }
}
