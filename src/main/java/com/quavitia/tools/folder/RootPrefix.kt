package com.quavitia.tools.folder

import java.util.concurrent.ConcurrentHashMap

object RootPrefix {

    /**
     * Used as a concurrent set of prefixes.
     */
    val roots = ConcurrentHashMap<String, Unit>()

    // Stores the part of data in front of relationPath + displayName, unless it is only slashes
    fun registerPrefix(relationPath: String, data: String, displayName: String) {
        // Keeps the substring end index from going negative.
        if (displayName.length + relationPath.length > data.length) {
            return
        }
        // "/storage/emulated/0/DCIM/a.jpg" minus "DCIM/" and "a.jpg" leaves
        // "/storage/emulated/0/".
        val prefix = data.substring(0, data.length - (relationPath.length + displayName.length))
        if (prefix.isNotEmpty() && prefix.all { it == '/' }.not()) {
            roots[prefix] = Unit
        }
    }
}
