/*
 * Factory Glide calls to build the String-to-InputStream loader; each build returns a new
 * SmbImageLoader, and teardown has nothing to release.
 */
package com.quavitia.tools.locallan.utilities

import android.util.Log
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class SmbImageLoaderFactory : ModelLoaderFactory<String, InputStream> {

    init {
        Log.d("devuser", "SmbImgFactory")
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
        return SmbImageLoader()
    }

    override fun teardown() {}
}
