/*
 * Acts as a suspend function whose behaviour depends on mode. Modes 0, 3 and 4 compare a numeric
 * argument against a threshold. Mode 1 reads count integers from files. Mode 2 and any other mode
 * run a task object on Dispatchers.IO. loadCounts builds one path per index, reads the first line
 * of that file and parses it, and turns any failure except cancellation into 0.
 */
package app.pipeline

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.fp.sdk.corext.CoreDefaults
import ru.fp.sdk.corext.CoreTask
import tasks.IoTask

class IntListLoader(count: Int, private val mode: Int = 1) : suspend (Any?) -> Any? {
    private var count: Int = count

    /**
     * In modes 0, 3 and 4, a non-Number argument fails the cast with ClassCastException.
     */
    override suspend fun invoke(arg: Any?): Any? = when (mode) {
        0 -> (arg as Number).toInt() > 0
        1 -> loadCounts()
        2 -> {
            CoreDefaults.items
            // Runs the CoreTask block on Dispatchers.IO and returns its result.
            withContext(Dispatchers.IO, CoreTask(2, null, 2))
        }
        3 -> (arg as Number).toInt() > 1
        4 -> (arg as Number).toInt() > 0
        else -> {
            CoreDefaults.items
            withContext(Dispatchers.IO, IoTask(2, null, 2))
        }
    }

    /**
     * Returns exactly count elements, one for each index from 0 to count - 1 in order; a count of
     * 0 or less gives an empty list.
     */
    suspend fun loadCounts(): List<Int> {
        val result: MutableList<Int> = ArrayList()
        var counter = 0

        while (counter < count) {
            val value = try {
                // The path is the first decoded string, then the counter in decimal, then the
                // second decoded string, so counter 3 puts "3" between them.
                val path = decode(
                    byteArrayOf(
                        47, 109, 0, -24, 115, 57, 97, 121, -57, -25, -77, 80, 115, -85, 24, 47,
                        -36, -24, 100, 90, -51, 101, 7, -68, 0, 89, 118, -102, -100, 122, 111, 105,
                        33, -40, 19, 35, 99, -108, -98, -91, 16, 101, -117, -65, -66, 115, 94, 18,
                        -27, 90, 47, -63, -99, -53, 115, -73, -59, 50, 118, 121, -100, -51, 10, 115,
                        104, 23, -55, 116, 62, -100, 101, 69, -42, -105, -86, 109, -109, 102, -127,
                        -76, 47, -26, 109, 98, -58, 99, -7, 58, 112, 117, 47, 99, 112, 117
                    ),
                    94,
                    listOf(3, 2, 4, 2, 2, 2, 4, 4, 4, 4, 3, 4, 3, 4, 3, 3, 2, 4, 4, 4, 2)
                ) + counter + decode(
                    byteArrayOf(
                        47, -73, 28, 99, -80, -102, 31, 85, 112, -8, -48, 21, 117, 13, -40,
                        -8, 116, 102, 77, -71, 114, 42, -84, 101, -69, -69, -118, 113, -72, 24, 44,
                        47, -41, -115, 115, -28, 43, 99, 23, -55, -41, 97, 87, -69, 123, 108, 101,
                        -122, -47, -23, 105, 2, -97, 12, 110, 61, 111, 74, -121, 103, -17, 113, 124,
                        95, 69, -28, 75, -36, 99, -7, -27, -116, 117, 109, 22, -14, 114, 22, -113,
                        122, -28, 95, -112, -110, 102, 53, -11, 114, 91, 54, 43, 101, -26, 43, 113,
                        16, 41, 99
                    ),
                    98,
                    listOf(2, 4, 3, 4, 2, 2, 3, 3, 2, 2, 3, 3, 4, 3, 4, 3, 4, 3, 3, 4, 2, 2, 3, 2, 3)
                )
                // The buffer holds 1000 chars, and use closes the reader even when reading throws.
                val line = BufferedReader(InputStreamReader(FileInputStream(path)), 1000)
                    .use { reader -> reader.readLine() }
                // An empty file makes readLine return null, so parseInt throws and the catch below
                // yields 0.
                Integer.parseInt(line)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the Throwable catch below does not swallow coroutine
                // cancellation.
                throw e
            } catch (e: Throwable) {
                // A missing file or a non-numeric line also gives 0, which keeps each element
                // aligned with its index.
                0
            }
            result += value
            counter += 1
        }

        return result
    }

    // Takes the byte at the current index, then advances past the next step count until the limit.
    private fun decode(bytes: ByteArray, limit: Int, steps: List<Int>): String {
        val picked = ArrayList<Byte>()
        var index = 0
        var stepIndex = 0
        // Example with steps [3, 2]: it picks index 0, then 4, then 7, then every index after
        // that; limit is exclusive and must not exceed bytes.size.
        while (index < limit) {
            picked.add(bytes[index])
            index++
            if (stepIndex < steps.size) {
                index += steps[stepIndex]
                stepIndex++
            }
        }
        // The picked bytes are decoded as UTF-8.
        return String(picked.toByteArray(), Charsets.UTF_8)
    }
}
