package app.adservices

class AdSelectionSignals(
    val signals: String
) {
    /**
     * Checks whether two [AdSelectionSignals] objects contain the same information.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdSelectionSignals) return false
        // Only the raw signals text is compared, so instances with identical strings are equal.
        return signals == other.signals
    }

    /**
     * @return a hash code value for this object.
     */
    override fun hashCode(): Int {
        // Uses the string hash so it stays consistent with equals.
        return signals.hashCode()
    }

    /** Returns the Ad Selection Signals. */
    override fun toString(): String {
        return "AdSelectionSignals: $signals"
    }
}
