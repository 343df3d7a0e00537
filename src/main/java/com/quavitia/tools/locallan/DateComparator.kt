/*
 * Orders ServerDetail items by date, ascending, via compareValues; any other argument type fails
 * the cast.
 */
package com.quavitia.tools.locallan

import com.quavitia.tools.locallan.data.ServerDetail
import java.util.Comparator

class DateComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return compareValues((a as ServerDetail).date, (b as ServerDetail).date)
    }
}
