/*
 * Holds one server entry's fields; position, index, label and tag are mutable and left out of
 * equals and hashCode.
 */
package com.quavitia.tools.locallan.data

import java.net.URL

data class ServerDetail(
    val name: String,
    val url: URL?,
    val date: String,
    val type: Int,
    val isDirectory: Boolean,
    val path: String
) {
    var position: Int = -1
    var index: Int = 0
    var label = ""
    var tag = ""

}
