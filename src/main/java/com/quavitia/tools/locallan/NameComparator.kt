/*
 * Orders ServerDetail items by name, ignoring case under the default locale; any other argument
 * type fails the cast.
 */
package com.quavitia.tools.locallan

import com.quavitia.tools.locallan.data.ServerDetail
import java.util.Comparator
import java.util.Locale

class NameComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val s1 = (a as ServerDetail).name.lowercase(Locale.getDefault())
        val s2 = (b as ServerDetail).name.lowercase(Locale.getDefault())
        return compareValues(s1, s2)
    }
}
