/*
 * Registers a loader with Glide's registry so that a Thumbnail model can be loaded as a Bitmap
 * through ThumbnailModelLoaderFactory. append places it after any loaders already registered for
 * the same model and data types.
 */
package gallery.thumbnail

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule as ComponentRegistrarBase

@GlideModule
class ThumbnailGlideModule : ComponentRegistrarBase() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        registry.append(
            Thumbnail::class.java,
            Bitmap::class.java,
            ThumbnailModelLoaderFactory(context)
        )
    }
}
