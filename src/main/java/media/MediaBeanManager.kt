package media

import android.content.Context
import app.media.MediaQuery
import com.fenvaro.ui.cast.data.bean.MediaBean

/**
 * Holds the media being cast: set before the cast pages open, read by the controllers.
 */
object MediaBeanManager {
    @Volatile
    var currentMediaBean: MediaBean? = null
        private set

    @JvmStatic
    fun setCurrentMediaBean(mediaBean: MediaBean?) {
        currentMediaBean = mediaBean
    }

    /**
     * A bean for the file at path (name, size and duration from the media store when it knows the
     * file); null for a null path.
     */
    @JvmStatic
    fun createMediaBean(context: Context, path: String?): MediaBean? {
        if (path == null) return null
        return MediaQuery.findVideoByPath(context, path)
            ?: MediaBean(path.substringAfterLast('/'), null, path)
    }
}
