/*
 * Orders files by name without regard to case, comparing both names lowercased with the root
 * locale.
 */
package com.quavitia.tools.locallan.views

import java.io.File
import kotlin.comparisons.compareValues

class FileNameComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.name.lowercase(), o2.name.lowercase())
    }
}
