/*
 * Runs as a suspending lambda over six untyped captured values, and the integer kind decides how
 * those values are cast and used. One body finishes pending navigation transitions and then prunes
 * an open-addressed float map. The other two connect an HTTPS connection, write a byte payload and
 * turn the outcome into result objects. Their log tags and messages are rebuilt at run time by
 * decode. Both network bodies rethrow cancellation instead of turning it into a result, and
 * release the connection in a finally block.
 */
package app.coroutines2

import app.animation.Transition
import app.callbacks2.ResponseCallback
import app.collection.ObjectFloatMap
import app.navigation.BackStackEntry
import app.navigation.NavController
import app.ui2.State
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import ru.fp.sdk.corext.ConnectionCallback
import ru.fp.sdk.corext.ConnectionConfigurator
import ru.fp.sdk.corext.ConnectionUtils
import ru.fp.sdk.corext.EmptyResult
import ru.fp.sdk.corext.ErrorResult
import ru.fp.sdk.corext.FailureResult
import ru.fp.sdk.corext.HttpUtils
import ru.fp.sdk.corext.LogUtils
import ru.fp.sdk.corext.NetworkFailure
import ru.fp.sdk.corext.NullResult
import ru.fp.sdk.corext.ProxyFailure
import ru.fp.sdk.corext.RejectedResult
import ru.fp.sdk.corext.RetryResult
import ru.fp.sdk.corext.ServerErrorResult
import ru.fp.sdk.corext.WrappedResult
import ru.fp.sdk.corext.global.DefaultErrorInfo
import java.io.IOException
import java.net.Proxy
import java.net.URL
import java.util.concurrent.CancellationException
import javax.net.ssl.HttpsURLConnection

/**
 * Runs one of three coroutine bodies, chosen by [kind], over the captured values.
 */
class HttpRequestJob(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Kind 0 selects completeTransition, 1 selects sendRequest, and any other value selects
     * fetchWithFallback. The captured values must have the types that the chosen body casts them
     * to, or a ClassCastException is thrown.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> completeTransition()
        1 -> sendRequest()
        else -> fetchWithFallback()
    }

    /**
     * Acts only once the transition has settled on its target. It completes every visible entry on
     * the navigator, then deletes every key from the fourth map except the target entry's id.
     * Returns Unit, so invoke yields Unit for kind 0.
     */
    private suspend fun completeTransition() {
        val transition = first as Transition
        val current = transition.transitionState.currentState
        val target = transition.targetState
        // Both tests must hold: the current state equals the target value, and either the back
        // queue has no last entry or the target value equals the entry held in third.
        if (current == target.value &&
            ((second as NavController).impl.backQueue.lastEntry() == null || target.value == third as BackStackEntry)
        ) {
            @Suppress("UNCHECKED_CAST")
            val visibleEntries = (fifth as State<List<BackStackEntry>>).value
            val navigator = sixth as DialogNavigator
            for (entry in visibleEntries) {
                // All visible entries are completed before the map is touched, so pruning never
                // races with an entry that is still mid-transition in this body.
                navigator.state.completeTransition(entry)
            }
            val zIndices = fourth as ObjectFloatMap
            val metadata = zIndices.metadata
            // Groups 0 through metadata.size - 2 are scanned. With fewer than two metadata words,
            // lastGroup is negative and no entry is removed.
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    // Each metadata Long packs eight one-byte slot tags, with the lowest byte
                    // belonging to the lowest slot index.
                    var slots = metadata[group]
                    // Only groups that hold at least one full slot are scanned.
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Gives 8 for every group before lastGroup and 7 for lastGroup itself. For
                        // group 1 and lastGroup 3 the difference is -2; its inverse is 1, which
                        // shifts to 0, so 8 slots are scanned. At group 3 the inverse is -1, which
                        // shifts to 1, so 7 slots are scanned.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // A tag byte below 128 has its high bit clear, which marks the slot as
                            // holding a key; empty and deleted tags are skipped.
                            if ((slots and 0xffL) < 128L) {
                                // Slot position in the key array: group 2, slot 5 gives 16 + 5 =
                                // 21.
                                val index = (group shl 3) + slot
                                // The stored key is compared as a String with the target entry's
                                // id. Every full slot that does not match is removed, so at most
                                // the target's entry survives.
                                if (zIndices.keys[index] as String? != (target.value as BackStackEntry).id) {
                                    // Marks the slot as deleted, including its mirrored copy.
                                    zIndices.size--
                                    val groups = zIndices.metadata
                                    val capacity = zIndices.capacity
                                    val groupIndex = index shr 3
                                    val shift = (index and 7) shl 3
                                    // Clears the slot's byte and writes 254 in its place. For
                                    // index 21, groupIndex is 2 and shift is 40, so bits 40 to 47
                                    // of word 2 change.
                                    val updated = (groups[groupIndex] and (255L shl shift).inv()) or (254L shl shift)
                                    groups[groupIndex] = updated
                                    // Computes the word that holds the slot's mirrored tag. With
                                    // capacity 15 and index 3: (3 - 7) and 15 = 12, plus 7 = 19,
                                    // shifted right by 3 gives word 2. With capacity 31 and index
                                    // 21 the result is 21 >> 3 = 2, which is the same word as
                                    // groupIndex.
                                    groups[(((index - 7) and capacity) + (capacity and 7)) shr 3] = updated
                                    zIndices.keys[index] = null
                                }
                            }
                            // Moves the next slot's tag into the low byte for the test above.
                            slots = slots shr 8
                        }
                        // Only lastGroup scans 7 slots, so a short scan means the last group is
                        // done.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    // Also ends the loop when the last group held no full slot and the block above
                    // was skipped.
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
        }
    }

    /**
     * Connects, asks the callback whether to proceed, writes the payload and reads the status and
     * body. It then extracts one JSON string field and hands it to HttpUtils.parseResponse. Every
     * outcome is a result object; only cancellation escapes.
     */
    private suspend fun sendRequest(): Any? {
        val url = first as String
        val payload = second as ByteArray
        val connection = third as HttpsURLConnection
        val proxy = fourth as Proxy?
        val connectionCheck = fifth as ConnectionCallback
        val logger = sixth as ResponseCallback

        return try {
            connection.connect()
            // The callback runs after connect but before any payload byte is written. A false
            // answer logs the connection URL and stops without sending.
            if (!connectionCheck(connection)) {
                val tag = decode(
                    byteArrayOf(
                        76, 82, -99, 111, 31, 106, 103, 52, 19, 34, 65, 100, 89, 103, -17, -38, 101, 117, 122, 57,
                        110, 46, 87, 116, 40, -70, -78, -51
                    ),
                    listOf(2, 2, 3, 2, 2, 3, 2, 4)
                )
                logger(
                    tag,
                    decode(
                        byteArrayOf(
                            83, 101, -44, 54, 83, 125, 58, -53, 76, -44, -42, -109, 32, 104, -31, 75, -51, 112, 96,
                            -94, 105, 7, 23, 18, -110, 110, -32, -29, 93, 59, 110, -25, -103, 122, 105, -37, -70, -45,
                            -108, 110, -33, 74, 1, 103, 71, -24, 32, 13, 84, 99, -48, 111, 54, -18, 104, 71, 98, 4,
                            101, -126, -10, 83, -15, 99, 116, 93, -94, 107, 13, -98, 123, 81, 32, 54, 0, 32, -8, 102,
                            -70, 76, -56, 94, 111, 81, 85, 94, 114, -33, 19, -101, 76, 32, 26, -91, 75, 108
                        ),
                        listOf(3, 3, 3, 4, 2, 4, 4, 3, 4, 3, 2, 2, 4, 3, 4, 3, 4, 4, 4, 3, 4, 4)
                    ) + connection.url + decode(
                        byteArrayOf(
                            32, 99, 65, -30, 102, 90, -116, 88, 97, -12, -108, 105, -74, 58, 108, 72, -18, 67, 3, 101,
                            105, 98, -23, -5, 100, -24, -123
                        ),
                        listOf(3, 3, 2, 2, 4, 4, 2)
                    ),
                    null
                )
                // Returning from inside try still runs the finally block, so the connection is
                // released.
                return EmptyResult
            }
            // use closes the stream even if write or flush throws; the exception then reaches the
            // outer catch.
            connection.outputStream.use { stream ->
                stream.write(payload)
                stream.flush()
            }
            val responseCode = connection.responseCode
            // Any status other than 200, including other 2xx codes, is treated as a failure after
            // the response is discarded. For example, 503 gives RetryResult, while 204 or 404 give
            // ServerErrorResult.
            if (responseCode != 200) {
                HttpUtils.discardResponse(connection)
                return if (responseCode in 500..505) RetryResult else ServerErrorResult
            }
            // A null body ends with NullResult before any JSON parsing.
            val body = ConnectionUtils.readBody(connection) ?: return NullResult
            // Parsing errors and a missing field are captured as a failed Result instead of
            // propagating, so they are logged below and end in NullResult rather than
            // FailureResult.
            val field: Result<String> = try {
                Result.success(
                    JSONObject(body).getString(
                        decode(
                            byteArrayOf(
                                108, -8, 81, 104, -125, 101, 31, -76, -118, -61, 118, -100, 96, -36, 32, 101, -27, 81,
                                11, 108, 19, 47
                            ),
                            listOf(4, 4, 4, 3, 2)
                        )
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // The captured throwable is passed to the logger. Execution then continues, and
            // getOrNull yields null.
            field.exceptionOrNull()?.let { error ->
                val tag = decode(
                    byteArrayOf(
                        76, 93, -83, -31, 111, 27, -107, 3, -83, 103, 12, -120, 34, 65, 15, 80, 103, -54, -82, 101,
                        -87, -87, -57, 110, 6, 46, 12, 116, -122, -42
                    ),
                    listOf(3, 4, 3, 2, 2, 3, 3, 2)
                )
                logger(
                    tag,
                    decode(
                        byteArrayOf(
                            102, -105, -39, 97, -100, 22, 32, 105, 84, -95, 49, 20, 108, -42, -43, -44, 101, 24, 12,
                            123, 100, -67, 56, 32, -128, 27, 81, 116, -79, -92, 113, -126, 111, 57, 89, -26, -28, 32,
                            54, -31, -31, 114, 100, -91, 108, 101, 123, -83, -123, 97, 29, -1, 17, 100, -126, 113, 32,
                            -100, 57, -19, 30, 114, -84, 104, 101, 119, -52, 115, 23, -10, 112, 82, -31, 63, -101, 111,
                            -112, 94, -98, 110, 57, 109, 115, -62, -118, 101, -121, -44, -119, 32, -3, 63, -76, 102,
                            -32, 95, 114, -64, -26, 10, 59, 111, 71, -85, -44, -66, 109, -105, -70, 119, -68, 32, 9,
                            56, -63, -53, 115, -68, 81, 68, -31, 101, 16, -36, -88, -119, 114, 70, -17, -110, 118, -73,
                            -14, 125, 101, -18, -18, 114, 53, 91
                        ),
                        listOf(
                            2, 3, 4, 3, 3, 2, 3, 4, 4, 3, 3, 3, 3, 2, 4, 2, 2, 2, 4, 3, 2, 2, 3, 3, 2, 4, 4, 4, 4, 4,
                            4, 3, 3, 2, 2
                        )
                    ),
                    error
                )
            }
            // Only a non-null value from parseResponse is wrapped; a null there, or a failed field
            // read, falls through to NullResult.
            field.getOrNull()?.let(HttpUtils::parseResponse)?.let { return WrappedResult(it) }
            NullResult
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // An IOException is reported as ProxyFailure only when a proxy was supplied, and it
            // carries the url string from first. Any other throwable, or an IOException without a
            // proxy, is logged without the throwable and gives FailureResult.
            if (proxy != null && e is IOException) {
                val tag = decode(
                    byteArrayOf(
                        76, 78, 6, 113, 111, 118, 45, 52, 103, -48, -22, -27, -50, 65, 15, -93, -3, 103, -53, 16, 101,
                        47, 35, 110, 111, -55, 125, 80, 116, 69, 122
                    ),
                    listOf(3, 3, 4, 3, 2, 2, 4, 2)
                )
                logger(
                    tag,
                    decode(
                        byteArrayOf(
                            70, -25, 8, -84, 60, 97, 111, -50, -100, -9, 105, -99, 57, -121, -53, 108, 78, -43, 101,
                            127, 96, -15, 100, 48, 21, 109, 32, -2, -74, 91, -3, 116, 14, 6, -100, 111, -54, 39, -105,
                            32, -30, 70, 99, -52, -78, 108, -41, 111, 70, 50, 110, 77, -55, -114, 110, 23, -123, 23,
                            101, 13, -34, 99, -102, -52, 116, 69, -39, 127, 32, -36, -44, 56, 116, 117, 92, 111, -7,
                            61, 66, -98, 32, 43, 53, 59
                        ),
                        listOf(4, 4, 4, 2, 3, 3, 4, 3, 3, 2, 4, 2, 3, 3, 2, 2, 3, 3, 2, 4, 3)
                    ) + connection.url,
                    e
                )
                ProxyFailure(url, proxy, e)
            } else {
                val tag = decode(
                    byteArrayOf(
                        76, -115, -97, 48, 40, 111, 57, 42, 103, -22, 43, 102, 65, -53, -72, 103, -82, 114, 101, -24,
                        -44, 110, 67, -51, 116, 52, -56, 49, 88
                    ),
                    listOf(4, 2, 3, 2, 2, 2, 2, 4)
                )
                logger(
                    tag,
                    decode(
                        byteArrayOf(
                            102, -21, 83, 97, 47, 55, 105, 104, -20, 108, -3, -31, -120, 90, 101, 95, -60, 63, 100, 37,
                            -124, 34, -100, 32, -117, -30, -71, -114, 116, -13, -12, 111, 99, 51, -124, 32, 35, 79,
                            -14, -62, 115, 123, 29, -48, 96, 101, 81, -27, 75, 110, 83, 81, 100, -118, -116, -22, 32,
                            -102, -58, -20, -48, 108, -120, 38, -10, 15, 111, -45, 36, -109, -99, 103, 120, -83, 84,
                            -72, 32, -37, -24, 100, 106, 44, -53, 97, 90, 99, 116, -9, -70, 97, 79, 48, 32, 61, 127,
                            111, 70, -2, -1, 56, 118, -92, -80, -34, 101, -101, 21, -122, -96, 114, -120, 52, 117, 63,
                            32, -28, 26, -77, 73, -42, 36, 78, -117, 29, 97, -70, 69, -36, -123, -113, -107, 84, 63,
                            -54, -92
                        ),
                        listOf(
                            2, 2, 2, 4, 3, 4, 4, 2, 3, 4, 4, 3, 2, 3, 4, 4, 4, 4, 2, 3, 2, 2, 2, 2, 4, 3, 4, 4, 3, 2,
                            4, 4, 3
                        )
                    ),
                    null
                )
                FailureResult
            }
        } finally {
            // Runs on every path, including early returns and rethrown cancellation.
            ConnectionUtils.release(connection)
        }
    }

    /**
     * Follows the same connect, check, write sequence but maps outcomes differently. A connect
     * error gives NetworkFailure or ErrorResult code 1. A refusal by the configurator gives
     * RejectedResult(0), and later errors give NetworkFailure or ErrorResult code 0. On success,
     * reading the response is left to ConnectionUtils.readResponse.
     */
    private suspend fun fetchWithFallback(): Any? {
        val url = (first as URL).toString()
        val payload = second as ByteArray
        val requestName = third as String
        val connection = fourth as HttpsURLConnection
        val proxy = fifth as Proxy?
        val configurator = sixth as ConnectionConfigurator

        return try {
            // Connect failures are caught separately from later ones, so they can be reported with
            // code 1 rather than code 0.
            val connectError: Throwable? = try {
                connection.connect()
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                e
            }
            if (connectError != null) {
                val tag = decode(
                    byteArrayOf(
                        78, 70, 120, 101, -46, 61, -105, 116, -74, -116, 119, 58, -47, 111, 59, -104, -78, 114, 124,
                        -96, 62, -21, 107, -85, -122, -49, 65, -76, 25, 106, 103, 101, -23, -80, 101, -27, -17, -2,
                        110, -21, -26, -7, 95, 116, 93, -47, -77
                    ),
                    listOf(2, 3, 2, 2, 3, 4, 3, 3, 3, 3, 4, 3)
                )
                val prefix = decode(
                    byteArrayOf(
                        70, 122, -105, 97, -38, -128, 64, 105, -85, 56, 99, 108, 30, 79, 30, -85, 101, -95, 84, 92,
                        100, 58, 82, 72, 32, 8, 125, 91, -37, 116, 26, 64, 53, 111, -28, -2, 18, 69, 32, 124, -25, 24,
                        -61, 99, 59, 24, 111, 25, 104, -60, 110, 23, -109, -127, 110, 59, -42, 16, 26, 101, -112, -66,
                        99, -20, -37, 69, 116, -15, 19, 32, -120, 20, 10, -111, 116, 87, -79, 111, -119, -51, 21, 9,
                        32, 80, -13, -99, -8
                    ),
                    listOf(2, 3, 3, 4, 3, 3, 4, 3, 4, 4, 2, 3, 3, 4, 2, 3, 2, 4, 2, 4, 4)
                ) + url
                val suffix = decode(
                    byteArrayOf(58, -126, 30, 81, 26, 32, -107, 121, 7, -5),
                    listOf(4, 4)
                )
                val message = connectError.message
                // A null exception message is logged as an empty string after the prefix, URL and
                // suffix.
                LogUtils.e(tag, 12, prefix + suffix + (message ?: ""), null)
                // A proxy together with an IOException gives NetworkFailure; every other connect
                // failure gives ErrorResult with code 1.
                return if (proxy != null && connectError is IOException) {
                    NetworkFailure(url, proxy, connectError)
                } else {
                    ErrorResult(DefaultErrorInfo(), 1)
                }
            }
            // The configurator sees the connection after a successful connect and before the
            // payload is written. False logs the URL and returns RejectedResult(0).
            if (!configurator(connection)) {
                val tag = decode(
                    byteArrayOf(
                        78, -107, -13, 47, -9, 101, -96, 74, 84, 12, 116, -20, 52, -48, -72, 119, -64, -92, 111, 12,
                        -29, 120, 48, 114, 72, 82, -94, 107, 28, 91, -86, 40, 65, -104, -36, 93, 108, 103, -99, 15,
                        -78, 101, -82, -5, -36, 19, 110, 115, -22, 96, 107, 116, 94, 123, 105, -63
                    ),
                    listOf(4, 4, 4, 2, 4, 3, 4, 4, 3, 4, 4, 4)
                )
                LogUtils.e(
                    tag,
                    12,
                    decode(
                        byteArrayOf(
                            83, -15, -122, -79, 32, 83, 126, 121, -62, -58, 76, 105, 91, 69, 32, 53, -84, -104, 112,
                            28, -15, 106, 105, 29, -96, 59, -110, 110, -66, 48, 110, 72, -42, 6, 105, 79, 13, 108, 110,
                            -92, -115, -91, 93, 103, 42, -113, 32, -18, 76, 99, -31, 111, 104, 87, 45, 101, -79, -87,
                            99, -53, 5, 42, 107, 28, 16, 32, -14, -56, 58, 9, 102, 5, 9, 54, -60, 111, 106, -6, 114,
                            -66, -41, 32, -75, 108, 57, -23
                        ),
                        listOf(4, 4, 3, 3, 3, 4, 2, 3, 3, 4, 2, 2, 2, 2, 2, 3, 2, 4, 4, 2, 2, 4)
                    ) + url + decode(
                        byteArrayOf(
                            32, -81, 98, -96, -33, 102, 124, 59, -104, 96, 97, -90, -39, -100, -115, 105, 103, 96, 108,
                            90, 54, -32, 62, 101, 83, 80, 100, 14, -30, 110, -27
                        ),
                        listOf(4, 4, 4, 2, 4, 2, 4)
                    ),
                    null
                )
                RejectedResult(0)
            } else {
                // Captured immediately before the payload is written, then passed to readResponse
                // together with requestName.
                val startTime = System.currentTimeMillis()
                val outputStream = connection.outputStream
                outputStream.write(payload)
                outputStream.flush()
                ConnectionUtils.readResponse(connection, requestName, startTime)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Unlike the connect-failure path, a proxied IOException here returns NetworkFailure
            // without logging.
            if (proxy != null && e is IOException) {
                NetworkFailure(url, proxy, e)
            } else {
                val tag = decode(
                    byteArrayOf(
                        78, -107, -71, -23, 101, 60, 75, 116, 52, 111, -60, 51, 119, -3, 87, 111, -39, -69, 114, -102,
                        -56, 55, -34, 107, -94, -56, 65, 112, 74, 103, 68, -65, 88, 101, -38, -31, -13, 110, 100, 4,
                        116, 60, 40
                    ),
                    listOf(3, 2, 4, 2, 2, 4, 2, 2, 3, 3, 2, 2)
                )
                val prefix = decode(
                    byteArrayOf(
                        101, 17, -101, 114, 64, 17, 83, -63, 114, 96, 101, 111, -46, 98, 81, 19, 114, 65, 18, -99, 32,
                        -94, -74, -27, 82, 119, -67, -95, 85, 104, 53, 43, 105, 32, -69, 99, -106, 108, -9, 108, -79,
                        101, 117, 68, 14, 32, -18, 92, 116, -2, -28, 114, -33, 51, 121, 64, -108, 105, -98, -74, -15,
                        110, 104, 42, 103, 82, -56, -86, 32, 75, 115, 116, -75, 5, -82, 111, -103, 61, 53, 32, -126,
                        61, 115, 72, 96, 48, 101, 25, -3, -99, -86, 110, -43, -73, 127, 100, 99, -84, -67, 32, -41,
                        -36, -119, -78, 100, 95, 85, 97, 89, -101, 116, -83, -56, -103, 97, 22, 109, 124, 32, -59, -95,
                        -90, -59, 111, -3, 28, 118, -66, 103, 0, 104, 101, 96, 16, -9, -64, 32, 19, 57, 26, 73, -113,
                        73, -89, 86, 78, -42, -38, 62, 69, 84, 58, 32
                    ),
                    listOf(
                        2, 4, 2, 4, 3, 4, 3, 2, 4, 3, 3, 2, 2, 2, 2, 3, 2, 3, 2, 3, 3, 2, 3, 4, 3, 3, 4, 2, 2, 3, 3,
                        4, 2, 4, 4, 3, 4, 3
                    )
                )
                val message = e.message
                // The message is appended to a decoded prefix; a null message adds nothing.
                LogUtils.e(tag, 12, prefix + (message ?: ""), null)
                // The response code is read, but its value is not used.
                try {
                    connection.responseCode
                } catch (inner: CancellationException) {
                    // Cancellation raised while reading the code still propagates; every other
                    // failure is ignored, so ErrorResult code 0 is returned.
                    throw inner
                } catch (inner: Throwable) {
                }
                ErrorResult(DefaultErrorInfo(), 0)
            }
        } finally {
            // Releases the connection on every path, as in sendRequest.
            ConnectionUtils.release(connection)
        }
    }

    // Rebuilds a string from the bytes kept after skipping the given counts between them.
    private fun decode(bytes: ByteArray, skips: List<Int>): String {
        // Example: with 7 bytes and skips [2, 1], bytes 0, 3, 5 and 6 are kept. Index 0 is kept,
        // then 2 are skipped; index 3 is kept, then 1 is skipped; index 5 is kept; with the skips
        // used up, index 6 is also kept.
        val picked = ArrayList<Byte>()
        var index = 0
        var step = 0
        // Once skips are exhausted, every remaining byte is kept. A skip that jumps past the end
        // simply ends the loop.
        while (index < bytes.size) {
            picked.add(bytes[index])
            index++
            if (step < skips.size) {
                index += skips[step]
                step++
            }
        }
        // The kept bytes are read as UTF-8; an empty selection gives an empty string.
        return String(picked.toByteArray(), Charsets.UTF_8)
    }
}
