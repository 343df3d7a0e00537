/*
 * Calls ownerProducer on every invocation and returns that owner's ViewModelStore. A result that
 * is not a ViewModelStoreOwner fails the cast.
 */
package com.quavitia.tools.locallan

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val store: ViewModelStore = (ownerProducer()
                as ViewModelStoreOwner).viewModelStore
        return store
    }
}
