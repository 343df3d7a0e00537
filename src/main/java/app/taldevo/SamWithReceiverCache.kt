/*
 * Implements SamWithReceiverResolver over a given set of resolvers and a per-instance cache built
 * by the supplied StorageManager. The constructor is internal, so only code in the same module can
 * create one, and both fields are fixed at construction.
 */
package app.taldevo

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class SamWithReceiverCache internal constructor(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {

    private val samWithReceiverResolvers: Iterable<Any> =
        samWithReceiverResolvers
    /**
     * Created by the given storageManager through createCacheWithNullableValues(). Keys are
     * ClassDescriptor and values are SimpleType.
     */
    private val cache: CacheWithNullableValues<ClassDescriptor, SimpleType> =
        storageManager.createCacheWithNullableValues()
}
