package gallery.thumbnail

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail
import glide.annotation.GlideModule
import glide.module.ComponentRegistrarBase

@GlideModule
class ThumbnailGlideModule : ComponentRegistrarBase() {
    /**
     * The factory keeps the context given here and passes it to every loader it builds.
     */
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        registry.b(
            Thumbnail::class.java,
            Bitmap::class.java,
            ThumbnailModelLoaderFactory(context)
        )
    }
}
