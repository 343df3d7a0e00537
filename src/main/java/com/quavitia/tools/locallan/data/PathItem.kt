/*
 * Holds a path name and a type code, which defaults to -1 when none is given.
 */
package com.quavitia.tools.locallan.data

data class PathItem(var pathName: String, var pathType: Int = -1)
