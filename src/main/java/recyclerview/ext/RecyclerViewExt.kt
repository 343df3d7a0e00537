/*
 * Small extensions that convert a dimension resource to whole pixels, map a touch event to an
 * adapter position, and test whether an adapter has zero items.
 */
package recyclerview.ext

import android.content.Context
import android.view.MotionEvent
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

@Px
fun Context.getDimensionPixels(@DimenRes dimenId: Int): Int = resources.getDimensionPixelSize(dimenId)

/**
 * Gives NO_POSITION when no child view lies under the event's x and y.
 */
fun RecyclerView.getPosition(e: MotionEvent): Int =
    findChildViewUnder(e.x, e.y)?.let { getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION

val RecyclerView.Adapter<*>.isEmpty get() = itemCount == 0
