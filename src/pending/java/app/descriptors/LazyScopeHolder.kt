package app.descriptors

import impl.ClassDescriptor
import scopes.ScopeInitializer
import storage.LazyValue
import storage.StorageManager

/**
 * A holder surrounding a scope that is lazily created on first access
 */
class LazyScopeHolder(
    @JvmField val module: ClassDescriptor,
    storageManager: StorageManager,
    @JvmField val scopeFactory: (Any?) -> Any?
) {

    /**
     * Delegated to a LazyValue over storageManager, so the scope is built only when first read.
     */
    val scopeForOwnerModule by LazyValue(storageManager, ScopeInitializer(this, 15))

    companion object {

        @JvmField
        val factory = ScopeHolderFactory(6)
    }
}
