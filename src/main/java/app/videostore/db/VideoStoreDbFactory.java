package app.videostore.db;

import android.content.Context;

import com.fenvaro.videostore.db.VideoStoreDatabase;

import app.function.l_2;

public final class VideoStoreDbFactory implements l_2 {
    public VideoStoreDbFactory() {
    }

    @Override
    public final Object c(Object context) {
        // Any argument that is not a Context throws ClassCastException.
        Context it = (Context) context;
        return VideoStoreDatabase.Companion.getInstance(it);
    }

    /**
     * flags is ignored.
     */
    public VideoStoreDbFactory(int flags) {
        this();
    }
}
