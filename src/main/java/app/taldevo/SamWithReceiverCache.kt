package app.taldevo

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.storage.b_2
import kotlin.reflect.jvm.internal.impl.types.i0_2

class SamWithReceiverCache internal constructor(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {

    private val samWithReceiverResolvers: Iterable<Any> =
        samWithReceiverResolvers
    /**
     * Created by the given storageManager through d(). Keys are d_2 and values are i0_2.
     */
    private val cache: b_2<d_2, i0_2> =
        storageManager.d()
}
