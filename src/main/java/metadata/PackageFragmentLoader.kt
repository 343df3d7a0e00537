package metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, MetadataVersion> {
    // `use` closes the stream on every path, including when parsing throws.
    use { stream ->
        val version: MetadataVersion = MetadataVersion.readFrom(stream)
        // The fragment is only parsed when the stored version is compatible with the current one.
        val fragment: ProtoBuf.PackageFragment? = if (version.isCompatible) {
            ProtoBuf.PackageFragment.parseFrom(stream, ExtensionRegistryLite.newInstance().also(BuiltInsProtoBuf::registerAllExtensions))
        } else null
        // An incompatible version is still returned, alongside a null fragment.
        return Pair(fragment, version)
    }
}
