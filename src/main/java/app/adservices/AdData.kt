package app.adservices

import android.net.Uri

class AdData(

    /**
     * The ad render [Uri].
     */
    val renderUri: Uri,

    /**
     * The ad metadata.
     */
    val metadata: String
) {
    /**
     * Equal only when both renderUri and metadata match, the same two fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdData) return false
        return renderUri == other.renderUri && this.metadata == other.metadata
    }

    /**
     * @return a hash code value for this object.
     */
    override fun hashCode(): Int {
        // Example: a renderUri hash of 1 and a metadata hash of 2 give 1*31+2 = 33.
        return renderUri.hashCode() * 31 + this.metadata.hashCode()
    }

    /** Returns the Ad Data. */
    override fun toString(): String {
        return "AdData: renderUri=$renderUri, metadata='$metadata'"
    }
}
