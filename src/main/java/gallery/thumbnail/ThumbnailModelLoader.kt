/*
 * Turns each Glide request for a Thumbnail into LoadData, which pairs a cache key with a new
 * ThumbnailDataFetcher.
 */
package gallery.thumbnail

import android.content.Context
import android.graphics.Bitmap
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail
import com.bumptech.glide.signature.ObjectKey as CacheKey
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.Options as LoadOptions

class ThumbnailModelLoader(val context: Context) :
    ModelLoader<Thumbnail, Bitmap> {
    override fun buildLoadData(
        model: Thumbnail,
        width: Int, height: Int, options: LoadOptions
    ): ModelLoader.LoadData<Bitmap> {
        // The key is the uri plus frame time, for example a time of 5000000 gives "<uri>_5000000".
        // The requested width, height and options do not enter the key.
        val cacheKey = "${model.uri}_${model.thumbTimeUs}"
        return ModelLoader.LoadData(
            CacheKey(cacheKey),
            ThumbnailDataFetcher(context, model)
        )
    }

    /**
     * Claims every Thumbnail, so no model is passed on to a later loader.
     */
    override fun handles(model: Thumbnail): Boolean = true
}
