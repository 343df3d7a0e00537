/*
 * Glide calls build to obtain the loader for Thumbnail models. Each call returns a new
 * ThumbnailModelLoader sharing this factory's context, and teardown has nothing to free.
 */
package gallery.thumbnail

import android.content.Context
import android.graphics.Bitmap
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as MultiModelFactory

class ThumbnailModelLoaderFactory(val context: Context) :
    ModelLoaderFactory<Thumbnail, Bitmap> {
    override fun build(multiFactory: MultiModelFactory): ModelLoader<Thumbnail, Bitmap> {
        return ThumbnailModelLoader(context)
    }

    override fun teardown() = Unit
}
