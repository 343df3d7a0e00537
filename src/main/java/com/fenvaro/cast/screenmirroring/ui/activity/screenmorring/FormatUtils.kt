/*
 * Formats with only the first size arguments; copyOf pads any missing ones with null.
 */
package com.fenvaro.cast.screenmirroring.ui.activity.screenmorring

object FormatUtils {

    @JvmStatic
    fun format(args: Array<Any?>, size: Int, format: String): String {
        return String.format(format,*args.copyOf(size))
    }

}
