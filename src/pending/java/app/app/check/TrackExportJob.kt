/*
 * Runs one of many unrelated suspend bodies, picked by an integer tag that each constructor fixes
 * or receives, with each body's inputs kept in four untyped slots. invoke casts the slots back to
 * the types its branch expects, so a slot's meaning changes from branch to branch. A tag paired
 * with the wrong constructor fails with ClassCastException. The bodies cover sharing a flow into a
 * MutableSharedFlow, writing GPX to a content Uri, restoring and following a saved route, thinning
 * a stored track, running a query on IO, and lock-guarded SDK events whose failures go through
 * reportFailure. No constructor stores its completion argument.
 */
@file:Suppress("UNCHECKED_CAST")

package app.check

import app.check.g_2
import android.content.Context
import android.location.Location
import android.net.Uri
import android.util.Xml
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.binding.h0_2
import app.actions.q2
import data.AppDependenciesImpl
import data.PreferencesSettings
import events.ExportEvent
import files.UriUtils
import follow.RouteFollower
import follow.RouteJson
import gpx.GpxExporter
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.AppLogger
import mapping.LocationMapper
import model.ExportFailed
import model.ExportFinished
import model.ExportedFile
import model.GeoPoint
import app.models.TrackPoint
import app.models.TrackWithPoints
import app.spay.cn
import app.spay.d4_2
import app.spay.de_2
import app.spay.ee_2
import app.spay.f0_2
import app.spay.fo_2
import app.spay.gr
import app.spay.mj_2
import app.spay.nb_2
import app.spay.ru_2
import app.spay.sc_2
import app.spay.si
import app.spay.ug_2
import app.spay.vb_2
import app.spay.w4_2
import app.spay.wb_2
import app.spay.wd_2
import app.spay.wl_2
import app.spay.yi_2
import p7.x_2
import route.Route
import routing.TrackSimplifier
import ru.obtavia.domain.models.Point
import ru.fp.sdk.corext.a4_2
import ru.fp.sdk.corext.ak
import ru.fp.sdk.corext.b7_2
import ru.fp.sdk.corext.e6_2
import ru.fp.sdk.corext.ec_2
import ru.fp.sdk.corext.kb
import ru.fp.sdk.corext.lf_2
import ru.fp.sdk.corext.n1_2
import ru.fp.sdk.corext.q7_2
import ru.fp.sdk.corext.sa
import ru.fp.sdk.corext.wk
import ru.fp.sdk.corext.z7_2
import ru.evtatia.sdk.yooprofiler.`YooProfilerImpl$startFacctSdk$2$sessionIdResult$1$1$1`
import tracks.TrackDetailsViewModel
import app.data.o_2
import xml.XmlUtils
import app.scheme2.q0_2
import app.scheme2.w0_2

/**
 * One suspend block shared by many call sites; [caseIndex] selects which body runs
 * and the four state slots hold the values that body captured.
 */
class TrackExportJob : suspend (Any?) -> Any? {
    /**
     * Tags 0 through 28 have their own branches in invoke; any other value, including the 29 set
     * by the query constructor, runs the final else branch.
     */
    private val caseIndex: Int
    /**
     * Only some constructors fill this slot and the rest leave it null. Branch 9 reads it as the
     * SharingStarted strategy, and branches 15 to 23 read it as the owner handed to the lifecycle
     * call.
     */
    private val stateHolder: Any?
    private val stateSecond: Any?
    private val stateThird: Any?
    private val stateFourth: Any?

    constructor(started: SharingStarted, upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?,
                completion: Continuation<*>?) {
        // Tag 9 keeps the initial value in stateFourth so that branch 9 can pass it to the tag-8
        // instance it builds for strategies other than Eagerly and Lazily.
        caseIndex = 9
        stateHolder = started
        stateSecond = upstream
        stateThird = shared
        stateFourth = initialValue
    }

    /**
     * The worker and its parameters go into slots three and four, while the tracker and spec go
     * into slots one and two; branch 1 reads them back in this same order.
     */
    constructor(worker: ConstraintTrackingWorker, workerParams: x_2, tracker: ni.c_2, workSpec: o_2,
                completion: Continuation<*>?) {
        caseIndex = 1
        stateThird = worker
        stateFourth = workerParams
        stateHolder = tracker
        stateSecond = workSpec
    }

    /**
     * This is the constructor branch 9 uses to build its per-command handler; branch 8 never reads
     * stateHolder, so it stays null.
     */
    constructor(upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?, completion: Continuation<*>?) {
        caseIndex = 8
        stateHolder = null
        stateSecond = upstream
        stateThird = shared
        stateFourth = initialValue
    }

    /**
     * Tag 24 keeps the upstream flow with the two values that branch 24 passes, together with the
     * downstream collector, to the per-item handler.
     */
    constructor(upstream: Flow<*>, completion: Continuation<*>?, target: op.p_2, options: k5.d_2) {
        caseIndex = 24
        stateHolder = null
        stateSecond = upstream
        stateThird = target
        stateFourth = options
    }

    /**
     * Tag 3 stores the lifecycle, the target state and the block that branch 3 forwards to the
     * main-thread runner.
     */
    constructor(lifecycle: androidx.lifecycle.w_2, state: androidx.lifecycle.v_2, block: Function2<*, *, *>,
                completion: Continuation<*>?) {
        caseIndex = 3
        stateHolder = null
        stateSecond = lifecycle
        stateThird = state
        stateFourth = block
    }

    /**
     * Tag 25: the factory maps the invoking scope to a value, the reference holds the entry for
     * the latest run, and the action receives part of that entry.
     */
    constructor(factory: Function1<*, *>, reference: AtomicReference<*>, action: Function2<*, *, *>,
                completion: Continuation<*>?) {
        caseIndex = 25
        stateHolder = null
        stateSecond = factory
        stateThird = reference
        stateFourth = action
    }

    /**
     * Only stateFourth is filled; branch 12 reads nothing else.
     */
    constructor(follower: RouteFollower, completion: Continuation<*>?) {
        caseIndex = 12
        stateHolder = null
        stateSecond = null
        stateThird = null
        stateFourth = follower
    }

    /**
     * Generic form for branches that read slots two to four, such as 6, 10 and 13. The caller
     * supplies the tag.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, completion: Continuation<*>?, caseIndex: Int) {
        this.caseIndex = caseIndex
        stateHolder = null
        stateSecond = second
        stateThird = third
        stateFourth = fourth
    }

    /**
     * Generic form for branches that read only slots three and four, such as 4, 7 and 14. Because
     * stateSecond stays null, a branch that casts slot two to a non-null type fails when built
     * this way.
     */
    constructor(third: Any?, fourth: Any?, completion: Continuation<*>?, caseIndex: Int) {
        this.caseIndex = caseIndex
        stateHolder = null
        stateSecond = null
        stateThird = third
        stateFourth = fourth
    }

    /**
     * Tag 2 keeps the lock in stateThird and the block in stateFourth.
     */
    constructor(mutex: jj.c_2, block: Function2<*, *, *>, completion: Continuation<*>?) {
        caseIndex = 2
        stateHolder = null
        stateSecond = null
        stateThird = mutex
        stateFourth = block
    }

    /**
     * Tag 0 keeps the holder that receives the result in stateThird and the object to cancel in
     * stateFourth.
     */
    constructor(tracker: ni.c_2, workSpec: o_2, reason: AtomicInteger, future: cc.v_2, completion: Continuation<*>?) {
        caseIndex = 0
        stateHolder = tracker
        stateSecond = workSpec
        stateThird = reason
        stateFourth = future
    }

    /**
     * The owner goes into stateHolder, which is where branches 15 to 23 read the lifecycle owner
     * from; the tag picks which of those branches runs.
     */
    constructor(owner: si, flow: Flow<*>, completion: Continuation<*>?, third: Any?, fourth: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        stateHolder = owner
        stateSecond = flow
        stateThird = third
        stateFourth = fourth
    }

    /**
     * Used for tags 26 to 28. stateSecond provides the lock, stateThird the event, and stateFourth
     * the object whose fields the handlers read.
     */
    constructor(completion: Continuation<*>?, sdk: lf_2, event: ru.fp.sdk.corext.u8_2, target: lf_2, caseIndex: Int) {
        this.caseIndex = caseIndex
        stateHolder = null
        stateSecond = sdk
        stateThird = event
        stateFourth = target
    }

    /**
     * Tag 29 reaches the else branch, which reads the helper's readable database, the SQL text,
     * its bind arguments and the row mapper.
     */
    constructor(helper: wk, query: String, arguments: Array<String>, mapper: Function1<*, *>,
                completion: Continuation<*>?) {
        caseIndex = 29
        stateHolder = helper
        stateSecond = query
        stateThird = arguments
        stateFourth = mapper
    }

    /**
     * The argument means different things per branch: a CoroutineScope for 3, 5, 10 and 25; a
     * SharingCommand for 8; a ChannelResult for 7; a ProducerScope for 11; a FlowCollector for 24.
     * Other branches ignore it. Most branches return Unit, but 1, 25, 26 to 28 and the else branch
     * return the value of their last call.
     */
    override suspend fun invoke(argument: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The returned value must be a Number. It is stored into the AtomicInteger before
                // cancel is called, so the stored value is already in place by the time the cancel
                // call is made.
                val reason = a8.j.a(stateHolder as ni.c_2, stateSecond as o_2)
                (stateThird as AtomicInteger).set((reason as Number).toInt())
                (stateFourth as cc.v_2).cancel(true)
                Unit
            }
            1 -> ConstraintTrackingWorker.b(stateThird as ConstraintTrackingWorker, stateFourth as x_2,
                    stateHolder as ni.c_2, stateSecond as o_2)
            // withLock releases the lock when its block finishes or throws. Because coroutineScope
            // waits for every child launched by the block, the lock is held until all that work
            // ends.
            2 -> {
                val mutex = stateThird as jj.c_2
                val block = stateFourth
                mutex.withLock {
                    coroutineScope(a0.b_2(block, null, 6) as suspend CoroutineScope.() -> Any?)
                }
                Unit
            }
            3 -> {
                // Dispatchers.Main.immediate runs the block without redispatching when the caller
                // is already on the main thread. The caller's scope is passed into the block.
                val scope = argument as CoroutineScope
                val lifecycle = stateSecond as androidx.lifecycle.w_2
                val state = stateThird as androidx.lifecycle.v_2
                val block = stateFourth as Function2<*, *, *>
                withContext(Dispatchers.Main.immediate,
                        a0.k1_2(lifecycle, state, scope, block, null) as suspend CoroutineScope.() -> Any?)
                Unit
            }
            4 -> {
                val viewModel = stateThird as TrackDetailsViewModel
                // If no track is loaded, the branch returns before setLoading, so the loading flag
                // changes only when an export actually starts.
                val track = viewModel.trackWithPoints.value as TrackWithPoints? ?: return Unit
                val uri = stateFourth as Uri
                viewModel.setLoading(true)
                val events = viewModel.events
                val dependencies = viewModel.dependencies
                val uriString = uri.toString()
                val exporter = (dependencies as AppDependenciesImpl).gpxExporter()
                // The exporter gets a Uri parsed again from the string form, plus the track header
                // and the points passed through g_2.
                val result = exporter.export(Uri.parse(uriString), track.track, g_2(track.points, 1))
                // trySend does not suspend; the event pairs the export result with the key
                // export_file.
                events.trySend(ExportEvent(result, "export_file"))
                viewModel.setLoading(false)
                Unit
            }
            5 -> {
                // host.w is true only while the block runs, because finally resets it. tracker.f
                // receives the caught CancellationException, or null if the block completed
                // normally, and host.t is cleared afterwards. The cancellation is rethrown after
                // it is recorded, so the caller still sees it.
                val host = stateSecond as c0.h_2
                val tracker = host.r
                val job = (argument as CoroutineScope).coroutineContext.job
                var cancellation: CancellationException? = null
                try {
                    host.w = true
                    host.p.f(a0.h1_2.Default,
                            b8.i_2(stateThird as q2, host, stateFourth as c0.c_2, job, null, 1))
                    tracker.p()
                } catch (e: CancellationException) {
                    cancellation = e
                    throw e
                } finally {
                    host.w = false
                    tracker.f(cancellation)
                    host.t = false
                }
                Unit
            }
            6 -> {
                // When flag a is false the branch does nothing, not even building the progress
                // flow.
                if (!(stateSecond as d.n_2).a) {
                    return Unit
                }
                // The following check requires completed to be true once onBack returns. Only code
                // holding this ref, which is passed into d.m_2, can set it; if it is still false,
                // check throws IllegalStateException with the given text.
                val completed = Ref.BooleanRef()
                val onBack = stateThird as suspend (Any?) -> Any?
                val channel = (stateFourth as com.google.gson.internal.d_2).c as Channel<*>
                val progress = dj.t_2(dj.d_2(channel, true), d.m_2(completed, null))
                onBack(progress)
                check(completed.element) { "You must collect the progress flow" }
                Unit
            }
            7 -> {
                // On success the value is stored and nothing is emitted. On failure with a cause,
                // the cause is rethrown. On a plain close, the last stored value is emitted (the
                // marker ej.c_2.b becomes null) and the slot is set to ej.c_2.d. Example: values A
                // then B, then a close, emit only B.
                val result = argument as ChannelResult<*>
                val lastValue = stateThird as Ref.ObjectRef<Any?>
                val failed = result.isFailure
                if (!failed) {
                    lastValue.element = result.getOrNull()
                }
                val downstream = stateFourth as FlowCollector<Any?>
                if (!failed) {
                    return Unit
                }
                val cause = result.exceptionOrNull()
                if (cause != null) {
                    throw cause
                }
                val last = lastValue.element
                if (last != null) {
                    downstream.emit(if (last !== ej.c_2.b) last else null)
                }
                lastValue.element = ej.c_2.d
                Unit
            }
            8 -> {
                val upstream = stateSecond as Flow<Any?>
                val shared = stateThird as MutableSharedFlow<Any?>
                val initialValue = stateFourth
                // SharingCommand ordinals are START, STOP, STOP_AND_RESET_REPLAY_CACHE. START
                // collects upstream into shared. STOP needs no body, because collectLatest cancels
                // the running START collection when a new command arrives. The reset case either
                // clears the replay cache when the initial value is the marker dj.c1_2.a, or
                // re-emits that initial value.
                when ((argument as SharingCommand).ordinal) {
                    0 -> upstream.collect(shared)
                    1 -> {}
                    2 -> if (initialValue === dj.c1_2.a) {
                        shared.resetReplayCache()
                    } else {
                        shared.tryEmit(initialValue)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            9 -> {
                // Eagerly collects at once. Lazily waits for a subscriber and then collects for
                // good. Any other strategy turns subscriptionCount into commands, and
                // distinctUntilChanged drops repeats, so a second START cannot restart an active
                // collection. Example: with a subscriber-driven strategy, a count going from 0 to
                // 1 yields START and collection begins; going from 1 to 0 yields STOP and
                // collectLatest cancels it.
                val started = stateHolder as SharingStarted
                val upstream = stateSecond as Flow<Any?>
                val shared = stateThird as MutableSharedFlow<Any?>
                if (started === SharingStarted.Eagerly) {
                    upstream.collect(shared)
                    return Unit
                }
                if (started !== SharingStarted.Lazily) {
                    started.command(shared.subscriptionCount).distinctUntilChanged()
                            .collectLatest(TrackExportJob(upstream, shared, stateFourth, null)
                                    as suspend (SharingCommand) -> Unit)
                    return Unit
                }
                // first suspends until the count exceeds zero. After that, nothing in this branch
                // stops the collection.
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
                Unit
            }
            10 -> {
                val scope = argument as CoroutineScope
                val target = stateThird as c6.m_2
                val state = stateSecond as w0_2
                val current = state.d
                val progress = state.i
                // When the current value differs from the target, the branch only acts if an
                // animation object exists; otherwise it does nothing.
                if (current.value != target) {
                    val animation = state.f
                    if (animation != null) {
                        y.l0_2.a(state.l, q0_2(animation, state, target, null))
                    }
                } else {
                    // The stored duration is divided by 1,000,000, so 300,000,000 becomes 300. The
                    // spec's duration is progress times that value, truncated: with h() at 0.5 and
                    // 300 it is 150.
                    val durationMillis = ((stateFourth as y.o1_2).l.value as Number).toLong() / 1000000
                    val start = progress.h()
                    val spec = y.c_2.o((progress.h() * durationMillis).toInt(), 6, null)
                    // The animation runs from the current progress value down to zero using that
                    // spec. The callback is built from the scope, the state and the target.
                    y.c_2.c(start, 0.0f, 0.0f, spec, c0.a0_2(scope, state, target, 3))
                }
                Unit
            }
            11 -> {
                val uri = stateThird as Uri
                val producer = argument as ProducerScope<Any?>
                try {
                    // Mode "w" opens the Uri for writing. A null stream skips the writing block
                    // and falls straight through to the ExportFinished send.
                    val stream = (stateSecond as GpxExporter).context.contentResolver.openOutputStream(uri, "w")
                    if (stream != null) {
                        val points = stateFourth as List<*>
                        // use closes the output stream whether serialization succeeds or throws,
                        // before the catch block runs.
                        stream.use { output ->
                            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                            format.timeZone = TimeZone.getTimeZone("UTC")
                            val serializer = Xml.newSerializer()
                            val charset = StandardCharsets.UTF_8
                            serializer.setOutput(output, charset.name())
                            // The encoding name passed to setOutput and to startDocument is the
                            // same, so the XML declaration agrees with the bytes written. The true
                            // argument marks the document as standalone.
                            serializer.startDocument(charset.name(), true)
                            val writer = c0.i_2(points, producer, uri, format, 3)
                            // The document's root element is named gpx, and its content comes from
                            // the writer built over the points, the producer, the Uri and the date
                            // format.
                            XmlUtils.element(serializer, "gpx", writer)
                            serializer.endDocument()
                        }
                    }
                    producer.trySend(ExportFinished(""))
                } catch (e: Exception) {
                    // Any Exception from opening or writing ends up here. The log line includes
                    // the Uri's last path segment and the exception message, and the producer then
                    // receives ExportFailed built from the file name and the Uri string.
                    AppLogger.error("\u042d\u043a\u0441\u043f\u043e\u0440\u0442 \u0442\u043e\u0447\u0435\u043a \u0432 \u0444\u0430\u0439\u043b ${uri.lastPathSegment} \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u043b\u0441\u044f \u043e\u0448\u0438\u0431\u043a\u043e\u0439: ${e.message}")
                    producer.trySend(ExportFailed(ExportedFile(UriUtils.fileName(uri), uri.toString())))
                }
                // awaitClose keeps the producer open after either outcome, so the collector
                // receives the single result event before the channel finishes.
                producer.awaitClose(a0.z0_2(8) as () -> Unit)
                Unit
            }
            12 -> {
                val follower = stateFourth as RouteFollower
                // A missing key gives null without any parsing. A JSON string that fails to decode
                // is printed and also yields null.
                val saved = (follower.settings as PreferencesSettings).storage.preferences()
                        .getString("key_route_to_follow", null)
                val route = if (saved != null) {
                    try {
                        q7.t_2.G(RouteJson.json).a(saved, mm.d_2.t(Route.serializer())) as Route?
                    } catch (e: Exception) {
                        val message = "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0440\u0435\u043e\u0431\u0440\u0430\u0437\u043e\u0432\u0430\u0442\u044c json \u0441\u0442\u0440\u043e\u043a\u0443 \"$saved\" \u0432 \u043e\u0431\u044a\u0435\u043a\u0442. \u041e\u0448\u0438\u0431\u043a\u0430: ${e.message}"
                        println(message)
                        null
                    }
                } else {
                    null
                }
                // The route, or null, is emitted before the null check, so observers are told the
                // route was cleared when nothing usable was saved.
                follower.activeRoute.emit(route)
                if (route == null) {
                    return Unit
                }
                // The branch suspends until the location source yields its first fix, then
                // launches the follow-up work on the follower's scope on Dispatchers.IO and
                // returns without waiting for it.
                val location = follower.locationSource.locations().first() as Location
                val start = LocationMapper.toGeoPoint(location)
                follower.scope.launch(Dispatchers.IO,
                        block = a0.g_2(route, start, follower, null, 25) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            13 -> {
                val point = stateSecond as Point
                val follower = stateThird as RouteFollower
                val destination = stateFourth as GeoPoint
                val planner = follower.routePlanner
                // The start point comes from the given point, while the destination is passed
                // unchanged both to the planning call and to the handler attached afterwards.
                val start = point.toGeoPoint()
                val plannedRoute = g_2(a0.k1_2(planner, destination, start, null, 7))
                plannedRoute.a(dj.b0_2(destination, follower, point, 4))
                Unit
            }
            14 -> {
                val trackId = stateFourth as String
                val simplifier = stateThird as TrackSimplifier
                // Returns early with a warning when no track has this id.
                val track = simplifier.repository.dao.getTrackWithPoints(trackId) as TrackWithPoints?
                if (track == null) {
                    AppLogger.warning("\u0422\u0440\u0435\u043a $trackId \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d")
                    return Unit
                }
                val points = track.points as List<TrackPoint>
                // Tracks with fewer than three points are logged and left untouched, before any
                // simplification runs.
                if (points.size < 3) {
                    AppLogger.info("\u0412 \u0442\u0440\u0435\u043a\u0435 ${track.track.name} ($trackId) \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u0430\u043b\u043e \u0442\u043e\u0447\u0435\u043a \u0434\u043b\u044f \u0443\u043f\u0440\u043e\u0449\u0435\u043d\u0438\u044f (${points.size})")
                    return Unit
                }
                val coordinates = points.map { GeoPoint(it.latitude, it.longitude) }
                // Simplification runs on Dispatchers.Default; the result is a list of GeoPoint.
                val simplified = withContext(Dispatchers.Default,
                        aj.f1_2(simplifier, coordinates, null, 15) as suspend CoroutineScope.() -> List<GeoPoint>)
                val kept = simplified.toSet()
                // Each stored point whose coordinates, compared through GeoPoint equality, are
                // missing from the simplified set is marked for removal. Example: five points of
                // which the first, third and fifth survive give two removals, and deletePoints
                // receives those two ids.
                val removed = points.filter { !kept.contains(GeoPoint(it.latitude, it.longitude)) }
                if (removed.isEmpty()) {
                    AppLogger.info("Track ${track.track.name} ($trackId) \u2014 \u043d\u0435\u0442 \u0442\u043e\u0447\u0435\u043a \u0434\u043b\u044f \u0443\u0434\u0430\u043b\u0435\u043d\u0438\u044f")
                    return Unit
                }
                AppLogger.info("\u0423\u0434\u0430\u043b\u044f\u0435\u043c \u0432\u0441\u0435\u0433\u043e ${removed.size} \u0442\u043e\u0447\u0435\u043a")
                simplifier.repository.dao.deletePoints(removed.map { it.id })
                Unit
            }
            15 -> {
                // Branches 15 to 23 share one shape: build a block from slots two to four, then
                // pass it with the owner in stateHolder and the STARTED state to
                // androidx.lifecycle.e1_2.k. Only the block type, the casts and the trailing
                // integer differ between them.
                val block = mj_2(stateSecond as wb_2, null, stateThird as de_2, stateFourth as cn, 1)
                androidx.lifecycle.e1_2.k(stateHolder as de_2, androidx.lifecycle.v_2.STARTED, block)
                Unit
            }
            16 -> {
                val block = mj_2(stateSecond as h0_2, null, stateThird as fo_2, stateFourth as Context, 5)
                androidx.lifecycle.e1_2.k(stateHolder as ee_2, androidx.lifecycle.v_2.STARTED, block)
                Unit
            }
            17 -> {
                val block = wl_2(stateSecond as c8.l_2, null, stateThird as yi_2, stateFourth as w4_2)
                androidx.lifecycle.e1_2.k(stateHolder as w4_2, androidx.lifecycle.v_2.STARTED, block)
                Unit
            }
            18 -> {
                val block = npi.spay.c1_2(stateSecond as dj.m1_2, null, stateThird as cn, stateFourth as de_2)
                androidx.lifecycle.e1_2.k(stateHolder as de_2, androidx.lifecycle.v_2.STARTED, block)
                Unit
            }
            19 -> {
                val block = n6.a_2(stateSecond as c8.l_2, null, stateThird as gr, stateFourth as Context, 2)
                androidx.lifecycle.e1_2.k(stateHolder as gr, androidx.lifecycle.v_2.STARTED, block)
                Unit
            }
            20 -> {
                val block = n6.a_2(stateSecond as c8.l_2, null, stateThird as d4_2, stateFourth as Context, 17)
                androidx.lifecycle.e1_2.k(stateHolder as f0_2, androidx.lifecycle.v_2.STARTED, block)
                Unit
            }
            21 -> {
                val block = n6.a_2(stateSecond as c8.l_2, null, stateThird as ug_2, stateFourth as Context, 18)
                androidx.lifecycle.e1_2.k(stateHolder as ru_2, androidx.lifecycle.v_2.STARTED, block)
                Unit
            }
            22 -> {
                val block = npi.spay.u8_2(stateSecond as c8.l_2, null, stateThird as wd_2, stateFourth as vb_2)
                androidx.lifecycle.e1_2.k(stateHolder as vb_2, androidx.lifecycle.v_2.STARTED, block)
                Unit
            }
            23 -> {
                val block = n6.a_2(stateSecond as c8.l_2, null, stateThird as nb_2, stateFourth as Context, 20)
                androidx.lifecycle.e1_2.k(stateHolder as sc_2, androidx.lifecycle.v_2.STARTED, block)
                Unit
            }
            24 -> {
                val collector = argument as FlowCollector<*>
                val upstream = stateSecond as Flow<Any?>
                // Each upstream value goes to a handler built from the downstream collector and
                // slots three and four; the branch ends when upstream completes.
                upstream.collect(dj.b0_2(collector, stateThird as op.p_2, stateFourth as k5.d_2))
                Unit
            }
            25 -> {
                // The new entry is published with getAndSet before the old one is cancelled, so a
                // concurrent later call always finds the newest entry. cancelAndJoin waits until
                // the previous run's job has fully finished, including its cleanup, before this
                // action starts.
                val reference = stateThird as AtomicReference<Any?>
                val scope = argument as CoroutineScope
                val job = scope.coroutineContext.job
                // The factory is called with this invocation's scope, and its result is stored in
                // the entry beside the scope's job.
                val value = (stateSecond as (CoroutineScope) -> Any?).invoke(scope)
                val current = p1.u_2(job, value)
                val previous = reference.getAndSet(current) as p1.u_2?
                if (previous != null) {
                    previous.a.cancelAndJoin()
                }
                try {
                    (stateFourth as suspend (Any?) -> Any?).invoke(current.b)
                } finally {
                    // Clear the slot only if no newer entry has replaced this one.
                    while (!reference.compareAndSet(current, null) && reference.get() === current) {
                    }
                }
            }
            // Tags 26, 27 and 28 each take the shared lock-and-report path in their own handler.
            26 -> handleCallbackEvent()
            27 -> handleSessionEvent()
            28 -> handleValueEvent()
            else -> {
                // The query, its arguments and the mapper go to a block run on Dispatchers.IO. The
                // branch returns whatever that block produces.
                val database = (stateHolder as wk).readableDatabase
                val query = stateSecond as String
                val arguments = stateThird as Array<String>
                val mapper = stateFourth as Function1<*, *>
                val block = l0.l0_2(database, query, arguments, mapper, null)
                withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> Any?)
            }
        }
    }

    /**
     * Under the lock from sdk.f, the handler invokes the callback with itself as the argument and
     * then passes the event to a4_2.G. CancellationException is rethrown so cancellation still
     * propagates. Any other Throwable is reported, and the function returns null instead of true.
     */
    private suspend fun handleCallbackEvent(): Any? {
        val sdk = stateSecond as lf_2
        val result = try {
            sdk.f.withLock {
                val callback = (stateFourth as lf_2).a.f as z7_2
                callback.a.invoke(callback)
                a4_2.G(stateThird as q7_2)
            }
            Result.success(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            reportFailure(error)
        }
        // Returns true after a completed run; after a reported failure the result holds no value,
        // so null is returned.
        return result.getOrNull()
    }

    /**
     * Uses the same lock, rethrow and report pattern as handleCallbackEvent. The event's nested
     * value is wrapped in e6_2 and then kb with the integer 1, and passed to b7_2.K with the
     * target's field d.
     */
    private suspend fun handleSessionEvent(): Any? {
        val event = stateThird as ak
        val sdk = stateSecond as lf_2
        val result = try {
            sdk.f.withLock {
                val holder = event.a
                val session = e6_2(holder.a as `YooProfilerImpl$startFacctSdk$2$sessionIdResult$1$1$1`)
                b7_2.K((stateFourth as lf_2).d, kb(session, 1))
                a4_2.G(event)
            }
            Result.success(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            reportFailure(error)
        }
        return result.getOrNull()
    }

    /**
     * Same pattern again, except the event value is wrapped in sa and kb with the integer 4 before
     * going to b7_2.K.
     */
    private suspend fun handleValueEvent(): Any? {
        val event = stateThird as n1_2
        val sdk = stateSecond as lf_2
        val result = try {
            sdk.f.withLock {
                val value = event.a
                val wrapped = sa(value)
                b7_2.K((stateFourth as lf_2).d, kb(wrapped, 4))
                a4_2.G(event)
            }
            Result.success(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            reportFailure(error)
        }
        return result.getOrNull()
    }

    // Rebuilds the encoded tag and message by skipping filler bytes, then reports the error.
    private fun reportFailure(error: Throwable) {
        // The loop copies one byte, then jumps ahead by the next skip count. Once the skip list is
        // used up, every remaining byte below the bound is copied. The bound must not exceed the
        // array length, because the index is read right after the check.
        val tagBytes = byteArrayOf(73, 28, -113, -25, 110, -22, -19, -45, 116, -35, 36, 101, 121, -49, 95, 64, 110, 53,
                -80, -70, -83, 116, 106, 103, 72, -110, -52, -38, -127, 101, 93, 75, 108, -115, 0, 112, -121, 96, 40,
                115, 101, -47, 64, 1, -78, 114, 123, 87, -73, 12)
        val tagSkips = listOf(3, 3, 2, 4, 4, 2, 4, 2, 2, 4, 4, 4)
        val tag = ArrayList<Byte>()
        var tagIndex = 0
        var tagSkip = 0
        while (tagIndex < 50) {
            tag.add(tagBytes[tagIndex])
            tagIndex += 1
            if (tagSkip < tagSkips.size) {
                tagIndex += tagSkips[tagSkip]
                tagSkip++
            }
        }
        val tagText = String(tag.toByteArray(), Charsets.UTF_8)
        // The message is rebuilt from its own table and skip list using the same copy-and-skip
        // loop, bounded separately.
        val messageBytes = byteArrayOf(69, 25, -66, 114, 41, 35, -50, -43, 114, -25, -112, 93, -110, 111, -35, -16,
                113, 114, -120, 69, 32, 68, 18, -59, 119, -3, 112, -74, 104, 39, -32, -92, 105, 68, 29, 1, 108, 75,
                -63, -9, 101, -72, 17, 32, -60, 13, 32, 102, 112, -73, 31, -84, 114, -48, -115, 15, 111, 119, -126,
                -123, 99, -19, -5, -69, 69, 101, 25, 91, 98, 115, 114, -117, -79, 115, -2, 15, -110, 53, 105, 16, -77,
                33, -51, 110, -88, 110, 103, -9, 44, 23, 32, 105, 110, 116, 101, 110, 116)
        val messageSkips = listOf(2, 4, 4, 3, 2, 3, 3, 3, 3, 3, 2, 4, 3, 3, 3, 4, 3, 3, 4, 4, 2, 3)
        val message = ArrayList<Byte>()
        var messageSkip = 0
        var messageIndex = 0
        while (messageIndex < 97) {
            message.add(messageBytes[messageIndex])
            messageIndex += 1
            if (messageSkip < messageSkips.size) {
                messageIndex += messageSkips[messageSkip]
                messageSkip++
            }
        }
        // The rebuilt tag and message, the integer 8 and the original error are all passed to
        // ec_2.e.
        ec_2.e(tagText, 8, String(message.toByteArray(), Charsets.UTF_8), error)
    }
}
