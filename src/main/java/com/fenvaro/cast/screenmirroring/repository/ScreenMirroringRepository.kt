package com.fenvaro.cast.screenmirroring.repository

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class ScreenMirroringRepository(application: Application) {

    companion object {
        /**
         * Singleton instance of ScreenMirroringRepository
         */
        @Volatile
        private var instance: ScreenMirroringRepository? = null

        private var creator: ((Application) -> ScreenMirroringRepository)? = ::ScreenMirroringRepository

        /**
         * Get instance of ScreenMirroringRepository
         * @param application Application instance
         * @return Singleton instance of ScreenMirroringRepository
         */
        fun getInstance(application: Application): ScreenMirroringRepository {
            // Double-checked locking: the volatile read skips the lock once created. Only the
            // first caller's application is used; later arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: creator!!.invoke(application).also {
                    instance = it
                    // After creation the creator is cleared, so the !! above is reached only while
                    // instance is still null.
                    creator = null
                }
            }
        }

        // SharedPreferences keys
        private const val IS_FIRST_CLICK_MIRROR_KEY = "isFirstClickMirror"
    }

    /**
     * Get SharedPreferences instance
     */
    val sharedPreferences: SharedPreferences by lazy {
        // The preferences file is opened on first access, not at construction.
        application.getSharedPreferences("sp_screen_mirroring_library", Context.MODE_PRIVATE)
    }

    /**
     * Check if this is the first click on mirror feature
     * @return true if first click, false otherwise
     */
    fun isFirstClickMirror(): Boolean {
        // Returns true until a value has been stored.
        return sharedPreferences.getBoolean(IS_FIRST_CLICK_MIRROR_KEY, true)
    }

    /**
     * Set first click on mirror feature
     * @param isFirstClick true if first click, false otherwise
     */
    fun setFirstClickMirror(isFirstClick: Boolean) {
        sharedPreferences.edit()
            .putBoolean(IS_FIRST_CLICK_MIRROR_KEY, isFirstClick)
            .apply()
    }

}
