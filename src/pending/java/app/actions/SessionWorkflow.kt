/*
 * Holds four separate suspend helpers. A drag detector reports cancellation to its node. A
 * session-start logger builds an event from per-SDK collection states and hands it to the
 * publisher. A locked database insert returns a Result and reports failures. A collector runs five
 * loaders at once and joins their results. The class has no fields, so all state comes in through
 * parameters, and the private decode helper builds the insert's report tag and message from byte
 * arrays.
 */
package app.actions

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import app.datastore.SystemLoader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import app.network.IdLoader
import ru.fp.sdk.corext.AppData
import ru.fp.sdk.corext.CollectedData
import ru.fp.sdk.corext.ContextLoader
import ru.fp.sdk.corext.DeviceData
import ru.fp.sdk.corext.ErrorReporter
import ru.fp.sdk.corext.IdData
import ru.fp.sdk.corext.ParamsData
import ru.fp.sdk.corext.ParamsLoader
import ru.fp.sdk.corext.SystemData

class SessionWorkflow {

    suspend fun detectDrag(
        scope: CoroutineScope,
        pointerScope: i2.y_2,
        node: g0_2,
        onDragStart: y_2,
        onDragEnd: g_2,
        onDragCancel: z_2,
        shouldAwaitTouchSlop: z_2,
        onDrag: a0_2
    ) {
        // Only CancellationException is caught here; any other exception from the gesture code
        // passes straight through to the caller.
        try {
            val orientationLock = node.q
            val overSlop = kotlin.jvm.internal.y_2()
            a.a_2.k(
                pointerScope,
                v_2(shouldAwaitTouchSlop, overSlop, orientationLock, onDragStart, onDrag, onDragCancel, onDragEnd, null)
            )
        } catch (e: CancellationException) {
            // Tell the node the drag was cancelled; rethrow only if the scope itself is gone
            node.u?.r(n_2)
            // While the scope is still active, the cancellation counts as an ended gesture and is
            // swallowed so the caller goes on. Once the scope itself is cancelled, rethrowing
            // keeps coroutine cancellation working.
            if (!scope.isActive) {
                throw e
            }
        }
    }

    suspend fun logSessionStart(
        publisher: rd.r0_2,
        sessionDetails: rd.n0_2
    ) {
        // When this check on the publisher fails, the method returns early and no event is built
        // or sent.
        if (!rd.r0_2.a(publisher)) {
            return
        }
        val installationId = rd.a0_2.c.a(publisher.b)
        val firebaseApp = publisher.a
        val settings = publisher.c
        val subscribers = sd.c_2.b()

        // Each SDK state has three outcomes. No subscriber in the map gives
        // COLLECTION_SDK_NOT_INSTALLED; otherwise the subscriber's check picks enabled or
        // disabled. For example, a subscriber whose check returns false yields
        // COLLECTION_DISABLED.
        val performanceState =
            subscribers[sd.d_2.PERFORMANCE]?.let {
                when {
                    it.a.a() -> rd.j.COLLECTION_ENABLED
                    else -> rd.j.COLLECTION_DISABLED
                }
            } ?: rd.j.COLLECTION_SDK_NOT_INSTALLED

        val crashlyticsState = subscribers[sd.d_2.CRASHLYTICS]?.let {
            when {
                it.a.a() -> rd.j.COLLECTION_ENABLED
                else -> rd.j.COLLECTION_DISABLED
            }
        } ?: rd.j.COLLECTION_SDK_NOT_INSTALLED

        val dataCollectionStatus = rd.k_2(performanceState, crashlyticsState, settings.a())
        val sessionInfo = rd.v0_2(
            sessionDetails.a,
            sessionDetails.b,
            sessionDetails.c,
            sessionDetails.d,
            dataCollectionStatus,
            installationId.a,
            installationId.b
        )
        val sessionEvent = rd.o0_2(sessionInfo, rd.p0_2.a(firebaseApp))
        // Only a RuntimeException from sending is caught and logged; any other throwable
        // propagates out of logSessionStart.
        try {
            publisher.d.a(sessionEvent)
            Log.d("FirebaseSessions", "Successfully logged Session Start event.")
        } catch (exception: RuntimeException) {
            Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", exception)
        }
    }

    suspend fun insertRecord(
        lock: jj.a_2,
        database: SQLiteDatabase,
        table: String,
        contentValues: ContentValues
    ): Result<Long> {
        // This call is paired with lock.a(null) in the finally block, so the second call runs on
        // every exit path, including cancellation and errors thrown while reporting.
        lock.e()
        try {
            val result = try {
                // CONFLICT_REPLACE makes a row that clashes on a unique or primary key replace the
                // existing row. The Long is the new row id, or -1 when SQLite signals an error
                // without throwing.
                Result.success(database.insertWithOnConflict(table, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            val tag = decode(
                byteArrayOf(
                    68, -1, 114, 81, -53, 97, 77, 107, 100, 116, 6, 9, -105, 97, -111, 3, -102, 87,
                    98, 117, -80, 81, 97, -120, -22, -57, 28, 115, 118, -49, 101, 30, 74, 91, 22, 72,
                    23, -74, 56, -103, 101, 29, 92, 17, 108, 107, 114, 112, -16, -122, 101, 34, 53, -57,
                    -13, 114, -16, 102, -2
                ),
                listOf(4, 3, 3, 4, 3, 4, 2, 4, 4, 3, 2, 2, 4, 3)
            )
            val message = decode(
                byteArrayOf(
                    70, 5, 37, 97, 38, -2, -115, -126, 105, 83, -69, 108, 91, -99, 101, -14, -114,
                    100, 91, 98, -81, 32, -1, -84, -23, 116, -37, 44, 116, 111, -89, 88, -73, 32, -93,
                    81, 97, 102, 112, 80, 122, 102, 64, 117, 100, 101, 64, 116, -95, -48, 32, -7, -31,
                    14, 1, 100, -105, 97, -2, 97, -62, -55, 41, 116, 44, -105, 29, 97, -108, -62, -97,
                    -64, 32, -37, -6, -50, -126, 105, 97, 39, 110, 60, 55, -4, -25, 32, 124, 16, -44,
                    100, 46, -50, 89, 98
                ),
                listOf(2, 4, 2, 2, 2, 3, 3, 3, 3, 4, 4, 3, 2, 4, 3, 3, 3, 4, 4, 2, 4, 3, 3)
            )
            // Only a failed Result is reported. The same Result object is returned whether it
            // succeeded or failed.
            result.exceptionOrNull()?.let {
                ErrorReporter.report(tag, message, it, false)
            }
            return result
        } finally {
            lock.a(null)
        }
    }

    suspend fun collectData(
        scope: CoroutineScope,
        context: Context,
        identifier: String,
        firstArgument: String,
        secondArgument: String
    ): CollectedData {

        // Start all async tasks at the same time, and then await all of them
        val idDeferred = scope.async(block = IdLoader(identifier, 1, null) as suspend CoroutineScope.() -> IdData)
        // ContextLoader produces both device and app data; only the integer argument differs (6
        // here, 2 below), and each block is cast to the result type it must return.
        val deviceDeferred = scope.async(block = ContextLoader(context, null, 6) as suspend CoroutineScope.() -> DeviceData)
        val paramsDeferred = scope.async(
            block = ParamsLoader(firstArgument, secondArgument, null, 12) as suspend CoroutineScope.() -> ParamsData
        )
        val appDeferred = scope.async(block = ContextLoader(context, null, 2) as suspend CoroutineScope.() -> AppData)
        val systemDeferred = scope.async(block = SystemLoader(2, null, 3) as suspend CoroutineScope.() -> SystemData)

        return CollectedData(
            idDeferred.await(),
            deviceDeferred.await(),
            paramsDeferred.await(),
            appDeferred.await(),
            systemDeferred.await()
        )
    }

    // Keeps one byte, then skips as many bytes as the next count in the list says
    private fun decode(bytes: ByteArray, skips: List<Int>): String {
        // Worked example: with seven bytes and skips [2, 1], the loop keeps indices 0, 3 and 5.
        // After the list runs out, every remaining byte is kept, so index 6 is added too, giving
        // four bytes.
        val kept = ArrayList<Byte>()
        var index = 0
        var skipIndex = 0
        while (index < bytes.size) {
            kept.add(bytes[index])
            index++
            if (skipIndex < skips.size) {
                index += skips[skipIndex]
                skipIndex++
            }
        }
        // The kept bytes are read as UTF-8. Invalid sequences become replacement characters
        // instead of throwing.
        return String(kept.toByteArray(), Charsets.UTF_8)
    }
}
