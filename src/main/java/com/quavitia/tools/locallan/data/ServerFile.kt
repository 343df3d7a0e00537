/*
 * Wraps one server file name as a value compared by that name.
 */
package com.quavitia.tools.locallan.data

data class ServerFile(val name: String)
