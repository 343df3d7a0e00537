/*
 * Process-wide holder of the night mode setting, where -1 follows the system, 0 is off and 1 is
 * on. getInstance must run first. Its first call loads the stored value from GallerySettings, and
 * every call swaps in a weak reference to the given context. applyNightMode and isNightMode read
 * that context's configuration for its night bits. applyNightMode pushes a new value to
 * AppCompatDelegate and saves it back to the settings.
 */
package app.common2

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import app.settings.GallerySettings
import java.lang.ref.WeakReference

class NightModeManager private constructor() {
    // 夜间模式设置：-1 跟随系统，0 关闭，1 开启
    var nightMode: Int = 0
        private set
    private var themeConfig: GallerySettings? = null
    private var contextRef: WeakReference<Context>? = null


    companion object {
        private var instance: NightModeManager? = null

        /**
         * 使用单例模式避免重复创建
         */
        fun getInstance(context: Context): NightModeManager {
            if (instance == null) {
                instance = NightModeManager().apply {
                    themeConfig = GallerySettings.getInstance(context)
                    nightMode = themeConfig!!.getNightMode()
                    contextRef = WeakReference(context)
                }
            } else {
                instance!!.contextRef = WeakReference(context)
            }
            return instance!!
        }
    }


    /**
     * 切换夜间模式后需要Activity重建
     */
    fun applyNightMode(type: Int): Boolean {
        val context = contextRef?.get()
        val currentMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

        var isChange = true
        // When type equals the current mode, all work is skipped and the result is true. Otherwise
        // the result is false only when the old setting was 1 but the configuration shows day, or
        // 0 but it shows night. For example, old 0 while the configuration is night, switching to
        // 1, returns false.
        if (nightMode != type) {
            isChange = false
            if ((nightMode != 1 || currentMode != Configuration.UI_MODE_NIGHT_NO) &&
                (nightMode != 0 || currentMode != Configuration.UI_MODE_NIGHT_YES)
            ) {
                isChange = true
            }
            // A type other than -1, 0 or 1 sets no AppCompat mode, but it is still stored and
            // saved.
            when (type) {
                -1 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
                0 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                1 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
            nightMode = type
            themeConfig?.setNightMode(type)
        }
        return isChange
    }

    fun isNightMode(): Boolean {
        val context = contextRef?.get()
        val currentMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        // For -1 the answer depends on the context. Once that context has been collected,
        // currentMode is null and the result is false.
        return nightMode == 1 || (nightMode == -1 &&
                currentMode == Configuration.UI_MODE_NIGHT_YES)
    }

    /**
     * Only sets the field to 1 when passed true. It neither calls AppCompatDelegate nor saves the
     * value, and false leaves the mode unchanged.
     */
    fun enableDarkMode(isDarkMode: Boolean = false) {
        if (isDarkMode) {
            nightMode = 1
        }
    }
}
