/*
 * Wraps BinaryVersion for metadata versions and checks compatibility against CURRENT, which is
 * 1.0.7.
 */
package metadata

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class MetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    companion object {
        @JvmField val CURRENT: MetadataVersion = MetadataVersion(1, 0, 7)
        /**
         * Has no version components at all.
         */
        @JvmField val UNKNOWN: MetadataVersion = MetadataVersion()

        /**
         * For example, the ints 3, 1, 0, 7 read as version 1.0.7, and a leading 0 gives an empty
         * version.
         */
        fun readFrom(stream: InputStream): MetadataVersion {
            DataInputStream(stream).run {
                // The first int is the number of version components that follow.
                return MetadataVersion(*(1..readInt()).map { readInt() }.toIntArray())
            }
        }
    }

    val isCompatible: Boolean get() = isCompatibleTo(CURRENT)

}
