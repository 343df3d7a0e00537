/*
 * Holds one process-wide gallery mode as an Int in a companion object, alongside seven named mode
 * constants and boolean checks that each compare the shared value with one constant. Because the
 * field is a public var, any caller can set it and every other caller sees the new value.
 */
package com.fenvaro.photos.gallery.data

class GalleryMode {

    companion object {
        const val MODE_NORMAL: Int = 0

        const val MODE_SELECT: Int = 1

        const val MODE_EDIT: Int = 2

        const val MODE_PREVIEW: Int = 3

        const val MODE_FULLSCREEN: Int = 4

        const val MODE_SLIDESHOW: Int = 5

        const val MODE_BATCH: Int = 6

        /**
         * Starts as MODE_NORMAL. Nothing limits it to the constants above, so a value such as 7
         * makes every check return false.
         */
        var mode: Int = MODE_NORMAL

        @JvmStatic
        fun isEditMode(): Boolean {
            return mode == MODE_EDIT
        }

        @JvmStatic
        fun isPreviewMode(): Boolean {
            return mode == MODE_PREVIEW
        }

        @JvmStatic
        fun isSelectMode(): Boolean {
            return mode == MODE_SELECT
        }

        @JvmStatic
        fun isNormalMode(): Boolean {
            return mode == MODE_NORMAL
        }

        @JvmStatic
        fun isFullScreenMode(): Boolean {
            return mode == MODE_FULLSCREEN
        }

        @JvmStatic
        fun isBatchMode(): Boolean {
            return mode == MODE_BATCH
        }

    }
  
}
