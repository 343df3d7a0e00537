/*
 * Glide library module that appends SmbImageLoaderFactory, so String models can be loaded as
 * InputStream through the SMB loader; append places it after loaders already registered for
 * String.
 */
package com.quavitia.tools.locallan.utilities

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule
import java.io.InputStream

@GlideModule
class SmbGlideModule : LibraryGlideModule() {
    init {
        Log.d("devuser", "MyGlideModule")
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(
            String::class.java, InputStream::class.java, SmbImageLoaderFactory()
        )
    }
}
