/*
 * Builds a Glide request for the given context and attaches a listener to it. Both callbacks
 * return false, so Glide does not treat the event as handled and goes on with its normal handling
 * of the resource or the failure. The callbacks do nothing else with the exception, the model or
 * the target.
 */
package com.quavitia.tools.locallan.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {
    public void loadImage(Context context) {
        com.bumptech.glide.Glide.with(context).load("").listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                return false;
            }
        });
    }
}
