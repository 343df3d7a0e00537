/*
 * Wraps horizontal and vertical span values and an enabled flag in a MediaObject, defaulting to
 * zero spans and enabled.
 */
package app.gallery.model

import com.fenvaro.photos.gallery.data.bean.MediaObject

class ThumbnailSpec(
    private val spanX: Int = 0,
    private val spanY: Int = 0,
    private val enabled: Boolean = true
) : MediaObject(0) {

    fun getSpanX(): Int = spanX

    fun getSpanY(): Int = spanY

    fun isEnabled(): Boolean = enabled
}
