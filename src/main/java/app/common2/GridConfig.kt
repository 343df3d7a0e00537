/*
 * Keeps one lazily created, shared span count, 4 by default; the setter silently ignores values
 * outside 2..8 and keeps the previous count.
 */
package app.common2

class GridConfig {

    var spanCount = 4
        set(value) {
            if (value in 2..8) {
                field = value
            }
        }

    companion object {

        private var instance: GridConfig? = null

        fun getOrCreateInstance(): GridConfig {
            if (instance == null) {
                instance = GridConfig()
            }
            return instance!!
        }
    }

}
