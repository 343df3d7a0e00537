package net.norvilor;

import e.n0_2;

import java.io.InputStream;
import java.net.URL;

import l7.e_2;
import q7.g_2;
import q7.n_2;
import q7.o_2;
import q7.r_2;

/**
 * Adapts URL models by wrapping each one in g_2 and handing it to the loader given at
 * construction.
 */
public class UrlLoader implements n_2<URL, InputStream> {
    public final n_2<g_2, InputStream> glideUrlLoader;

    public UrlLoader(n_2<g_2, InputStream> concreteLoader) {
        this.glideUrlLoader = concreteLoader;
    }

    @Override
    public n_2.a_2<InputStream> b(@n0_2 URL model, int width, int height, @n0_2 e_2 options) {
        // Width, height and options pass through unchanged; only the model is converted.
        return this.glideUrlLoader.b(new g_2(model), width, height, options);
    }

    @Override
    public boolean a(@n0_2 URL model) {
        // Accepts every URL, so the delegate alone decides whether it can load it.
        return true;
    }

    public static class Factory implements o_2<URL, InputStream> {
        public Factory() {
        }

        @Override
        @n0_2
        public n_2<URL, InputStream> a(r_2 multiFactory) {
            // The delegate comes from multiFactory for g_2 to InputStream.
            return new UrlLoader(multiFactory.d(g_2.class, InputStream.class));
        }

        @Override
        public void b() {
            // Do nothing.
        }

        public Factory(int i) {
        }
    }

}
