/*
 * Fetches blocks from a remote source on the IO dispatcher and decodes them with a codec.
 */
package ru.fp.sdk.corext

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteDataLoader {
    suspend fun fetchItems(
        source: RemoteSource,
        codec: Codec,
        keys: List<String>
    ): List<Item> {
        // Empty keys skip both encoding and the fetch.
        if (keys.isEmpty()) return emptyList()
        val encoded = keys.map { codec.encode(it) }
        // Only the fetch runs on IO; decoding and item creation run in the caller's context.
        return withContext(Dispatchers.IO) { BlockFetchOperation.execute(source, encoded) }
            .mapNotNull { pair ->
                try {
                    val k = codec.decode(pair.keyBlock)
                    val v = codec.decode(pair.valueBlock)
                    ItemFactory.create(k, v)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so it still propagates, while any other failure
                    // drops only that pair.
                    throw e
                } catch (t: Throwable) {
                    null
                }
            }
    }

    /** Загрузка байтовых блоков. */
    suspend fun fetchByteBlocks(source: RemoteSource, codec: Codec): List<ByteArray> =
        withContext(Dispatchers.IO) { BlockFetchOperation.execute(source) }.map { codec.decode(it) }
}
