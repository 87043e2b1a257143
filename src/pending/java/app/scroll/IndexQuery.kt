/*
 * Builds one query string by joining text fragments, each recovered from a byte array, with the
 * shared table and column name constants, and returns a suspend block that runs it. The block
 * switches to the IO dispatcher only for the database call, passes the id as the sole argument and
 * returns whatever the default mapper yields.
 */
package app.scroll

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.fp.sdk.corext.ColumnNames
import ru.fp.sdk.corext.QueryDatabase
import ru.fp.sdk.corext.ResultMapper
import ru.fp.sdk.corext.TableNames

/**
 * Builds a statement from its encoded parts and the shared name constants, then runs it on the
 * IO dispatcher with [id] as its only argument.
 */
internal fun indexQueryBlock(database: QueryDatabase, id: Int): suspend CoroutineScope.() -> Any? = {
    val query = StringBuilder()
        .append(
            decodeSkipping(
                byteArrayOf(
                    83, 84, -15, 69, -80, 29, -17, 111, 76, -116, -15, 69, -84, -6, -120, 67, 103, -99,
                    -37, -72, 84, 16, 64, 76, 32, -119, -40, 42, 55, 65, 32, 53, 67, 70, -64, 96, 82, 90,
                    113, -123, 1, 79, 125, -119, 74, 95, 77, 112, 119, 32, 87, 32, -120, 86, 64, -88
                ),
                listOf(2, 4, 2, 3, 4, 3, 2, 2, 2, 2, 4, 4, 4, 4),
                56
            )
        )
        .append(TableNames.MAIN)
        .append(
            decodeSkipping(
                byteArrayOf(
                    32, -48, 70, 91, 79, 62, -59, 92, 91, 82, -71, 37, -48, -125, 68, -36, -77, 97,
                    -11, 69, -3, -60, 82, 0, -75, 32, 126, -108, -41, -53, 66, 96, 59, 89, -126, -21, 32,
                    -112, -24
                ),
                listOf(3, 4, 4, 4, 2, 2, 4, 2, 2, 2),
                39
            )
        )
        .append(ColumnNames.KEY)
        .append(
            decodeSkipping(
                byteArrayOf(
                    32, -30, -48, 65, -28, 77, -80, 83, 67, 3, 75, 67, -47, 124, 32, 114, 109, 76,
                    120, 110, -6, 73, -45, -75, 0, -43, 77, 24, 86, -82, 0, 73, 108, -53, 65, -2, 84, 66,
                    -110, -112, 32, 119, -35, -24, 92, 49, 12, 41, -116, 108, 32, -46, 68, 101, 5, 79, -47,
                    89, 83, 70, -112, -93, 70, 39, -54, 83, -37, -66, -51, 69, 75, 61, 120, 84, -6, 55, 77,
                    32, -72, 64, 38, 84, 63, -88, -11, 122, -87
                ),
                listOf(2, 3, 3, 2, 2, 3, 4, 4, 4, 3, 4, 4, 4, 3, 2, 2, 3, 3, 3, 4, 4),
                87
            )
        )
        .toString()
    val args = arrayOf(id.toString())
    withContext(Dispatchers.IO) {
        // The id goes in as its decimal string, and this call's result becomes the value of the
        // whole block.
        database.query(query, args, ResultMapper.DEFAULT)
    }
}

/**
 * Keeps one byte, then skips the next entry of [skips] bytes, until [limit]; the kept bytes are
 * read as UTF-8.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun decodeSkipping(bytes: ByteArray, skips: List<Int>, limit: Int): String {
    val kept = ArrayList<Byte>()
    var position = 0
    var skipIndex = 0
    // With skips 2 then 4, the kept indices are 0, 3 and 8, because each step moves one past the
    // kept byte plus the next skip. Once the skips run out, every remaining byte below limit is
    // kept, and a limit of 0 gives an empty string.
    while (position < limit) {
        // limit must not exceed the array size, or this read throws.
        kept.add(bytes[position])
        position += 1
        if (skipIndex < skips.size) {
            position += skips[skipIndex]
            skipIndex++
        }
    }
    // The bytes are decoded only after the loop, so a multi-byte UTF-8 character whose bytes were
    // kept on separate steps still decodes as one character.
    return String(kept.toByteArray(), Charsets.UTF_8)
}
