/*
 * Orders files oldest first by modification time; missing files report 0 and sort first.
 */
package com.quavitia.tools.locallan.views

import java.io.File
import kotlin.comparisons.compareValues

class LastModifiedComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.lastModified(), o2.lastModified())
    }
}
