/*
 * Gives Java and other non-suspending callers the gallery's favorite media items. It blocks the
 * calling thread until the CGallery call inside runBlocking finishes.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils

import android.content.Context
import com.fenvaro.photos.gallery.CGallery
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.runBlocking

object GalleryApiUtils {

  @JvmStatic
  fun getFavoriteItems(context: Context): List<MediaItem> {

    return runBlocking {
      CGallery.getFavoriteItems(context)
    }
  }
} // end of class
