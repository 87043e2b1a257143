/*
 * Holds one nullable StoredEntry whose setter and getter functions take the same Mutex before
 * touching it.
 */
package ru.fp.sdk.corext

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendingHolder {

    val dispatcher = Mutex()
    var value: StoredEntry? = null

    suspend fun setValue(newValue: StoredEntry) = dispatcher.withLock {
        value = newValue
    }

    suspend fun getValue(): StoredEntry? = dispatcher.withLock {
        value
    }
}
