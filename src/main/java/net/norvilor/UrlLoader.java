/*
 * Lets Glide load java.net.URL models as InputStreams by reusing whatever loader Glide already has
 * for GlideUrl. The nested Factory asks the MultiModelLoaderFactory for that GlideUrl loader and
 * wraps it in a new UrlLoader, so this class adds only the URL-to-GlideUrl conversion.
 */
package net.norvilor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Adapts URL models by wrapping each one in GlideUrl and handing it to the loader given at
 * construction.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> glideUrlLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        this.glideUrlLoader = concreteLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height, @NonNull Options options) {
        // Width, height and options pass through unchanged, so the returned LoadData, including
        // its cache key and fetcher, is exactly what the GlideUrl loader builds.
        return this.glideUrlLoader.buildLoadData(new GlideUrl(model), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL model) {
        // Every URL is claimed here, and the GlideUrl loader's own handles check is never
        // consulted.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        public Factory() {
        }

        @Override
        @NonNull
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate comes from multiFactory for GlideUrl to InputStream.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        public Factory(int i) {
        }
    }

}
