/*
 * Groups search helpers: a night-mode test, a search mode persisted in SharedPreferences, and
 * SearchView setup. JvmName exposes them to Java as static methods of SearchUtils.
 */
@file:JvmName("SearchUtils")

package filemanager.media

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.res.Configuration
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.lxj.xpopup.R
import java.lang.reflect.Field
import net.fenvaro.android.xmlparser.application.AbstractApplication

const val MODE_NONE = 0
const val MODE_NAME = 1
const val MODE_KEY = 2
const val PREF_FILE = "SET_NAME_MODE"
const val PREF_KEY_MODE = "SET_KEY_MODE"

fun isDarkMode(context: Context): Boolean {
    // Masking keeps only the night bits, so UNDEFINED and NO both give false.
    val nightModeFlags = context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}

fun setSearchMode(context: Context, mode: Int) {
    // Mode 0 is Context.MODE_PRIVATE; apply writes to disk asynchronously.
    context.getSharedPreferences(PREF_FILE, 0).edit().putInt(PREF_KEY_MODE, mode).apply()
}

fun getSearchMode(context: Context): Int {
    // A missing value reads as 0, which is MODE_NONE.
    return context.getSharedPreferences(PREF_FILE, 0).getInt(PREF_KEY_MODE, 0)
}

fun toggleSearchMode(context: Context): Int {
    // NONE and NAME both go to KEY and KEY goes to NAME, so after the first toggle NONE never
    // comes back.
    val mode = getSearchMode(context).let {
        when(it) {
            MODE_NONE -> MODE_KEY
            MODE_NAME -> MODE_KEY
            MODE_KEY -> MODE_NAME
            else -> MODE_NAME
        }
    }
    setSearchMode(context, mode)
    return mode
}
fun tintSearchCursor(activity: Activity, search: SearchView) {
    try {
        val searchManager =
            AbstractApplication
                .getApplication()
                .getSystemService(Context.SEARCH_SERVICE) as SearchManager
        search.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))
        val textView = search.findViewById<AutoCompleteTextView>(R.id.search_src_text)
        // The cursor drawable has no public setter, so the private field is set by reflection.
        val declaredField: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        declaredField.setAccessible(true)
        declaredField.set(textView, filemanager.tools.fenvaro.net.filemanager.R.drawable.cursor)
    } catch (th: Exception) {
        // Any failure is printed and swallowed; setSearchableInfo may already have taken effect by
        // then.
        th.printStackTrace()
    }
}
