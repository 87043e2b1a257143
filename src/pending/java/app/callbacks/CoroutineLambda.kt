/*
 * Packs many unrelated suspend callbacks into one function object. The integer kind chosen at
 * construction selects which branch of invoke runs, and up to three captured values sit in slot0,
 * slot1 and slot2, cast back to their expected types inside that branch. Callers pick a
 * constructor whose parameter order puts its arguments in the slots the chosen branch reads, and
 * the generic constructors take the kind last. invoke receives one argument, often the calling
 * coroutine scope or a collected item, and most branches return Unit. A branch may build another
 * instance, as kind 8 builds a kind 7 lambda around the same state.
 */
package app.callbacks

import app.callbacks.b_2
import app.callbacks.c2_2
import app.callbacks.h1_2
import app.callbacks.i0_2
import app.callbacks.l1
import app.callbacks.w_2
import app.callbacks.x_2
import android.location.Location
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import data.SettingsRepositoryImpl
import databinding.DialogOperationLogBinding
import entities.GeoPoint
import entities.MapAction
import entities.SuccessResult
import events.ResultEvent
import geo.GeoUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import location.LocationHandler
import org.xmlpull.v1.XmlSerializer
import push.TokenSender
import routeedit.RouteTrimmer
import routes.Route
import ru.obtavia.app.map.views.MapUIWidget
import ru.obtavia.app.map.views.SnackbarTimer
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog
import trackview.TrackViewModel

/**
 * kind never changes for an object's lifetime. A slot the branch does not read may be null, and a
 * wrong type in a slot it does read fails with ClassCastException only when invoke runs.
 */
class CoroutineLambda private constructor(
    private val kind: Int,
    private val slot0: Any?,
    private val slot1: Any?,
    private val slot2: Any?
) : suspend (Any?) -> Any? {

    /**
     * Kind 12 puts the block in slot0, the drag scope in slot1 and the event in slot2, the order
     * in which branch 12 reads them.
     */
    constructor(block: suspend (c0.f1_2, v1.a_2) -> Any?, dragScope: c0.f1_2, event: i2.u_2) :
        this(12, block, dragScope, event)

    /**
     * Kind 4 leaves slot0 null, and branch 4 reads the lifecycle from slot1 and the block from
     * slot2.
     */
    constructor(lifecycle: androidx.lifecycle.w_2, block: suspend CoroutineScope.() -> Any?) :
        this(4, null, lifecycle, block)

    /**
     * Kind 21 puts the store in slot1 and the transform in slot2.
     */
    constructor(dataStore: g5.z_2, transform: suspend (Any?) -> Any?) :
        this(21, null, dataStore, transform)

    /**
     * Kind 13 puts the job to wait for in slot1 and the block to run afterwards in slot2.
     */
    constructor(job: Job, block: suspend CoroutineScope.() -> Any?) :
        this(13, null, job, block)

    /**
     * The three-value form keeps argument order: first goes to slot0, second to slot1 and third to
     * slot2.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, first, second, third)

    /**
     * The two-value form skips slot0, so first lands in slot1 and second in slot2, which suits
     * branches that never read slot0.
     */
    constructor(first: Any?, second: Any?, kind: Int) :
        this(kind, null, first, second)

    /**
     * The single-value form fills only slot2, such as the view model read by kind 5 or the widget
     * read by kind 28.
     */
    constructor(value: Any?, kind: Int) :
        this(kind, null, null, value)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        // Any kind outside 0 to 28 falls through to the else branch, the elapsed-time loop.
        return when (kind) {
            0 -> {
                val interaction = slot1 as d0.k_2
                // Waits for the delay held in x_2.a, then calls a on slot0 and stores the same
                // interaction in B of slot2. Cancellation during the delay skips both steps.
                delay(x_2.a)
                (slot0 as d0.i_2).a(interaction)
                (slot2 as w_2).B = interaction
                Unit
            }
            1 -> {
                (slot0 as d0.i_2).a(slot1 as d0.h_2)
                (slot2 as DisposableHandle?)?.dispose()
                Unit
            }
            2 -> {
                (slot1 as suspend (a1.n_2, a1.b0_2) -> Any?).invoke((slot2 as a1.r_2).m, input as a1.b0_2)
                Unit
            }
            3 -> {
                // Kind 3 expects a Pair as input. The first element must be a b0_2, and the second
                // is passed on untyped.
                val pair = input as Pair<*, *>
                (slot1 as suspend (a1.n_2, a1.b0_2, Any?) -> Any?).invoke(
                    (slot2 as a1.r_2).m,
                    pair.first as a1.b0_2,
                    pair.second
                )
                Unit
            }
            4 -> {
                // The calling scope must carry a Job. Without one, the error is thrown before the
                // dispatcher or controller is created.
                val job = (input as CoroutineScope).coroutineContext[Job]
                    ?: error("when[State] methods should have a parent job")
                val dispatcher = androidx.lifecycle.t0_2()
                // The controller is built from the lifecycle, the dispatcher's c and the parent
                // job before the block starts, so it exists for the whole withContext call.
                val controller = androidx.lifecycle.y_2(slot1 as androidx.lifecycle.w_2, dispatcher.c, job)
                try {
                    // The block's result is what invoke returns for this kind, unlike most
                    // branches, which return Unit.
                    withContext(dispatcher, slot2 as suspend CoroutineScope.() -> Any?)
                } finally {
                    // finally calls a on the controller even when the block throws or is
                    // cancelled.
                    controller.a()
                }
            }
            5 -> {
                val viewModel = slot2 as TrackViewModel
                // With no track loaded, the branch returns before the loading flag is touched.
                val track = viewModel.track.value ?: return Unit
                viewModel.setLoading(true)
                val events = viewModel.events
                val result = viewModel.trackRepository.shareTrack(track)
                // trySend does not suspend, so loading is switched off right after the event is
                // offered.
                events.trySend(ResultEvent(result, "share_track"))
                viewModel.setLoading(false)
                Unit
            }
            6 -> {
                val scope = input as CoroutineScope
                val request = slot1 as l8.k_2
                // Starts the g_2 block on Main.immediate as a child of the input scope, runs the
                // p8 chain while it may still be running, and then awaits it. The awaited value
                // becomes the branch's result.
                val deferred = scope.async(
                    Dispatchers.Main.immediate,
                    block = b8.g_2(slot2 as b8.k_2, request, null, 1) as suspend CoroutineScope.() -> Any?
                )
                p8.f_2.c((request.c as n8.a_2).b).b()
                deferred.await()
            }
            7 -> {
                val draggingState = (slot1 as c0.m_2).d
                val dragScope = input as c0.g1_2
                // Field d of slot1 is true only while the drag block runs. finally resets it even
                // when the block throws or is cancelled.
                draggingState.value = true
                try {
                    (slot2 as suspend (c0.g1_2) -> Any?).invoke(dragScope)
                } finally {
                    draggingState.value = false
                }
                Unit
            }
            8 -> {
                val state = slot0 as c0.m_2
                val mutex = state.c
                val dragScope = state.b
                // Wraps the same state and the block from slot2 in a kind 7 lambda, so the
                // dragging flag is managed around the block. The l1 call also receives slot1 and
                // the state's c and b.
                val block = CoroutineLambda(state, slot2, 7)
                coroutineScope(l1(slot1 as h1_2, mutex, block, dragScope, null) as suspend CoroutineScope.() -> Any?)
                Unit
            }
            9 -> {
                (slot1 as c0.f0_2).invoke(i0_2(11, input as a1.p_2, slot2 as c0.k0_2))
                Unit
            }
            10 -> {
                (slot1 as c0.f0_2).invoke(i0_2(12, input as c0.z1_2, slot2 as c0.b2_2))
                Unit
            }
            11 -> {
                val logic = slot1 as c0.b2_2
                // k is assigned before the block runs and is not cleared afterwards.
                logic.k = input as c0.g1_2
                (slot2 as suspend (c0.z1_2) -> Any?).invoke(logic.l)
                Unit
            }
            12 -> {
                (slot0 as suspend (c0.f1_2, v1.a_2) -> Any?).invoke(
                    slot1 as c0.f1_2,
                    v1.a_2((slot2 as i2.u_2).c)
                )
                Unit
            }
            13 -> {
                val scope = input as CoroutineScope
                (slot1 as Job).join()
                (slot2 as suspend (CoroutineScope) -> Any?).invoke(scope)
                Unit
            }
            14 -> {
                (slot1 as c1.c2_2).invoke(input as CoroutineScope, slot2 as c1.c1_2)
                Unit
            }
            15 -> {
                val flow = slot2 as Flow<Any?>
                val context = slot1 as CoroutineContext
                val scope = input as c1.w1_2
                // An empty context needs no switch, so the flow is collected directly with a v2_2
                // collector. Otherwise collection moves into the given context through a b_2 block
                // of kind 19.
                if (context == EmptyCoroutineContext) {
                    flow.collect(c1.v2_2(scope, 0))
                } else {
                    withContext(context, b_2(flow, scope, null, 19) as suspend CoroutineScope.() -> Any?)
                }
                Unit
            }
            16 -> {
                val entries = slot1 as c1.g1_2
                // Needs at least two entries. For a list of size 3 the index is 1, the entry just
                // before the last.
                if ((entries.value as List<*>).size > 1) {
                    val previous = (entries.value as List<*>)[(entries.value as List<*>).size - 2] as c6.m_2
                    (slot0 as y.w0_2).F0((slot2 as c1.l1).h(), previous)
                }
                Unit
            }
            17 -> {
                // slot2 produces a channel from the input scope, and every element is forwarded to
                // the collector in slot1 until the channel closes.
                val channel = (slot2 as ej.e_2).i(input as CoroutineScope)
                (slot1 as FlowCollector<Any?>).emitAll(channel)
                Unit
            }
            18 -> {
                (slot1 as dj.q_2).invoke(input as CoroutineScope, slot2 as FlowCollector<Any?>)
                Unit
            }
            19 -> {
                val location = input as Location
                // Runs the handler work for this location on the main dispatcher, and the branch
                // suspends until that work completes.
                withContext(
                    Dispatchers.Main,
                    e6.p_2(slot1 as LocationHandler, location, slot2 as nd.s, null, 1) as suspend CoroutineScope.() -> Any?
                )
                Unit
            }
            20 -> {
                val dataStore = slot2 as g5.z_2
                val collector = input as FlowCollector<Any?>
                // Reads the current state on the context given by o of the store's c before
                // anything is emitted.
                val state = withContext(
                    dataStore.c.o(),
                    g5.m_2(dataStore, null, 2) as suspend CoroutineScope.() -> Any?
                ) as g5.f1_2
                // Only a c_2 state emits its value and continues. A j0_2 state ends the flow with
                // no emission, a u0_2 state rethrows its stored exception, and the two other known
                // states raise an error.
                when (state) {
                    is g5.c_2 -> collector.emit(state.b)
                    is g5.g1_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is g5.u0_2 -> throw state.b
                    is g5.j0_2 -> return Unit
                    is g5.t0_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
                // Later values come from the store's h.a and pass through h0_2, through v_2 with
                // the already emitted state, and through a8.g_2 and t_2. They are forwarded only
                // after the first emission.
                val updates = dj.v_2(dataStore.h.a, g5.m_2(dataStore, null, 0))
                val limited = bn.h0_2(4, updates, c1.a2_2(2, null, 2))
                val afterCurrent = dj.v_2(limited, aj.f1_2(state, null, 11), 1)
                val mapped = a8.g_2(afterCurrent, 5)
                val flow = dj.t_2(mapped, g5.n_2(dataStore, null))
                collector.emitAll(flow as Flow<Any?>)
                Unit
            }
            21 -> {
                val dataStore = slot1 as g5.z_2
                val scope = input as CoroutineScope
                // ack is handed to the update message. The branch returns only once something
                // completes it, and it returns that value.
                val ack = CompletableDeferred<Any?>(null)
                val current = dataStore.h.b()
                // A c_2 snapshot is rewrapped as a t0_2 holding its field a. Any other state goes
                // into the message as it is.
                val lastState = if (current is g5.c_2) g5.t0_2(current.a) else current
                val update = g5.l0_2(slot2 as Function2<*, *, *>, ack, lastState, scope.coroutineContext)
                val actor = dataStore.l
                val sendResult = (actor.d as SendChannel<Any?>).trySend(update)
                if (sendResult.isClosed) {
                    // A closed channel rethrows its close cause, or a ClosedSendChannelException
                    // when it was closed without one.
                    throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                // Any other failed send fails this check with IllegalStateException.
                check(sendResult.isSuccess)
                // The first pending message starts the consumer
                if (((actor.e as ab.g_2).b as AtomicInteger).getAndIncrement() == 0) {
                    (actor.b as CoroutineScope).launch(block = g5.a1_2(actor, null, 0) as suspend CoroutineScope.() -> Unit)
                }
                ack.await()
            }
            22 -> {
                val producer = input as ProducerScope<Unit>
                val file = slot2 as File
                // onChange is the i0_2 of kind 28 tied to this file and producer, and it is the
                // callback registered with the shared observer.
                val onChange = i0_2(28, file, producer)
                // A file with no parent throws NullPointerException here. The canonical path makes
                // different spellings of one directory share a map key.
                val path = file.parentFile!!.canonicalFile.path
                // One shared observer per watched directory
                synchronized(g5.s0_2.b) {
                    val observers = g5.s0_2.c
                    var observer = observers[path]
                    if (observer == null) {
                        observer = g5.s0_2(path)
                        observers[path] = observer
                    }
                    val directoryObserver = observer as g5.s0_2
                    directoryObserver.a.add(onChange)
                    // Watching starts only when the first callback is added, so later producers
                    // for the same directory reuse the observer that is already running.
                    if (directoryObserver.a.size == 1) {
                        directoryObserver.startWatching()
                    }
                }
                // The registration pairs the path with the callback. awaitClose passes it to a
                // c2_2 of kind 23, which runs when the producer closes.
                val registration = bj.c_2(1, path, onChange)
                // One Unit is sent right away, before any change is seen, so collectors get an
                // initial signal.
                producer.send(Unit)
                producer.awaitClose(c2_2(registration, 23) as () -> Unit)
                Unit
            }
            23 -> {
                val scope = input as CoroutineScope
                val dialog = slot2 as OperationLogDialog
                // For each message, the text built with the dialog's operation type is appended to
                // both the visible log and the view model's buffer, and then a scroll runnable is
                // posted.
                for (entry in dialog.viewModel.messages) {
                    val text = entry.toSpannable(dialog.args.operationType, dialog.requireContext())
                    (dialog.binding as DialogOperationLogBinding).logText.append(text)
                    dialog.viewModel.logBuffer.append(text)
                    (dialog.binding as DialogOperationLogBinding).scrollView.post(a4.a_2(scope, dialog))
                }
                Unit
            }
            24 -> {
                (slot0 as Flow<*>).collect(bn.g0_2(6, slot1 as XmlSerializer, slot2 as SimpleDateFormat))
                Unit
            }
            25 -> {
                val route = slot0 as Route
                if (route.points.isNotEmpty()) {
                    val target = slot1 as GeoPoint
                    // minByOrNull picks the point at the smallest distance, and on ties it keeps
                    // the earliest.
                    val nearest = route.points.minByOrNull { GeoUtils.distance(GeoUtils.toGeoPoint(it), target) }
                    if (nearest != null) {
                        // Drop the points before the one closest to the target
                        val trimmed = route.points.dropWhile { it.id != nearest.id }
                        // Equal sizes mean the nearest point is already first, so nothing is
                        // saved. Example: with points A, B and C where B is nearest, only [B, C]
                        // is saved.
                        if (route.points.size != trimmed.size) {
                            (slot2 as RouteTrimmer).savePoints(route, trimmed)
                        }
                    }
                }
                Unit
            }
            26 -> {
                val node = slot0 as j0.f_2
                val responder = node.o
                // The provider computes bounds from the node, slot1 and slot2. Null bounds, or
                // bounds that responder.J0 accepts together with v, end the branch without
                // suspending.
                val boundsProvider = j0.d_2(node, slot1 as o2.g1_2, slot2 as a1.q_2)
                val bounds = boundsProvider.invoke() as v1.b_2?
                if (bounds != null && !responder.J0(bounds, responder.v)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = c0.f_2(boundsProvider, continuation)
                        val queueOwner = responder.r
                        val queue = queueOwner.b as e1.e_2
                        // The bounds are read again inside the suspension. If they have become
                        // null, the call resumes at once without being queued.
                        val requestBounds = boundsProvider.invoke() as v1.b_2?
                        if (requestBounds == null) {
                            continuation.resume(Unit)
                        } else {
                            // On cancellation, an i0_2 of kind 10 runs with the queue owner and
                            // this request.
                            continuation.invokeOnCancellation(i0_2(10, queueOwner, request) as (Throwable?) -> Unit)
                            var inserted = false
                            // Walk from the newest request: nest inside one that contains it,
                            // interrupt the ones it does not overlap
                            for (index in queue.c - 1 downTo 0) {
                                val existing = (queue.a[index] as c0.f_2).a.invoke() as v1.b_2?
                                if (existing != null) {
                                    val intersection = requestBounds.d(existing)
                                    // An intersection equal to the new bounds means the existing
                                    // request contains them, so the new request goes right after
                                    // it and the scan stops.
                                    if (intersection == requestBounds) {
                                        queue.a(index + 1, request)
                                        inserted = true
                                        break
                                    }
                                    // Partial or no overlap cancels every request from this index
                                    // up to the newest with the same cause. A request lying fully
                                    // inside the new bounds is left alone.
                                    if (intersection != existing) {
                                        val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                        for (pending in queue.c - 1 downTo index) {
                                            (queue.a[pending] as c0.f_2).b.w(cause)
                                        }
                                    }
                                }
                            }
                            // If no containing request was found, the new request goes to the
                            // front at index 0.
                            if (!inserted) {
                                queue.a(0, request)
                            }
                            // K0 is called only while flag w is false.
                            if (!responder.w) {
                                responder.K0()
                            }
                        }
                    }
                }
                Unit
            }
            27 -> {
                val sender = slot1 as TokenSender
                // Without a token, nothing is sent and the stored time is left unchanged.
                val token = sender.tokenProvider.getToken() ?: return Unit
                val result = sender.pushApi.sendToken(token, slot2 as String)
                // The send time in milliseconds is stored only on a SuccessResult. Any other
                // result keeps the previous value.
                if (result is SuccessResult) {
                    val now = System.currentTimeMillis()
                    val preferences = (sender.settingsRepository as SettingsRepositoryImpl).preferencesStore.getPreferences()
                    val editor = preferences.edit()
                    editor.putLong("last_send_firebase_token_date", now)
                    editor.apply()
                }
                Unit
            }
            28 -> {
                val widget = slot2 as MapUIWidget
                val binding = widget.binding
                val controls = binding.controlsContainer
                val actionButton = binding.actionButton
                // The fade-in runs only when the container is hidden, but the five-second wait
                // below runs either way.
                if (controls.visibility != View.VISIBLE) {
                    val animation: Animation = AlphaAnimation(0.0f, 1.0f)
                    // Fades from alpha 0 to 1 over 350 ms. The action button joins only when an
                    // action is set.
                    animation.duration = 350L
                    binding.controlsContainer.visibility = View.VISIBLE
                    binding.topControls.startAnimation(animation)
                    binding.sideControls.startAnimation(animation)
                    binding.bottomControls.startAnimation(animation)
                    if (widget.action != MapAction.NONE_ACTION) {
                        actionButton.visibility = View.VISIBLE
                        actionButton.startAnimation(animation)
                    }
                }
                // Fade the controls out again unless the user keeps them in use
                delay(5000L)
                // If the widget is pinned or touched, the controls stay visible and hideJob is
                // still cleared.
                if (!widget.isPinned && !widget.isTouched) {
                    val animation: Animation = AlphaAnimation(1.0f, 0.0f)
                    animation.duration = 350L
                    binding.topControls.startAnimation(animation)
                    binding.sideControls.startAnimation(animation)
                    binding.bottomControls.startAnimation(animation)
                    if (widget.action != MapAction.NONE_ACTION) {
                        binding.actionButton.startAnimation(animation)
                        binding.actionButton.visibility = View.GONE
                    }
                    binding.controlsContainer.visibility = View.GONE
                }
                // Reached only when the delay was not cancelled, so a cancelled run leaves hideJob
                // as it was.
                widget.hideJob = null
                Unit
            }
            else -> {
                // Shows the elapsed value, waits one second, then adds 1000 ms. Starting from 0,
                // it shows 0, 1000, 2000 and so on until the scope stops being active. The LongRef
                // is shared with its creator, so the count is not lost when the loop ends.
                val scope = input as CoroutineScope
                val elapsed = slot2 as Ref.LongRef
                val timer = slot1 as SnackbarTimer
                while (scope.isActive) {
                    timer.showElapsed(elapsed.element)
                    delay(1000L)
                    elapsed.element += 1000L
                }
                Unit
            }
        }
    }
}
