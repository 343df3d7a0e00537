/*
 * Small activity and context helpers. They detect dark mode from the current configuration and
 * check storage permission differently depending on the Android version. They also read and save
 * one string in the private preferences file sp_file_manager1.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.core.content.ContextCompat

private const val KEY_RECENT_ADD_TYPE: String = "sp_recent_add_type"
const val VIEW_LIST = 1
const val VIEW_GRID = 2
const val VIEW_COMPACT = 3
const val VIEW_DETAIL = 4

fun Activity.isDarkMode(): Boolean{
    val uiMode: Int = resources.getConfiguration().uiMode
    // Only the night bits of uiMode are compared, so other mode flags set alongside them do not
    // change the result.
    return uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun Activity.hasStoragePermission():Boolean {
    // From Android 11 on, only the read permission is checked; below that, both read and write
    // permissions must be granted.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // >=11
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
    } else  ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
}

fun getRecentAddType(context: Context):String? {
    // Returns null when nothing has been saved yet. Saving and reading must use the same file name
    // and key.
    val sp = context.getSharedPreferences("sp_file_manager1", Context.MODE_PRIVATE) ?: return null
    return sp.getString(KEY_RECENT_ADD_TYPE, null)
}

fun saveRecentAddType(type:String, context: Context) {
    val sp = context.getSharedPreferences("sp_file_manager1", Context.MODE_PRIVATE) ?: return
    sp.edit().putString(KEY_RECENT_ADD_TYPE, type).apply()
}
