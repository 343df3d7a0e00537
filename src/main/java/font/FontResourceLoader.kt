package font

import android.content.res.TypedArray
import android.graphics.Typeface
import e.e1_2
import e.u_2
import e.v0_2

@v0_2(26)
object FontResourceLoader {
    @u_2
    @JvmStatic
    fun loadFont(typedArray: TypedArray, @e1_2 index: Int): Typeface {
        // getFont needs API 26. A font attribute that resolves to nothing throws
        // NullPointerException here.
        return typedArray.getFont(index)!!
    }
}
