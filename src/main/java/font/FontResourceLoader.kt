/*
 * Loads a Typeface from a styled attribute through TypedArray.getFont, which requires API 26. A
 * null font throws NullPointerException.
 */
package font

import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.annotation.StyleableRes

@RequiresApi(26)
object FontResourceLoader {
    @DoNotInline
    @JvmStatic
    fun loadFont(typedArray: TypedArray, @StyleableRes index: Int): Typeface {
        return typedArray.getFont(index)!!
    }
}
