/*
 * Runs one of several suspend blocks on each call, chosen by the case index fixed when the object
 * is built. Every constructor fills the fixed slots capturedB through capturedG and sets or passes
 * the index. invoke casts the slots its branch needs and casts the call argument to whatever that
 * branch expects, such as a CoroutineScope, a FlowCollector or plain data. Many branches pair a
 * step with a finally block that undoes it: unlocking a mutex, cancelling a launched job, removing
 * a lifecycle observer or ending a database transaction. Keeping that pairing intact is what a
 * change must preserve.
 */
@file:Suppress("UNCHECKED_CAST")

package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import diff.EntryDiff
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import model.EntryFilter
import app.di.NotificationHelper
import ru.obtavia.R
import ru.obtavia.app.notifications.PushNotificationService
import ru.fp.sdk.corext.LogUtils

/**
 * Runs one of several suspend blocks, chosen by [caseIndex], with the values captured at construction.
 */
class SuspendCaseRunner private constructor(
    val caseIndex: Int,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val capturedF: Any?,
    val capturedG: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Selects case 4. The value goes into capturedB, the channel into capturedD, the collector
     * into capturedE, the job into capturedF and the transform into capturedG, which are the slots
     * case 4 reads back.
     */
    constructor(
        channel: cj.u_2,
        collector: FlowCollector<Any?>,
        transform: suspend (Any?, Any?) -> Any?,
        value: Any?,
        collectJob: CompletableJob,
    ) : this(4, value, null, channel, collector, collectJob, transform)

    /**
     * Selects case 2. The lifecycle, target state, launch scope and block fill slots D through G
     * in that order.
     */
    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
    ) : this(2, null, null, lifecycle, state, scope, block)

    /**
     * Selects case 11. The channel and the three values handed to each launched update task fill
     * slots D through G.
     */
    constructor(
        channel: cj.l_2,
        holder: y.b_2,
        firstState: c1.g1_2,
        secondState: c1.g1_2,
    ) : this(11, null, null, channel, holder, firstState, secondState)

    /**
     * Selects case 0. Only slots F and G are used, for the mutex holder and the block run under
     * it.
     */
    constructor(mutatorMutex: a0.m1_2, block: suspend () -> Any?) :
        this(0, null, null, null, null, mutatorMutex, block)

    /**
     * Selects case 5. The upstream flow goes in D, the other flow in E, the collector in F and the
     * combining transform in G.
     */
    constructor(
        flow: Flow<Any?>,
        other: Flow<Any?>,
        collector: FlowCollector<Any?>,
        transform: suspend (Any?, Any?) -> Any?,
    ) : this(5, null, null, flow, other, collector, transform)

    /**
     * The index is supplied by the caller here, so the five values land in C through G whatever
     * branch they are meant for. They must match the casts of that branch, or invoke fails with a
     * ClassCastException.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseIndex: Int) :
        this(caseIndex, null, first, second, third, fourth, fifth)

    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) :
        this(caseIndex, null, null, null, first, second, third)

    /**
     * Fills only F and G, the two slots read by cases 6, 9 and 12.
     */
    constructor(first: Any?, second: Any?, caseIndex: Int) :
        this(caseIndex, null, null, null, null, first, second)

    /**
     * Selects case 12, which falls to the else branch of invoke. Any other index not matched by a
     * numbered branch also ends up there.
     */
    constructor(mutatorMutex: y.l0_2, block: suspend () -> Any?) :
        this(12, null, null, null, null, mutatorMutex, block)

    /**
     * Selects case 10. Slots E, F and G hold what runInTransaction needs.
     */
    constructor(mutex: Mutex, database: SQLiteDatabase, block: (SQLiteDatabase) -> Unit) :
        this(10, null, null, null, mutex, database, block)

    /**
     * The result is the branch's own value: the block's result for cases 0, 1 and 12, the migrated
     * data for case 6, and Unit for the rest.
     */
    override suspend fun invoke(argument: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val mutatorMutex = capturedF as a0.m1_2
                // Requires the argument scope to carry a Job; `!!` throws NullPointerException
                // otherwise.
                val job = (argument as CoroutineScope).coroutineContext[Job]!!
                val mutator = a0.j1_2(a0.h1_2.Default, job)
                // The mutator, built from the caller's Job, is handed over before the lock is
                // taken, so it is registered while this call may still be waiting on the lock.
                a0.m1_2.a(mutatorMutex, mutator)
                val mutex = mutatorMutex.b
                mutex.lock()
                try {
                    try {
                        (capturedG as suspend () -> Any?).invoke()
                    } finally {
                        // Clears field `a` only if it still holds this mutator, so a newer mutator
                        // that replaced it stays in place. This runs before the unlock in the
                        // outer finally.
                        mutatorMutex.a.compareAndSet(mutator, null)
                    }
                } finally {
                    mutex.unlock()
                }
            }
            1 -> {
                val worker = capturedE as p7.x_2
                val scope = argument as CoroutineScope
                // -256 is a sentinel meaning no stop reason has been recorded. The monitor
                // launched below gets this same counter and can overwrite it.
                val stopReason = AtomicInteger(-256)
                val future = worker.startWork()
                val monitorJob = scope.launch(
                    block = a8.c_2(capturedF as ni.c_2, capturedG as x7.o_2, stopReason, future, null)
                        as suspend CoroutineScope.() -> Unit
                )
                try {
                    // Blocks in the suspend helper until the worker's future completes and returns
                    // its result as p7.w_2. The monitor job runs beside it for that whole wait.
                    jg.a_2.k(future) as p7.w_2
                } catch (e: CancellationException) {
                    p7.y_2.e().b(a8.j.a, "Delegated worker " + worker.javaClass.toString() + " was cancelled", e)
                    // A custom stop exception carrying the reason is thrown only when the future
                    // was cancelled and the counter moved off -256. Otherwise the original
                    // CancellationException propagates.
                    val stopped = stopReason.get() != -256
                    if (future.isCancelled && stopped) {
                        throw a8.a_2(stopReason.get())
                    }
                    throw e
                } catch (e: Throwable) {
                    p7.y_2.e().b(
                        a8.j.a,
                        "Delegated worker " + worker.javaClass.toString() + " threw exception in startWork.",
                        e
                    )
                    throw e
                } finally {
                    // Runs on success, cancellation and failure alike, so the monitor never
                    // outlives the wait.
                    monitorJob.cancel(null)
                }
            }
            2 -> {
                val lifecycle = capturedD as Lifecycle
                // A destroyed lifecycle can never reach the state again, so the branch returns at
                // once without registering an observer.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return Unit
                }
                // Refs let the finally block see the job and observer set inside the suspend
                // lambda, even if the coroutine is cancelled before they are assigned.
                val launchedJob = Ref.ObjectRef<Job?>()
                val observer = Ref.ObjectRef<LifecycleObserver?>()
                try {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val state = capturedE as Lifecycle.State
                        // Event that starts the work once the lifecycle reaches the state
                        val startWorkEvent = when (state.ordinal) {
                            // Lifecycle.State ordinals run DESTROYED 0, INITIALIZED 1, CREATED 2,
                            // STARTED 3, RESUMED 4. So STARTED (3) starts work on ON_START, and
                            // DESTROYED or INITIALIZED get no start event.
                            2 -> Lifecycle.Event.ON_CREATE
                            3 -> Lifecycle.Event.ON_START
                            4 -> Lifecycle.Event.ON_RESUME
                            else -> null
                        }
                        // The matching event that stops the work. It is passed to the observer
                        // together with the continuation, which is the only thing that lets the
                        // suspension end.
                        val cancelWorkEvent = androidx.lifecycle.s.a(state)
                        val mutex = Mutex()
                        val eventObserver = androidx.lifecycle.x0_2(
                            startWorkEvent,
                            launchedJob,
                            capturedF as CoroutineScope,
                            cancelWorkEvent,
                            continuation,
                            mutex,
                            capturedG as suspend CoroutineScope.() -> Unit
                        )
                        observer.element = eventObserver
                        lifecycle.addObserver(eventObserver)
                    }
                } finally {
                    // Cleans up however the suspension ends: any job still launched by the
                    // observer is cancelled and the observer is unregistered. This keeps the
                    // lifecycle from retaining this call.
                    launchedJob.element?.cancel(null)
                    val registered = observer.element
                    if (registered != null) {
                        lifecycle.removeObserver(registered)
                    }
                }
                Unit
            }
            3 -> {
                val pointerScope = capturedC as i2.y_2
                // Built from the pointer scope and passed to the gesture block together with the
                // four callbacks from slots D through G.
                val pressScope = c0.f1_2(pointerScope)
                val gestureBlock = c0.j2_2(
                    argument as CoroutineScope,
                    capturedD as Function3<Any?, Any?, Any?, Any?>,
                    capturedE as Function1<Any?, Any?>,
                    capturedF as Function1<Any?, Any?>,
                    capturedG as Function1<Any?, Any?>,
                    pressScope,
                    null
                )
                a.a_2.k(pointerScope, gestureBlock)
                Unit
            }
            4 -> {
                // A received value of type cj.n_2 ends the branch with an exception. If it is a
                // cj.m_2, its own `a` is thrown. If `a` is null or the type differs, an ej.a_2
                // tied to the collect job in slot F is thrown.
                val received = (capturedD as cj.u_2).c().a
                if (received is cj.n_2) {
                    throw (received as? cj.m_2)?.a ?: ej.a_2(capturedF as CompletableJob)
                }
                val collector = capturedE as FlowCollector<Any?>
                // The value stored at construction is the first transform argument. The sentinel
                // ej.c_2.b is passed as null instead.
                val transformed = (capturedG as suspend (Any?, Any?) -> Any?)
                    .invoke(capturedB, if (received === ej.c_2.b) null else received)
                collector.emit(transformed)
                Unit
            }
            5 -> {
                val scope = argument as CoroutineScope
                val producerBlock = androidx.lifecycle.o_2(capturedD as Flow<Any?>, null, 2)
                // Channel built with arguments 0 and SUSPEND, handed to a producer coroutine that
                // runs the first flow in the argument scope's context.
                val channel = am.y_2.b(0, 4, cj.a_2.SUSPEND)
                val producer = cj.u_2(scope.newCoroutineContext(EmptyCoroutineContext), channel)
                producer.o0(CoroutineStart.DEFAULT, producer, producerBlock)
                val collectJob = Job()
                // Ties collectJob to the producer through ah.a_2, the same job the catch below
                // compares against.
                producer.f(ah.a_2(collectJob, 7))
                try {
                    val scopeContext = scope.coroutineContext
                    val countOrElement = fj.b_2.m(scopeContext)
                    val collectContext = scope.coroutineContext + collectJob
                    val collectBlock = a1.z_2(
                        capturedE as Flow<Any?>,
                        scopeContext,
                        countOrElement,
                        producer,
                        capturedF as FlowCollector<Any?>,
                        capturedG as suspend (Any?, Any?) -> Any?,
                        collectJob,
                        null
                    )
                    // Runs the collect block in the scope's context plus collectJob. The second
                    // flow, the producer, the collector and the transform are all captured in that
                    // block.
                    ej.c_2.c(collectContext, Unit, fj.b_2.m(collectContext), collectBlock)
                } catch (e: ej.a_2) {
                    // Only the abort raised for this collection is expected here
                    if (e.a !== collectJob) {
                        throw e
                    }
                } finally {
                    // The producer is always finished here, after normal end, a swallowed abort or
                    // any other exception.
                    producer.h(null)
                }
                Unit
            }
            6 -> {
                var data = argument
                val cleanUps = capturedG as ArrayList<Any?>
                // Migrations are applied in list order, each seeing the output of the previous
                // one. If only the second of two migrations reports true from b, the data passes
                // through that one's c alone and one cleanup is recorded.
                for (migration in capturedF as List<g5.d_2>) {
                    if (migration.b(data) as Boolean) {
                        cleanUps.add(g5.f_2(migration, null, 0))
                        // Cleanup is queued before c runs, so a migration that throws in c still
                        // has its cleanup entry in the shared list.
                        data = migration.c(data)
                    }
                }
                data
            }
            7 -> {
                val collector = argument as FlowCollector<Any?>
                val entryDiff = capturedE as EntryDiff
                val store = entryDiff.store
                val firstFilter = capturedF as EntryFilter
                val secondFilter = capturedG as EntryFilter
                val firstIds = store.dao.loadEntries(firstFilter).map { it.id }.toSet()
                val secondIds = store.dao.loadEntries(secondFilter).map { it.id }.toSet()
                val changedIds = tf.n_2.Q0(firstIds, secondIds)
                // When Q0 returns an empty set, loadChanged is skipped and an empty list is
                // emitted. The collector always receives exactly one list per call.
                val entries = if (changedIds.isEmpty()) {
                    emptyList()
                } else {
                    entryDiff.loadChanged(changedIds, firstFilter, secondFilter)
                }
                collector.emit(entries)
                Unit
            }
            8 -> {
                val observer = capturedF as p2.y2_2
                val lifecycleOwner = capturedE as LifecycleOwner
                var scaleJob: Job? = null
                try {
                    val scope = argument as CoroutineScope
                    // The holder may be empty. In that case no scale flow is read and no scale job
                    // is launched, but the recomposer still runs.
                    val motionScale = (capturedC as Ref.ObjectRef<*>).element as p2.z1_2?
                    if (motionScale != null) {
                        val scaleFlow = p2.a3_2.a((capturedG as View).context.applicationContext)
                        // Seeds the scale with the flow's current value before the collector
                        // starts, so the first frame does not wait for an emission.
                        motionScale.a.i((scaleFlow.value as Number).toFloat())
                        scaleJob = scope.launch(
                            block = app.spay.ScaleCollector(scaleFlow, motionScale, null, 25)
                                as suspend CoroutineScope.() -> Unit
                        )
                    }
                    val recomposer = capturedD as c1.d2_2
                    val runBlock = c1.c2_2(recomposer, null)
                    val frameClock = c1.b_2.p(coroutineContext)
                    withContext(
                        recomposer.a,
                        b8.i_2(recomposer, runBlock, frameClock, null, 3) as suspend CoroutineScope.() -> Any?
                    )
                } finally {
                    // Runs whether the recomposer returns or throws. The scale job, which may be
                    // null, is cancelled and the observer is removed from the owner's lifecycle.
                    scaleJob?.cancel(null)
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
                Unit
            }
            9 -> {
                val message = capturedF as nd.r_2
                val service = capturedG as PushNotificationService
                var image: Bitmap? = null
                // Without "urlImage" the notification is built with a null image. A failed load is
                // reported to pq.d_2.a and also leaves the image null.
                val imageUrl = message.data["urlImage"]
                if (imageUrl != null) {
                    val imageLoader = b8.e_2(service.applicationContext).a()
                    val requestBuilder = l8.i_2(service.applicationContext)
                    requestBuilder.c = imageUrl
                    val imageResult = imageLoader.c(requestBuilder.a())
                    if (imageResult is l8.r_2) {
                        image = q7.t_2.r0(imageResult.a)
                    } else {
                        if (imageResult !is l8.f_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        pq.d_2.a.c(imageResult.c)
                    }
                }
                // A missing "scheme_id" returns before any notification is built, even though the
                // image may already have been loaded.
                val schemeId = message.data["scheme_id"] ?: return Unit
                service.schemeRepository.loadScheme(schemeId)
                val intent = service.notificationHelper
                    .createPendingIntent(R.id.nav_schemes_fragment, bundleOf("argSchemeId" to schemeId))
                val helper = service.notificationHelper
                val channelId = service.getString(R.string.notif_news_channel_id)
                // A missing "title" becomes an empty string. The body may stay null.
                val notification = NotificationHelper.buildNotification(
                    helper,
                    channelId,
                    message.data["title"] ?: "",
                    false,
                    message.data["body"],
                    intent,
                    image,
                    16
                )
                // Every notification from this branch is posted under id 2.
                service.notificationHelper.notify(2, notification)
                Unit
            }
            10 -> {
                runInTransaction(
                    capturedE as Mutex,
                    capturedF as SQLiteDatabase,
                    capturedG as (SQLiteDatabase) -> Unit
                )
                Unit
            }
            11 -> {
                val channel = capturedD as cj.l_2
                val scope = argument as CoroutineScope
                // Loops until the channel iterator reports no more values. Each pass launches a
                // separate task in the argument scope and does not wait for it.
                val iterator = channel.iterator()
                while (iterator.b()) {
                    val received = iterator.c()
                    // Skip to the newest value if more are already waiting
                    val latest = cj.o_2.a(channel.d()) ?: received
                    // If values are already queued, d() supplies the newest and the one just
                    // received is dropped. For example, with 5 received and 6, 7 queued, only 7 is
                    // launched, and the loop continues from whatever remains.
                    scope.launch(
                        block = ru.fp.sdk.corext.ValueUpdateTask(
                            latest,
                            capturedE as y.b_2,
                            capturedF as c1.g1_2,
                            capturedG as c1.g1_2,
                            null,
                            18
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }
            else -> {
                val mutatorMutex = capturedF as y.l0_2
                // As in case 0, the argument scope must carry a Job or `!!` throws.
                val mutator = y.k0_2((argument as CoroutineScope).coroutineContext[Job]!!)
                val current = mutatorMutex.a
                // Retries the compare-and-set until this mutator replaces whatever was current, so
                // a concurrent swap between the read and the set does not lose it.
                while (true) {
                    val previous = current.get() as y.k0_2?
                    if (previous != null) {
                        val priority = y.i0_2.Default
                        if (priority < priority) {
                            throw CancellationException("Current mutation had a higher priority")
                        }
                    }
                    if (current.compareAndSet(previous, mutator)) {
                        if (previous != null) {
                            // The displaced mutator's job is cancelled only after the swap
                            // succeeds, so exactly one mutator is current at a time.
                            previous.a.cancel(y.j0_2("Mutation interrupted"))
                        }
                        break
                    }
                }
                val mutex = mutatorMutex.b
                mutex.lock()
                try {
                    try {
                        (capturedG as suspend () -> Any?).invoke()
                    } finally {
                        // As in case 0, only this mutator is cleared, and the clear happens before
                        // the lock is released.
                        mutatorMutex.a.compareAndSet(mutator, null)
                    }
                } finally {
                    mutex.unlock()
                }
            }
        }
    }

    /**
     * Serialises transactions through the mutex. Each block runs inside its own transaction, and
     * its changes are kept only if it returns normally.
     */
    private suspend fun runInTransaction(mutex: Mutex, database: SQLiteDatabase, block: (SQLiteDatabase) -> Unit) {
        mutex.lock()
        try {
            database.beginTransaction()
            try {
                block(database)
                // Marked successful only after the block returns. The endTransaction call in the
                // finally then commits, and it rolls back in every other case.
                database.setTransactionSuccessful()
            } catch (e: CancellationException) {
                // Cancellation is rethrown unlogged, so the transaction rolls back and the caller
                // sees the cancellation.
                throw e
            } catch (e: Throwable) {
                // Log tag and message are stored as bytes with gaps of the listed lengths between them
                val tagBytes = byteArrayOf(
                    68, 84, -120, 61, 97, -71, -53, -40, 116, 1, 48, -11, 97, -87, 53, -94, 49, 98, -8,
                    -57, -38, -122, 97, 72, 36, 12, 115, 121, 118, 89, 14, 101, -67, -60, 72, -68, -67, 101,
                    -68, 28, -54, 119, 108, -36, -14, 112, -104, 43, -21, 56, 101, 76, -69, 114, 68, -118,
                    -104
                )
                // Assembly takes one byte, then skips the next gap value. For example, with a
                // first gap of 3, it takes index 0 and then index 4. Once the gaps run out,
                // consecutive bytes are taken until index 57.
                val tagGaps = listOf(3, 3, 3, 4, 4, 3, 4, 2, 2, 4, 2, 4, 2, 3)
                val tagPicked = ArrayList<Byte>()
                var tagIndex = 0
                var tagGap = 0
                while (tagIndex < 57) {
                    tagPicked.add(tagBytes[tagIndex])
                    tagIndex++
                    if (tagGap < tagGaps.size) {
                        tagIndex += tagGaps[tagGap]
                        tagGap++
                    }
                }
                val tag = String(tagPicked.toByteArray(), Charsets.UTF_8)
                val messageBytes = byteArrayOf(
                    70, 99, 9, -72, -74, 97, -45, -34, 105, -105, -22, 108, -97, 66, 101, 31, 10, -15,
                    100, -119, 106, -60, 32, -120, -120, 55, 26, 116, 40, 123, 7, 81, 111, 60, 120, -98, 32,
                    126, -104, 112, 74, -81, 117, -24, 57, -97, 36, 116, -104, 81, -119, -22, 32, -85, 69,
                    -70, -120, 100, -49, -13, 97, -74, -124, 10, -104, 116, -53, -80, 10, 97, -5, 37, 20,
                    32, 65, 93, 105, -5, 104, 33, 110, -89, -61, 64, 74, 32, -92, -10, 29, 100, -97, -101,
                    -76, 98, -94, 77, -66, 44
                )
                val messageGaps = listOf(4, 2, 2, 2, 3, 3, 4, 4, 3, 2, 2, 4, 4, 4, 2, 4, 3, 3, 2, 3, 4, 3, 3, 4)
                val messagePicked = ArrayList<Byte>()
                var messageGap = 0
                var messageIndex = 0
                while (messageIndex < 98) {
                    messagePicked.add(messageBytes[messageIndex])
                    messageIndex++
                    if (messageGap < messageGaps.size) {
                        messageIndex += messageGaps[messageGap]
                        messageGap++
                    }
                }
                // Any other failure is logged and not rethrown. The caller sees a normal return
                // even though the transaction rolled back.
                LogUtils.e(tag, 8, String(messagePicked.toByteArray(), Charsets.UTF_8), e)
            } finally {
                // Runs after success, rethrow or logging, and before the mutex is released in the
                // outer finally.
                database.endTransaction()
            }
        } finally {
            // Released only after the transaction has ended, so the next waiter never starts while
            // this transaction is still open.
            mutex.unlock()
        }
    }
}
