/*
 * Wraps one identifier string; equality, hash code and string form all come from that string
 * alone, so instances with equal text compare equal.
 */
package app.adservices

class AdIdentifier(
    val identifier: String
) {
    /** Checks whether two [AdIdentifier] objects contain the same information.  */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AdIdentifier) {
            return false
        }
        return identifier == other.identifier
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    override fun toString(): String {
        return identifier
    }
}
