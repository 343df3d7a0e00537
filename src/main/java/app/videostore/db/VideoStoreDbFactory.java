/*
 * Exposes the database singleton lookup as a one-argument function: invoke casts its argument to
 * Context and returns VideoStoreDatabase.getInstance for it.
 */
package app.videostore.db;

import android.content.Context;

import com.fenvaro.videostore.db.VideoStoreDatabase;

import kotlin.jvm.functions.Function1;

public final class VideoStoreDbFactory implements Function1 {
    public VideoStoreDbFactory() {
    }

    @Override
    public final Object invoke(Object context) {
        // A non-Context argument throws ClassCastException here.
        Context it = (Context) context;
        return VideoStoreDatabase.getInstance(it);
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public VideoStoreDbFactory(int flags) {
        this();
    }
}
