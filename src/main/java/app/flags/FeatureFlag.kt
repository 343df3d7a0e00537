/*
 * Holds a fixed on/off switch, set at construction and read-only afterwards.
 */
package app.flags

class FeatureFlag(private val enabled: Boolean = true) {

    fun isEnabled() : Boolean{
        return enabled
    }

}
