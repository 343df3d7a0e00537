/*
 * Converts dp and sp sizes to pixels with a given context's display metrics, and reports the
 * screen's pixel sides whatever the orientation. The side getters read system resources, so they
 * need no context.
 */
package app.gallery.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.max
import kotlin.math.min

object DisplayUtils {

    /**
     * toInt truncates the float result, so at density 2.625 one dp becomes 2 px rather than 3.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Works like dpToPx but uses the sp factor, so the user's font scale also changes the result.
     */
    fun spToPx(context: Context, sp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Computed again on every read, and portrait and landscape give the same value because the
     * larger side is taken.
     */
    val longerSide: Int
        get() {
            val height = Resources.getSystem().displayMetrics.heightPixels
            val width = Resources.getSystem().displayMetrics.widthPixels
            return max(width, height)
        }

    val shorterSide: Int
        get() {
            val height = Resources.getSystem().displayMetrics.heightPixels
            val width = Resources.getSystem().displayMetrics.widthPixels
            return min(width, height)
        }
}
