package ru.fp.sdk.corext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores and reads values in the local database, encoded with [Codec].
 */
class CryptoRepository(
    val clientProvider: Lazy<StorageClient>,
    val codecProvider: Lazy<Codec>
) {
    suspend fun store(value: String) {
        // Encoding runs on the caller's dispatcher; only the save call moves to the IO dispatcher.
        val raw = codecProvider.value.encode(value)
        val database = clientProvider.value.database.value
        withContext(Dispatchers.IO) {
            database.saveValue(raw)
        }
    }

    suspend fun fetch(): StringPair? {
        val database = clientProvider.value.database.value
        val record = withContext(Dispatchers.IO) {
            database.readRecord()
        } ?: return null
        val key = codecProvider.value.decode(record.key)
        val value = record.value?.let { codecProvider.value.decode(it) }
        return StringPair(key, value)
    }

    suspend fun fetchPair(): String? {
        val database = clientProvider.value.database.value
        val record = withContext(Dispatchers.IO) {
            database.readValue()
        } ?: return null
        return codecProvider.value.decode(record)
    }
}
