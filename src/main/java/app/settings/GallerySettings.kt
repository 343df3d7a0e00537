package app.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The gallery's stored settings, one SharedPreferences file for the whole process. Keys come from
 * SettingKeys where it names one.
 */
class GallerySettings private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS_NAME = "gallery_settings"
        private const val KEY_HOME_PAGE = "key-home-page"
        private const val KEY_LAYOUT_STYLE = "key-layout-style"
        private const val KEY_FULL_SCREEN = "key-full-screen"
        private const val KEY_MAX_SELECT_COUNT = "key-max-select-count"
        private const val KEY_SAVED_MAX_SELECT_COUNT = "key-saved-max-select-count"
        private const val KEY_STORAGE_PERMISSION_REQUESTED = "key-storage-permission-requested"
        private const val KEY_DEFAULTS_APPLIED = "key-defaults-applied"
        private const val KEY_AUTO_REFRESH = "key-auto-refresh"
        private const val KEY_SETTINGS_CHANGED = "key-settings-changed"

        @Volatile
        private var instance: GallerySettings? = null

        @JvmStatic
        fun getInstance(context: Context): GallerySettings =
            instance ?: synchronized(this) {
                instance ?: GallerySettings(context).also { instance = it }
            }

        @JvmStatic
        fun get(context: Context): GallerySettings = getInstance(context)
    }

    /** -1 follows the system, 0 is light, 1 is dark. */
    fun getNightMode(): Int = prefs.getInt(SettingKeys.KEY_THEME, -1)

    fun setNightMode(mode: Int) {
        prefs.edit().putInt(SettingKeys.KEY_THEME, mode).apply()
    }

    /** The private album's password; null until one is set. */
    var pinCode: String?
        get() = prefs.getString(SettingKeys.KEY_PRIVATE_PASSWORD, null)
        set(value) {
            prefs.edit().putString(SettingKeys.KEY_PRIVATE_PASSWORD, value).apply()
        }

    /** 0 when no count was saved. */
    fun getPhotosSpanCount(): Int = prefs.getInt(SettingKeys.KEY_PHOTOS_SPAN_COUNT, 0)

    /** 0 when no count was saved. */
    fun getEditorSpanCount(): Int =
        prefs.getInt(SettingKeys.KEY_EDITOR_THREE_HOME_PHOTOS_SPAN_COUNT, 0)

    fun setEditorSpanCount(count: Int) {
        prefs.edit().putInt(SettingKeys.KEY_EDITOR_THREE_HOME_PHOTOS_SPAN_COUNT, count).apply()
    }

    fun getAlbumSortMode(defaultMode: Int): Int =
        prefs.getInt(SettingKeys.KEY_ALBUM_SORT_MODE, defaultMode)

    fun getAlbumSortOrder(defaultOrder: Int): Int =
        prefs.getInt(SettingKeys.KEY_ALBUM_SORT_ORDER, defaultOrder)

    fun isMuted(): Boolean = prefs.getBoolean(SettingKeys.KEY_VIDEO_PLAY_MUTE, false)

    fun setMuted(muted: Boolean) {
        prefs.edit().putBoolean(SettingKeys.KEY_VIDEO_PLAY_MUTE, muted).apply()
    }

    /** False once a denial was saved, so the permission is not asked again on its own. */
    fun shouldCheckPermissions(): Boolean =
        !prefs.getBoolean(SettingKeys.KEY_PERMISSION_DENIED, false)

    fun setPermissionDenied(denied: Boolean) {
        prefs.edit().putBoolean(SettingKeys.KEY_PERMISSION_DENIED, denied).apply()
    }

    fun isStoragePermissionRequested(): Boolean =
        prefs.getBoolean(KEY_STORAGE_PERMISSION_REQUESTED, false)

    /** True once the user chose not to see the private-album tip again. */
    fun readIgnorePrivateTip(): Boolean = prefs.getBoolean(SettingKeys.KEY_PRIVACY_TIPS, false)

    fun setIgnorePrivateTip() {
        prefs.edit().putBoolean(SettingKeys.KEY_PRIVACY_TIPS, true).apply()
    }

    /** Records that the geo tags were processed, so the update hint is not shown again. */
    fun disableUpdateGeoTagHint() {
        prefs.edit().putBoolean(SettingKeys.KEY_GEO_PROCESS_SUCCESS, true).apply()
    }

    fun isDefaultsApplied(): Boolean = prefs.getBoolean(KEY_DEFAULTS_APPLIED, false)

    fun setDefaultsApplied(applied: Boolean) {
        prefs.edit().putBoolean(KEY_DEFAULTS_APPLIED, applied).apply()
    }

    fun getHomePage(): Int = prefs.getInt(KEY_HOME_PAGE, 0)

    fun setHomePage(page: Int) {
        prefs.edit().putInt(KEY_HOME_PAGE, page).apply()
    }

    fun getLayoutStyle(): Int = prefs.getInt(KEY_LAYOUT_STYLE, 0)

    fun isFullScreen(): Boolean = prefs.getBoolean(KEY_FULL_SCREEN, false)

    /** -1 means no limit. */
    fun getMaxSelectCount(): Int = prefs.getInt(KEY_MAX_SELECT_COUNT, -1)

    fun getSavedMaxSelectCount(): Int = prefs.getInt(KEY_SAVED_MAX_SELECT_COUNT, -1)

    fun setSavedMaxSelectCount(count: Int) {
        prefs.edit().putInt(KEY_SAVED_MAX_SELECT_COUNT, count).apply()
    }

    /** True when every sync should reload the MediaStore instead of the stored index. */
    fun isAutoRefreshEnabled(): Boolean = prefs.getBoolean(KEY_AUTO_REFRESH, false)

    /** True while a stored change that the data layer has not yet taken up is pending. */
    fun isEnabled(): Boolean = prefs.getBoolean(KEY_SETTINGS_CHANGED, false)

    /** Marks the pending change as taken up. */
    fun commit() {
        prefs.edit().putBoolean(KEY_SETTINGS_CHANGED, false).apply()
    }
}
