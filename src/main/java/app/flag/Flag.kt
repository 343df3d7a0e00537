/*
 * Immutable boolean switch, false by default, read as flag() from Java.
 */
package app.flag

class Flag(
    @get:JvmName("flag")
    val enabled: Boolean = false
) {
}
