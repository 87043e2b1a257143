/*
 * Packs thirty short coroutine bodies into one two-argument function object, where caseIndex,
 * fixed at construction, picks the body that invokeSuspend runs and up to three captured values
 * feed it. invoke first calls create, which builds a fresh copy holding the given continuation
 * and, for most cases, stores invoke's first argument in firstArg, then runs invokeSuspend on that
 * copy. No body calls a suspending function, so each returns its result directly, usually Unit.
 * The bodies handle route transitions, location posts, file writes, payment background choice,
 * spoken navigation prompts, listener registration, preference writes and lists capped at 100
 * entries.
 */
package app.coroutines2

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.location.Location
import android.os.Handler
import android.telephony.TelephonyManager
import androidx.lifecycle.lifecycleScope
import bytes.ByteCollector
import callbacks.IndexedLambda
import effects.EffectTarget
import effects.TargetSyncLambda
import encoding.TextCharsets
import geo.AngleMath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import model.FileSaveError
import model.FileSaveFailed
import model.FileSaved
import model.RoutePoint
import app.spay.ci_2
import app.spay.eb_2
import app.spay.fp_2
import app.spay.ft
import app.spay.go_2
import app.spay.l7_2
import app.spay.n8_2
import app.spay.nq_2
import app.spay.pc_2
import app.spay.to_2
import app.spay.vd
import app.spay.vg_2
import app.spay.w2_2
import app.spay.xa_2
import prompts.ActivePromptState
import prompts.FinishedPromptState
import receivers.BroadcastEventReceiver
import reporting.ErrorReporter
import routing.RouteEntry
import routing.RouteNavigator
import ru.obtavia.R
import ru.obtavia.app.services.VoicePromptsService
import ru.fp.sdk.corext.ad_2
import ru.fp.sdk.corext.b7_2
import ru.fp.sdk.corext.ba_2
import ru.fp.sdk.corext.bm_2
import ru.fp.sdk.corext.d3_2
import ru.fp.sdk.corext.dd_2
import ru.fp.sdk.corext.e4
import ru.fp.sdk.corext.ec_2
import ru.fp.sdk.corext.fk_2
import ru.fp.sdk.corext.gi_2
import ru.fp.sdk.corext.hf_2
import ru.fp.sdk.corext.hg_2
import ru.fp.sdk.corext.hh_2
import ru.fp.sdk.corext.ih_2
import ru.fp.sdk.corext.j2_2
import ru.fp.sdk.corext.j6_2
import ru.fp.sdk.corext.jl_2
import ru.fp.sdk.corext.m6_2
import ru.fp.sdk.corext.m_2
import ru.fp.sdk.corext.ma_2
import ru.fp.sdk.corext.mc_2
import ru.fp.sdk.corext.mk_2
import ru.fp.sdk.corext.s6_2
import ru.fp.sdk.corext.tk_2
import ru.fp.sdk.corext.u6_2
import ru.fp.sdk.corext.v2_2
import ru.fp.sdk.corext.vl_2
import ru.fp.sdk.corext.we_2
import ru.fp.sdk.corext.x2_2
import ru.fp.sdk.corext.yc_2
import ru.fp.sdk.corext.z2_2
import ru.fp.sdk.corext.z6_2
import ru.fp.sdk.corext.z7_2
import ru.evtatia.sdk.kassa.payments.api.a_2
import snapshots.EntryList
import spay.sdk.domain.model.response.OrderScreenDataResponse
import state.ObservableValue
import storage.FileStore
import targets.TargetState
import tasks.DelayedServiceLambda
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt

// Several coroutine bodies in one class; caseIndex picks the body, create() copies the captured values.
class MultiStepSuspendLambda : (Any?, Any?) -> Any? {
    /**
     * Chooses the body in invokeSuspend and the copy rule in create; it never changes after
     * construction.
     */
    val caseIndex: Int
    /**
     * Mutable because create fills it after construction for cases 2 to 28 (except 3, 12 and 15)
     * and 29, where it carries the value passed to invoke.
     */
    var firstArg: Any? = null
    val secondArg: Any?
    val thirdArg: Any?
    private val completion: Continuation<*>?

    constructor(manager: TelephonyManager, completion: Continuation<*>?, first: ad_2, second: ad_2) {
        // Case 7 captures the TelephonyManager up front and keeps it in firstArg, so create can
        // copy it instead of taking it from invoke.
        this.caseIndex = 7
        this.firstArg = manager
        this.secondArg = first
        this.thirdArg = second
        this.completion = completion
    }

    /**
     * Leaves firstArg null; create sets it right after this call when the case takes its first
     * input from invoke.
     */
    constructor(secondArg: Any?, thirdArg: Any?, completion: Continuation<*>?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.completion = completion
    }

    /**
     * Copies all three captured values, so nothing comes from invoke's argument; create uses it
     * for cases 0, 1, 3, 12 and 15.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, completion: Continuation<*>?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.completion = completion
    }

    constructor(completion: Continuation<*>?, client: mc_2, name: String) {
        // Case 29 always takes this constructor; create casts secondArg and thirdArg back to mc_2
        // and String when copying, so other types here fail there with ClassCastException.
        this.caseIndex = 29
        this.secondArg = client
        this.thirdArg = name
        this.completion = completion
    }

    fun create(value: Any?, completion: Continuation<*>): MultiStepSuspendLambda {
        // Branch order matters: 3, 12 and 15 also lie in 2..28, so listing them first keeps their
        // captured firstArg instead of overwriting it with value. For example, case 4 matches only
        // the range branch, so the xa_2 comes from invoke's first argument, while case 12 keeps
        // its captured hf_2.
        when (this.caseIndex) {
            0, 1, 3, 12, 15 -> {
                return MultiStepSuspendLambda(this.firstArg, this.secondArg, this.thirdArg, completion, this.caseIndex)
            }
            7 -> {
                return MultiStepSuspendLambda(this.firstArg as TelephonyManager, completion, this.secondArg as ad_2, this.thirdArg as ad_2)
            }
            in 2..28 -> {
                val copy = MultiStepSuspendLambda(this.secondArg, this.thirdArg, completion, this.caseIndex)
                copy.firstArg = value
                return copy
            }
            else -> {
                val copy = MultiStepSuspendLambda(completion, this.secondArg as mc_2, this.thirdArg as String)
                copy.firstArg = value
                return copy
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Always works on a new copy, so a shared instance can be invoked again without its
        // captured state being changed; the second argument must be a Continuation or the cast
        // throws.
        return create(p1, p2 as Continuation<*>).invokeSuspend(Unit)
    }

/**
 * The incoming result is ignored, and every branch casts its inputs to the types its body expects,
 * so a value of the wrong type ends in ClassCastException before any body runs.
 */
fun invokeSuspend(result: Any?) : Any? {
val first = this.firstArg
when (this.caseIndex) {
    0 -> {
        return caseIndex0(first as ObservableValue, this.secondArg as OverlayNavigator, this.thirdArg as EntryList)
    }
    1 -> {
        return caseIndex1(first as LocationTracker, this.secondArg as Location?)
    }
    2 -> {
        return caseIndex2(first as CoroutineScope, this.secondArg as TargetState, this.thirdArg as EffectTarget)
    }
    3 -> {
        return caseIndex3(first as FileStore, this.secondArg as String, this.thirdArg as InputStream)
    }
    4 -> {
        return caseIndex4(first as xa_2, this.secondArg as nq_2, this.thirdArg as n8_2)
    }
    5 -> {
        return caseIndex5(first as Location, this.secondArg as RoutePoint, this.thirdArg as VoicePromptsService)
    }
    6 -> {
        return caseIndex6(first as m6_2, this.secondArg as u6_2, this.thirdArg as ih_2)
    }
    7 -> {
        return caseIndex7(first as TelephonyManager, this.secondArg as ad_2, this.thirdArg as ad_2)
    }
    8 -> {
        return caseIndex8(first as m6_2, this.secondArg as u6_2, this.thirdArg as z2_2)
    }
    9 -> {
        return caseIndex9(first as m6_2, this.secondArg as u6_2, this.thirdArg as x2_2)
    }
    10 -> {
        return caseIndex10(first as m6_2, this.secondArg as u6_2, this.thirdArg as ma_2)
    }
    11 -> {
        return caseIndex11(first as m6_2, this.secondArg as u6_2, this.thirdArg as s6_2)
    }
    12 -> {
        return caseIndex12(first as hf_2, this.secondArg as String, this.thirdArg as we_2)
    }
    13 -> {
        return caseIndex13(first as m6_2, this.secondArg as u6_2, this.thirdArg as bm_2)
    }
    14 -> {
        return caseIndex14(first as m6_2, this.secondArg as u6_2, this.thirdArg as m_2)
    }
    15 -> {
        return caseIndex15(first as Context, this.secondArg as BroadcastEventReceiver, this.thirdArg as IntentFilter)
    }
    16 -> {
        return caseIndex16(first as m6_2, this.secondArg as u6_2, this.thirdArg as v2_2)
    }
    17 -> {
        return caseIndex17(first as m6_2, this.secondArg as u6_2, this.thirdArg as fk_2)
    }
    18 -> {
        return caseIndex18(first as m6_2, this.secondArg as u6_2, this.thirdArg as jl_2)
    }
    19 -> {
        return caseIndex19(first as m6_2, this.secondArg as u6_2, this.thirdArg as mk_2)
    }
    20 -> {
        return caseIndex20(first as m6_2, this.secondArg as u6_2, this.thirdArg as tk_2)
    }
    21 -> {
        return caseIndex21(this.secondArg as File, this.thirdArg as String)
    }
    22 -> {
        return caseIndex22(first as m6_2, this.secondArg as u6_2, this.thirdArg as d3_2)
    }
    23 -> {
        return caseIndex23(first as m6_2, this.secondArg as u6_2, this.thirdArg as yc_2)
    }
    24 -> {
        return caseIndex24(first as m6_2, this.thirdArg as hh_2)
    }
    25 -> {
        return caseIndex25(first as m6_2, this.thirdArg as ba_2)
    }
    26 -> {
        return caseIndex26(first as m6_2, this.secondArg as ArrayList<*>)
    }
    27 -> {
        return caseIndex27(first as m6_2, this.secondArg as u6_2, this.thirdArg as hg_2)
    }
    28 -> {
        return caseIndex28(first as m6_2, this.secondArg as u6_2, this.thirdArg as dd_2)
    }
    else -> return caseIndex29(this.secondArg as mc_2, this.thirdArg as String)
}
}

/**
 * Marks a transition complete only for entries that are neither on the navigator's back stack nor
 * in disposedEntries, so entries still shown or already disposed are left alone.
 */
private fun caseIndex0(transitions: ObservableValue, navigator: RouteNavigator, disposedEntries: EntryList) : Any {
        val entries = transitions.value as Set<*>
        for (element in entries) {
            val entry = element as RouteEntry
            if (!(navigator.state.backStack.flow.value as List<*>).contains(entry) && !disposedEntries.contains(entry)) {
                navigator.state.markTransitionComplete(entry)
            }
        }
        return Unit
        }

/**
 * A null location posts nothing, and so does a tracker without a handler.
 */
private fun caseIndex1(tracker: LocationTracker, location: Location?) : Any {
        if (location != null) {
            val handler: Handler? = tracker.handler
            if (handler != null) {
                // An uptime of 0 is already in the past, so the runnable is queued ahead of
                // later-timed messages, and tagging it with callbackToken lets pending posts be
                // removed by that token.
                handler.postAtTime(LocationUpdateRunnable(0, tracker, location), tracker.callbackToken, 0L)
            }
        }
        return Unit
        }

/**
 * UNDISPATCHED runs each child on the current thread until its first suspension, so variant 1
 * reaches that point before variant 2 is launched; only the second Job is returned.
 */
private fun caseIndex2(scope: CoroutineScope, target: TargetState, effect: EffectTarget) : Any {
    val start = CoroutineStart.UNDISPATCHED
    scope.launch(start = start, block = TargetSyncLambda(target, effect, null, 1))
    return scope.launch(start = start, block = TargetSyncLambda(target, effect, null, 2))
}

/**
 * Failure to open the file, such as a missing directory, is also an IOException and ends in
 * FileSaveFailed; use closes the output stream on both paths, but the input stream is not closed
 * here.
 */
private fun caseIndex3(store: FileStore, fileName: String, input: InputStream) : Any {
    try {
        val file = File(store.directory, fileName)
        FileOutputStream(file).use { output ->
            a_2.r(input, output)
        }
        return FileSaved(file.path)
    } catch (e: IOException) {
        ErrorReporter.getInstance().recordException(e)
        // The second field of FileSaveError is always the empty string on this path.
        return FileSaveFailed(FileSaveError(fileName, ""))
    }
}

/**
 * Returns a drawable resource id rather than Unit. Success is returned when the state is not
 * shown; when shown, g() returning true or non-false, or any screen from pc_2, fp_2, vg_2, vd or
 * ci_2, gives error. Otherwise an eb_2 screen with a missing or empty tool list, or a w2_2, l7_2,
 * go_2 or ft screen, gives error, and anything else stays success.
 */
private fun caseIndex4(paymentState: xa_2, settings: nq_2, orderSource: n8_2) : Any {
        var drawable: Int = R.drawable.spay_bg_sdk_successful
        val shown = paymentState.c
        val screen = paymentState.a
        if (shown) {
            if (settings.g() == false && screen !is pc_2 && screen !is fp_2 && screen !is vg_2 && screen !is vd && screen !is ci_2) {
                if (screen is eb_2) {
                    val value = (orderSource as to_2).j.a.value as OrderScreenDataResponse?
                    val list = value?.listOfCardsResponseBody?.paymentToolInfo?.toolList
                    if (list == null || list.isEmpty()) {
                        return R.drawable.spay_bg_sdk_error
                    }
                }
                if (screen is w2_2 || screen is l7_2 || screen is go_2 || screen is ft) {
                    drawable = R.drawable.spay_bg_sdk_error
                }
            } else {
                drawable = R.drawable.spay_bg_sdk_error
            }
        }
        return drawable
        }

private fun caseIndex5(location: Location, point: RoutePoint, service: VoicePromptsService) : Any {
        val results = FloatArray(1)
        // distanceBetween writes the distance in meters into results[0]; the array must have at
        // least one slot.
        Location.distanceBetween(location.latitude, location.longitude, point.latitude, point.longitude, results)
        val distance = results[0]
        val locale: Locale = VoicePromptsService.locale
        // The next lines compute the initial great-circle bearing from the current position to the
        // point, which atan2 returns in radians before the conversion to degrees.
        val startLatitude = Math.toRadians(location.latitude)
        val startLongitude = Math.toRadians(location.longitude)
        val endLatitude = Math.toRadians(point.latitude)
        val deltaLongitude = Math.toRadians(point.longitude) - startLongitude
        val y = Math.sin(deltaLongitude) * Math.cos(endLatitude)
        val endSinStartCos = Math.sin(endLatitude) * Math.cos(startLatitude)
        val endCosStartSin = Math.cos(endLatitude) * Math.sin(startLatitude)
        // Course relative to the current bearing, kept in -180..180
        var course = (AngleMath.normalizeDegrees(Math.toDegrees(Math.atan2(y, endSinStartCos - Math.cos(deltaLongitude) * endCosStartSin)))
                - location.bearing).roundToInt()
        // For example, a bearing of 10 degrees to the point with location.bearing 350 gives -340,
        // which becomes 20, a turn to the right.
        if (course <= -180) {
            course += 360
        }
        if (course >= 180) {
            course -= 360
        }

        val promptState = service.promptState
        // Within 5 meters the finish phrase is spoken only if prompts were active, yet the state
        // is set to finished and the delayed task is launched on every such call.
        if (distance <= 5.0f) {
            if (promptState is ActivePromptState) {
                service.textToSpeech?.stop()
                // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so this phrase replaces anything still
                // queued.
                service.textToSpeech?.speak(service.getString(R.string.voice_prompts_finish), 0, null, "")
            }
            service.setPromptState(FinishedPromptState)
            service.lifecycleScope.launch(block = DelayedServiceLambda(3000L, service, null, 3))
        } else if (promptState is ActivePromptState && System.currentTimeMillis() - service.lastPromptTime >= 20000L) {
            service.lastPromptTime = System.currentTimeMillis()
            val roundedDistance = distance.roundToInt()
            val distanceText = service.resources.getQuantityString(R.plurals.plurals_voice_prompts_distance, roundedDistance, roundedDistance)
            // A positive course is read as a turn right and a negative one as a turn left using
            // its absolute value, so -45 gives the 45 plural form and the left phrase, while 0
            // gives the straight phrase.
            val courseText = if (course > 0) {
                val courseCount = service.resources.getQuantityString(R.plurals.plurals_voice_prompts_course, course, Integer.valueOf(course))
                "$courseCount ${service.getString(R.string.voice_prompts_course_right)}"
            } else if (course < 0) {
                val absCourse = Math.abs(course)
                val courseCount = service.resources.getQuantityString(R.plurals.plurals_voice_prompts_course, absCourse, absCourse)
                "$courseCount ${service.getString(R.string.voice_prompts_course_left)}"
            } else {
                service.getString(R.string.voice_prompts_course_straight)
            }
            service.textToSpeech?.speak("$distanceText $courseText", 0, null, "")
        }
        return Unit
        }

private fun caseIndex6(collector: m6_2, recorder: u6_2, item: ih_2) : Any {
        // Passes the recorder, the collector's v and the item to u6_2.b, then calls d with the new
        // size of v; the other collector cases follow the same pattern with a different list.
        u6_2.b(recorder, collector.v, item)
        collector.d(collector.v.size)
        return Unit
        }

/**
 * Returns an IndexedLambda built with variant 17 and the same manager and listener, so the caller
 * holds both objects after registration.
 */
private fun caseIndex7(manager: TelephonyManager, first: ad_2, second: ad_2) : Any {
        val listener = j6_2(first, second)
        manager.listen(listener, 40)
        return IndexedLambda(17, manager, listener)
        }

private fun caseIndex8(collector: m6_2, recorder: u6_2, item: z2_2) : Any {
        // Unlike most collector cases, this one does not call d afterwards; cases 11 and 20 behave
        // the same way.
        u6_2.b(recorder, collector.r, item)
        return Unit
        }

private fun caseIndex9(collector: m6_2, recorder: u6_2, item: x2_2) : Any {
        u6_2.b(recorder, collector.C, item)
        collector.d(collector.C.size)
        return Unit
        }

private fun caseIndex10(collector: m6_2, recorder: u6_2, item: ma_2) : Any {
        u6_2.b(recorder, collector.H, item)
        collector.d(collector.H.size)
        return Unit
        }

private fun caseIndex11(collector: m6_2, recorder: u6_2, item: s6_2) : Any {
        u6_2.b(recorder, collector.i, item)
        return Unit
        }

private fun caseIndex12(store: hf_2, key: String, entry: we_2) : Any {
        // apply writes the preferences to disk asynchronously, so the new values are visible in
        // memory at once but may not yet be stored.
        val editor = (store.b.value as SharedPreferences).edit()
        editor.putString(b7_2.T(key), entry.a)
        val extra = entry.b
        // When entry.b is null, no value is written under the W key, so any value stored there
        // earlier stays in place.
        if (extra != null) {
            editor.putString(b7_2.W(key), extra)
        }
        editor.apply()
        return Unit
        }

private fun caseIndex13(collector: m6_2, recorder: u6_2, item: bm_2) : Any {
        u6_2.b(recorder, collector.I, item)
        collector.d(collector.I.size)
        return Unit
        }

private fun caseIndex14(collector: m6_2, recorder: u6_2, item: m_2) : Any {
        u6_2.b(recorder, collector.n, item)
        collector.d(collector.n.size)
        return Unit
        }

private fun caseIndex15(context: Context, receiver: BroadcastEventReceiver, filter: IntentFilter) : Any? {
        // Returns whatever registerReceiver returns, which is the current sticky Intent matching
        // the filter or null.
        return context.registerReceiver(receiver, filter)
        }

private fun caseIndex16(collector: m6_2, recorder: u6_2, item: v2_2) : Any {
        u6_2.b(recorder, collector.A, item)
        collector.d(collector.A.size)
        return Unit
        }

private fun caseIndex17(collector: m6_2, recorder: u6_2, item: fk_2) : Any {
        u6_2.b(recorder, collector.z, item)
        collector.d(collector.z.size)
        return Unit
        }

private fun caseIndex18(collector: m6_2, recorder: u6_2, item: jl_2) : Any {
        u6_2.b(recorder, collector.B, item)
        collector.d(collector.B.size)
        return Unit
        }

private fun caseIndex19(collector: m6_2, recorder: u6_2, item: mk_2) : Any {
        u6_2.b(recorder, collector.m, item)
        collector.d(collector.m.size)
        return Unit
        }

private fun caseIndex20(collector: m6_2, recorder: u6_2, item: tk_2) : Any {
        u6_2.b(recorder, collector.y, item)
        return Unit
        }

private fun caseIndex21(file: File, text: String) : Any {
        // append false truncates the file, and runCatching turns any Throwable from opening,
        // writing or flushing into a failed Result instead of throwing.
        val writeResult = runCatching {
            FileOutputStream(file, false).use { stream ->
                stream.write(text.toByteArray(TextCharsets.fileCharset))
                stream.flush()
            }
        }

        val firstBytes = byteArrayOf(67, 77, 67, -116, 94, 108, -110, 62, 111, -127, 16, 117, 41, 84, 100, 45, -95, 73, 23,
                38, -41, 100, -63, -34, -58, 106, 80, -121, 125, 114, -7, 71, 111, -23, -53, 20, 118, 53,
                -122, -32, 105, 26, -69, 100, 111, 13, -40, 101, -94, -8, 52, 120, 114, 23, 87, -56)
        // The skip list has 15 entries, so after 15 kept bytes the index advances only by what
        // appendAndAdvance returns.
        val firstSkips = listOf(4, 2, 2, 2, 2, 3, 4, 2, 2, 3, 3, 2, 3, 4, 3)
        val firstCollected = ArrayList<Byte>()
        var firstIndex = 0
        var firstSkipIndex = 0
        // Keep one byte, then jump over the filler bytes counted in the skip list
        while (firstIndex < 56) {
            // The loop bound equals the array length of 56, so a skip that carries the index past
            // the end stops the loop instead of reading out of range.
            firstIndex = ByteCollector.appendAndAdvance(firstBytes[firstIndex], firstCollected, firstIndex, 1)
            if (firstSkipIndex < firstSkips.size) {
                firstIndex += firstSkips[firstSkipIndex]
                firstSkipIndex++
            }
        }
        val decodedFirst = String(firstCollected.toByteArray(), TextCharsets.stringCharset)

        val secondBytes = byteArrayOf(102, -14, 59, 48, -109, 97, 79, -44, -18, -55, 105, 8, -64, 108, -64, -16, -10, 101,
                -23, -78, -106, -53, 100, 91, -78, 87, -12, 32, -103, -123, 116, 74, -82, -86, 111, 96, 32,
                -121, -53, 32, 96, 77, 115, -31, -1, 45, 116, 38, -123, 111, -41, -112, 114, -67, -37, 71,
                101, -24, -77, 32, -38, -18, 99, -43, 69, -47, 76, 108, 56, 33, -48, 9, 111, -117, -43,
                -104, 117, 90, -6, 39, 37, 100, -17, 41, 32, -12, 56, 67, 105, 109, -46, 100, 54, -113, 4,
                -62)
        // This list has 24 entries, and the loop bound below equals the 96-byte array length, so
        // the loop ends the same way as the first one.
        val secondSkips = listOf(4, 4, 2, 3, 4, 4, 2, 3, 4, 2, 3, 2, 2, 3, 2, 2, 4, 4, 3, 4, 2, 3, 2, 4)
        val secondCollected = ArrayList<Byte>()
        var secondIndex = 0
        var secondSkipIndex = 0
        while (secondIndex < 96) {
            secondIndex = ByteCollector.appendAndAdvance(secondBytes[secondIndex], secondCollected, secondIndex, 1)
            if (secondSkipIndex < secondSkips.size) {
                secondIndex += secondSkips[secondSkipIndex]
                secondSkipIndex++
            }
        }
        val decodedSecond = String(secondCollected.toByteArray(), TextCharsets.stringCharset)

        // Both strings are built on every call but are used only when the write failed, as the
        // first two arguments of ec_2.c; the Result itself is returned either way.
        val error = writeResult.exceptionOrNull()
        if (error != null) {
            ec_2.c(decodedFirst, decodedSecond, error, false)
        }
        return writeResult
        }

private fun caseIndex22(collector: m6_2, recorder: u6_2, item: d3_2) : Any {
        u6_2.b(recorder, collector.s_2, item)
        collector.d(collector.s_2.size)
        return Unit
        }

private fun caseIndex23(collector: m6_2, recorder: u6_2, item: yc_2) : Any {
        u6_2.b(recorder, collector.D, item)
        collector.d(collector.D.size)
        return Unit
        }

private fun caseIndex24(collector: m6_2, item: hh_2) : Any {
        // Keeps only the newest 100 entries: at 100 entries, adding one makes 101, and removeFirst
        // drops the oldest.
        val total = collector.o
        total.add(item)
        while (total.size > 100) {
            total.removeFirst()
        }
        return Unit
        }

private fun caseIndex25(collector: m6_2, item: ba_2) : Any {
        val total = collector.x
        total.add(item)
        while (total.size > 100) {
            total.removeFirst()
        }
        return Unit
        }

private fun caseIndex26(collector: m6_2, items: ArrayList<*>) : Any {
        // The cap applies after each element, so a batch of 150 z6_2 items leaves only its last
        // 100 in collector.t.
        for (element in items) {
            val item = element as z6_2
            val total = collector.t
            total.add(item)
            while (total.size > 100) {
                total.removeFirst()
            }
        }
        return Unit
        }

private fun caseIndex27(collector: m6_2, recorder: u6_2, item: hg_2) : Any {
        u6_2.b(recorder, collector.q, item)
        collector.d(collector.q.size)
        return Unit
        }

private fun caseIndex28(collector: m6_2, recorder: u6_2, item: dd_2) : Any {
        u6_2.b(recorder, collector.w, item)
        collector.d(collector.w.size)
        return Unit
        }

/**
 * Any failure while reading the client's state values or building z7_2, including a failed cast,
 * yields null instead of an exception.
 */
private fun caseIndex29(client: mc_2, name: String) : Any? {
        try {
            val clientState = client.c.value as vl_2
            val components = client.a
            val componentRoot = components.a
            val environment = components.d.value as e4
            val transport = client.a.e.value as j2_2
            val settings = client.b.value as gi_2
            return z7_2(client::run, client::stopRunningInstance, transport, name)
        } catch (th: CancellationException) {
            throw th
        } catch (th2: Throwable) {
            return null
        }
        }
}
