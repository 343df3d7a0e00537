package app.adservices

class AdIdentifier(
    val identifier: String
) {
    /** Checks whether two [AdIdentifier] objects contain the same information.  */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        } else if (obj !is AdIdentifier) {
            return false
        }
        // Equality and hash both use identifier alone.
        return identifier == obj.identifier
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    override fun toString(): String {
        // Returns the bare identifier with no label prefix.
        return identifier
    }
}
