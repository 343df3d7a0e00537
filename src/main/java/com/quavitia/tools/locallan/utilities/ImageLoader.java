package com.quavitia.tools.locallan.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import support.Nullable;
import target.GlideTarget;

public class ImageLoader {
    public void loadImage(Context context) {
        // Both listener callbacks only return false. Neither one reads the exception, the model or
        // the drawable.
        com.bumptech.glide.c_2.E(context).q("").K1(new com.bumptech.glide.request.g_2<Drawable>() {
            @Override
            public boolean a(@Nullable GlideException e, Object model, GlideTarget<Drawable> target,
                    boolean isFirstResource) {
                // The exception may be null here, and it is never inspected.
                return false;
            }

            @Override
            public boolean b(Drawable resource, Object model, GlideTarget<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                return false;
            }
        });
    }
}
