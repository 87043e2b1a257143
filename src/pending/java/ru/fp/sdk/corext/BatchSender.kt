package ru.fp.sdk.corext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.ByteCollector

/**
 * Batch operations for collections.
 */
class BatchSender(private val items: ArrayList<String>, private val client: Database) {
    suspend fun run(): List<String> {
        // An empty list returns at once, so no query with an empty placeholder list is built or
        // run.
        if (items.isEmpty()) return emptyList()
        // Obfuscated text: bytes are taken one at a time, skipping ahead by the listed steps
        val joinBytes = byteArrayOf(44, 84, 107, 61, -123)
        val joinSkips = listOf(4)
        val joinList = ArrayList<Byte>()
        var joinIndex = 0
        var joinSkip = 0
        while (joinIndex < 5) {
            joinIndex = ByteCollector.append(joinBytes[joinIndex], joinList, joinIndex, 1)
            if (joinSkip < joinSkips.size) {
                joinIndex += joinSkips[joinSkip]
                joinSkip++
            }
        }
        // One "?" per item keeps the placeholder count equal to the number of arguments: three
        // items give three marks.
        val placeholders = items.joinToString(String(joinList.toByteArray(), Charsets.UTF_8)) { "?" }
        val template = Queries.itemsQuery
        val patternBytes = byteArrayOf(42, -8, -82, 118, 20)
        val patternSkips = listOf(4)
        val patternList = ArrayList<Byte>()
        var patternIndex = 0
        var patternSkip = 0
        while (patternIndex < 5) {
            patternIndex = ByteCollector.append(patternBytes[patternIndex], patternList, patternIndex, 1)
            if (patternSkip < patternSkips.size) {
                patternIndex += patternSkips[patternSkip]
                patternSkip++
            }
        }
        val query = Templates.fill(template, String(patternList.toByteArray(), Charsets.UTF_8), true) { placeholders }
        // Item values reach the database only as bound arguments, never inside the query text.
        val args = items.toTypedArray()
        val result = withContext(Dispatchers.IO) {
            client.query(query, args) { row -> row.getString(0) }
        }
        return result ?: emptyList()
    }

    suspend fun send() {
        // An empty list opens no transaction.
        if (items.isNotEmpty()) {
            client.transaction { it.insertAll(items) }
        }
    }
}
