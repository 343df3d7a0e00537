package core

import android.content.Context
import app.gallery.utils.AppDispatchers
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import kotlinx.coroutines.launch

/**
 * The gallery's cache of media a host app saved itself (SimpleGallery.insertCacheImage writes the
 * CacheImageItem rows). clearCacheSize empties that cache for one media type: 2 images, 4 videos,
 * 1 both, in the background.
 */
class CacheManager private constructor(private val context: Context) {

    fun clearCacheSize(mediaType: Int) {
        AppDispatchers.launch {
            val db = AppMediaDatabase.getInstance(context).openHelper.writableDatabase
            if (mediaType == 1 || mediaType == 2) db.execSQL("DELETE FROM `CacheImageItem`")
            if (mediaType == 1 || mediaType == 4) db.execSQL("DELETE FROM `CacheVideoItem`")
        }
    }

    companion object {
        @Volatile
        private var instance: CacheManager? = null

        @JvmStatic
        fun getInstance(context: Context): CacheManager =
            instance ?: synchronized(this) {
                instance ?: CacheManager(context.applicationContext).also { instance = it }
            }
    }
}
